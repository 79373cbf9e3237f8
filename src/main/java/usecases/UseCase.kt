/*
 * A use case identified by its UseCaseType; subclasses fix that type.
 */
package usecases

import featuregroups.UseCaseType

open class UseCase(val type: UseCaseType)
