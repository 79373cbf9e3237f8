/*
 * The five kinds a Feature can report through getType.
 */
package featuretypes

enum class FeatureKind {
    IMAGE_FORMAT,
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    RECORDING_QUALITY
}
