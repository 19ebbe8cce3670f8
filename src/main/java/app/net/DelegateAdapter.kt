/*
 * Wraps one delegate object held in a field and implements several unrelated interfaces by casting
 * that delegate to the type each method needs, so an instance serves only the interfaces that
 * match what it was built with. The menu hover and dismissal methods drive a CascadingPopup or
 * MenuPresenter, the retrofit2 Callback and Converter methods resume or unwrap through the
 * delegate, the reader methods pull bytes from an InputStream, and the profile methods log and
 * report install results. The Int constructor picks a delegate, such as the ArrayDeque used by
 * recycle or the LinkedHashSet that RealConnectionFinder reads as its set of failed routes. A
 * method whose cast does not match the delegate throws.
 */
package app.net

import android.Manifest
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.core.view.c0_2
import androidx.fragment.app.G_2
import androidx.profileinstaller.ProfileInstallReceiver
import com.permissionx.guolindev.request.r_2
import encoding.Encoder
import http.ResponseBody
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.ArrayDeque
import java.util.Optional
import json.EncoderConfig
import json.JsonEncoder
import kotlinx.coroutines.k_2
import menu.CascadingPopup
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuItemImpl
import permission.SpecialPermissions
import pool.PoolEntry
import profile.ProfileResultListener
import quirk.QuirkRegistry
import reader.ByteSource
import reader.EndOfStreamException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import state.CallState
import widget.MenuItemHoverListener
import widget.MenuPresenter
import widget.MenuSubscriber

