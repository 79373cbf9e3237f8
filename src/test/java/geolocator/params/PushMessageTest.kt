/*
 * Checks how NotificationParams reads a push Bundle's string extras: typed getters under both key
 * prefixes, JSON arrays, analytics keys and localization, with malformed or missing values giving
 * null or false.
 */
package geolocator.params

import android.graphics.Color
import android.os.Bundle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    private fun bundle(vararg entries: Pair<String, String>): Bundle {
        val bundle = Bundle()
        for ((key, text) in entries) {
            bundle.putString(key, text)
        }
        return bundle
    }

    private fun params(vararg entries: Pair<String, String>) = NotificationParams(bundle(*entries))

    @Test
    fun readsNotificationFieldsUnderEitherPrefix() {
        val params = params(
            "gcm.notification.title" to "Hi",
            "gcm.n.body" to "new",
            "gcm.notification.body" to "old",
            "gcm.n.count" to "7",
            "gcm.notification.sticky" to "TRUE",
            "gcm.n.local_only" to "1",
            "gcm.n.event_time" to "1234",
            "gcm.n.light_settings" to "[\"#FF0000\", 100, 200]",
            "gcm.n.vibrate_timings" to "[10, 20, \"x\"]",
            "google.c.a.c_id" to "campaign",
            "from" to "sender"
        )
        // A gcm.n. key also finds a value stored only under gcm.notification.
        assertEquals("Hi", params.getString("gcm.n.title"))
        // When both prefixes hold a value, the gcm.n. one wins.
        assertEquals("new", params.getString("gcm.n.body"))
        assertEquals(7, params.getInteger("gcm.n.count"))
        // TRUE in capitals and 1 both read as true; a missing key reads as false.
        assertTrue(params.getBoolean("gcm.n.sticky"))
        assertTrue(params.getBoolean("gcm.n.local_only"))
        assertFalse(params.getBoolean("gcm.n.missing"))
        assertEquals(1234L, params.getEventTime())
        // The first element, a colour string, becomes Color.RED, and the two numbers follow
        // unchanged.
        assertArrayEquals(intArrayOf(Color.RED, 100, 200), params.getLightSettings())
        // The non-numeric timing x becomes 0 instead of rejecting the whole array.
        assertArrayEquals(longArrayOf(10, 20, 0), params.getVibrateTimings())
        // Only google.c.a.c_id and from are expected in the analytics bundle; every gcm. key is
        // left out.
        assertEquals(setOf("google.c.a.c_id", "from"), params.getAnalyticsParams().keySet())
        assertEquals("title", NotificationParams.userFriendlyKey("gcm.n.title"))
        // An e flag of 1 under either prefix marks a notification; a value of 0 does not.
        assertTrue(NotificationParams.isNotification(bundle("gcm.n.e" to "1")))
        assertTrue(NotificationParams.isNotification(bundle("gcm.notification.e" to "1")))
        assertFalse(NotificationParams.isNotification(bundle("gcm.n.e" to "0")))
    }

    @Test
    fun malformedFieldsGiveNull() {
        val params = params(
            "gcm.n.count" to "seven",
            "gcm.n.event_time" to "soon",
            "gcm.n.list" to "[1, 2",
            "gcm.n.light_settings" to "[\"#FF0000\", 100]",
            "gcm.n.vibrate_timings" to "[10]"
        )
        assertNull(params.getInteger("gcm.n.count"))
        assertNull(params.getInteger("gcm.n.missing"))
        assertNull(params.getEventTime())
        assertNull(params.getJSONArray("gcm.n.list"))
        // Two elements are too few for light settings.
        assertNull(params.getLightSettings())
        // A single timing gives null, unlike the three-element array accepted in the first test.
        assertNull(params.getVibrateTimings())
        // A colour that parses, #000000, still gives null, and so does text that is no colour.
        assertNull(params("gcm.n.light_settings" to "[\"#000000\", 1, 2]").getLightSettings())
        assertNull(params("gcm.n.light_settings" to "[\"no colour\", 1, 2]").getLightSettings())
    }

    @Test
    fun localizesThroughResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        val params = params(
            "gcm.n.title" to "Literal",
            "gcm.n.title_loc_key" to "ok",
            "gcm.n.body_loc_key" to "ok",
            "gcm.n.text_loc_key" to "aerr_application",
            "gcm.n.text_loc_args" to "[\"Maps\"]",
            "gcm.n.short_loc_key" to "aerr_application",
            "gcm.n.short_loc_args" to "[]",
            "gcm.n.gone_loc_key" to "no_such_string"
        )
        // A literal value wins over its title_loc_key.
        assertEquals("Literal", params.getLocalizedString(resources, "android", "gcm.n.title"))
        // Without a literal, body_loc_key names a string in package android, which resolves to OK.
        assertEquals("OK", params.getLocalizedString(resources, "android", "gcm.n.body"))
        // The JSON text_loc_args fill the named string's format argument.
        assertEquals("Maps has stopped", params.getLocalizedString(resources, "android", "gcm.n.text"))
        // Empty args for a string that needs an argument give null.
        assertNull(params.getLocalizedString(resources, "android", "gcm.n.short"))
        // An unknown resource name gives null, and so does a key with neither a literal nor a loc
        // key.
        assertNull(params.getLocalizedString(resources, "android", "gcm.n.gone"))
        assertNull(params.getLocalizedString(resources, "android", "gcm.n.none"))
    }
}
