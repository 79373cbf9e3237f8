// Stand-in for the Play services location result, which no registry reachable here serves:
// only the member that this library reads.
package com.google.android.gms.location

import android.location.Location

/**
 * Public constructor in this stub; Play services uses LocationResult.create.
 */
class LocationResult(val locations: List<Location>)