/** Adapts one delegate object to the callback, reader and encoder interfaces below. */
class DelegateAdapter : MenuItemHoverListener, ByteSource, MenuCallback, MenuSubscriber,
    Callback<Any?>, Converter<ResponseBody, Any?>, ProfileResultListener, Encoder {

    /**
     * Set by a constructor and read by every method through a cast. The no-argument constructor
     * leaves it null, so any method that casts it to a non-null type then fails.
     */
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Chooses the delegate by type. 6 gives an empty ArrayDeque for recycle, and 14 and 15 look up
     * a quirk in QuirkRegistry.quirks and cast it to a nullable quirk type. Any other value gives
     * an empty LinkedHashSet.
     */
    constructor(type: Int) {
        when (type) {
            6 -> delegate = ArrayDeque<Any?>(0)
            14 -> delegate = QuirkRegistry.quirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            15 -> delegate = QuirkRegistry.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
                as ExtraSupportedSurfaceCombinationsQuirk?
            else -> delegate = LinkedHashSet<Any?>()
        }
    }

    constructor()

    /**
     * Resumes the k_2 delegate with Result.failure(t), the same path onResponse takes for an
     * unsuccessful response.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (delegate as k_2<Any?>).resumeWith(Result.failure(t))
    }

    override fun onMenuChanged(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // A MenuItemImpl argument first closes its whole menu tree from the root, passing false to
        // close. The change is then forwarded to the presenter's callback, and a null callback
        // means nothing is forwarded.
        if (menu is MenuItemImpl) menu.parentMenu.rootMenu.close(false)
        val presenter = delegate as MenuPresenter
        presenter.callback?.onMenuChanged(menu, allMenusAreClosing)
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuEntry) {
        val popup = delegate as CascadingPopup
        val handler = popup.handler
        // A null token matches every pending action, so all earlier hover actions are cleared and
        // only the one posted below stays queued.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        // Linear search for the hovered menu among the showing menus, compared by identity. The
        // index ends as -1 when the menu isn't showing, and then nothing is posted.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === showingMenus[index].menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The entry after the hovered one is passed on. With three showing menus and the hover on
        // index 1, nextInfo is showingMenus[2]; a hover on the last one gives null.
        index++
        val nextInfo = if (index < showingMenus.size) showingMenus[index] else null
        // Posted 200 ms ahead on the uptime clock with the menu as token, so cancelPendingAction
        // can drop it by that same token before it runs.
        handler.postAtTime(c0_2(this, nextInfo, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun convert(value: ResponseBody): Any? {
        // Wraps the delegate converter's result, so a null value comes back as Optional.empty()
        // instead of null.
        return Optional.ofNullable((delegate as Converter<ResponseBody, *>).convert(value))
    }

    override fun shouldDismiss(menu: MenuBuilder): Boolean {
        val currentMenu = (delegate as MenuPresenter).currentMenu
        // The presenter's current menu is never dismissed. Any other menu defers to the callback,
        // and a missing callback gives false.
        if (menu === currentMenu) {
            return false
        }
        return (delegate as MenuPresenter).callback?.shouldDismiss(menu) ?: false
    }

    /**
     * Removes only the actions posted with this menu as token, which are the ones onItemHoverEnter
     * scheduled for it.
     */
    override fun cancelPendingAction(menu: MenuBuilder, item: MenuItem) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onInstallResult(code: Int, data: Any?) {
        val benchmarkOp = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 are logged as errors with data cast to a possibly null Throwable, and
        // all other codes go to debug. A code with no name, such as 9, logs an empty message.
        // Whatever the level, the code is then set as the receiver's result code.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", benchmarkOp)
        } else {
            Log.e("ProfileInstaller", benchmarkOp, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    override fun readInt(): Int {
        // Reads two bytes big-endian. Kotlin evaluates the left call first, so bytes 0x01 then
        // 0x02 give 0x0102 = 258. The result lies in 0..65535, and an end of stream in either read
        // throws.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    override fun readByte(): Short {
        val value = (delegate as InputStream).read()
        // InputStream.read returns 0..255 or -1, so -1 is turned into EndOfStreamException rather
        // than returned as a value.
        if (value == -1) throw EndOfStreamException()
        return value.toShort()
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val continuation = delegate as k_2<Any?>
        // When response.a reports success, the k_2 delegate resumes with response.b. Otherwise it
        // resumes with an HttpException that wraps the whole response.
        if (response.a.isSuccessful) {
            continuation.resumeWith(Result.success(response.b))
            return
        }
        continuation.resumeWith(Result.failure(HttpException(response)))
    }

    fun toJsonString(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = delegate as EncoderConfig
            val encoder = JsonEncoder(
                writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
            )
            // Writing, closing, then flushing jsonWriter pushes all buffered text into the
            // StringWriter before it is read. An IOException is caught, and whatever text reached
            // the writer by then is returned.
            encoder.write(value)
            encoder.close()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
        }

        return writer.toString()
    }

    fun isActive(): Boolean {
        val state = delegate as CallState
        // Reading under the state's lock means finished, deadline and pending are seen together. A
        // finished state counts as active. An unfinished one counts only with a positive deadline
        // and nothing pending: deadline 5000 with pending false gives true, while a null or 0
        // deadline gives false.
        synchronized(state.lock) {
            if (!state.finished) {
                val deadline = state.deadline
                if (deadline != null && deadline > 0L) {
                    return !state.pending
                }
                return false
            }
        }
        return true
    }

    fun createPermissionRequest(permissions: List<String>): r_2 {
        val normalPermissions = LinkedHashSet<String>()
        val specialPermissions = LinkedHashSet<String>()
        val systemVersion = Build.VERSION.SDK_INT
        // The delegate must be non-null here or !! throws. Its applicationInfo supplies the target
        // SDK used in the checks below.
        val activity = (delegate as G_2?)!!
        val targetSdkVersion = activity.applicationInfo.targetSdkVersion
        // The LinkedHashSets keep the caller's order and drop duplicate names. Each permission
        // lands in exactly one of the two sets.
        for (permission in permissions) {
            if (permission in SpecialPermissions.permissions) {
                specialPermissions.add(permission)
            } else {
                normalPermissions.add(permission)
            }
        }
        // Background location moves to the normal set on API 29, and on API 30 only while the
        // target SDK is below 30.
        if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
            (systemVersion == Build.VERSION_CODES.Q ||
                systemVersion == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R)
        ) {
            specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        // Notification permission moves to the normal set only when both the device and the target
        // SDK are at least 33.
        if (specialPermissions.contains(Manifest.permission.POST_NOTIFICATIONS) &&
            systemVersion >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
        ) {
            specialPermissions.remove(Manifest.permission.POST_NOTIFICATIONS)
            normalPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Fills a fresh r_2 with empty sets, the delegate and the two split permission sets.
        return r_2().apply {
            b = -1
            e = LinkedHashSet()
            f = LinkedHashSet()
            g = LinkedHashSet()
            h = LinkedHashSet()
            LinkedHashSet<String>()
            i = LinkedHashSet()
            j = LinkedHashSet()
            a = activity
            c = normalPermissions
            d = specialPermissions
        }
    }

    @Synchronized
    fun recycle(entry: PoolEntry) {
        // The method is synchronized on this adapter, so concurrent recycles into the shared
        // ArrayDeque don't interleave. Result and error are cleared before the offer, so a reused
        // entry carries nothing from its last use.
        val pool = delegate as ArrayDeque<PoolEntry>
        entry.result = null
        entry.error = null
        pool.offer(entry)
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, count: Int): Int {
        val stream = delegate as InputStream

        var total = 0
        var read = 0
        // Keeps reading until count bytes are in buffer or the stream ends, since one read may
        // return fewer bytes. With count 10 and a stream that yields 4 bytes then -1, the method
        // returns 4.
        while (total < count) {
            read = stream.read(buffer, total, count - total)
            if (read == -1) {
                break
            }
            total += read
        }
        // Throws only when the end was hit with nothing read. A count of 0 never enters the loop,
        // leaves read at 0 and returns 0.
        if (total == 0 && read == -1) throw EndOfStreamException()
        return total
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        val stream = delegate as InputStream

        var left = count
        // A negative count skips nothing and returns 0.
        if (left < 0L) return 0
        while (left > 0) {
            val skipped = stream.skip(left)
            if (skipped <= 0) {
                // skip() made no progress; read one byte to detect the end of the stream.
                if (stream.read() == -1) {
                    break
                } else {
                    left -= 1
                }
            }
            else left -= skipped
        }
        // Returns the bytes actually skipped. Asked for 100 with 30 left, skip gives 30, then 0,
        // and the probe read gets -1, so 100 - 70 = 30 is returned.
        return count - left
    }
}
