package cn.calvevel.downloader.di

import android.content.Context

/**
 * Entry of the downloader: BaseApplication starts it with the application's context and clears it
 * when memory runs low.
 */
object DownloadModule {
    private var appContext: Context? = null

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    fun cleanup() {
        appContext = null
    }
}
