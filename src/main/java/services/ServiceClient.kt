/*
 * Holds one ServiceProxy and returns that same proxy from getService.
 */
package services

class ServiceClient(private val service: ServiceProxy) {

    fun getService(): ServiceProxy {
        return service
    }
}
