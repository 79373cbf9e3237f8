/*
 * A UseCase whose type is always IMAGE_ANALYSIS, with nothing else.
 */
package usecases

import featuregroups.UseCaseType

class AnalysisUseCase : UseCase(UseCaseType.IMAGE_ANALYSIS)
