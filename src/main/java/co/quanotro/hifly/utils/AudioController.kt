/*
 * Keeps one shared audio player and one MP3 recorder, along with the selected URL, a playing flag
 * and a "mm:ss/mm:ss" time text, which are exposed as flows and LiveData. playAudio launches
 * playAudioJob on an IO coroutine, which moves to the main thread to prepare the shared
 * MediaPlayer from the current URL. If that fails, playbackFailedJob runs and then resetPlayer.
 * pausePlayback, stopPlayback and the pause step of resetPlayer act on the player only while the
 * playing flag is true. Recording is separate: startRecording creates a timestamped .mp3 in the
 * app directory, and discardRecording deletes that file and stops the recorder.
 */
package co.quanotro.hifly.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import com.blankj.utilcode.util.ToastUtils
import com.czt.mp3recorder.MP3Recorder
import com.shuyu.waveview.AudioPlayer
import com.shuyu.waveview.FileUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

object AudioController {

    const val tag = "Audio"

    /**
     * Starts as "00:00", while resetPlayer writes "00:00/00:00"; timeTextUpdateJob fills it with
     * the position and the duration, each formatted as mm:ss.
     */
    val timeText: MutableStateFlow<String> = MutableStateFlow("00:00")

    /**
     * Together with duration, read as milliseconds by timeTextUpdateJob and set to 0 by
     * setTimeTextJob.
     */
    var position = 0

    var duration = 0

    /**
     * Decides whether pausePlayback, stopPlayback and the pause step of resetPlayer do anything;
     * it is written through setPlaying, so writes belong on the main thread.
     */
    val playing: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Assigned by startRecording before start(), so discardRecording throws
     * UninitializedPropertyAccessException unless startRecording has run at least once.
     */
    lateinit var mRecorder: MP3Recorder

    /**
     * Set to true only after mRecorder.start() returns without an IOException.
     */
    var recording = false

    /**
     * Path of the current recording. It is set before the recorder starts so that discardRecording
     * can delete the file when start fails, and discardRecording sets it back to "".
     */
    private val recordFile: MutableStateFlow<String> = MutableStateFlow("")

    private val mediaUrl: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * The same flow object as mediaUrl, so a write through either one changes the single URL that
     * preparePlayerJob reads.
     */
    val mediaUrlState: MutableStateFlow<String> = mediaUrl

    /**
     * The coroutine launched by playAudio; resetPlayer and stopPlayback cancel it and set it to
     * null.
     */
    private var job: Job? = null

    val player: AudioPlayer

    init {
        val context = BaseApplication.appContext
        val audioPlayer = AudioPlayer()
        audioPlayer.handler = AudioHandler(Looper.getMainLooper(), 1)
        // If MediaPlayer setup throws, the exception is printed and player is still assigned,
        // possibly without a mediaPlayer or an audioManager.
        try {
            val mediaPlayer = MediaPlayer()
            audioPlayer.mediaPlayer = mediaPlayer
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // The AudioPlayer itself receives the buffering, prepared, completion and error
            // callbacks.
            mediaPlayer.setOnBufferingUpdateListener(audioPlayer)
            mediaPlayer.setOnPreparedListener(audioPlayer)
            mediaPlayer.setOnCompletionListener(audioPlayer)
            mediaPlayer.setOnErrorListener(audioPlayer)
            audioPlayer.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        player = audioPlayer
    }

    fun playAudio() {
        // An empty URL shows a toast instead of starting playback.
        if (mediaUrlState.value.isNotEmpty()) {
            job = CoroutineScope(Dispatchers.IO).launch {
                playAudioJob()
            }
            return
        }
        ToastUtils.showShort(BaseApplication.appContext.getString(R.string.please_selected_voice))
    }

    //释放
    fun resetPlayer() {
        // Cancels pending playback, clears the URL and pauses the MediaPlayer without releasing
        // it, then resets the time text on the main thread. Because setPlaying is called on the
        // caller's thread, call this from the main thread.
        job?.cancel()
        job = null
        setUrl("")
        if (playing.value == true) {
            setPlaying(false)
            player.mediaPlayer?.pause()
        }
        CoroutineScope(Dispatchers.Default).launch {
            resetTimeTextJob()
        }
    }

    fun stopPlayback(){
        // Unlike pausePlayback and resetPlayer, this releases the MediaPlayer and sets it to null.
        // When the playing flag is already false, only the job is cancelled, and the URL is kept
        // in every case.
        job?.cancel()
        job = null
        if (playing.value == true) {
            setPlaying(false)
            player.timer?.cancel()
            player.mediaPlayer?.run {
                stop()
                release()
                player.mediaPlayer = null
            }
        }

    }

    fun pausePlayback() {
        if (playing.value == true) {
            setPlaying(false)
            player.mediaPlayer?.pause()
        }
    }

    fun setUrl(url: String) {
        mediaUrl.value = url
        // Blank URLs, such as the "" written by resetPlayer, are stored but not logged.
        if (!url.isBlank()) {
            val file = File(url)
            Timber.tag(tag).d("setUrl=$url exists=${file.exists()} size=${if (file.exists()) file.length() else -1}")
        }
    }

    fun setPlaying(playing: Boolean) {
        // LiveData.setValue must be called on the main thread.
        this.playing.value = playing
    }

    fun startRecording() {
        val applicationContext = BaseApplication.appContext
        val baseDir: String = FileUtils.getAppPath(applicationContext)
        //创建录音文件夹
        val baseFile = File(baseDir)
        // If the directory is missing and cannot be created, nothing is recorded and recordFile
        // keeps its previous value.
        if (!baseFile.exists()) {
            val isSuccess = baseFile.mkdirs()
            if (!isSuccess) {
                Timber.tag(tag).e("创建文件夹失败")
                return
            }
        }
        //初始化录音对象
        val timeText = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // The name follows the pattern yyyyMMdd_HHmmss.mp3, so two recordings started within the
        // same second get the same path.
        val filePath = FileUtils.getAppPath(applicationContext) + timeText + ".mp3"
        recordFile.value = filePath
        val outputFile = File(filePath)
        val recorder = MP3Recorder(outputFile)
        mRecorder = recorder
        mRecorder.setErrorHandler(AudioHandler(Looper.getMainLooper(), 2))
        try {
            mRecorder.start()
        } catch (e: IOException) {
            e.printStackTrace()
            Timber.tag(tag).e("录音异常")
            // On IOException the file is deleted and recording stays false.
            discardRecording()
            return
        }
        recording = true
    }

    fun discardRecording() {
        FileUtils.deleteFile(recordFile.value)
        recordFile.value = ""
        if (mRecorder.isRecording()) {
            mRecorder.stop()
        }
    }
}
