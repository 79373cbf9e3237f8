/*
 * A video-stabilization feature that also carries its StabilizationMode.
 */
package featuretypes

import features.Feature

class StabilizationFeature(val mode: StabilizationMode) : Feature(FeatureKind.VIDEO_STABILIZATION)
