/*
 * Bundles many unrelated interface implementations in one object. Its integer kind picks the
 * branch in computeScaleFactor and toString, and most other overrides do nothing or return fixed
 * values. The methods that do real work share no state beyond kind. They rebuild registrar
 * components around an adapter, parse JSON number strings by trying wider types in turn, and clear
 * login data on auth state changes. They also walk modifier nodes to find pointer input
 * interception and turn a captured image plus its request into an ImagePacket, with geometry
 * corrected from JPEG EXIF. The companion reads memory figures by reflection and builds line
 * paths.
 */
package app.compat2

import app.auth.AuthState
import app.auth.SessionManager
import app.auth.StateListener
import app.cache.EntryStore
import app.callbacks.CallbackAdapter
import app.callbacks.ImageCaptureException
import app.callbacks.ImageProxy
import app.camerautils.Exif
import app.camerautils.ResourceHandle
import app.camerautils.TransformUtils
import app.components.Component
import app.components.ComponentRegistrarProcessor
import app.compose.util.StringResolver
import app.core.AppGraph
import app.di.AppComponent
import app.exifinterface.ExifInterface
import app.image.MediaHelper
import app.imagecapture.ProcessingInput
import app.imagecapture.ProcessingRequest
import app.imageinfo.CaptureResultImageInfo
import app.imageutil.ImageUtil
import app.jsonstream.JsonReader
import app.jsonstream.MalformedJsonException
import app.processing.ImagePacket
import app.quirk.QuirkRegistry
import app.storage.LocalStorage
import app.store.CacheEntry
import app.time.Clock
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import androidx.camera.core.impl.A_2
import androidx.camera.core.impl.V_2
import androidx.camera.core.impl.g0_2
import androidx.camera.core.impl.j0_2
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size as GeometrySize
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.E_2
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.HitTestResult
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.T0_2
import androidx.compose.ui.node.x_2
import androidx.compose.ui.text.font.L_2
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.JsonParseException
import com.google.gson.Strictness
import com.google.gson.ToNumberStrategy
import java.io.ByteArrayInputStream
import java.io.IOException

