/*
 * A ConfigSource that also exposes an underlying config through getConfig.
 */
package config

interface ConfigView : ConfigSource {
    fun getConfig(): ConfigSource

    companion object {
        @JvmField
        val OPTION_EXTENSION = ConfigOption("config.extension")
    }
}
