/*
 * Holds one download use case, shared by every method here and created on first need, either by
 * initialize or by the first call to getDownloadUseCase using the application context.
 * downloadVideo only enqueues a download and reports an error if that step throws. Progress,
 * completion and failure of a running download arrive through the use case's progress flow.
 * startDownloadListening collects that flow and turns each emission into the callbacks, so that
 * listener must be running to see any result.
 */
package co.quanotro.hifly.utils

import android.content.Context

import cn.calvevel.downloader.di.DownloadModule
import cn.calvevel.downloader.domain.usecase.DownloadUseCase
import cn.calvevel.downloader.entity.DownloadProgress
import cn.calvevel.downloader.entity.DownloadStatus

import co.quanotro.hifly.base.BaseApplication

import timber.log.Timber

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 下载工具类
 * 封装下载框架的使用
 */
object DownloadUtils {

    /**
     * Once set, this instance is reused by every later call and nothing here ever resets it to
     * null.
     */
    private var downloadUseCase: DownloadUseCase? = null


    /**
     * 初始化下载管理器
     */
    fun initialize(context: Context) {
        // Only the first call that finds the field empty builds the use case; a context passed to
        // later calls is ignored.
        if (downloadUseCase == null) {
            downloadUseCase = DownloadModule.provideDownloadUseCase(context)
        }
    }

    /**
     * 获取下载用例
     */
    fun getDownloadUseCase(): DownloadUseCase? {
        if (downloadUseCase == null) {
            // Falls back to the application context so callers that never called initialize still
            // get an instance.
            downloadUseCase = DownloadModule.provideDownloadUseCase(BaseApplication.appContext)
        }
        return downloadUseCase
    }

    /**
     * 下载视频文件
     * @param url 视频下载链接
     * @param onProgress 进度回调
     * @param onComplete 完成回调
     * @param onError 错误回调
     */
    suspend fun downloadVideo(
        url: String,
        dirPath: String,
        fileName: String,

        coroutineScope: CoroutineScope,
        onProgress: ((DownloadProgress) -> Unit)? = null,
        onComplete: ((Boolean, String) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        try {
            val useCase = getDownloadUseCase()
            // The getter's return type is nullable, so this turns a missing instance into an
            // exception that reaches onError.
            if (useCase == null) {
                throw Exception("DownloadUseCase not initialized")
            }

            // 开始下载
            useCase.enqueueNewDownload(url, dirPath, fileName)

        } catch (e: CancellationException) {
            // Rethrown so the caller's coroutine actually cancels, instead of the cancellation
            // being logged and reported as a download failure.
            throw e
        } catch (e: Exception) {
            Timber.tag("下载:").e(e, "下载失败")
            onError?.invoke(e)
        }
    }

    /**
     * 获取下载目录路径
     */
    fun getDownloadDirPath(): String {
        val context = BaseApplication.appContext
        // getExternalFilesDir returns null when shared storage is not available, in which case the
        // internal files directory is used.
        return context.getExternalFilesDir(null)?.absolutePath ?: context.filesDir.absolutePath
    }

    /**
     * 全局监听演示
     *
     */
    fun startDownloadListening(coroutineScope: CoroutineScope, onProgress: ((DownloadProgress) -> Unit)? = null,
                               onComplete: ((Boolean, String) -> Unit)? = null,
                               onError: ((Exception) -> Unit)? = null) {
        val useCase = getDownloadUseCase()
        // Without a use case no collector starts, so none of the callbacks will ever fire.
        useCase ?: return
        // Collects until coroutineScope is cancelled. Each call starts another collector on the
        // same flow. The callbacks run on the main thread, where they show toasts.
        coroutineScope.launch(Dispatchers.Main) {
            useCase.downloadProgressFlow.collect {
                Timber.tag("下载:").d("进度: ${it.downloadedBytes}/${it.totalBytes}")
                // Fires for every emission, whatever its status, before the status-specific
                // handling below.
                onProgress?.invoke(it)
                when (it.status) {
                    DownloadStatus.DOWNLOADING -> {
                        Timber.tag("下载:").d("下载中")
                    }
                    DownloadStatus.PAUSED -> {
                        Timber.tag("下载:").d("暂停")
                    }
                    DownloadStatus.COMPLETED -> {
                        Timber.tag("下载:").d("完成")
                        // The file's own path, in whatever directory the download was given.
                        onComplete?.invoke(true, it.filePath)

                    }
                    DownloadStatus.FAILED -> {
                        Timber.tag("下载:").d("失败")
                        Timber.tag("下载:").d(it.error?.localizedMessage)
                        // The error may be a Throwable that is not an Exception, so it is wrapped
                        // and kept as the cause; a null error yields an exception with a null
                        // message and cause.
                        onError?.invoke(it.error as? Exception ?: Exception(it.error?.localizedMessage, it.error))
                    }
                    else -> {
                        Timber.tag("下载:").d("未知")
                    }
                }
            }
        }
    }
}
