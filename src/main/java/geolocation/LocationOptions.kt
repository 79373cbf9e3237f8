/*
 * Location settings whose only flag is useMslAltitude.
 */
package geolocation

class LocationOptions(val useMslAltitude: Boolean)
