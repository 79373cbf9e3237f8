/*
 * A feature tagged with a FeatureKind; equality is identity, not kind.
 */
package features

import featuretypes.FeatureKind

open class Feature(private val kind: FeatureKind) {

    fun getType(): FeatureKind {
        return kind
    }
}