class CompatHelper(@JvmField val kind: Int) : ToNumberStrategy, ResourceHandle, ComponentRegistrarProcessor, Clock,
    StateListener,
    EntryStore, g0_2, ContentScale, T0_2, L_2 {

    private fun discard(value: Any?) {}

    override fun reset() {}

    /**
     * Returns the registrar's components in their original order. Components with a null name pass
     * through unchanged.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        val components: MutableList<Component<*>> = ArrayList()
        for (component in registrar.getComponents()) {
            var current = component
            val interfaceName = current.name
            if (interfaceName != null) {
                // The adapter keeps both the name and the untouched original component, so the
                // rebuilt component can still reach it.
                val newlyDispatch = CallbackAdapter(
                    6,
                    interfaceName, current
                )
                // Copies every other field of the original and puts the adapter in the one slot
                // not taken from it.
                current = Component(
                    interfaceName,
                    current.providedInterfaces,
                    current.dependencies,
                    current.instantiation,
                    current.type,
                    newlyDispatch,
                    current.publishedEvents
                )
            }
            components.add(current)
        }
        return components
    }

    @Throws(IOException::class)
    override fun readNumber(reader: JsonReader): Number {
        // The token is read as a string so that it can be tried as Int, then Long, then Double,
        // and the narrowest type that fits is returned. For example, "42" gives an Int,
        // "3000000000" gives a Long and "1.5" gives a Double.
        val str = reader.nextString()
        try {
            return str.toInt()
        } catch (ignored: NumberFormatException) {
        }
        try {
            return str.toLong()
        } catch (ignored: NumberFormatException) {
        }
        return try {
            val d = str.toDouble()
            if ((d.isInfinite() || d.isNaN()) && reader.strictness != Strictness.LENIENT) {
                throw MalformedJsonException(
                    ("JSON forbids NaN and infinities: " + d
                            + "; at path " + reader.previousPath)
                )
            }
            d
        } catch (e: NumberFormatException) {
            // This is reached only when even the double parse fails, as with "abc". The path in
            // the message points to the value that was just read.
            throw JsonParseException(
                "Cannot parse " + str + "; at path " + reader.previousPath,
                e
            )
        }
    }

    override fun put(key: String, value: CacheEntry) {}

    override fun f(): Int {
        return 16
    }

    override fun o(addTo: LayoutNode): Boolean {
        return true
    }

    override fun open(cameraName: String) {}

    override fun p(captureConfigId: Int): j0_2? {
        return null
    }

    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    override fun close() {}

    override fun get(key: String): CacheEntry? {
        return null
    }

    /**
     * State 0 performs a full sign-out. Any other state only blanks the session token and leaves
     * the stored user data in place.
     */
    override fun onStateChanged(state: Int) {
        val s: AppComponent = AppGraph.instance
        if (state == 0) {
            val b = s.session as SessionManager
            // The token is blanked before the shared auth state and stored user data are cleared.
            b.setToken("")
            val taskId = AuthState.getInstance()
            taskId.current = null
            val parametersMap = s.storage() as LocalStorage
            // Removes just the APP_ALIAS preference from the graph's storage. The session's own
            // storage is then cleared and its user id and name are set to empty strings.
            parametersMap.preferences.remove("APP_ALIAS")
            val token = b.storage as LocalStorage
            token.clear()
            token.setUserId("")
            token.setUserName("")
        } else {
            val clientInfo = s.session as SessionManager
            clientInfo.setToken("")
        }
    }

    override fun computeScaleFactor(srcSize: GeometrySize, dstSize: GeometrySize): ScaleFactor {
        when (kind) {
            25 -> {
                // Compose packs a Size with the height in the low 32 bits, so this divides
                // destination height by source height and applies the result to both axes. For
                // example, heights of 200 and 500 give a factor of 2.5. A source height of zero
                // yields an infinite or NaN factor.
                val scale =
                    Float.fromBits((dstSize.packedValue and 4294967295L).toInt()) /
                            Float.fromBits((srcSize.packedValue and 4294967295L).toInt())
                return ScaleFactor(scale, scale)
            }

            else -> {
                val scale = E_2.c(srcSize, dstSize)
                return ScaleFactor(scale, scale)
            }
        }
    }

    override fun k(
        nodeCoordinator: LayoutNode,
        offset: Long,
        hitTestResult: HitTestResult,
        hitTestSource: Int,
        isTouchEvent: Boolean,
    ) {
        // Hands every argument unchanged to the node's A method.
        nodeCoordinator.A(offset, hitTestResult, hitTestSource, isTouchEvent)
    }

    /**
     * Returns true as soon as a pointer input node asks to intercept out-of-bounds child events.
     * Returns false once no node is left to examine.
     */
    override fun l(node: Modifier.Node?): Boolean {
        var node: Modifier.Node? = node
        var after: MutableVector<Modifier.Node>? = null
        while (true) {
            var matches = 0
            if (node == null) {
                return false
            }
            if (node is PointerInputModifierNode) {
                if (node.interceptOutOfBoundsChildEvents()) {
                    return true
                }
            } else if ((node.kindSet and 0x10) != 0 && node is DelegatingNode) {
                // 0x10 is the pointer input node kind
                var delegate: Modifier.Node? = node.delegate
                // Walks the delegate chain and keeps only delegates whose kind set includes
                // pointer input.
                while (delegate != null) {
                    if ((delegate.kindSet and 0x10) != 0) {
                        // The first match becomes the current node. On a second match, that first
                        // match and the second are both moved into after and the current node is
                        // set to null. Any later match is simply appended to after.
                        matches++
                        if (matches == 1) {
                            node = delegate
                        } else {
                            if (after == null) {
                                after = MutableVector<Modifier.Node>(16)
                            }
                            if (node != null) {
                                after.add(node)
                                node = null
                            }
                            after.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                // A single match is examined directly in the next pass, without using the vector.
                if (matches == 1) continue
            }
            // This runs when no single delegate was picked, including for a pointer input node
            // that declines to intercept. The next node comes from x_2.e applied to after.
            node = x_2.e(after)
        }
    }

    override fun release() {}

    override fun toString(): String {
        return when (kind) {
            // Kind 27 returns a fixed label. Every other kind falls back to the default Object
            // string.
            27 -> "ReusedSlotId"
            else -> super.toString()
        }
    }

    override fun d(i: Int): Boolean {
        return false
    }

    @Throws(ImageCaptureException::class)
    fun buildImageResult(origImage: Any): Any {
        // The argument must be a ProcessingInput; any other type makes the cast throw.
        val processedImage = origImage as ProcessingInput
        val image: ImageProxy = processedImage.imageProxy
        val imageInfo: ProcessingRequest = processedImage.processingRequest

        val exif: Exif? =
            if (ImageUtil.isJpegFormats(image.format)) {
                try {
                    Exif.TAG_THUMBNAIL_ORIENTATION
                    // Copies the entire first plane into a byte array to parse the EXIF. The
                    // buffer is rewound before the copy so reading starts at 0.
                    val buffer = image.planes[0].buffer
                    buffer.rewind()
                    val data = ByteArray(buffer.capacity())
                    buffer.get(data)
                    val stream = ByteArrayInputStream(data)
                    val exif = Exif(ExifInterface(stream))
                    // Rewinds again so anyone who reads the plane later starts at the beginning.
                    image.planes[0].buffer.rewind()
                    exif
                } catch (e: IOException) {
                    // Any IOException from the EXIF parse is reported as an ImageCaptureException
                    // with code 1.
                    throw ImageCaptureException(1, "Failed to extract EXIF data.", e)
                }
            } else null

        val quirk = QuirkRegistry.quirks.get(
            ImageCaptureRotationOptionQuirk::class.java
        )
        // When the rotation quirk is present, nothing is adjusted. Control falls through to the
        // packet built from the request's own values.
        if (quirk != null) {
            V_2.TEMPLATE_TYPE_NONE
        } else if (ImageUtil.isJpegFormats(image.format)) {
            StringResolver.checkNotNull(
                exif,
                "JPEG image must have exif."
            )
            val imageSize = Size(
                image.width, image.height
            )
            // The rotation still needed after the EXIF rotation has been applied. For example, a
            // request of 90 with an EXIF rotation of 0 gives 90, and 0 minus 90 gives -90, which
            // within360 turns into 270.
            val result: Int = imageInfo.rotationDegrees - exif!!.rotation
            val isSizeSwapped: Boolean =
                TransformUtils.is90or270(TransformUtils.within360(result))
            // At 90 or 270 degrees the width and height swap, so 4000x3000 becomes 3000x4000.
            val dstSize: Size = if (isSizeSwapped) {
                Size(
                    imageSize.height,
                    imageSize.width
                )
            } else {
                imageSize
            }
            val imageToOutputMatrix: Matrix = TransformUtils.getRectToRect(
                RectF(
                    0f,
                    0f,
                    imageSize.width.toFloat(),
                    imageSize.height.toFloat()
                ),
                RectF(0.0f, 0.0f, dstSize.width.toFloat(), dstSize.height.toFloat()),
                result,
                false
            )
            val sensorToBufferTransform = Matrix(imageInfo.sensorToBufferTransform)
            // Appends the image-to-output mapping after the request's sensor transform, so sensor
            // coordinates map straight into the rotated output.
            sensorToBufferTransform.postConcat(imageToOutputMatrix)

            // Generate the crop of the transformed JPEG image
            val result2 = RectF(
                imageInfo.cropRect
            )
            imageToOutputMatrix.mapRect(result2)
            // Rotation can leave left greater than right, or top greater than bottom. Sorting
            // restores an ordered rect before it is rounded to whole pixels.
            result2.sort()
            val newCropRect = Rect()
            result2.round(newCropRect)
            val tagBundle: A_2 = if (image.imageInfo is CaptureResultImageInfo) {
                val took = image.imageInfo as CaptureResultImageInfo
                took.captureResult
            } else {
                MediaHelper(22)
            }
            image.format
            return ImagePacket(
                image, exif, image.format,
                dstSize, newCropRect,
                exif.rotation, sensorToBufferTransform, tagBundle
            )
        }
        // This path is used for non-JPEG images and for any image when the quirk is present. The
        // request's transform, crop and rotation are passed through unchanged.
        val matrix = imageInfo.sensorToBufferTransform
        val originalCropRect = imageInfo.cropRect
        val rotationDegrees: Int = imageInfo.rotationDegrees
        val tagBundle: A_2 = if (image.imageInfo is CaptureResultImageInfo) {
            val took = image.imageInfo as CaptureResultImageInfo
            took.captureResult
        } else {
            MediaHelper(22)
        }
        val size = Size(image.width, image.height)
        // A JPEG reaches this check only in the quirk case. By then exif has either been parsed or
        // an exception was already thrown.
        if (ImageUtil.isJpegFormats(image.format)) {
            StringResolver.checkNotNull(
                exif,
                "JPEG image must have Exif."
            )
        }
        return ImagePacket(
            image, exif, image.format,
            size, originalCropRect,
            rotationDegrees, matrix, tagBundle
        )
    }

    fun drawOffsetPoint(x: Float, y: Float, f: Float, action: ShapePath) {
        action.lineTo(x, 0.0f)
    }

    companion object {
        @JvmField
        var sharedInstance: CompatHelper? = null

        /**
         * Reads /proc/meminfo through the hidden `Process.readProcLines`.
         *
         * @return [total, used], where used is total minus free, buffers and cached
         */
        @JvmStatic
        val memoryInfo: LongArray
            get() {
                // total, free, buffers, cached
                val memInfo = LongArray(4)
                try {
                    // Looks up the hidden Process.readProcLines method by reflection.
                    val clazz = Class.forName("android.os.Process")
                    val readProcFile =
                        clazz.getMethod(
                            "readProcLines",
                            String::class.java, Array<String>::class.java,
                            LongArray::class.java
                        )
                    val lines = LongArray(4)
                    lines[0] = 30L
                    lines[1] = -30L
                    if (readProcFile != null) {
                        // The four labels map in order onto the four slots of lines.
                        readProcFile.invoke(
                            null, "/proc/meminfo",
                            arrayOf(
                                "MemTotal:",
                                "MemFree:",
                                "Buffers:",
                                "Cached:"
                            ),
                            lines
                        )
                        for (i in 0 until 4) {
                            memInfo[i] = lines[i]
                        }
                    }
                } catch (e: Exception) {
                    // Any reflection or invocation failure is printed and otherwise ignored. The
                    // counts then stay at zero and the getter returns [0, 0].
                    e.printStackTrace()
                }
                val totalMem = memInfo[0]
                // For example, a total of 4000 with 1000 free, 200 buffers and 800 cached gives
                // 2000 used.
                val usedMem =
                    totalMem - (memInfo[1] + memInfo[2] + memInfo[3])
                return longArrayOf(totalMem, usedMem)
            }

        /**
         * Creates a new [Path] to represent a line between the specified start and end.
         *
         * @return A newly allocated path describing a line between the specified start
         * and end.
         *
         * @see Path.lineTo
         * @see Path.moveTo
         */
        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }
}
