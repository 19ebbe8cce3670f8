package cn.calvevel.downloader.di

import android.content.Context
import cn.calvevel.downloader.db.database.AppDatabase
import cn.calvevel.downloader.domain.DownloadManager
import cn.calvevel.downloader.domain.usecase.DownloadUseCase
import cn.calvevel.downloader.domain.usecase.DownloadUseCaseImpl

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

    /** The downloader's store for the running application, or null before initialize. */
    fun provideDatabase(): AppDatabase? = appContext?.let { AppDatabase.getInstance(it) }

    // works: the one downloader every caller shares, so a listener hears every download.
    private var downloadUseCase: DownloadUseCase? = null

    @Synchronized
    fun provideDownloadUseCase(context: Context): DownloadUseCase {
        if (appContext == null) initialize(context)
        return downloadUseCase ?: DownloadUseCaseImpl(DownloadManager(database = ::provideDatabase)).also { downloadUseCase = it }
    }
}
