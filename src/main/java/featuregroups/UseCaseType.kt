/*
 * The four use-case kinds; each UseCase carries one as its type.
 */
package featuregroups

enum class UseCaseType {
    PREVIEW,
    IMAGE_CAPTURE,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE
}
