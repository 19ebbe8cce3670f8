/*
 * Holds the app's single shared recording and playback state. resolveRecord creates an MP3Recorder
 * that writes to a new timestamped file and stores its path in filePath. audioPlayer plays
 * whatever url holds and reports back through a main-looper Handler, whose messages update
 * curPosition, duration and the recorderTime text and clear the play flag on completion.
 * resolveRecord must run before resolveStopRecord or resolveError, since mRecorder is lateinit and
 * those methods read it unguarded; resolvePause is guarded by mIsRecord instead.
 */
package co.quanotro.hifly.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import com.blankj.utilcode.util.ToastUtils
import com.czt.mp3recorder.MP3Recorder
import com.orhanobut.logger.Logger
import com.shuyu.waveview.AudioPlayer
import com.shuyu.waveview.FileUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * RecordingProgressAndMediaPlayerUtil
 */
object AudioPlayerUtil {
    const val tag = "Audio"

    var curPosition = 0 //当前播放位置
    var duration = 0 //总时长
    /**
     * Playback text built from toTime of curPosition, a colon, then toTime of duration; it reads
     * "00:00" until the first handler message arrives.
     */
    var recorderTime = MutableStateFlow("00:00")

    /**
     * 是否正在录音
     */
    var mIsRecord = false


    /**
     * 是否正在播放
     */
    private val _mIsPlay = MutableLiveData(false)
    val mIsPlay: LiveData<Boolean> = _mIsPlay

    /**
     * postValue hands the value to the main thread later, so mIsPlay.value read right after this
     * call may still hold the old flag.
     */
    fun sendIsPlay(mIsPlay: Boolean) {
        _mIsPlay.postValue(mIsPlay)
    }

    /**
     * 文件路径
     */
    private val _filePath = MutableStateFlow("")
    val filePath: StateFlow<String> = _filePath

    /**
     * 修改绑定值
     */
    fun setFilePath(filePath: String) {
        _filePath.value = filePath
    }

    /**
     * 播放地址
     */
    private val _url = MutableStateFlow("")
    val url: StateFlow<String> = _url

    /**
     * 修改绑定值
     */
    fun setUrl(url: String) {
        _url.value = url
    }

    /**
     * 音频播放器
     */
    val audioPlayer: AudioPlayer = AudioPlayer(BaseApplication.appContext, @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 播放进度
                1 -> {
                    // msg.obj is cast to Int, so any other payload throws ClassCastException.
                    curPosition = msg.obj as Int
                    recorderTime.value = DateUtil.toTime(curPosition) + ":" + DateUtil.toTime(duration)
                }

                // 播放完成
                0 -> {
                    sendIsPlay(false)
                }

                // 准备完成
                2 -> {
                    duration = msg.obj as Int
                    recorderTime.value = DateUtil.toTime(curPosition) + ":" + DateUtil.toTime(duration)
                }

                // 播放出错，重置播放
                -28 -> {
                    // Clears url as well as pausing, so the next resolvePlayRecord shows the toast
                    // until setUrl is called again.
                    resolveResetPlay()
                }
            }
        }
    })

    /**
     * mp3 录制
     */
    lateinit var mRecorder: MP3Recorder

    /**
     * 开始录制
     */
    fun resolveRecord() {
        val appPath = FileUtils.getAppPath(BaseApplication.appContext)
        val baseFile = File(appPath)
        if (!baseFile.exists()) {
            // If the folder can't be created, nothing is recorded and filePath keeps its old
            // value.
            if (!baseFile.mkdirs()) {
                Logger.d(tag, "创建文件夹失败")
                return
            }
        }
        setFilePath(FileUtils.getAppPath(BaseApplication.appContext) + DateUtil.getNowDateFileName() + ".mp3")
        // mRecorder is assigned before start, so resolveError, reached from the catch block or the
        // error handler, can query it.
        mRecorder = MP3Recorder(File(filePath.value))
        //定义录音异常反馈
        mRecorder.setErrorHandler(@SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // 录音出错（无麦克风权限）
                if (msg.what == 22) {
                    Logger.d("Audio", "没有麦克风权限")
                    resolveError()
                }
            }
        })
        try {
            mRecorder.start()
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.d("Audio", "录音异常")
            resolveError()
            return
        }
        // Set only after start succeeds; a failed start leaves mIsRecord false and filePath empty.
        mIsRecord = true
    }

    /**
     * 停止录制
     */
    fun resolveStopRecord() {
        // Throws UninitializedPropertyAccessException if resolveRecord never ran; it stops only an
        // active recording but clears mIsRecord either way.
        if (mRecorder.isRecording()) {
            mRecorder.setPause(false)
            mRecorder.stop()
        }
        mIsRecord = false
    }

    /**
     * 重置播放信息
     */
    fun resolveResetPlay() {
        setUrl("")
        if (mIsPlay.value == true) {
            sendIsPlay(false)
            audioPlayer.pause()
        }
    }

    /**
     * 暂停录制
     */
    fun resolvePause() {
        if (!mIsRecord) return
        // Toggles pause: a paused recorder resumes and a running one pauses.
        if (mRecorder.isPause()) {
            mRecorder.setPause(false)
        } else {
            mRecorder.setPause(true)
        }
    }

    /**
     * 响应错误
     */
    fun resolveError() {
        // Deletes the partial recording and empties filePath before the recorder is stopped.
        FileUtils.deleteFile(filePath.value)
        setFilePath("")

        if (mRecorder.isRecording()) {
            mRecorder.stop()
        }
        mIsRecord = false
    }

    /**
     * 开始播放
     */
    fun resolvePlayRecord() {
        if (url.value.isNotEmpty()) {
            sendIsPlay(true)
            audioPlayer.playUrl(url.value)
        } else {
            ToastUtils.showShort(BaseApplication.appContext.getString(R.string.please_selected_voice))
        }
    }

    /**
     * 暂停播放
     */
    fun resolvePlayPause() {
        // Acts only while the play flag is true; resolvePlayStop differs only by calling
        // audioPlayer.stop instead of pause.
        if (mIsPlay.value == true) {
            sendIsPlay(false)
            audioPlayer.pause()
        }
    }

    /**
     * 停止播放
     */
    fun resolvePlayStop() {
        if (mIsPlay.value == true) {
            sendIsPlay(false)
            audioPlayer.stop()
        }
    }
}
