/*
 * Bundles several unrelated roles into one class: the `type` code chosen at construction decides
 * which role an instance plays, and `value` holds the object that role works on. Each interface
 * method casts `value` to the type its role expects. A method is therefore only usable on an
 * instance built with a matching `value`. The largest role reads notification data from a copied
 * Bundle: getString resolves keys, and the typed getters parse its text, returning null and
 * logging on failure. Other roles hand off location results, unregister listeners, send one-way
 * binder calls, measure layout bounds and resolve feature groups. A companion object holds
 * stateless helpers.
 */
package geolocator.params

import android.content.res.Resources
import android.graphics.Color
import android.location.Location
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import atomics.AtomicValue
import binder.BinderProxy
import binder.ParcelHelper
import checks.Checks
import checks.ValueConsumer
import com.google.android.gms.location.LocationResult
import common.ParcelableRequest
import common.Preconditions
import completion.Completer
import completion.CompleterAttacher
import config.ConfigOption
import config.ConfigSource
import config.ConfigView
import config.DataObserver
import config.GroupSupportChecker
import config.OptionRank
import config.ResultValue
import config.SettingsBundle
import config.StateHolder
import continuations.NoOpListener
import core.ConfigDefaults
import core.TargetWrapper
import errors.ErrorCodes
import executors.InlineExecutor
import featuregroups.FeatureGroup
import featuregroups.UseCaseType
import features.Feature
import featuretypes.FeatureKind
import featuretypes.StabilizationFeature
import featuretypes.StabilizationMode
import flow.DataCollector
import flow.DataFlow
import flowops.ForwardingCollector
import flowsources.SourceFlow
import functions.Mapper
import futures.AsyncTransform
import futures.FutureUtils
import futures.ListFuture
import futures.ResultCallback
import geolocation.LocationCallbackImpl
import inject.InstanceProvider
import listeners.ListenerKey
import listeners.Notifier
import listeners.RemoteCall
import maps.CompactMap
import monitors.Monitor
import org.json.JSONArray
import org.json.JSONException
import pending.ListenableResult
import recycler.BoundsCallback
import recycler.ItemLayoutParams
import recycler.LayoutHelper
import registration.Registration
import resolution.ResolutionResult
import resolution.Resolved
import resolution.UnsupportedFeature
import resolution.Unresolved
import runners.PendingTask
import sequencing.ConcurrentSequencer
import sequencing.CreationState
import services.ServiceClient
import targets.Target
import tasks.CompletionListener
import tasks.TaskResult
import tasks.TaskSource
import usecases.AnalysisUseCase
import usecases.CaptureUseCase
import usecases.ClosableResource
import usecases.GroupRequest
import usecases.OptionVisitor
import usecases.PreviewUseCase
import usecases.UseCase
import utils.Atomics
import utils.Logger
import utils.UseCaseChecks
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Methods cast `value` without checking `type` first. An instance built for one role throws
 * ClassCastException when called through another role's interface, so callers must keep each
 * instance to the role its constructor set up.
 */
