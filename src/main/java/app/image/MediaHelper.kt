/*
 * Groups unrelated media, text and network helpers behind one class whose constructor-set kind
 * picks among the behaviours of e() and log(). The companion holds static helpers that need no
 * instance: filtering of class-file entries, MD5 digests of file contents, replacing one file with
 * another, building a Typeface, deleting text around atomic spans, and choosing a download file
 * name. Instance methods pack scale factors into longs, turn postview camera frames into bitmaps
 * and hash file names. Apart from kind and the two static instance slots, no state is shared, so
 * the helpers can be called in any order.
 */
package app.image

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.hardware.camera2.CaptureResult
import android.net.Uri
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.core.impl.A_2
import androidx.camera.core.impl.g1_2
import androidx.camera.core.impl.w_2
import androidx.camera.core.impl.y
import androidx.compose.ui.layout.E_2
import androidx.compose.ui.layout.n_2
import androidx.compose.ui.modifier.j
import androidx.compose.ui.node.T0_2
import androidx.compose.ui.node.c0_2
import androidx.compose.ui.text.font.F_2
import androidx.compose.ui.u_2
import api.sync.HeaderProvider
import app.callbacks.ImageFrame
import app.callbacks.ImageOperationException
import app.callbacks.ImageReaderWrapper
import app.dispatch.ViewModelCoroutine
import applog.LogForest
import bitmaps.BitmapConverter
import capture.PostviewPacket
import config.IntValueProvider
import factory.ListFactory
import imaging.DrawableLoader
import input.BatchEditConnection
import logging.MessageLogger
import netlog.TaggedLogger
import network.HttpConfig
import paths.PathEntry
import spans.AtomicSpan
import time.Clock
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap

/**
 * The kind value is fixed at construction: the secondary constructors set 8 or 16. The e() method
 * treats 24 and 25 specially, log() treats 8 specially, and every other override ignores it.
 */
class MediaHelper(val kind: Int) : IntValueProvider, HeaderProvider, ListFactory, Clock, MessageLogger, A_2, n_2, j, T0_2 {
    /**
     * The HttpConfig argument is not read; the instance gets kind 8, which makes log() drop every
     * message.
     */
    constructor(config: HttpConfig) : this(8)

    /**
     * Neither argument is read; the instance gets kind 16, so e() takes its fit-inside branch and
     * log() writes through the tagged logger.
     */
    constructor(ints: IntArray, animator: ValueAnimator) : this(16)

