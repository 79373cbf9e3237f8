/*
 * Holds one Target reference, set at construction and never reassigned.
 */
package core

import targets.Target

class TargetWrapper(val target: Target)
