/*
 * Stabilization settings a StabilizationFeature can carry: off, on or preview.
 */
package featuretypes

enum class StabilizationMode {
    OFF,
    ON,
    PREVIEW
}
