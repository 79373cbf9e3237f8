/*
 * Decides whether a feature group is supported for a given request.
 */
package config

import featuregroups.FeatureGroup
import usecases.GroupRequest

fun interface GroupSupportChecker {
    fun isSupported(group: FeatureGroup, request: GroupRequest): Boolean
}
