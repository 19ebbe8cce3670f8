package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.bean.DigitalHumanPatchRequest
import co.quanotro.hifly.base.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import co.quanotro.hifly.ui.assets.bean.VoicePurchaseResponse
import co.quanotro.hifly.ui.assets.bean.LivePortraitInfo
import co.quanotro.hifly.ui.assets.bean.DigitalHumanListResponse
import co.quanotro.hifly.R
import android.content.Context
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.assets.api.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.DigitalHumanCreateRequest
import co.quanotro.hifly.ui.assets.bean.DigitalHumanCreateResponse
import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroups
import co.quanotro.hifly.ui.assets.bean.DigitalHumanWithGroup
import co.quanotro.hifly.ui.assets.bean.Languages
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AssetsViewModel : BaseViewModel() {

    private val mutableAssets = MutableStateFlow<VoiceGroups?>(null)
    /**
     * This is the MutableStateFlow itself, not a read-only view, so holders of it can also write
     * the value. The same applies to detail, upload and voices.
     */
    val  assets = mutableAssets
    internal val mutableDetail = MutableStateFlow<VoiceGroups?>(null)
    val  detail = mutableDetail
    private val mutableCreateResult = MutableStateFlow<DigitalHumanCreateResponse?>(null)
    val  createResult = mutableCreateResult.asStateFlow()
    internal val mutableGroups = MutableStateFlow<DigitalHumanGroups?>(null)
    val  groups = mutableGroups.asStateFlow()
    private val mutableDownload = MutableStateFlow<String?>(null)
    val  download = mutableDownload.asStateFlow()
    private val mutableUpload = MutableStateFlow<String?>(null)
    val  upload = mutableUpload
    private val mutableVoices = MutableStateFlow<Voices?>(null)
    val voices = mutableVoices
    private val mutableSelectedVoice = MutableStateFlow<VoiceList?>(null)
    val selectedVoice = mutableSelectedVoice.asStateFlow()

    fun loadAssets(errorBlock: (() -> Unit) = {}, successCall: (VoiceGroups) -> Unit) {
        setLoading(this, true)

        launchTask({
            handleResponse(AssetsRepository.voiceGroups(
                0, 0, true
            ),
                {
                    setLoading(this@AssetsViewModel, false)
                    errorBlock()
                    false
                },
                {
                    setLoading(this@AssetsViewModel, false)
                    successCall(it.result!!)
                })
        })
    }

    /**
     * Unlike loadAssets, this does not turn loading on before the request.
     */
    fun loadVoicePage(noEmptyGroups: Boolean = true, errorBlock: (() -> Unit) = {}, successCall: (VoiceGroups) -> Unit) {
        launchTask({
            // noEmptyGroups is passed straight through as the last argument. loadAssets always
            // passes true.
            handleResponse(AssetsRepository.voiceGroups(0, 0, noEmptyGroups),
                    {
                        errorBlock()
                        false
                    }, {
                        setLoading(this@AssetsViewModel, false)
                        successCall(it.result!!)
                    })
        })
    }

    /**
     * The response result is not read here, so successCall gets no data, and neither detail nor
     * any other flow is set.
     */
    fun loadAssetDetail(id: Long, errorBlock: () -> Unit = {}, successCall: () -> Unit = {}) {
        launchTask({  handleResponse(AssetsRepository.getAssetDetail(id),
            { setLoading(this@AssetsViewModel, false); errorBlock(); false },
                { setLoading(this@AssetsViewModel, false); successCall() })
        })
    }

    fun loadVoices(groupId: Long, errorBlock: () -> Unit = {}, successCall: (Voices) -> Unit = {}) {
        launchTask({
            handleResponse(AssetsRepository.ttsVoices(groupId.toInt(), 0, 0),
                    {
                        errorBlock()
                        false
                    }, {
                        it.result?.let { result -> successCall(result) }
                    })
        })
    }

    /**
     * The MIME type defaults to audio/mp3 unless the caller gives another one.
     */
    fun downloadFile(fileUrl: String,filePath:String, mimeType:String="audio/mp3",errorBlock: (() -> Unit), successCall: () -> Unit = {}) {
    // Loading is set before the coroutine starts, so the indicator shows at once and does not wait
    // for the task to be scheduled.
    setLoading(this, true)
        launchTask(
            {
                handleResponse(AssetsRepository.downloadFile(
                    fileUrl = fileUrl,
                    filePath = filePath,
                    mimeType = mimeType,
                    ), { setLoading(this@AssetsViewModel, false); errorBlock(); false } ,
                    { setLoading(this@AssetsViewModel, false); successCall() })
            }
        )
    }

    fun updateGroup(page: Int, errorBlock: () -> Unit = {}, successCall: (DigitalHumanGroups) -> Unit = { }) {
        setLoading(this, true)
        launchTask({
            handleResponse(AssetsRepository.getDigitalHumanGroups(page = page),
                    { setLoading(this@AssetsViewModel, false); errorBlock(); false },
                    {
                        setLoading(this@AssetsViewModel, false)
                        successCall(it.result!!)
                    })
        })

    }

    fun loadVoiceGroup(page: Int, errorBlock: () -> Unit = {}, successCall: (DigitalHumanGroups) -> Unit) {
        setLoading(this, true)
        launchTask({
            handleResponse(AssetsRepository.getDigitalHumanGroups(page = page),
                    { setLoading(this@AssetsViewModel, false); errorBlock(); false },
                    { setLoading(this@AssetsViewModel, false); successCall(it.result!!) })
        })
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
                        it.copy(status = 20, name = voiceName)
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
        setLoading(this, true)
        launchTask({
            // A non-null groupId refers to the group by id alone, and groupTitle is then ignored.
            // Without an id, the group is described by title only.
            val group = if (groupId != null) {
                DigitalHumanWithGroup(
                    group_id = groupId
                )
            } else {
                DigitalHumanWithGroup(
                    new_group_title = groupTitle
                )
            }
            val request = DigitalHumanCreateRequest(
                source_type = sourceType,
                oss_key = ossKey,
                title = title,
                with_group = group,
                clone_mode = cloneMode,
                live_portrait_provider = livePortraitProvider,
                ignore_no_face_warning = ignoreNoFaceWarning
                    )
            // errorBlock runs only when errorCall did not handle the error
            handleResponse(AssetsRepository.createDigitalHuman(request), { response ->  setLoading(this@AssetsViewModel, false); errorCall(response.code, response.message).also { handled -> if (!handled) errorBlock() } },
                { response ->
                    run { setLoading(this@AssetsViewModel, false);response.result?.let { successCall(it) } }
                })
        })
    }

    // My voice groups (the assets tab): the last page loaded by voiceGroups().
    internal val mutableVoiceGroups = MutableStateFlow<VoiceGroups?>(null)
    val voiceGroups = mutableVoiceGroups.asStateFlow()

    /** Loads one voice group's voices into voices, then calls successCall. */
    fun ttsVoices(id: Int, errorBlock: () -> Unit = {}, successCall: (Voices) -> Unit = {}) {
        setLoading(this, true)
        launchTask({ loadTtsVoices(id, 0, 0, errorBlock, successCall) })
    }

    // The languages a cloned voice may speak, the first one selected at first.
    private val mutableLanguages = MutableStateFlow<Languages?>(null)
    val languages = mutableLanguages.asStateFlow()

    fun setLanguages(languages: Languages?) {
        mutableLanguages.value = languages
    }

    /** Loads the languages of the clone model (tts_model 0) into languages. */
    fun languages(errorBlock: () -> Unit = {}, successCall: () -> Unit = {}) {
        launchTask(LoadLanguagesContinuation(this, errorBlock, successCall))
    }

    /**
     * Clones a voice from the uploaded recording url (its oss key), titled title, speaking
     * languages: into the group titleId, or into a new group named fileName when titleId is empty.
     * The clone uses the model whose languages languages() offers (tts_model 0), at level 0.
     */
    fun ttsVoicesClone(
        title: String,
        url: String,
        fileName: String,
        titleId: String,
        languages: List<String>,
        errorBlock: () -> Unit = {},
        successCall: () -> Unit
    ) {
        setLoading(this, true)
        launchTask({ loadTtsVoicesClone(url, languages, 0, 0, title, titleId, fileName, errorBlock, successCall) })
    }

    // Digital humans: the list of one group, and the live-portrait (photo) offer.
    internal val mutableDigitalHumans = MutableStateFlow<DigitalHumanListResponse?>(null)
    val digitalHumans = mutableDigitalHumans.asStateFlow()
    internal val mutableLivePortrait = MutableStateFlow<LivePortraitInfo?>(null)
    val livePortrait = mutableLivePortrait.asStateFlow()

    /** Deletes one voice. */
    fun deleteVoice(id: Int, errorBlock: () -> Unit = {}, successCall: () -> Unit = {}) {
        setLoading(this, true)
        launchTask({ deleteVoiceCoroutine(id, errorBlock, successCall) })
    }

    /** Loads the public voice library (its non-empty groups). */
    fun publicVoices(page: Int = 0, size: Int = 0, errorBlock: () -> Unit = {}, successCall: (VoiceGroups) -> Unit = {}) {
        launchTask({ loadPublicVoices(page, size, true, errorBlock, successCall) })
    }

    /** Buys the trial voice trialId for the account. */
    fun purchaseVoice(trialId: Int, errorBlock: () -> Unit = {}, successCall: (VoicePurchaseResponse) -> Unit) {
        setLoading(this, true)
        launchTask({ VoicePurchaseCoroutine(trialId, this@AssetsViewModel, errorBlock, successCall).invoke() })
    }

    /** Unlocks the trial voice: bought, it takes the name the purchase gives it. */
    fun unlock(context: Context, voice: VoiceList?) {
        voice ?: return
        purchaseVoice(voice.id) { response ->
            renameVoice(voice.id, response.voice_name ?: voice.name)
            ToastUtils.showShort(context.getString(R.string.v2_unlock_success))
        }
    }

    /** Loads one page of the account's digital-human groups into groups. */
    fun digitalHumanGroups(size: Int = 0, page: Int = 0, errorBlock: () -> Unit = {}, successCall: (DigitalHumanGroups) -> Unit = {}) {
        launchTask(LoadDigitalHumanGroupsContinuation(size, page, false, this, errorBlock, successCall))
    }

    /** Loads one page of a group's digital humans into digitalHumans. */
    fun digitalHumanList(groupId: Long, size: Int = 0, page: Int = 0, errorBlock: () -> Unit = {}, successCall: (DigitalHumanListResponse) -> Unit = {}) {
        launchTask(LoadDigitalHumanListContinuation(groupId, size, page, this, errorBlock, successCall))
    }

    /** Renames a digital human. */
    fun renameDigitalHuman(id: Long, title: String, errorBlock: () -> Unit = {}, successCall: () -> Unit = {}) {
        setLoading(this, true)
        launchTask({ patchVoiceCoroutine(id, title, errorBlock, successCall) })
    }

    /** Loads the live-portrait offer (its providers and credits) into livePortrait. */
    fun getLivePortraitList(errorBlock: () -> Unit = {}, successCall: (LivePortraitInfo) -> Unit = {}) {
        launchTask({ loadLivePortraitCoroutine(errorBlock, successCall) })
    }

    /** Reloads a group's digital humans (while some are still being made). */
    fun refreshGroup(groupId: Long) = digitalHumanList(groupId)

    /**
     * Creates a digital human from an uploaded video (its oss key, videoUrl): into the group id
     * named name, or, without a group, as a new group titled with the actor's name (the page keeps
     * that name in the state it passes as coverUrl).
     */
    fun submitAvatar(id: Long?, name: String, videoUrl: String, coverUrl: String, successCall: () -> Unit) {
        val title = if (id != null) name else coverUrl.ifEmpty { name }
        createDigitalHuman(sourceType = 1, ossKey = videoUrl, groupTitle = title, groupId = id, title = title) { successCall() }
    }

    /** Keeps the voices of the group a voice was picked from. */
    fun updateVoices(voices: Voices?) {
        mutableVoices.value = voices
    }

    /** Moves a digital human into another of the account's groups. */
    fun moveDigitalHuman(id: Long, groupId: Long, errorBlock: () -> Unit = {}, successCall: () -> Unit = {}) {
        setLoading(this, true)
        launchTask({
            handleResponse(AssetsRepository.patchDigitalHuman(id, DigitalHumanPatchRequest(group_id = groupId)),
                { setLoading(this@AssetsViewModel, false); errorBlock(); false },
                { setLoading(this@AssetsViewModel, false); successCall() })
        })
    }
}
