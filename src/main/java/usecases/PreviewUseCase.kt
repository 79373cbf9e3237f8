/*
 * A UseCase whose type is always PREVIEW, with nothing else.
 */
package usecases

import featuregroups.UseCaseType

class PreviewUseCase : UseCase(UseCaseType.PREVIEW)
