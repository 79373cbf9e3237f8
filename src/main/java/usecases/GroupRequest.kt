/*
 * Pairs the requested features with the list of use cases.
 */
package usecases

import features.Feature

class GroupRequest(val features: Set<Feature>, val useCases: List<UseCase>)
