/*
 * Exercises NotificationParams wrapped around different objects in turn: layout bounds, a data
 * observer, an empty config view, a flow forwarder, future callbacks, a set-once provider,
 * feature-group resolution, unsupported-feature lookup, full-group counting and a creation-state
 * swap. The leading constructor number changes behaviour, as toString shows for 16 and 17, so each
 * test keeps the number it pairs with its wrapped object.
 */
package geolocator.params

import android.view.View
import android.view.ViewGroup
import atomics.AtomicValue
import checks.ValueConsumer
import completion.Completer
import config.ConfigOption
import config.GroupSupportChecker
import config.OptionRank
import config.ResultValue
import featuregroups.FeatureGroup
import featuregroups.UseCaseType
import features.Feature
import featuretypes.FeatureKind
import featuretypes.StabilizationFeature
import featuretypes.StabilizationMode
import flow.DataCollector
import flowsources.SourceFlow
import functions.Mapper
import futures.ListFuture
import inject.InstanceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import recycler.ItemLayoutParams
import recycler.LayoutHelper
import resolution.Resolved
import resolution.Unresolved
import runners.PendingTask
import sequencing.ConcurrentSequencer
import sequencing.CreationState
import usecases.AnalysisUseCase
import usecases.CaptureUseCase
import usecases.ClosableResource
import usecases.GroupRequest
import usecases.PreviewUseCase
import usecases.UseCase
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

@RunWith(RobolectricTestRunner::class)
class RolesTest {

    /**
     * A side-effect log that is compared whole, so any stray event fails a test.
     */
    private val events = ArrayList<Any?>()

