/*
 * Holds three untyped slots whose meaning is fixed by the constructor that sets kind. This lets
 * one class serve as a GRS URL callback, an image header and bitmap decoding helper, a
 * styled-attribute reader, a camera output-size and video-profile cache, a dominator-tree
 * retained-size accumulator, and a session and request completion listener. Each role's methods
 * cast first, second and third to the types its constructor stored, so callers must build the
 * instance with the matching constructor before calling that role's methods. Several roles keep
 * mutable state in third: per-format or per-quality caches, a lazily created TypedValue, or a
 * snapshot value compared later.
 */
package app.compat3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.params.StreamConfigurationMap
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.util.Size
import android.util.TypedValue

import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.camera.core.impl.K_2
import androidx.camera.core.impl.f_2
import androidx.camera.core.impl.g0_2
import androidx.camera.core.impl.j0_2
import androidx.camera.core.impl.o_2
import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk
import androidx.compose.runtime.E1_2
import androidx.compose.ui.text.font.V_2
import androidx.core.content.ContextCompat

import appres.DrawableLoader

import base.UnmatchedBranchException
import base.ValuePair

import bitmapcodec.BitmapBytesTranscoder

import capture.CaptureTarget

import coil.decode.q_2

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.i_2
import com.huawei.hms.framework.common.Logger
import com.huawei.hms.framework.common.StringUtils
import com.huawei.hms.framework.network.grs.GrsBaseInfo
import com.huawei.hms.framework.network.grs.IQueryUrlsCallBack

import decoding.DecodeOptions
import decoding.HeaderParser

import devicequirks.QuirkStore

import drawables.DrawableCache
import drawables.FontReadyCallback

import engine.GifTranscoderRef
import engine.PooledBitmaps
import engine.ResourceRef

import fonts.FontLoader

import futures.ResultCallback

import gif.AnimatedGif

import grs.UrlsCallback

import grsconfig.GrsConfigs

import grsnet.GrsResponse

import grsparse.GrsUrlParser

import headerutil.HeaderTypes

import holders.KindValue

import ids.IdParser

import imagecodec.BitmapTranscoderRef

import imaging.BitmapResources
import imaging.PooledBufferedInputStream

import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.collections.C_2

import lists.Lists

import location.LocationState

import modes.ContentMode

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import pools.BitmapReusePool
import pools.BytePool

import quirks.QuirkList

import requests.RequestTracker

import retrofit2.n_2

import sequences.EmptyItemSequence
import sequences.ItemSequence

import sessions.SessionState

import shark.O4_2
import shark.W4_2
import shark.a5_2
import shark.c5
import shark.d5_2
import shark.e5_2
import shark.internal.U0_2
import shark.internal.l_2
import shark.internal.u1_2
import shark.internal.u_2

import sizes.ExcludedSizesHolder

import logging.CameraLogger

import tasks.CompletionListener
import tasks.TaskResult

import timing.TimeoutHost
import timing.TimeoutTask

import transcode.GifBytesTranscoder
import transcode.Transcoder

import util.BufferUtil
import util.Checks
import util.GuardedInputStream

/**
 * Multi-purpose holder: [kind] selects the role of an instance and how
 * [first], [second] and [third] are interpreted.
 */
class MultiHolder : g0_2, CompletionListener, ResultCallback, Transcoder, u1_2, UrlsCallback {
    /**
     * Set once by each constructor: 0 camera profiles, 3 transcoding, 5 capture session, 6 fresh
     * id, 7 location, 8 font result chain, 10 and 11 image sources, 12 styled attributes, 17
     * timeout, 19 output sizes and 21 GRS request. Kinds 9 and 13 come only through the
     * four-argument constructor. decodeBitmap, getImageType and toString branch on kind, but other
     * methods cast the slots without checking, so calling a method on an instance built for
     * another role throws ClassCastException.
     */
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Often holds per-instance mutable state: the caches used by getOutputSizes and
     * getCameraProfile, the lazily created TypedValue in getFont, the GRS query-service set, or
     * the value snapshot that isStaleResolvedFont compares against.
     */
    @JvmField
    var third: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    private fun resetState() {}

