/*
 * Three creation states, declared in the order pending, creating and created.
 */
package sequencing

enum class CreationState {
    PENDING,
    CREATING,
    CREATED
}