    @Test
    fun measuresBoundsWithInsetsAndMargins() {
        val parent = object : ViewGroup(RuntimeEnvironment.getApplication()) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
        }
        // Padding of 10 and 20 on a 200-wide parent gives a parent start of 10 and an end of 200 -
        // 20 = 180.
        parent.setPadding(10, 0, 20, 0)
        val child = View(parent.context)
        val layoutParams = ItemLayoutParams(50, 50)
        layoutParams.setMargins(3, 0, 4, 0)
        layoutParams.insets.set(1, 0, 2, 0)
        parent.addView(child, layoutParams)
        parent.layout(0, 0, 200, 100)
        // The child is laid out directly at left 14 and right 64, without measuring.
        child.layout(14, 0, 64, 50)
        val bounds = NotificationParams(5, LayoutHelper(parent))
        assertEquals(10, bounds.getParentStart())
        assertEquals(180, bounds.getParentEnd())
        // Child start subtracts the left inset and margin: 14 - 1 - 3 = 10.
        assertEquals(10, bounds.getChildStart(child))
        // Child end adds the right inset and margin: 64 + 2 + 4 = 70.
        assertEquals(70, bounds.getChildEnd(child))
        assertSame(child, bounds.getChildAt(0))
    }

    @Test
    fun observerHandsDataOnAndLogsErrors() {
        val observer = NotificationParams(6, ValueConsumer { events.add(it) })
        // New data goes straight to the wrapped consumer.
        observer.onNewData("data")
        assertEquals(listOf("data"), events)
        val error = RuntimeException("boom")
        observer.onError(error)
        // onError is expected to log this same throwable once under the ObserverToConsumerAdapter
        // tag.
        assertSame(error, ShadowLog.getLogsForTag("ObserverToConsumerAdapter").single().throwable)
    }

    @Test
    fun emptyConfigViewAnswersDefaults() {
        // With no options, every answer matches what SettingsBundle gives for an empty map: the
        // default, IllegalArgumentException from the strict lookups, and empty sets.
        val view = NotificationParams(0)
        val option = ConfigOption("option")
        assertEquals("default", view.retrieveOption(option, "default"))
        assertThrows(IllegalArgumentException::class.java) { view.retrieveOption(option) }
        assertThrows(IllegalArgumentException::class.java) { view.getOptionPriority(option) }
        assertThrows(IllegalArgumentException::class.java) { view.retrieveOptionWithPriority(option, OptionRank.REQUIRED) }
        assertFalse(view.containsOption(option))
        assertTrue(view.listOptions().isEmpty())
        assertTrue(view.getPriorities(option).isEmpty())
        // The visitor must never be called, as there are no options to visit.
        view.findOptions { fail(); false }
        // validateConfig is only expected to return without throwing.
        view.validateConfig()
    }

    @Test
    fun collectForwardsValuesInOrder() {
        val collector = object : DataCollector {
            override suspend fun emit(value: Any?) {
                events.add(value)
            }
        }
        val flow = NotificationParams(8, SourceFlow(listOf(1, 2, 3)))
        // startCoroutine runs the suspend block with a continuation that rethrows any failure; the
        // assertion below relies on collection finishing inside this call, since the collector
        // never suspends.
        suspend { flow.collect(collector) }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
        assertEquals(listOf(1, 2, 3), events)
    }

    @Test
    fun futureCallbacks() {
        val closing = NotificationParams(9, ClosableResource { events.add("closed") })
        closing.onSuccess("result")
        closing.onFailure(RuntimeException())
        val running = NotificationParams(10, PendingTask { events.add("ran") })
        running.onFailure(RuntimeException())
        running.onSuccess("result")
        // Four calls give two events, so each wrapper reacts to only one of its two callbacks.
        assertEquals(listOf("closed", "ran"), events)

        // The doubling Mapper's result, read through get(), is 2 * 2 = 4.
        assertEquals(4, NotificationParams(12, Mapper { (it as Int) * 2 }).apply(2).get())

        val future = ListFuture()
        val attacher = NotificationParams(13, future)
        val completer = Completer()
        // The first attach returns ListFuture[ plus the attacher's own toString plus ], and stores
        // the completer in the future.
        assertEquals("ListFuture[$attacher]", attacher.attachCompleter(completer))
        // A second attach throws and leaves the first completer stored, as the next line checks.
        assertThrows(IllegalStateException::class.java) { attacher.attachCompleter(Completer()) }
        assertSame(completer, future.completer)

        // With 16 the wrapped value is formatted, while with 17 the default Object.toString form
        // remains.
        assertEquals("[Result: <Value: ResultValue(value=7)>]", NotificationParams(16, ResultValue(7)).toString())
        assertTrue(NotificationParams(17, ResultValue(7)).toString().startsWith("geolocator.params.NotificationParams@"))
    }

    @Test
    fun delegateIsSetOnce() {
        val provider = NotificationParams(19, null)
        // Calling get() before any delegate is set throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { provider.get() }
        NotificationParams.setDelegate(provider, InstanceProvider { "first" })
        // setDelegate accepts only one delegate; a second call throws and the first stays in use.
        assertThrows(IllegalStateException::class.java) {
            NotificationParams.setDelegate(provider, InstanceProvider { "second" })
        }
        assertEquals("first", provider.get())
    }

    @Test
    fun resolvesFeatureGroupsByPriority() {
        val format = Feature(FeatureKind.IMAGE_FORMAT)
        val range = Feature(FeatureKind.DYNAMIC_RANGE)
        val fps = Feature(FeatureKind.FPS_RANGE)
        val request = GroupRequest(setOf(format), listOf(PreviewUseCase()))
        // Accepts any group without the dynamic range.
        val resolver = NotificationParams(20, GroupSupportChecker { group, _ -> range !in group.features })
        // The request's format stays, range is dropped because the checker refuses it, and fps is
        // added.
        assertEquals(
            Resolved(FeatureGroup(setOf(format, fps))),
            resolver.resolveByPriority(request, arrayListOf(range, fps), 0, emptyList())
        )
        val otherFormat = Feature(FeatureKind.IMAGE_FORMAT)
        // A second image format is left out, as two features of one kind cannot be resolved together.
        assertEquals(
            Resolved(FeatureGroup(setOf(format))),
            resolver.resolveByPriority(request, arrayListOf(otherFormat), 0, emptyList())
        )
        val refusing = NotificationParams(20, GroupSupportChecker { _, _ -> false })
        // When the checker refuses every group, even the request on its own, the result is
        // Unresolved.
        assertEquals(Unresolved, refusing.resolveByPriority(request, arrayListOf(fps), 0, emptyList()))
    }

    @Test
    fun findsUnsupportedFeatures() {
        val video = UseCase(UseCaseType.VIDEO_CAPTURE)
        // Each entry lists use cases with the expected requiredUseCases text, where null means
        // supported: image format needs IMAGE_CAPTURE, dynamic range needs PREVIEW or
        // VIDEO_CAPTURE, fps range and preview stabilization need PREVIEW, VIDEO_CAPTURE or
        // IMAGE_ANALYSIS, stabilization ON and recording quality need VIDEO_CAPTURE, and OFF needs
        // nothing, even with no use cases.
        val cases = listOf(
            Feature(FeatureKind.IMAGE_FORMAT) to listOf(listOf(video) to "IMAGE_CAPTURE", listOf(CaptureUseCase()) to null),
            Feature(FeatureKind.DYNAMIC_RANGE) to listOf(listOf(AnalysisUseCase()) to "PREVIEW or VIDEO_CAPTURE", listOf(video) to null),
            Feature(FeatureKind.FPS_RANGE) to listOf(listOf(CaptureUseCase()) to "PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS", listOf(AnalysisUseCase()) to null),
            StabilizationFeature(StabilizationMode.PREVIEW) to listOf(listOf(CaptureUseCase()) to "PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS", listOf(PreviewUseCase()) to null),
            StabilizationFeature(StabilizationMode.ON) to listOf(listOf(PreviewUseCase()) to "VIDEO_CAPTURE", listOf(video) to null),
            StabilizationFeature(StabilizationMode.OFF) to listOf(emptyList<UseCase>() to null),
            Feature(FeatureKind.RECORDING_QUALITY) to listOf(listOf(PreviewUseCase()) to "VIDEO_CAPTURE", listOf(video) to null)
        )
        for ((feature, expectations) in cases) {
            for ((useCases, required) in expectations) {
                val unsupported = NotificationParams.findUnsupportedFeature(feature, useCases)
                assertEquals(required, unsupported?.requiredUseCases)
                // A reported feature must be the very object passed in.
                if (unsupported != null) assertSame(feature, unsupported.feature)
            }
        }
    }

    @Test
    fun countsFullGroups() {
        // Each result is the first argument divided by the second with the remainder dropped: 3/3
        // = 1, 5/2 = 2 and 4/1 = 4.
        assertEquals(1, NotificationParams.countGroups(3, 3))
        assertEquals(2, NotificationParams.countGroups(5, 2))
        assertEquals(4, NotificationParams.countGroups(4, 1))
    }

    @Test
    fun markCreatedSwapsInCreated() {
        val pending = NotificationParams(ConcurrentSequencer())
        // From a fresh instance, markCreated leaves CREATED in the shared AtomicValue.
        pending.markCreated()
        assertEquals(CreationState.CREATED, (pending.value as AtomicValue).value)
        val creating = NotificationParams(ConcurrentSequencer())
        (creating.value as AtomicValue).value = CreationState.CREATING
        // After the field is set directly to CREATING, markCreated is expected to throw
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { creating.markCreated() }
    }
}
