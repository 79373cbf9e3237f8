/*
 * Runs NotificationParams under Robolectric as a location-result notifier, a Registration
 * unregisterer, a one-way remote call and a task completion listener. The events list logs every
 * callback, unregister request and transaction in order, and the tests compare it whole.
 */
package geolocator.params

import android.location.Location
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import com.google.android.gms.location.LocationResult
import common.ParcelableRequest
import errors.ErrorCodes
import executors.InlineExecutor
import geolocation.GeolocationClient
import geolocation.LocationCallbackImpl
import geolocation.LocationOptions
import listeners.ListenerHolder
import listeners.ListenerKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import registration.Registration
import registration.RegistrationApi
import services.ServiceClient
import services.ServiceProxy
import tasks.TaskResult
import tasks.TaskSource
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DeliveryTest {

    private val events = ArrayList<Any?>()

    /**
     * Logs each unregister request as a (key, methodKey) pair and returns a task that is never
     * completed.
     */
    private val api = RegistrationApi { key, methodKey ->
        events.add(Pair(key, methodKey))
        TaskSource().task
    }

    private fun location(time: Long) = Location("gps").apply { this.time = time }

    // Registers a callback in a new client, delivers the result to it and returns the callback.
    private fun deliver(result: LocationResult, options: LocationOptions?, withPositionCallback: Boolean): Any? {
        val client = GeolocationClient(
            api,
            if (withPositionCallback) { location -> events.add(location) } else null,
            { code -> events.add(code) },
            { location -> events.add("decorated " + location.time) }
        )
        client.callback = LocationCallbackImpl(client, options)
        // The holder is built with the type string "callback", yet the unregister test expects a
        // key typed LocationCallbackImpl around this same callback object.
        ListenerHolder(client.callback, "callback").notifyListener(NotificationParams(23, result))
        return client.callback
    }

    @Test
    fun deliversTheNewestLocationDecorated() {
        // Only the newest location, time 2, is decorated and then delivered, with
        // geolocator_use_mslAltitude set to true; two events in all rule out the older one.
        deliver(LocationResult(listOf(location(1), location(2))), LocationOptions(true), true)
        assertEquals("decorated 2", events[0])
        val delivered = events[1] as Location
        assertEquals(2L, delivered.time)
        assertEquals(2, events.size)
        assertTrue(delivered.extras!!.getBoolean("geolocator_use_mslAltitude"))

        events.clear()
        // With null options the location is still decorated and delivered, but it carries no such
        // extra.
        deliver(LocationResult(listOf(location(3))), null, true)
        assertFalse((events[1] as Location).extras!!.containsKey("geolocator_use_mslAltitude"))

        events.clear()
        // An empty result triggers no decoration, no delivery and no error.
        deliver(LocationResult(emptyList()), LocationOptions(false), true)
        assertTrue(events.isEmpty())
    }

    @Test
    fun withoutPositionCallbackUnregistersAndReportsError() {
        val callback = deliver(LocationResult(listOf(location(1))), LocationOptions(false), false)
        // The unregister request, with method key 2418, comes before the error code.
        assertEquals(
            listOf(Pair(ListenerKey(callback, "LocationCallbackImpl"), 2418), ErrorCodes.errorWhileAcquiringPosition),
            events
        )
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("FlutterGeolocator").single().type)
    }

    @Test
    fun unregistersOtherListeners() {
        val holder = ListenerHolder("listener", "type")
        val registration = Registration(holder, api)
        // Notifying marks the registration inactive and sends one unregister request with the
        // holder's own key and method key 2441.
        holder.notifyListener(NotificationParams(4, registration))
        assertFalse(registration.state.active)
        assertEquals(listOf(Pair(ListenerKey("listener", "type"), 2441)), events)
    }

    @Test
    fun sendsTheRequestOneWayAndCompletesTheTask() {
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("geolocator.Service")
                events.addAll(listOf(code, flags, data.readInt(), data.readBundle(javaClass.classLoader)!!.getString("id")))
                return true
            }
        }
        val source = TaskSource()
        val request = Bundle()
        request.putString("id", "request")
        NotificationParams(9, ParcelableRequest(request)).accept(ServiceClient(ServiceProxy(remote, "geolocator.Service")), source)
        // The expected values are transaction code 1, then flags 1 (IBinder.FLAG_ONEWAY), then the
        // 1 that ParcelHelper.writeParcelable writes before a present parcelable, then the
        // bundle's id.
        assertEquals(listOf(1, 1, 1, "request"), events)
        assertTrue(source.task.isComplete)
        // The source is completed right after sending, with a null result.
        assertNull(source.task.result)
    }

    @Test
    fun tasksRunListenersOnCompletion() {
        val latch = CountDownLatch(2)
        val queued = ArrayList<Runnable>()
        val source = TaskSource()
        // addListener returns this same task; the recording executor only queues, so nothing has
        // run yet.
        val task: TaskResult = source.task.addListener(Executor { queued.add(it) }, NotificationParams(3, latch))
        assertEquals(0, queued.size)
        source.setResult("done")
        // Exactly one runnable was queued at completion; running it counts the latch down from 2
        // to 1.
        queued.single().run()
        assertEquals(1L, latch.count)
        // A listener added after completion is executed at once, and InlineExecutor runs it inside
        // this call, so the count reaches 0.
        task.addListener(InlineExecutor.INSTANCE, NotificationParams(3, latch))
        assertEquals(0L, latch.count)
        assertEquals("done", task.result)
    }
}