    private fun releaseState() {}

    /**
     * Failure path for a capture session: clears the pending result, then passes each queued
     * callback in first to the target in second and empties the list.
     */
    override fun onFailure(error: Throwable) {
        (third as SessionState).pendingResult = null
        val callbacks = first as ArrayList<*>
        if (!callbacks.isEmpty()) {
            for (callback in callbacks) {
                (second as K_2).p(callback as o_2)
            }
            // Clearing after the loop rather than inside it avoids modifying the list while
            // iterating it, and it means no entry is passed again on a later failure.
            callbacks.clear()
        }
    }

    /**
     * Reports the URLs already held in second to the callback, writing the URL JSON to the log
     * only after anonymizeMessage. An empty map is reported as failure code -3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun notifyUrlsResult() {
        val callBack = third as IQueryUrlsCallBack
        val serviceName = first as String
        val urls = second as Map<String, String>
        if (!urls.isEmpty()) {
            Logger.i(
                "a", "GrsClientManager.ayncGetGrsUrls: Return [%s] Urls: %s", serviceName,
                StringUtils.anonymizeMessage(JSONObject(urls).toString())
            )
            callBack.onCallBackSuccess(urls)
            return
        }
        Logger.i("a", "GrsClientManager.ayncGetGrsUrls\uff1aReturn [%s] Urls is Empty", serviceName)
        callBack.onCallBackFail(-3)
    }

    /**
     * Handles a GRS server response in order of preference. URLs parsed from the response for the
     * service named in first win; if that yields nothing, the map in second is the fallback;
     * failure -5 is reported only when both are empty. Example: an empty parsed map and a second
     * holding one entry call onCallBackSuccess with that single entry.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onUrlsQueried(response: GrsResponse) {
        val urls = second as Map<String, String>
        val callBack = third as IQueryUrlsCallBack
        val content = response.content
        val serviceName = first as String
        val parsedUrls = GrsUrlParser.parseServiceUrls(content, serviceName) as Map<String, String>
        if (!parsedUrls.isEmpty()) {
            Logger.i(
                "a",
                "GrsClientManager.ayncGetGrsUrls: Get URL from Current Called GRS Server Return [%s] Urls: %s",
                serviceName,
                StringUtils.anonymizeMessage(JSONObject(parsedUrls).toString())
            )
            callBack.onCallBackSuccess(parsedUrls)
            return
        }
        if (!urls.isEmpty()) {
            Logger.i(
                "a", "GrsClientManager.ayncGetGrsUrls: Return [%s][%s] Url: %s", serviceName,
                StringUtils.anonymizeMessage(JSONObject(urls).toString())
            )
            callBack.onCallBackSuccess(urls)
            return
        }
        Logger.i("a", "GrsClientManager.ayncGetGrsUrls\uff1aReturn [%s] Urls is Empty", serviceName)
        callBack.onCallBackFail(-5)
    }

    /**
     * Chooses the transcoder by the drawable's runtime class. A BitmapDrawable's bitmap is wrapped
     * with the pool in first and handed to the transcoder in second. An AnimatedGif goes unchanged
     * to the transcoder in third. Any other drawable yields null.
     */
    override fun transcode(resource: ResourceRef, options: DecodeOptions): ResourceRef? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            return (second as BitmapBytesTranscoder).transcode(
                BitmapResources.obtain(drawable.bitmap, first as BitmapReusePool),
                options
            )
        }
        if (drawable is AnimatedGif) {
            return (third as GifBytesTranscoder).transcode(resource, options)
        }
        return null
    }

    /**
     * True only when the wrapped provider accepts the quality and getCameraProfile also produces a
     * profile, so a quality whose corrected profile ends up null counts as unsupported.
     */
    override fun d(quality: Int): Boolean {
        if (!(first as g0_2).d(quality)) {
            return false
        }
        return getCameraProfile(quality) != null
    }

    /**
     * Builds a JSON object with a "services" array for a GRS request. Services added to the set in
     * third take priority; when that set is empty, the services configured for the context's
     * package are used instead. Returns an empty string when there are no services or the JSON put
     * fails.
     */
    fun buildServiceListJson(): String {
        val queryServices = third as HashSet<*>
        if (queryServices.size == 0) {
            val services = GrsConfigs.forPackage((second as Context).packageName).config.services as HashSet<*>
            if (services.isEmpty()) {
                return ""
            }
            val json = JSONObject()
            val array = JSONArray()
            for (service in services) {
                array.put(service as String)
            }
            try {
                json.put("services", array)
            } catch (e: JSONException) {
                return ""
            }
            Logger.i("GrsRequestInfo", "post service list is:%s", json.toString())
            return json.toString()
        }
        Logger.v("GrsRequestInfo", "getGeoipService enter")
        val json = JSONObject()
        val array = JSONArray()
        for (service in queryServices) {
            array.put(service as String)
        }
        try {
            json.put("services", array)
        } catch (e: JSONException) {
            return ""
        }
        Logger.v("GrsRequestInfo", "post query service list is:%s", json.toString())
        return json.toString()
    }

    /**
     * Decodes from whichever source this kind holds. Kind 9 rewinds the ByteBuffer in first so an
     * earlier read does not leave the position at its end. Kind 10 resets the pooled stream for
     * the same reason. Every other kind reads the file descriptor obtained from the holder in
     * third, which the kind 11 constructor sets up.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        return when (kind) {
            9 -> BitmapFactory.decodeStream(
                q_2(BufferUtil.rewind(first as ByteBuffer)),
                null,
                options
            )

            10 -> {
                val stream = (first as i_2).b as PooledBufferedInputStream
                stream.reset()
                BitmapFactory.decodeStream(stream, null, options)
            }

            else -> BitmapFactory.decodeFileDescriptor(
                (third as i_2).e().fileDescriptor,
                null,
                options
            )
        }
    }

    /**
     * Resolves the attribute's resource id through ContextCompat with the stored Context first.
     * When the attribute is missing, holds an inline value (resource id 0) or the lookup returns
     * null, it falls back to the TypedArray's own conversion.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val colorStateList: ColorStateList? =
                    ContextCompat.getColorStateList(first as Context, resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    /**
     * Same resource-id-first order as getColorStateList, but through DrawableLoader; an attribute
     * without a resource id falls back to TypedArray.getDrawable.
     */
    fun getDrawable(index: Int): Drawable? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return DrawableLoader.getDrawable(first as Context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Unlike getDrawable, this never falls back to the TypedArray. Only a referenced resource is
     * looked up, through the shared DrawableCache under a lock on that cache; a missing or inline
     * attribute yields null.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val cache = DrawableCache.get()
                val context = first as Context
                synchronized(cache) {
                    return cache.manager.getDrawable(context, resourceId, true)
                }
            }
        }
        return null
    }

    /**
     * Only resource references are loaded: a missing attribute gives id 0 and returns null, with
     * no hasValue check needed. The TypedValue is created on the first call and kept in third for
     * reuse by later calls. A restricted context also yields null.
     */
    fun getFont(index: Int, style: Int, callback: FontReadyCallback?): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (third == null) {
                third = TypedValue()
            }
            val context = first as Context
            val typedValue = third as TypedValue
            if (!context.isRestricted) {
                return FontLoader.loadFont(context, resourceId, typedValue, style, callback, true, false)
            }
        }
        return null
    }

    /**
     * Detects the image type from the same source that decodeBitmap would use, preparing it the
     * same way. Kinds 9 and 10 hand the whole parser list to HeaderTypes, while other kinds
     * iterate over the parsers here.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageType {
        when (kind) {
            9 -> return HeaderTypes.getTypeFromBuffer(second as List<*>, BufferUtil.rewind(first as ByteBuffer))

            10 -> {
                val parsers = third as List<*>
                val stream = (first as i_2).b as PooledBufferedInputStream
                stream.reset()
                return HeaderTypes.getTypeFromStream(parsers, stream, second as BytePool)
            }

            else -> {
                // Each parser gets its own pooled stream over the descriptor; in finally that
                // stream is released and rewinder.e() is called again before the next parser runs.
                // The first parser to answer anything other than UNKNOWN decides, and an empty
                // list or all-UNKNOWN answers give UNKNOWN. Example: with parsers [A, B], where A
                // answers UNKNOWN and B answers PNG, two streams are opened and PNG is returned.
                val parsers = second as List<*>
                val rewinder = third as i_2
                val arrayPool = first as BytePool
                val size = parsers.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        return ImageType.UNKNOWN
                    }
                    val parser = parsers[index] as HeaderParser
                    var stream: PooledBufferedInputStream? = null
                    val type: ImageType = try {
                        stream = PooledBufferedInputStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                        parser.getType(stream)
                    } finally {
                        stream?.release()
                        rewinder.e()
                    }
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                    index++
                }
            }
        }
    }

    /**
     * Returns corrected output sizes for a format, memoized per format in the map in third. Cached
     * and freshly corrected results are returned as clones, so changing the returned array cannot
     * alter the cache. A null or empty array from the StreamConfigurationMap is logged, returned
     * as is and not cached, so the next call queries the map again.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOutputSizes(format: Int): Array<Size>? {
        val cache = third as HashMap<Int, Array<Size>?>
        if (cache.containsKey(format)) {
            // A stored null entry is returned as null without querying the map again.
            val cached = cache[format] ?: return null
            return cached.clone()
        }
        val outputSizes = ((first as KindValue).value as StreamConfigurationMap).getOutputSizes(format)
        if (outputSizes != null && outputSizes.size != 0) {
            val corrector = second as n_2
            val sizesList = ArrayList(Arrays.asList(*outputSizes))
            // Extra sizes are appended only when the corrector's b field is non-null and the
            // device matches one specific model for format 34; that case adds 1440x1080 and
            // 960x720.
            if (corrector.b != null) {
                val extraSizes: Array<Size> =
                    if (format == 34 && "motorola".equals(Build.BRAND, ignoreCase = true) &&
                        "moto e5 play".equals(Build.MODEL, ignoreCase = true)
                    ) arrayOf(Size(1440, 1080), Size(960, 720)) else arrayOf()
                if (extraSizes.isNotEmpty()) {
                    sizesList.addAll(Arrays.asList(*extraSizes))
                }
            }
            val container = corrector.c as ExcludedSizesHolder
            // Sizes that specific devices report as supported but cannot deliver
            val excludedSizes: List<Size>
            // Sizes are excluded only when ExcludedSupportedSizesQuirk is loaded in QuirkStore;
            // otherwise nothing is removed. Each branch below matches Build.BRAND and Build.DEVICE
            // case-insensitively and then picks sizes by camera id and format, so a matched device
            // with another camera or format gets an empty list.
            if (QuirkStore.loaded.get(ExcludedSupportedSizesQuirk::class.java) == null) {
                excludedSizes = ArrayList()
            } else {
                val cameraId = container.cameraId
                val brand = Build.BRAND
                if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        sizes.add(Size(4160, 3120))
                        sizes.add(Size(4000, 3000))
                    }
                    excludedSizes = sizes
                } else if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        sizes.add(Size(4160, 3120))
                        sizes.add(Size(4000, 3000))
                    }
                    excludedSizes = sizes
                } else if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0" && (format == 34 || format == 35)) {
                        sizes.add(Size(720, 720))
                        sizes.add(Size(400, 400))
                    }
                    excludedSizes = sizes
                } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "ON7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0") {
                        if (format != 34) {
                            if (format == 35) {
                                sizes.add(Size(4128, 2322))
                                sizes.add(Size(3088, 3088))
                                sizes.add(Size(3264, 2448))
                                sizes.add(Size(3264, 1836))
                                sizes.add(Size(2048, 1536))
                                sizes.add(Size(2048, 1152))
                                sizes.add(Size(1920, 1080))
                            }
                        } else {
                            sizes.add(Size(4128, 3096))
                            sizes.add(Size(4128, 2322))
                            sizes.add(Size(3088, 3088))
                            sizes.add(Size(3264, 2448))
                            sizes.add(Size(3264, 1836))
                            sizes.add(Size(2048, 1536))
                            sizes.add(Size(2048, 1152))
                            sizes.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1" && (format == 34 || format == 35)) {
                        sizes.add(Size(3264, 2448))
                        sizes.add(Size(3264, 1836))
                        sizes.add(Size(2448, 2448))
                        sizes.add(Size(1920, 1920))
                        sizes.add(Size(2048, 1536))
                        sizes.add(Size(2048, 1152))
                        sizes.add(Size(1920, 1080))
                    }
                    excludedSizes = sizes
                } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "J7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0") {
                        if (format != 34) {
                            if (format == 35) {
                                sizes.add(Size(2048, 1536))
                                sizes.add(Size(2048, 1152))
                                sizes.add(Size(1920, 1080))
                            }
                        } else {
                            sizes.add(Size(4128, 3096))
                            sizes.add(Size(4128, 2322))
                            sizes.add(Size(3088, 3088))
                            sizes.add(Size(3264, 2448))
                            sizes.add(Size(3264, 1836))
                            sizes.add(Size(2048, 1536))
                            sizes.add(Size(2048, 1152))
                            sizes.add(Size(1920, 1080))
                        }
                    } else if (cameraId == "1" && (format == 34 || format == 35)) {
                        sizes.add(Size(2576, 1932))
                        sizes.add(Size(2560, 1440))
                        sizes.add(Size(1920, 1920))
                        sizes.add(Size(2048, 1536))
                        sizes.add(Size(2048, 1152))
                        sizes.add(Size(1920, 1080))
                    }
                    excludedSizes = sizes
                } else if (!"REDMI".equals(brand, ignoreCase = true) || !"joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
                    CameraLogger.warn(
                        "ExcludedSupportedSizesQuirk",
                        "Cannot retrieve list of supported sizes to exclude on this device."
                    )
                    excludedSizes = Collections.emptyList()
                } else {
                    val sizes = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        sizes.add(Size(9280, 6944))
                    }
                    excludedSizes = sizes
                }
            }
            // removeAll relies on Size equality by width and height. Example: reported [4160x3120,
            // 1920x1080] with exclusions [4160x3120, 4000x3000] leaves [1920x1080].
            if (!excludedSizes.isEmpty()) {
                sizesList.removeAll(excludedSizes)
            }
            // An empty result is still cached and returned; the only difference is the warning.
            if (sizesList.isEmpty()) {
                CameraLogger.warn("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.")
            }
            val sizes: Array<Size> = sizesList.toTypedArray()
            cache[format] = sizes
            return sizes.clone()
        }
        CameraLogger.warn(
            "StreamConfigurationMapCompat",
            "Retrieved output sizes array is null or empty for format $format"
        )
        return outputSizes
    }

    /**
     * Memoizes per quality in the map in third, null results included, so each quality is
     * evaluated once per instance. When the provider's d(quality) holds, its p(quality) result
     * must be non-null or requireNonNull throws.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCameraProfile(quality: Int): j0_2? {
        val provider = first as g0_2
        val cache = third as HashMap<Int, j0_2?>
        if (cache.containsKey(quality)) {
            return cache[quality]
        }
        var streamProfile: j0_2?
        if (provider.d(quality)) {
            val profileChecked: j0_2 = Objects.requireNonNull(provider.p(quality))
            streamProfile = profileChecked
            // Only the first non-null quirk matters. It stops the loop and sets the corrected
            // resolution for qualities 4, 5 and 6; any other quality gets null. With no non-null
            // quirk, the loop ends with null.
            val iterator = (second as QuirkList).getAll(StretchedVideoResolutionQuirk::class.java).iterator()
            // Resolution the stretched-video quirk substitutes for this quality, if any
            var correctedResolution: Size?
            while (true) {
                if (!iterator.hasNext()) {
                    correctedResolution = null
                    break
                }
                if (iterator.next() == null) {
                    continue
                }
                correctedResolution = when (quality) {
                    4 -> Size(640, 480)
                    5 -> Size(960, 720)
                    6 -> Size(1440, 1080)
                    else -> null
                }
                break
            }
            // With no correction, the provider's profile is cached and returned unchanged.
            if (correctedResolution == null) {
                cache[quality] = streamProfile
                return streamProfile
            }
            // Copies every video profile, keeping all fields except width and height, which take
            // the corrected size. Example: quality 5 with a 1280x720 video profile becomes a copy
            // at 960x720.
            val correctedVideoProfiles = ArrayList<f_2>()
            for (profile in profileChecked.d()) {
                val videoProfile = profile as f_2
                correctedVideoProfiles.add(
                    f_2(
                        videoProfile.a,
                        videoProfile.b,
                        videoProfile.c,
                        videoProfile.d,
                        correctedResolution.width,
                        correctedResolution.height,
                        videoProfile.g,
                        videoProfile.h,
                        videoProfile.i,
                        videoProfile.j
                    )
                )
            }
            // If the original profile has no video profiles, this list stays empty and control
            // falls through to cache and return null.
            if (!correctedVideoProfiles.isEmpty()) {
                streamProfile = androidx.camera.core.impl.e_2.e(
                    profileChecked.a(),
                    profileChecked.b(),
                    profileChecked.c(),
                    correctedVideoProfiles
                )
                cache[quality] = streamProfile
                return streamProfile
            }
        }
        streamProfile = null
        cache[quality] = streamProfile
        return streamProfile
    }

    /**
     * Returns false only while the value in first is still the very instance captured in third at
     * construction, and the chained holder in second is absent or not stale itself. A changed
     * value anywhere along the chain makes the result true. The recursion follows second, so a
     * chain of n holders costs up to n checks.
     */
    fun isStaleResolvedFont(): Boolean {
        if ((first as E1_2<*>).value === third) {
            val next = second as MultiHolder?
            if (next == null || !next.isStaleResolvedFont()) {
                return false
            }
        }
        return true
    }

    /**
     * Completion of a tracked request. The key is removed from the tracker's in-flight map while
     * holding that map's lock, and then the timeout future is cancelled with false, so a timeout
     * task that is already running is not interrupted.
     */
    override fun onComplete(task: TaskResult) {
        val tracker = first as RequestTracker
        val key = second as String
        val timeoutFuture: Future<*> = third as ScheduledFuture<*>
        synchronized(tracker.inFlight) {
            tracker.inFlight.remove(key)
        }
        timeoutFuture.cancel(false)
    }

    /**
     * Success clears the session's pending result; unlike onFailure, it leaves the queued
     * callbacks in first alone.
     */
    override fun onSuccess(result: Any?) {
        (third as SessionState).pendingResult = null
    }

    /**
     * Delegates to getCameraProfile, so callers get the quirk-corrected, cached profile instead of
     * the wrapped provider's raw one.
     */
    override fun p(quality: Int): j0_2? {
        return getCameraProfile(quality)
    }

    /**
     * Adds the size of objectId to each tracked retained-size entry on its dominator chain,
     * walking up from dominatorId until reaching 0. Entries in second are pairs of (retained size,
     * retained count). computeSize in third is invoked lazily, at most once, with -1 meaning the
     * size has not been computed yet.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateRetainedSizes(objectId: Long, dominatorId: Long) {
        val computeSize = third as O4_2
        val dominators = (first as l_2).b as shark.internal.hppc.e_2
        val retainedSizes = second as LinkedHashMap<Any?, Any?>
        val existing = retainedSizes[objectId] as ValuePair?
        var objectSize: Int
        // If the object itself is tracked, its own entry grows by its own size and its count by
        // one.
        if (existing != null) {
            val retainedSize = (existing.first() as Number).toInt()
            val retainedCount = (existing.second() as Number).toInt()
            objectSize = (computeSize.invoke(objectId) as Number).toInt()
            retainedSizes[objectId] = ValuePair(retainedSize + objectSize, retainedCount + 1)
        } else {
            objectSize = -1
        }
        var currentDominator = dominatorId
        if (currentDominator != 0L) {
            // Objects walked since the last dominator with a tracked retained size
            val dominatedByNextNode: ArrayList<Any?> = Lists.newArrayList(objectId)
            // At each tracked ancestor, the queued nodes are linked to it through dominators.e,
            // and the ancestor's entry gains objectSize and one count; untracked ancestors are
            // queued until the next tracked one. Example: object 7 with chain 5, then 3, then 0,
            // where only 3 is tracked. Node 5 is queued; at 3, both 7 and 5 are linked to 3 and 3
            // gains the size of 7; then the walk ends.
            while (currentDominator != 0L) {
                if (retainedSizes.containsKey(currentDominator)) {
                    for (dominated in dominatedByNextNode) {
                        dominators.e((dominated as Number).toLong(), currentDominator)
                    }
                    if (objectSize == -1) {
                        objectSize = (computeSize.invoke(objectId) as Number).toInt()
                    }
                    val current = C_2.C(currentDominator, retainedSizes) as ValuePair
                    val retainedSize = (current.first() as Number).toInt()
                    val retainedCount = (current.second() as Number).toInt()
                    retainedSizes[currentDominator] = ValuePair(retainedSize + objectSize, retainedCount + 1)
                    dominatedByNextNode.clear()
                } else {
                    dominatedByNextNode.add(currentDominator)
                }
                currentDominator = dominators.b(currentDominator)
            }
            // Nodes left after the last tracked ancestor are linked to 0.
            for (dominated in dominatedByNextNode) {
                dominators.e((dominated as Number).toLong(), 0L)
            }
        }
    }

    /**
     * Releases the TypedArray. No attribute getter may run on this instance afterwards, because
     * each one reads second.
     */
    fun recycle() {
        (second as TypedArray).recycle()
    }

    /**
     * Kind 13 renders a deep-link request, appending only non-null parts in the order uri, action,
     * mimetype. For example, with only an action VIEW the result is "NavDeepLinkRequest{
     * action=VIEW }". Other kinds use the default Object form.
     */
    override fun toString(): String {
        return when (kind) {
            13 -> {
                val mimeType = third as String?
                val action = second as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                builder.append(" }").toString()
            }

            else -> super.toString()
        }
    }

    /**
     * GRS request holder. It starts with an empty query-service set, so buildServiceListJson uses
     * the package configuration until services are added.
     */
    constructor(context: Context, baseInfo: GrsBaseInfo) {
        this.kind = 21
        this.third = HashSet<Any?>()
        this.first = baseInfo
        this.second = context
    }

    /**
     * Dispatches on the runtime type of source to the object stored in first, second or third. A
     * d5_2 source yields an empty sequence, and any other type throws UnmatchedBranchException.
     */
    override fun a(source: e5_2): ItemSequence {
        if (source is W4_2) {
            return (first as l_2).a(source)
        }
        if (source is a5_2) {
            return (second as u_2).a(source)
        }
        if (source is c5) {
            return (third as U0_2).a(source)
        }
        if (source !is d5_2) {
            throw UnmatchedBranchException()
        }
        return EmptyItemSequence.INSTANCE
    }

    /**
     * Kinds 9 and 13 are set only through this constructor, which stores the slots exactly as
     * given.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Output-size role (kind 19): the map is wrapped in a KindValue, and third holds the
     * per-format cache for getOutputSizes.
     */
    constructor(map: StreamConfigurationMap, corrector: n_2) {
        this.kind = 19
        this.third = HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        this.first = KindValue(15, map)
        this.second = corrector
    }

    /**
     * Camera-profile role (kind 0): third holds the per-quality cache shared by getCameraProfile,
     * d and p.
     */
    constructor(provider: g0_2, quirks: QuirkList) {
        this.kind = 0
        this.third = HashMap<Any?, Any?>()
        this.first = provider
        this.second = quirks
    }

    /**
     * TypedArray role (kind 12): the caller owns the array's lifetime and must call recycle()
     * after the last read.
     */
    constructor(context: Context, typedArray: TypedArray) {
        this.kind = 12
        this.first = context
        this.second = typedArray
    }

    constructor(context: Context, locationManager: LocationManager) {
        this.kind = 7
        this.third = LocationState()
        this.first = context
        this.second = locationManager
    }

    /**
     * Capture-session role (kind 5) used by onSuccess and onFailure. The callback list is shared
     * with the caller, so onFailure empties the caller's own list.
     */
    constructor(target: CaptureTarget, state: SessionState, callbacks: ArrayList<*>) {
        this.kind = 5
        this.third = state
        this.first = callbacks
        this.second = target
    }

    /**
     * Kind 10: the stream and pool are combined into the holder in first. getImageType and
     * decodeBitmap reset its buffered stream before each read, so both can run on the same
     * instance.
     */
    constructor(stream: GuardedInputStream, parsers: ArrayList<*>, arrayPool: BytePool) {
        this.kind = 10
        Checks.checkNotNull(arrayPool, "Argument must not be null")
        this.second = arrayPool
        Checks.checkNotNull(parsers, "Argument must not be null")
        this.third = parsers
        this.first = i_2(stream, arrayPool)
    }

    /**
     * Kind 8: result.value is captured now, so isStaleResolvedFont can later tell by identity
     * whether the value has changed.
     */
    constructor(result: V_2, next: MultiHolder?) {
        this.kind = 8
        this.first = result
        this.second = next
        this.third = result.value
    }

    /**
     * Kind 11 keeps the pool in first and the parser list in second, the reverse of the kind 10
     * layout.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: BytePool) {
        this.kind = 11
        Checks.checkNotNull(arrayPool, "Argument must not be null")
        this.first = arrayPool
        Checks.checkNotNull(parsers, "Argument must not be null")
        this.second = parsers
        this.third = i_2(descriptor)
    }

    /**
     * Kind 6 starts with an id parsed from a random UUID, ContentMode.MIXED and an empty list.
     */
    constructor() {
        this.kind = 6
        val id = UUID.randomUUID().toString()
        this.first = IdParser.parse(id)
        this.second = ContentMode.MIXED
        this.third = ArrayList<Any?>()
    }

    /**
     * Kind 3: the slots hold the arguments in reverse parameter order, with the pool in first, as
     * transcode expects.
     */
    constructor(gifTranscoder: GifTranscoderRef, bitmapTranscoder: BitmapTranscoderRef, bitmapPool: PooledBitmaps) {
        this.kind = 3
        this.third = gifTranscoder
        this.second = bitmapTranscoder
        this.first = bitmapPool
    }

    /**
     * Kind 17: second starts as an unset AtomicBoolean. The future of the scheduled TimeoutTask,
     * which receives this instance, is kept in first so it can be cancelled.
     */
    constructor(call: retrofit2.o_2) {
        this.kind = 17
        this.third = call
        this.second = AtomicBoolean(false)
        // Fires the timeout task after two seconds
        this.first = (call.b as TimeoutHost).scheduler.schedule(TimeoutTask(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }

    companion object {
        @JvmField
        var sharedInstance: MultiHolder? = null

        /**
         * Wraps the attributes resolved with defStyleRes 0 in a kind 12 holder; the caller must
         * call recycle() on it after use.
         */
        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): MultiHolder {
            return MultiHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
