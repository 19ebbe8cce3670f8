package co.quanotro.hifly.ui.assets.viewmodel

import repository.AssetsRepository
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.ui.assets.bean.Assets
import co.quanotro.hifly.ui.assets.bean.AssetsDetail
import co.quanotro.hifly.ui.assets.bean.DigitalHumanCreateRequest
import co.quanotro.hifly.ui.assets.bean.DigitalHumanCreateResponse
import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroups
import co.quanotro.hifly.ui.assets.bean.DigitalHumanWithGroup
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AssetsViewModel : BaseViewModel() {

    private val mutableAssets = MutableStateFlow<Assets?>(null)
    /**
     * This is the MutableStateFlow itself, not a read-only view, so holders of it can also write
     * the value. The same applies to detail, upload and voices.
     */
    val  assets = mutableAssets
    private val mutableDetail = MutableStateFlow<AssetsDetail?>(null)
    val  detail = mutableDetail
    private val mutableCreateResult = MutableStateFlow<DigitalHumanCreateResponse?>(null)
    val  createResult = mutableCreateResult.asStateFlow()
    private val mutableGroups = MutableStateFlow<DigitalHumanGroups?>(null)
    val  groups = mutableGroups.asStateFlow()
    private val mutableDownload = MutableStateFlow<String?>(null)
    val  download = mutableDownload.asStateFlow()
    private val mutableUpload = MutableStateFlow<String?>(null)
    val  upload = mutableUpload
    private val mutableVoices = MutableStateFlow<Voices?>(null)
    val voices = mutableVoices
    private val mutableSelectedVoice = MutableStateFlow<VoiceList?>(null)
    val selectedVoice = mutableSelectedVoice.asStateFlow()

    fun loadAssets(errorBlock: (() -> Unit) = {}, successCall: (Assets) -> Unit) {
        setLoading(true)

        launchTask {
            AssetsRepository.getDigitalHumanList(
                0, 0, true
            ).handleResponse(
                onError = {
                    setLoading(false)
                    errorBlock()
                    false
                },
                onSuccess = {
                    setLoading(false)
                    successCall(it.result!!)
                })
        }
    }

    /**
     * Unlike loadAssets, this does not turn loading on before the request.
     */
    fun loadVoicePage(noEmptyGroups: Boolean = true, errorBlock: (() -> Unit) = {}, successCall: (Assets) -> Unit) {
        launchTask {
            // noEmptyGroups is passed straight through as the last argument. loadAssets always
            // passes true.
            AssetsRepository.getDigitalHumanList(0, 0, noEmptyGroups)
                .handleResponse(
                    onError = {
                        errorBlock()
                        false
                    }, onSuccess = {
                        setLoading(false)
                        successCall(it.result!!)
                    })
        }
    }

    /**
     * The response result is not read here, so successCall gets no data, and neither detail nor
     * any other flow is set.
     */
    fun loadAssetDetail(id: Long, errorBlock: () -> Unit = {}, successCall: () -> Unit = {}) {
        launchTask {  AssetsRepository.getAssetDetail(id).handleResponse(
            onError = { setLoading(false); errorBlock(); false },
                onSuccess = { setLoading(false); successCall() })
        }
    }

    fun loadVoices(groupId: Long, errorBlock: () -> Unit = {}, successCall: (Voices) -> Unit = {}) {
        launchTask {
            AssetsRepository.getVoices(groupId, 0, 0)
                .handleResponse(
                    onError = {
                        errorBlock()
                        false
                    }, onSuccess = {
                        it.result?.let { result -> successCall(result) }
                    })
        }
    }

    /**
     * The MIME type defaults to audio/mp3 unless the caller gives another one.
     */
    fun downloadFile(fileUrl: String,filePath:String, mimeType:String="audio/mp3",errorBlock: (() -> Unit), successCall: () -> Unit = {}) {
    // Loading is set before the coroutine starts, so the indicator shows at once and does not wait
    // for the task to be scheduled.
    setLoading(true)
        launchTask(
            {
                AssetsRepository.downloadFile(
                    fileUrl = fileUrl,
                    filePath = filePath,
                    mimeType = mimeType,
                    ).handleResponse(onError = { setLoading(false); errorBlock(); false } ,
                    onSuccess = { setLoading(false); successCall() })
            }
        )
    }

    fun updateGroup(page: Int, errorBlock: () -> Unit = {}, successCall: (DigitalHumanGroups) -> Unit = { }) {
        setLoading(true)
        launchTask {
            AssetsRepository.getVoiceGroups(page)
                .handleResponse(onError = { setLoading(false); errorBlock(); false },
                    onSuccess = {
                        successCall(it.result!!)
                    })
        }

    }

    fun loadVoiceGroup(page: Int, errorBlock: () -> Unit = {}, successCall: (DigitalHumanGroups) -> Unit) {
        setLoading(true)
        launchTask {
            AssetsRepository.getVoiceGroups(page)
                .handleResponse(onError = { setLoading(false); errorBlock(); false },
                    onSuccess = { successCall(it.result!!) })
        }
    }

    fun setVoices(voices: Voices?) {
        mutableVoices.value = voices
    }

    fun setSelectedVoice(voiceList: VoiceList) {
        mutableSelectedVoice.value = voiceList
    }

    fun renameVoice(id: Int, voiceName: String) {
        // The selected voice changes only if its id matches. A different selection is left
        // untouched.
        mutableSelectedVoice.value?.let {
            if (it.id == id) {
                mutableSelectedVoice.value = it.copy(
                    status = 20,
                    type = 102,
                    name = voiceName
                )
            }
        }

        // When the voices value is null it stays null. Otherwise the list is rebuilt with only the
        // entry whose id matches replaced, and other entries are kept as the same objects.
        mutableVoices.value = mutableVoices.value?.let { i ->
            i.copy(
                list = mutableVoices.value?.list.orEmpty().map {
                    if (it.id == id) {
                        it.copy(status = 20, type = 102, name = voiceName)
                    } else {
                        it
                    }
                })
        }
    }

    fun createDigitalHuman(
        sourceType: Int,
        ossKey: String,
        groupTitle: String,
        groupId: Long?,
        title: String?,
        cloneMode: Int? = null,
        livePortraitProvider: Int? = null,
        ignoreNoFaceWarning: Boolean? = null,
        errorBlock: () -> Unit = {},
        errorCall: (Int, String?) -> Boolean = { errorCode: Int, message: String? -> false },
        successCall: (DigitalHumanCreateResponse) -> Unit = {})
    {
        setLoading(true)
        launchTask {
            // A non-null groupId refers to the group by id alone, and groupTitle is then ignored.
            // Without an id, the group is described by title only.
            val group = if (groupId != null) {
                DigitalHumanWithGroup(
                    id = groupId
                )
            } else {
                DigitalHumanWithGroup(
                    title = groupTitle
                )
            }
            val request = DigitalHumanCreateRequest(
                sourceType = sourceType,
                ossKey = ossKey,
                title = title,
                digitalHumanGroup = group,
                cloneMode = cloneMode,
                livePortraitProvider = livePortraitProvider,
                ignoreNoFaceWarning = ignoreNoFaceWarning
                    )
            // errorBlock runs only when errorCall did not handle the error
            AssetsRepository.createDigitalHuman(request).handleResponse(onError = { response ->  setLoading(false); errorCall(response.code, response.message).also { handled -> if (!handled) errorBlock() } },
                onSuccess = { response ->
                    run { setLoading(false);response.result?.let { successCall(it) } }
                })
        }
    }
}