    companion object {
        // Volatile makes a write visible to other threads on their next read, but it does not make
        // a check-then-assign sequence atomic.
        @Volatile
        @JvmField
        var sharedInstance: MediaHelper? = null

        // Unlike sharedInstance this slot is not volatile, so cross-thread visibility of writes
        // depends on the callers' own synchronisation.
        @JvmField
        var defaultInstance: MediaHelper? = null

        @JvmStatic
        fun isNotClassFile(entry: PathEntry): Boolean {
            // Reading the field makes sure ViewModelCoroutine is initialised.
            ViewModelCoroutine.rootPath
            // The suffix test ignores case, so both "A.class" and "A.CLASS" give false, while
            // names such as "A.classx" give true.
            return !entry.name().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun computeFileMd5(file: File): String {
            // The use block closes the stream on both normal return and exception, including the
            // IOException thrown by read.
            FileInputStream(file).use { stream ->
                val buffer = ByteArray(8192)
                val digest = MessageDigest.getInstance("MD5")
                while (true) {
                    // Only the first read bytes of the buffer are fed to the digest, because the
                    // final chunk is usually shorter than 8192 bytes.
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    digest.update(buffer, 0, read)
                }
                // Flag 2 is Base64.NO_WRAP, so the 16-byte MD5 digest becomes a single
                // 24-character string ending in "==" with no line break.
                return Base64.encodeToString(digest.digest(), 2)
            }
        }

        /**
         * Replaces [target] with [source]: an existing [target] is deleted first, then [source]
         * is renamed to it.
         *
         * Returns the URI of [target] on success.
         */
        @JvmStatic
        @Throws(ImageOperationException::class)
        fun replaceFile(source: File, target: File): Uri {
            // The return value of delete is not checked; only a failed rename reports an error, as
            // an ImageOperationException with code 1.
            if (target.exists()) target.delete()
            if (!source.renameTo(target)) {
                throw ImageOperationException(1, "Failed to overwrite the file: ${target.absolutePath}", null)
            }
            return Uri.fromFile(target)
        }

        @JvmStatic
        fun createTypeface(fontProvider: String?, weight: F_2, style: Int): Typeface {
            // A style of 0 is the normal style, 1 is italic.
            return when {
                // The shared default typeface is returned unchanged only when all three conditions
                // hold; any other combination builds a new Typeface.
                style == 0 && weight == F_2.f && fontProvider.isNullOrEmpty() -> {
                    Typeface.DEFAULT
                }
                else -> {
                    // A named family is created at normal style first, so the weight and italic
                    // flag applied next come only from the arguments.
                    val base = fontProvider?.let { Typeface.create(it, Typeface.NORMAL) } ?: Typeface.DEFAULT
                    // Only style 1 requests italic; style 0 and any other value produce an upright
                    // face.
                    Typeface.create(base, weight.a, style == 1)
                }
            }
        }

        /**
         * Deletes the text around the cursor, widened so that every [AtomicSpan] it touches is
         * deleted as a whole.
         *
         * @param connection the connection that wraps the deletion in a batch edit.
         * @param editable   the editable content to delete from.
         * @param deleteBefore the number of characters (or code points) before the selection end
         *                      to be deleted.
         * @param deleteAfter the number of characters (or code points) after the selection end to
         *                    be deleted.
         * @param codePointBased whether [deleteBefore] and [deleteAfter] count code points.
         *
         * @return `true` if a span range was deleted, `false` otherwise
         */
        @JvmStatic
        fun deleteSpanRange(
            connection: BatchEditConnection,
            editable: Editable?,
            deleteBefore: Int,
            deleteAfter: Int,
            codePointBased: Boolean,
        ): Boolean {
            // Negative counts and a null editable are rejected before the selection is read, so
            // nothing is deleted.
            if (editable == null || deleteBefore < 0 || deleteAfter < 0) return false
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1) return false
            // Only a collapsed cursor is handled; a selected range returns false and the text
            // stays unchanged.
            if (start != end) return false

            // Find the new start/end.
            if (codePointBased) {
                var n = Math.max(deleteBefore, 0)
                val t = editable.length
                if (start < 0 || t < start || n < 0) {
                    start = -1
                } else {
                    // If the character is low surrogate, keep scanning since there should be
                    // high surrogate; an unpaired surrogate gives -1.
                    var waitingForHigh = false
                    while (n != 0) {
                        // The scan walks backward one char at a time. For example, "a😀" with the
                        // cursor at 3 and deleteBefore 1: index 2 is a low surrogate, so the scan
                        // waits; index 1 is the matching high surrogate, n drops to 0 and start
                        // ends at 1, covering the whole emoji.
                        --start
                        if (start < 0) {
                            // Running past the beginning clamps to 0 when fewer code points exist
                            // than requested, but gives -1 when the scan stopped halfway through a
                            // pair.
                            start = if (waitingForHigh) -1 else 0
                            break
                        }
                        val c = editable[start]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(c)) {
                                start = -1
                                break
                            }
                            --n
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(c)) {
                            --n
                        } else if (Character.isHighSurrogate(c)) {
                            // Walking backward, a high surrogate met before its low half is
                            // unpaired, so the whole operation is aborted.
                            start = -1
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                }
                n = Math.max(deleteAfter, 0)
                val k = editable.length
                if (end < 0 || k < end || n < 0) {
                    end = -1
                } else {
                    // If the character is high surrogate, keep scanning since there should be
                    // low surrogate; an unpaired surrogate gives -1.
                    var waitingForLow = false
                    while (n != 0) {
                        // Reaching the end of the text ends the forward scan early; that counts as
                        // success unless a high surrogate is still waiting for its low half.
                        if (end >= k) {
                            if (waitingForLow) end = -1
                            break
                        }
                        val c = editable[end]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(c)) {
                                end = -1
                                break
                            }
                            --n
                            ++end
                            waitingForLow = false
                        } else if (!Character.isSurrogate(c)) {
                            --n
                            ++end
                        } else if (Character.isLowSurrogate(c)) {
                            end = -1
                            break
                        } else {
                            // The high surrogate is stepped over at once, and n is decremented
                            // only after the following low surrogate has been confirmed.
                            ++end
                            waitingForLow = true
                        }
                    }
                }
                // An unpaired surrogate on either side aborts the call before spans are searched,
                // so no text is removed.
                if (start == -1 || end == -1) return false
            } else {
                // Char counts are simply clamped to the text bounds; for example, a cursor at 2
                // with deleteBefore 5 gives start 0.
                start = Math.max(start - deleteBefore, 0)
                end = Math.min(end + deleteAfter, editable.length)
            }

