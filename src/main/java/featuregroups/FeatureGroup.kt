/*
 * A set of features; groups with equal sets are equal.
 */
package featuregroups

import features.Feature

data class FeatureGroup(val features: Set<Feature>)
