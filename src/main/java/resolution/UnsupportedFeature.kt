/*
 * Pairs a feature with text naming the use cases it requires.
 */
package resolution

import features.Feature

data class UnsupportedFeature(val requiredUseCases: String, val feature: Feature)