            val spans = editable.getSpans(start, end, AtomicSpan::class.java)
            // When no AtomicSpan overlaps the computed range, false is returned without deleting
            // anything, even though a plain range was computed.
            if (spans == null || spans.isEmpty()) return false

            // Extend the range so that it covers every span found.
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // The range only grows. For example, a deletion range of 5..6 that touches a span
                // covering 3..8 becomes 3..8, so the span is removed whole.
                start = Math.min(spanStart, start)
                end = Math.max(spanEnd, end)
            }
            // Clamping keeps the range inside the text before delete is called, so delete never
            // gets out-of-range indexes.
            start = Math.max(start, 0)
            end = Math.min(end, editable.length)
            // The batch brackets the single delete so the connection treats it as one grouped
            // edit.
            connection.beginBatchEdit()
            editable.delete(start, end)
            connection.endBatchEdit()
            return true
        }

        /**
         * 根据 URL、Content-Type 和 Content-Disposition 解析文件名。
         *
         * 优先级：Content-Disposition > URL 最后一段 > 根据 Content-Type 生成默认扩展名
         *
         * @param url 下载链接（用于 URL fallback）
         * @param fallbackName 以上都无法得到文件名时返回的名称（为空时返回 "download.bin"）
         * @param headers 响应头（Content-Disposition / Content-Type）
         * @return 最终确定的文件名（如 "model.onnx" 或 "download.bin"）
         */
        @JvmStatic
        fun resolveFileName(url: String, fallbackName: String?, headers: Map<String, String>): String {
            // 1. 从 Content-Disposition 解析 filename
            val cdHeader = headers["Content-Disposition"]
            // The header key and the "filename=" marker are matched with exact case. For example,
            // attachment; filename="model.onnx"; size=1 yields "model.onnx" with its quotes, which
            // the next step strips.
            var cleaned = (cdHeader ?: "").substringAfter("filename=", "").substringBefore(';')
            // Quotes are removed only when the value both starts and ends with one; a lone leading
            // quote is kept.
            if (cleaned.length >= 2 && cleaned.startsWith("\"") && cleaned.endsWith("\"")) {
                cleaned = cleaned.substring(1, cleaned.length - 1)
            }
            // A missing header leaves an empty string here, which lastNameComponent turns into
            // null, so the URL candidate is consulted next.
            val filename: String? = lastNameComponent(cleaned)
            // 2. 从 URL 路径末尾提取
            val uri = try {
                Uri.parse(url.trim())
            } catch (e: Exception) {
                // URL 非法格式时记录
                "非法 URI 格式: $url"
                LogForest.log()
                null
            }
            var urlSegment = lastNameComponent(uri?.lastPathSegment)
            if (urlSegment != null && urlSegment.isBlank()) {
                urlSegment = null
            }
            // 3. 根据 Content-Type 获取默认扩展名
            val headerMimeType = headers["Content-Type"]?.lowercase()?.substringBefore(';')?.trim()
            // MimeTypeMap returns null for unknown types, so only a recognised type such as
            // "application/pdf" yields a suffix like ".pdf".
            val extensionFromMime: String? = headerMimeType?.let {
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(it)
                if (ext == null) null else ".$ext"
            }
            // 4. 优先级：CD > URL > MIME extension > 默认名
            filename?.let { return it } ?: urlSegment?.let { return it }

            // 若有扩展名，拼一个默认名
            if (extensionFromMime != null) {
                // For example, a recognised "application/pdf" with no usable names yields
                // "download.pdf", and fallbackName is then never consulted.
                return "download$extensionFromMime"
            }
            // A null or empty fallbackName is replaced by "download.bin"; any other value is
            // returned as given.
            return if (fallbackName.isNullOrEmpty()) "download.bin" else fallbackName
        }

        // Both separator kinds are stripped, so "dir\\sub/file.txt" gives "file.txt", and a
        // trailing separator as in "dir/" leaves an empty, rejected name.
        private fun lastNameComponent(name: String?): String? {
            if (name == null) return null
            val base = name.substringAfterLast('/').substringAfterLast('\\')
            // Only blank names and bare "." or ".." are rejected; a kept name is returned
            // untrimmed, with any surrounding spaces.
            return if (base.isBlank() || base.trim() == "." || base.trim() == "..") null else base
        }
    }

    override fun b(): g1_2 {
        return g1_2.b
    }

    /**
     * A new empty map is returned on every call, so callers never share or receive headers from
     * this provider.
     */
    override fun addHeaders(baseUrl: String): Map<Any?, Any?> {
        return HashMap()
    }

    override fun c(modifierLocal: androidx.compose.ui.modifier.c_2): Any? {
        return modifierLocal.a.invoke()
    }

    override fun d(): Long {
        return -1
    }

    // Sizes and scale factors are packed as two floats: x in the high 32 bits, y in the low 32 bits.
    override fun e(source: Long, target: Long): Long {
        // Both longs hold two floats: the x value in the high 32 bits and the y value in the low
        // 32 bits. The result repeats one factor in both halves, giving a uniform scale.
        when (kind) {
            25 -> {

                val sx = Float.fromBits((source shr 32).toInt())
                val tx = Float.fromBits((target shr 32).toInt())

                // Kind 25 looks only at the x halves; for example, a source x of 100 and a target
                // x of 50 give 0.5, whatever the y values are.
                val finalX = tx / sx

                // Float division does not throw, so a zero source x yields Infinity, or NaN when
                // the target x is also zero, packed like any other factor.
                return (finalX.toRawBits().toLong() shl 32) or (finalX.toRawBits().toLong() and 0xFFFFFFFFL)
            }
            24 -> {
                val sx = Float.fromBits((source shr 32).toInt())
                val tx = Float.fromBits((target shr 32).toInt())
                val sy = Float.fromBits((source and 0xFFFFFFFFL).toInt())
                val ty = Float.fromBits((target and 0xFFFFFFFFL).toInt())

                val finalX = tx / sx
                val finalY = ty / sy
                // The larger ratio wins, so the result fills the target. For example, a 100x200
                // source and a 50x50 target give ratios 0.5 and 0.25, and 0.5 is returned.
                val maxFactor = Math.max(finalX, finalY)

                return (maxFactor.toRawBits().toLong() shl 32) or (maxFactor.toRawBits().toLong() and 0xFFFFFFFFL)
            }
            else -> {
                val sourceWidth = Float.fromBits((source shr 32).toInt())
                val sourceHeight = Float.fromBits((source and 0xFFFFFFFFL).toInt())
                val destinationWidth = Float.fromBits((target shr 32).toInt())
                val destinationHeight = Float.fromBits((target and 0xFFFFFFFFL).toInt())

                // Keep the original size when the source already fits inside the destination,
                // otherwise scale to fit.
                val scaleFactor =
                    if (sourceWidth <= destinationWidth && sourceHeight <= destinationHeight) {
                        // For example, a 100x200 source inside a 300x300 target keeps factor 1.0,
                        // so smaller content is never scaled up.
                        1.0f
                    } else {
                        E_2.c(source, target)
                    }

                // Scale-down the image to fit in the given size.
                return (scaleFactor.toRawBits().toLong() shl 32) or (scaleFactor.toRawBits().toLong() and 0xFFFFFFFFL)
            }
        }
    }

    /**
     * The value is 8 for every kind, independent of the constructor used.
     */
    override fun getValue(): Int {
        return 8
    }

    /**
     * Each call returns a new empty mutable list.
     */
    override fun create(): Any? {
        return ArrayList<Any>()
    }

    override fun h(): y {
        return y.UNKNOWN
    }

    override fun getTime(): Long {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and is not
        // affected by wall-clock changes.
        return SystemClock.elapsedRealtime()
    }

    override fun j(): androidx.camera.core.impl.z_2 {
        return androidx.camera.core.impl.z_2.UNKNOWN
    }

    override fun k(action: c0_2, offset: Long, node: androidx.compose.ui.node.F_2, index: Int, flag: Boolean) {
        action.B(offset, node, flag)
    }

    override fun l(modifier: u_2): Boolean {
        return false
    }

    override fun m(): androidx.camera.core.impl.u_2 {
        return androidx.camera.core.impl.u_2.UNKNOWN
    }

    override fun log(message: String) {
        when (kind) {
            // Kind 8 discards messages silently; every other kind passes them to the logger tagged
            // "demoapp:https" with a null second argument.
            8 -> return
            else -> {
                val logger = TaggedLogger.forTag("demoapp:https")
                logger.log(message, null)
            }
        }
    }

    override fun o(workAction: c0_2): Boolean {
        val semantics = workAction.x()
        // Returns true when x() yields null, and otherwise only when its d flag is false.
        return !(semantics != null && semantics.d)
    }

    override fun p(): CaptureResult? {
        return null
    }

    override fun q(): w_2 {
        return w_2.UNKNOWN
    }

    /**
     * Converts the image of a [PostviewPacket] to a [Bitmap]. Accepts JPEG or YUV images.
     */
    @Throws(Exception::class)
    fun convertImageToBitmap(input: Any?): Any? {
        // The cast throws ClassCastException for any other input, and that exception is not caught
        // by the UnsupportedOperationException handler below.
        val image = input as PostviewPacket
        try {
            val format = image.format
            val planeProxy = image.image
            var rgbImageProxy: ImageReaderWrapper? = null
            val bitmap: Bitmap
            try {
                bitmap = when (format) {
                    ImageFormat.YUV_420_888 -> {
                        planeProxy as ImageFrame
                        // Width and height swap when the image is rotated by 90 or 270 degrees.
                        val rotated = image.rotationDegrees % 180 != 0
                        val imageWidth = if (rotated) planeProxy.getHeight() else planeProxy.getWidth()
                        val imageHeight = if (rotated) planeProxy.getWidth() else planeProxy.getHeight()

                        // The buffer holds 4 bytes per RGBA pixel, and the width times height
                        // product is the same before or after rotation; a 640x480 frame needs
                        // 1,228,800 bytes.
                        val rgbaBuffer =
                            ByteBuffer.allocateDirect(planeProxy.getWidth() * planeProxy.getHeight() * 4)
                        rgbImageProxy = ImageReaderWrapper(
                            DrawableLoader.createImageReader(
                                imageWidth, imageHeight,
                                PixelFormat.RGBA_8888, 2
                            )
                        )

                        val rgbImage = ImageProcessingUtil.c(
                            planeProxy, rgbImageProxy, rgbaBuffer, image.rotationDegrees
                        )
                        // The YUV frame is closed right after the conversion attempt, before the
                        // null check, so it is released even when the conversion fails.
                        planeProxy.close()
                        if (rgbImage == null) {
                            throw ImageOperationException(
                                0,
                                "Can't covert YUV to RGB",
                                null
                            )
                        }
                        val b = BitmapConverter.toBitmap(rgbImage)
                        // The converted image is closed once its pixels are in the Bitmap; the
                        // reader that produced it is closed later, in the finally block.
                        rgbImage.close()
                        b
                    }
                    ImageFormat.JPEG -> {
                        planeProxy as ImageFrame
                        // The JPEG frame is closed once decoded, and the rotation is then applied
                        // to the Bitmap copy with filtering enabled.
                        val originalBitmap = BitmapConverter.toBitmap(planeProxy)
                        planeProxy.close()
                        // If it's JPEG, we apply the packet's rotation
                        val matrix = Matrix()
                        matrix.postRotate(image.rotationDegrees.toFloat())
                        Bitmap.createBitmap(
                            originalBitmap, 0, 0,
                            originalBitmap.width, originalBitmap.height, matrix, true
                        )
                    }
                    else -> throw IllegalArgumentException(
                        "Invalid postview image format : " + image.format
                    )
                }
            } finally {
                // The reader exists only on the YUV path; the finally block closes it on success
                // and on every exception, while the JPEG path leaves it null.
                if (rgbImageProxy != null) {
                    rgbImageProxy.close()
                }
            }
            return bitmap
        } catch (e: UnsupportedOperationException) {
            // Any format other than YUV is labelled "JPEG" here, and the original exception is
            // kept as the cause.
            val imageType: String =
                if (image.format == ImageFormat.YUV_420_888) "YUV" else "JPEG"
            throw ImageOperationException(0, "Can't convert " + imageType + " to bitmap", e)
        }
    }

    /**
     * 将文件名转换为 MD5 字符串，并在其后附加扩展名（若存在）。
     *
     * @param fileName 原始文件名（可能包含扩展名或路径）
     * @return 格式为“MD5字符串.扩展名” 或 仅“MD5字符串”（如果无扩展名或位于全路径）
     */
    fun hashFileName(fileName: String): String {
        // 1. 提取文件扩展名
        var extension = ""
        // The dot must come after the last slash and be at most five chars from the end, so the
        // extension has 0 to 4 chars.
        val lastDotIndex = fileName.lastIndexOf('.')
        val lastSlashIndex = fileName.lastIndexOf('/')

        // 确保点号在最后一个斜杠之后（避免相对/绝对路径干扰）以及扩展名的长度
        if (lastDotIndex != -1 && lastDotIndex > lastSlashIndex && lastDotIndex + 6 > fileName.length) {
            extension = fileName.substring(lastDotIndex + 1)
        }
        // 2. 计算 MD5 哈希
        val hashString = try {
            val md5 = MessageDigest.getInstance("MD5")
            // The whole input is hashed, path and extension included, as UTF-8 bytes, which is
            // Kotlin's default charset for toByteArray.
            val messageDigest = md5.digest(fileName.toByteArray())
            val hexString = StringBuilder()
            for (b in messageDigest) {
                // For a Byte argument the formatter adds 256 to negative values, so every byte
                // yields exactly two hex digits and the hash is 32 chars long.
                hexString.append(String.format("%02x", b))
            }
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            // 在标准 Android 环境下 MD5 始终可用，抛出运行时异常以便于定位配置问题
            throw IllegalStateException(e)
        }
        // 3. 组合结果
        return if (TextUtils.isEmpty(extension)) {
            // With no kept extension the result is the bare hash; for example, "a/b.png" gives the
            // 32 hex chars followed by ".png".
            hashString
        } else {
            "$hashString.$extension"
        }
    }
}
