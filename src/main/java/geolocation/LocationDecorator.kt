/*
 * Is handed a Location and returns nothing, so any change happens in place.
 */
package geolocation

import android.location.Location

fun interface LocationDecorator {
    fun decorate(location: Location)
}
