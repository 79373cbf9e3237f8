/*
 * A UseCase whose type is always IMAGE_CAPTURE, with nothing else.
 */
package usecases

import featuregroups.UseCaseType

class CaptureUseCase : UseCase(UseCaseType.IMAGE_CAPTURE)
