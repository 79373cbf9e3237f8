/*
 * A successful resolution that carries the chosen FeatureGroup and is compared by value.
 */
package resolution

import featuregroups.FeatureGroup

data class Resolved(val group: FeatureGroup) : ResolutionResult()
