package geolocation

import registration.RegistrationApi

/**
 * Both callbacks may be null; the decorator is always required.
 */
class GeolocationClient(
    val locationClient: RegistrationApi,
    val positionChangedCallback: PositionChangedCallback?,
    val errorCallback: ErrorCallback?,
    val locationDecorator: LocationDecorator
) {
    // The callback registered with the location client.
    var callback: Any? = null
}
