/*
 * Bundles a listener holder and its RegistrationApi in a State that starts active.
 */
package registration

import listeners.ListenerHolder

class Registration(holder: ListenerHolder, api: RegistrationApi) {

    val state = State(holder, api)

    class State(val holder: ListenerHolder, val api: RegistrationApi) {
        var active = true
    }
}
