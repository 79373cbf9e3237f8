/*
 * Tells whether a use case's type is VIDEO_CAPTURE.
 */
package utils

import featuregroups.UseCaseType
import usecases.UseCase

object UseCaseChecks {

    @JvmStatic
    fun isVideoCapture(useCase: UseCase): Boolean {
        return useCase.type == UseCaseType.VIDEO_CAPTURE
    }
}
