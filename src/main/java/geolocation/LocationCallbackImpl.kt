/*
 * Binds a GeolocationClient to LocationOptions, which may be null.
 */
package geolocation

class LocationCallbackImpl(val client: GeolocationClient, val options: LocationOptions?)
