package app.threading

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Utilities for [MainDispatcher] creation.
 */
object MainThread {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * The instance of [MainDispatcher].
     *
     * A null value indicates that the dispatcher could not be created.
     */
    @JvmField
    val Main: MainDispatcher? = runCatching {
        // Any exception from the reflective lookup or call is caught here, so Main becomes null
        // instead of failing initialization of MainThread.
        HandlerMainDispatcher(createAsyncHandler(Looper.getMainLooper()))
    }.getOrNull()

    /**
     * Creates an asynchronous [Handler] for [looper] through a reflective call of `Handler.createAsync`.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // createAsync is static, so invoke receives null as its target.
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
}
