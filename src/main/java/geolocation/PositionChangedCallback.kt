/*
 * Receives each Location reported as a position change.
 */
package geolocation

import android.location.Location

fun interface PositionChangedCallback {
    fun onPositionChanged(location: Location)
}