class NotificationParams : CompletionListener, DataFlow, RemoteCall, AsyncTransform, ConfigView, DataObserver,
    BoundsCallback, ResultCallback, CompleterAttacher, Notifier, InstanceProvider {

    // Selects which of the roles below this instance serves.
    @JvmField
    val type: Int

    /**
     * Mutable so that setDelegate can fill it in after construction. Every other role reads it as
     * set by its constructor.
     */
    @JvmField
    var value: Any? = null

    constructor(type: Int, value: Any?) {
        this.type = type
        this.value = value
    }

    /**
     * The flag is ignored, and `value` stays null until something assigns it.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Always uses type 7 and holds the flag in an AtomicBoolean.
     */
    constructor(flag: Boolean) {
        type = 7
        value = AtomicBoolean(flag)
    }

    /**
     * Picks the holder from the type code: 6 gets a synchronized CompactMap, 15 a StateHolder
     * guarded by its own new lock object, and 18 a SparseIntArray. Any other code gets a Monitor,
     * so `NotificationParams(3)` holds a Monitor.
     */
    constructor(type: Int) {
        this.type = type
        value = when (type) {
            6 -> Collections.synchronizedMap(CompactMap<Any?, Any?>())
            15 -> {
                val lock = Any()
                StateHolder(lock)
            }
            18 -> SparseIntArray()
            else -> Monitor()
        }
    }

    constructor(bundle: Bundle?) {
        type = 25
        if (bundle == null) {
            throw NullPointerException("data")
        }
        // Copies the bundle so that later changes by the caller do not affect what getString and
        // the other getters read.
        value = Bundle(bundle)
    }

    /**
     * The sequencer is not stored. The state starts as PENDING inside an atomic holder, which
     * markCreated later swaps.
     */
    constructor(sequencer: ConcurrentSequencer) {
        type = 1
        value = Atomics.create(CreationState.PENDING)
    }

    constructor(target: Target) {
        type = 11
        value = TargetWrapper(target)
    }

    /**
     * Delivers the newest fix, which is the last element of the result's list. With three
     * locations it takes index 2. An empty list returns without logging or unregistering.
     */
    private fun onLocationResult(listener: Any?) {
        val callback = listener as LocationCallbackImpl
        val result = value as LocationResult
        // Locks the callback, so the check of the registered position callback and the delivery or
        // unregistration that follows cannot interleave with other code that locks the same
        // callback.
        synchronized(callback) {
            if (callback.client.positionChangedCallback != null) {
                val locations = result.locations
                var size = locations.size
                val location: Location?
                if (size == 0) {
                    location = null
                } else {
                    size--
                    location = locations[size]
                }
                if (location == null) {
                    return
                }
                if (location.extras == null) {
                    location.extras = Bundle.EMPTY
                }
                if (callback.options != null) {
                    // Writes the altitude option into the extras before the decorator runs and the
                    // fix is handed on.
                    location.extras!!.putBoolean("geolocator_use_mslAltitude", callback.options.useMslAltitude)
                }
                callback.client.locationDecorator.decorate(location)
                callback.client.positionChangedCallback.onPositionChanged(location)
                return
            }
            // Reached only when no position callback is registered. The registered callback is
            // then unregistered and the error callback is told that acquisition failed.
            Log.e(
                "FlutterGeolocator",
                "LocationCallback was called with empty locationResult or no positionChangedCallback was registered."
            )
            val client = callback.client
            val locationClient = client.locationClient
            val registeredCallback = client.callback
            val simpleName = LocationCallbackImpl::class.java.simpleName
            Preconditions.checkNotNull(registeredCallback, "Listener must not be null")
            Preconditions.checkNotEmpty(simpleName, "Listener type must not be empty")
            // The completion of the unregister call is not awaited. A no-op listener runs inline
            // when it finishes.
            locationClient.unregister(ListenerKey(registeredCallback, simpleName), 2418)
                .addListener(InlineExecutor.INSTANCE, NoOpListener.INSTANCE)
            val errorCallback = callback.client.errorCallback
            if (errorCallback != null) {
                errorCallback.onError(ErrorCodes.errorWhileAcquiringPosition)
            }
        }
    }

    private fun ignoreError(error: Throwable) {}

    /**
     * The right edge of the usable area: a width of 1080 with right padding 16 gives 1064.
     * Together with getParentStart this sets the span that child bounds are measured against.
     */
    override fun getParentEnd(): Int {
        val helper = value as LayoutHelper
        return helper.width - helper.getPaddingRight()
    }

    override fun getParentStart(): Int {
        return (value as LayoutHelper).getPaddingLeft()
    }

    override fun onError(error: Throwable) {
        Logger.error("ObserverToConsumerAdapter", "Unexpected error in Observable", error)
    }

    /**
     * Each ConfigView method here passes `this` to ConfigDefaults, whose lookups go through
     * getConfig.
     */
    override fun retrieveOption(option: ConfigOption, defaultValue: Any?): Any? {
        return ConfigDefaults.retrieveOption(this, option, defaultValue)
    }

    /**
     * Widens the child's right edge by its decoration inset and margin. For example, right 500
     * plus inset 4 plus margin 8 gives 512.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return view.right + layoutParams.insets.right + layoutParams.rightMargin
    }

    override suspend fun collect(collector: DataCollector) {
        (value as SourceFlow).collect(ForwardingCollector(collector, 0))
    }

    override fun retrieveOptionWithPriority(option: ConfigOption, priority: OptionRank): Any? {
        return ConfigDefaults.retrieveOptionWithPriority(this, option, priority)
    }

    override fun getPriorities(option: ConfigOption): Set<*> {
        return ConfigDefaults.getPriorities(this, option)
    }

    /**
     * Always returns the shared empty SettingsBundle.
     */
    override fun getConfig(): ConfigSource {
        return SettingsBundle.EMPTY
    }

    /**
     * The mirror of getChildEnd: left 100 minus inset 4 minus margin 8 gives 88.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return view.left - layoutParams.insets.left - layoutParams.leftMargin
    }

    /**
     * Writes the request into a parcel obtained from the service proxy and sends transaction code
     * 1. The parcel is recycled even when transact throws. The task gets a null result only after
     * the send returns; if the send throws, the exception propagates and the task is left unset.
     */
    override fun accept(client: Any?, source: Any?) {
        val taskSource = source as TaskSource
        val proxy: BinderProxy = (client as ServiceClient).getService()
        val parcel = proxy.obtainData()
        ParcelHelper.writeParcelable(parcel, value as ParcelableRequest)
        try {
            // Passes null for the reply and sends one-way, so no reply parcel is read.
            proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
        taskSource.setResult(null)
    }

    override fun onNewData(data: Any?) {
        (value as ValueConsumer).accept(data)
    }

    /**
     * For type 9 a failure closes the held resource. Every other type ignores failures.
     */
    override fun onFailure(error: Throwable) {
        when (type) {
            9 -> {
                (value as ClosableResource).close()
                return
            }
            else -> return
        }
    }

    /**
     * The counterpart of onFailure: type 9 keeps its resource on success, while every other type
     * runs its pending task.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            9 -> return
            else -> {
                (value as PendingTask).run()
                return
            }
        }
    }

    override fun apply(input: Any?): ListenableResult {
        // The mapper runs immediately on the calling thread, so an exception it throws comes out
        // of apply itself rather than being carried by the returned future.
        return FutureUtils.immediate((value as Mapper).apply(input))
    }

    override fun findOptions(visitor: OptionVisitor) {
        ConfigDefaults.findOptions(this, visitor)
    }

    /**
     * Binds the completer to the future exactly once. A second call fails the state check before
     * anything is overwritten. The returned string only labels the attachment.
     */
    override fun attachCompleter(completer: Completer): Any {
        val future = value as ListFuture
        Checks.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        return "ListFuture[$this]"
    }

    /**
     * Type 23 delivers a location result. Every other type treats `value` as a Registration.
     */
    override fun notifyListener(listener: Any?) {
        when (type) {
            23 -> {
                onLocationResult(listener)
                return
            }
            else -> {
                val state = (value as Registration).state
                // Marks the registration inactive and reads its key under one lock, so no other
                // holder of that lock sees it active with a key already taken.
                val key: ListenerKey? = synchronized(state) {
                    state.active = false
                    state.holder.key
                }
                // Unregisters outside the lock, and only when a key was present.
                if (key != null) {
                    state.api.unregister(key, 2441)
                }
                return
            }
        }
    }

    suspend fun awaitCreation() {
        throw NullPointerException()
    }

    /**
     * Accepts "1" or any casing of "true". For example, "TRUE" gives true, while "yes", an empty
     * string or a missing key give false.
     */
    fun getBoolean(key: String): Boolean {
        val text = getString(key)
        return "1" == text || java.lang.Boolean.parseBoolean(text)
    }

    /**
     * Searches depth-first over including or excluding each candidate, trying inclusion first.
     * Earlier candidates therefore win: for candidates [A, B] the subsets are tried in the order
     * {A,B}, {A}, {B}, {}, and the first group the checker supports is returned.
     */
    fun resolveByPriority(
        request: GroupRequest,
        candidates: ArrayList<Feature>,
        index: Int,
        selected: List<Feature>
    ): ResolutionResult {
        // A leaf of the search: every candidate has been decided, so the chosen ones are merged
        // with the features the request already fixes.
        if (index >= candidates.size) {
            val combined = request.features + selected
            Logger.debug(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = " + combined + ", useCases = " + request.useCases
            )
            // Two features of the same kind cannot be resolved together.
            for (kind in combined.map { it.getType() }.distinct()) {
                val sameKind = combined.filter { it.getType() == kind }
                if (sameKind.size > 1) {
                    return Unresolved
                }
            }
            val group = FeatureGroup(combined)
            if ((value as GroupSupportChecker).isSupported(group, request)) {
                return Resolved(FeatureGroup(combined))
            }
            return Unresolved
        }
        val next = index + 1
        // Tries keeping candidates[index] first. Only if no completion of that choice resolves
        // does the search drop the candidate.
        val result = resolveByPriority(request, candidates, next, selected + candidates[index])
        if (result is Resolved) {
            return result
        }
        return resolveByPriority(request, candidates, next, selected)
    }

    override fun get(): Any? {
        // A null delegate means setDelegate has not run yet, and that is reported as
        // IllegalStateException.
        val delegate = value as InstanceProvider? ?: throw IllegalStateException()
        return delegate.get()
    }

    /**
     * A missing or empty value gives null without logging. "12" gives 12, while "1.5" logs and
     * gives null.
     */
    fun getInteger(key: String): Int? {
        val text = getString(key)
        if (!TextUtils.isEmpty(text)) {
            try {
                return Integer.parseInt(text)
            } catch (e: NumberFormatException) {
                // Logs the key without its "gcm.n." prefix, using userFriendlyKey.
                Log.w("NotificationParams", "Couldn't parse value of " + userFriendlyKey(key) + "(" + text + ") into an int")
                return null
            }
        }
        return null
    }

    fun getJSONArray(key: String): JSONArray? {
        val text = getString(key)
        if (!TextUtils.isEmpty(text)) {
            try {
                return JSONArray(text)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + userFriendlyKey(key) + ": " + text + ", falling back to default")
                return null
            }
        }
        return null
    }

    /**
     * Expects exactly three entries: a colour string that Color.parseColor accepts, then two
     * integers. ["#FF0000", 100, 200] gives {0xFFFF0000, 100, 200}. A wrong length, an unparsable
     * colour or Color.BLACK logs and returns null.
     */
    fun getLightSettings(): IntArray? {
        val array = getJSONArray("gcm.n.light_settings") ?: return null
        val settings = IntArray(3)
        try {
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val color = Color.parseColor(array.optString(0))
            if (color == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            settings[0] = color
            // optInt yields 0 for an entry that is not numeric, so only the colour entry can make
            // the array be rejected.
            settings[1] = array.optInt(1)
            settings[2] = array.optInt(2)
            return settings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: " + array + ". Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + array + ". " + e.message + ". Skipping setting LightSettings"
            )
        }
        return null
    }

    override fun getOptionPriority(option: ConfigOption): OptionRank {
        return ConfigDefaults.getOptionPriority(this, option)
    }

    /**
     * Each entry becomes text through optString. An empty JSON array gives a zero-length array
     * rather than null.
     */
    fun getLocalizationArgs(key: String): Array<out Any?>? {
        val array = getJSONArray(key + "_loc_args") ?: return null
        val length = array.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = array.optString(i)
        }
        return args
    }

    override fun listOptions(): Set<*> {
        return ConfigDefaults.listOptions(this)
    }

    fun getLocalizationResource(key: String): String? {
        return getString(key + "_loc_key")
    }

    fun getEventTime(): Long? {
        val text = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(text)) {
            try {
                return java.lang.Long.parseLong(text)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + userFriendlyKey("gcm.n.event_time") + "(" + text + ") into a long"
                )
                return null
            }
        }
        return null
    }

    /**
     * A literal value under the key wins. Otherwise the "_loc_key" entry names a string resource
     * in packageName. For example, if "gcm.n.body" is absent, "gcm.n.body_loc_key" is "count_msg"
     * and "gcm.n.body_loc_args" is ["5"], the result is that resource formatted with "5".
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val text = getString(key)
        if (!TextUtils.isEmpty(text)) {
            return text
        }
        val resourceKey = getLocalizationResource(key)
        if (!TextUtils.isEmpty(resourceKey)) {
            val identifier = resources.getIdentifier(resourceKey, "string", packageName)
            // getIdentifier returns 0 when no resource of that name and type exists.
            if (identifier == 0) {
                Log.w(
                    "NotificationParams",
                    userFriendlyKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
                )
                return null
            }
            // Without an args array the resource is returned unformatted.
            val args = getLocalizationArgs(key) ?: return resources.getString(identifier)
            try {
                return resources.getString(identifier, *args)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) +
                        " Default value will be used.",
                    e
                )
                return null
            }
        }
        return null
    }

    /**
     * Releases one count of the latch for each completed task, whatever the task's outcome.
     */
    override fun onComplete(task: TaskResult) {
        (value as CountDownLatch).countDown()
    }

    fun validateConfig() {
        if (getConfig().retrieveOption(ConfigView.OPTION_EXTENSION, null) != null) {
            throw ClassCastException()
        }
    }

    /**
     * Resolves the key before reading it. When a "gcm.n." key is absent, the same key with the
     * "gcm.notification." prefix is tried, so a bundle holding only "gcm.notification.title" still
     * answers "gcm.n.title". If neither key exists the original key is read and null is returned.
     */
    fun getString(key: String): String? {
        val bundle: BaseBundle = value as Bundle
        var lookupKey = key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val alternateKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        // Bundle.getString gives null when the stored value is not a String.
        return bundle.getString(lookupKey)
    }

    override fun retrieveOption(option: ConfigOption): Any? {
        return ConfigDefaults.retrieveOption(this, option)
    }

    /**
     * Needs at least two entries: [0, 200, 100] gives those three longs, while [] or [300] logs
     * and returns null. optLong turns an entry that is not numeric into 0.
     */
    fun getVibrateTimings(): LongArray? {
        val array = getJSONArray("gcm.n.vibrate_timings") ?: return null
        try {
            if (array.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = array.length()
            val timings = LongArray(length)
            for (i in 0 until length) {
                timings[i] = array.optLong(i)
            }
            return timings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings.")
            return null
        }
    }

    override fun toString(): String {
        when (type) {
            // Only type 16 gets a custom form, which wraps the held result. All other types use
            // the default Object text.
            16 -> {
                val text = "Value: " + (value as ResultValue?)
                return "[Result: <$text>]"
            }
            else -> return super.toString()
        }
    }

    override fun containsOption(option: ConfigOption): Boolean {
        return ConfigDefaults.containsOption(this, option)
    }

    /**
     * Keeps only keys that start with "google.c.a." plus "from". It loops over the source bundle's
     * keys while removing from the copy, so the set being iterated is never modified.
     */
    fun getAnalyticsParams(): Bundle {
        val bundle = value as Bundle
        val params = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                params.remove(key)
            }
        }
        return params
    }

    override fun getChildAt(index: Int): View? {
        return (value as LayoutHelper).getChildAt(index)
    }

    /**
     * Atomically sets the state to CREATED. If the previous state was CREATING it throws
     * NullPointerException. Any other previous state returns normally.
     */
    fun markCreated() {
        val state = value as AtomicValue
        if (AtomicValue.UPDATER.getAndSet(state, CreationState.CREATED) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    companion object {

        @JvmStatic
        fun findUnsupportedFeature(feature: Feature, useCases: List<UseCase>): UnsupportedFeature? {
            val hasCapture = useCases.any { it is CaptureUseCase }
            val hasPreviewOrVideo = useCases.any { it is PreviewUseCase || UseCaseChecks.isVideoCapture(it) }
            val hasPreviewVideoOrAnalysis = useCases.any {
                it is PreviewUseCase || it is AnalysisUseCase || UseCaseChecks.isVideoCapture(it)
            }
            val hasVideo = useCases.any { UseCaseChecks.isVideoCapture(it) }
            // Names the use cases the feature needs when none of them is bound.
            val requiredUseCases: String? = when (feature.getType()) {
                FeatureKind.IMAGE_FORMAT ->
                    if (hasCapture) null else UseCaseType.IMAGE_CAPTURE.toString()
                FeatureKind.DYNAMIC_RANGE ->
                    if (hasPreviewOrVideo) null else "${UseCaseType.PREVIEW} or ${UseCaseType.VIDEO_CAPTURE}"
                FeatureKind.FPS_RANGE ->
                    if (hasPreviewVideoOrAnalysis) null
                    else "${UseCaseType.PREVIEW} or ${UseCaseType.VIDEO_CAPTURE} or ${UseCaseType.IMAGE_ANALYSIS}"
                FeatureKind.VIDEO_STABILIZATION -> when ((feature as StabilizationFeature).mode) {
                    StabilizationMode.PREVIEW ->
                        if (hasPreviewVideoOrAnalysis) null
                        else "${UseCaseType.PREVIEW} or ${UseCaseType.VIDEO_CAPTURE} or ${UseCaseType.IMAGE_ANALYSIS}"
                    StabilizationMode.ON ->
                        if (hasVideo) null else UseCaseType.VIDEO_CAPTURE.toString()
                    else -> null
                }
                FeatureKind.RECORDING_QUALITY ->
                    if (hasVideo) null else UseCaseType.VIDEO_CAPTURE.toString()
            }
            if (requiredUseCases != null) {
                return UnsupportedFeature(requiredUseCases, feature)
            }
            return null
        }

        @JvmStatic
        fun countGroups(count: Int, groupSize: Int): Int {
            var current = 0
            var groups = 0
            for (index in 0 until count) {
                current++
                if (current == groupSize) {
                    groups++
                    current = 0
                } else if (current > groupSize) {
                    groups++
                    current = 1
                }
            }
            return if (current + 1 > groupSize) groups + 1 else groups
        }

        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun setDelegate(factory: NotificationParams, delegate: InstanceProvider) {
            if ((factory.value as InstanceProvider?) != null) {
                throw IllegalStateException()
            }
            factory.value = delegate
        }

        @JvmStatic
        fun userFriendlyKey(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }
}
