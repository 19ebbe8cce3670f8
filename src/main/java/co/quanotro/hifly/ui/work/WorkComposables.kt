/*
 * Provides the Compose UI for two flows: a create-work screen that gathers a photo, script text
 * and a voice and submits them behind a biometric consent step, and an AI cover flow that moves
 * between a template list, a pager preview, a form, a processing screen and a result screen.
 * AiCoverPage holds all cover-flow state in remembered states and passes values and callbacks down
 * to stateless page composables, and a step string picks the screen shown. Both the system back
 * gesture and the top bar arrow go through goToNextStep, which moves that step one screen back.
 * Photos chosen for cover templates are normalized by createPhoto and normalizeUrl, chosen by
 * resolvePhoto and persisted by savePhoto into a map that mirrors an MMKV store.
 */
package co.quanotro.hifly.ui.work

import android.graphics.BitmapFactory
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.navigation.rememberNavigationAction
import co.quanotro.hifly.navigation.BiometricConsentDialog
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.navigation.rememberBiometricConsentConfig
import co.quanotro.hifly.ui.agent.GenerateSubmitAction
import co.quanotro.hifly.view.voiceSelector
import androidx.compose.ui.res.stringResource
import co.quanotro.hifly.navigation.rememberNavigator
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.ui.assets.viewmodel.voiceGroups
import co.quanotro.hifly.utils.AppEventBus
import coil.compose.rememberAsyncImagePainter
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaType
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import co.quanotro.hifly.ui.work.api.AICoverRepository
import co.quanotro.hifly.ui.work.api.CoverSlot
import co.quanotro.hifly.ui.work.api.CoverTemplate
import coil.compose.AsyncImage
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders one fixed 88dp upload slot whose content depends on path. An empty path shows the upload
 * icon, which calls onClick. The literal "loading" leaves the slot empty. Any other path is drawn
 * as a cropped image only when type is ImageOnly, and every other media type leaves the slot
 * blank. The modifier argument applies to the inner slot, not to the outer full-width box.
 */
@Composable
fun UploadMediaItem(
    modifier: Modifier,
    path: String,
    type: MediaType,
    delete: () -> Unit,
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Keep preview stable to the fixed slot size.
        Box(
            modifier = modifier
                .width(88.dp)
                .height(88.dp)
                .background(
                    colorResource(R.color.upload_bg),
                    RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            if (path.isEmpty()) {
                Image(
                    painterResource(R.drawable.icon_upload_media), null,
                    modifier = Modifier.size(40.dp).clickable { onClick() }
                )
            } else if (path == "loading") {
                // Nothing is drawn while the path is "loading".
            } else {
                when (type) {
                    MediaType.ImageOnly -> Box(
                        Modifier.fillMaxSize().clickable { onClick() },
                        contentAlignment = Alignment.TopEnd
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(path), contentDescription = null,
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                        // The close icon sits in the top-end corner over the image and has its own
                        // clickable, which takes the tap, so tapping it runs delete rather than
                        // the surrounding onClick.
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp).clickable { delete.invoke() }
                                .padding(2.dp)
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * A filled text field with rounded corners whose border takes the accent color while it has focus.
 * Focus is tracked in local state fed by onFocusChanged, so the color follows on the next
 * recomposition. height is read as dp, so 160f gives a 160dp field. The indicator lines are
 * transparent, so only the border outlines the field.
 */
@Composable
fun SearchField(
    text: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    height: Float,
) {
    var focused by remember { mutableStateOf(false) }
    val border = RoundedCornerShape(12.dp)
    val borderColor = when {
        focused -> colorResource(R.color.tab_commodity_border)
        else -> Color.White.copy(alpha = 0.12f)
    }

    TextField(
        value = text,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .border(0.7.dp, borderColor, border)
            .onFocusChanged { focused = it.isFocused },
        textStyle = TextStyle(color = Color.White, fontSize = 12.sp, lineHeight = 20.sp),
        placeholder = { Text(placeholder) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.None),
        shape = border,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.upload_bg),
            unfocusedContainerColor = colorResource(R.color.upload_bg),
            cursorColor = colorResource(R.color.tab_commodity_border),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

/**
 * Builds the create-work page: a photo slot, a script field, a voice selector and a create button.
 * A picked photo flows through the launcher into imagePath, uploadedUrl and the two size states.
 * The create button goes through the biometric consent config, and a non-null submitted value
 * opens the submitted dialog. Both view models come from Hilt, and the context must be a
 * FragmentActivity, because the cast at the start throws otherwise.
 */
@Composable
fun WorkScreen(
    navHostController: NavHostController,
    _viewModel: WorkViewModel2 = hiltViewModel(),
    assetsViewModel: AssetsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val activity = context as FragmentActivity
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val generateState = _viewModel.generateState.collectAsState()
    val navigator = rememberNavigator()
    val videoList = _viewModel.recordState.collectAsState()
    val selectedVoice = assetsViewModel.selectedVoice.collectAsState()
    val voiceListState = assetsViewModel.voices.collectAsState()
    val voiceGroups = assetsViewModel.voiceGroups.collectAsState()
    val userVoices = assetsViewModel.assets.collectAsState()
    val voiceEvent = AppEventBus.voiceEvent.collectAsStateWithLifecycle()
    val uploadedUrl = remember { mutableStateOf("") }
    val imagePath = remember { mutableStateOf("") }
    val imageWidth = remember { mutableIntStateOf(0) }
    val imageHeight = remember { mutableIntStateOf(0) }
    // Default script text.
    val scriptText = remember { mutableStateOf("\u4e3a\u4ec0\u4e48\u6211\u4eec\u6253\u54c8\u6b20\u65f6\u4f1a\u611f\u5230\u653e\u677e\uff1f\u8fd9\u662f\u56e0\u4e3a\u6253\u54c8\u6b20\u80fd\u589e\u52a0\u5927\u8111\u7684\u6c27\u6c14\u4f9b\u5e94\uff0c\u540c\u65f6\u6392\u51fa\u4e8c\u6c27\u5316\u78b3\u3002") }
    val generateError = remember { mutableStateOf("") }
    val selectedPosition = remember { mutableIntStateOf(0) }
    val showDialog = remember { mutableStateOf(false) }
    val currentMsgId = remember { mutableStateOf<String?>(null) }
    val showEditor = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val handleBack = remember { mutableStateOf(false) }
    val confirmVisible = remember { mutableStateOf(false) }
    val pendingVoice = remember { mutableStateOf<VoiceList?>(null) }
    val previewVoice = remember { mutableStateOf<VoiceList?>(null) }
    // The recommend state is cast to a nullable RecommendVideos, and a null state leaves modelList
    // empty.
    val state = videoList.value as RecommendVideos?
    val modelList = state?.models ?: emptyList()
    // getOrNull gives null when the list is empty or the stored position lies past its end, and a
    // null model makes the create button do nothing.
    val selectedModel = modelList.getOrNull(selectedPosition.intValue)
    // READ_MEDIA_IMAGES is chosen only when the device runs API 33 or later and the app also
    // targets 33 or later; otherwise READ_EXTERNAL_STORAGE is listed. BaseApplication.instance
    // must be set before the first composition because of the non-null assertion.
    val storagePermissions = remember {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            BaseApplication.instance!!.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
        ) {
            listOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    // The picker is built once per entry into composition and allows one image only, so a result
    // list holds at most one item.
    val matisse = remember {
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.ImageOnly,
        )
    }

    // An empty or null result from the picker leaves every state unchanged. A new pick clears
    // uploadedUrl so a key from the previous image is not kept with the new path, then uploads the
    // photo; its key lands in uploadedUrl. An unreadable image is refused.
    val launcher = rememberLauncherForActivityResult(
        MatisseContract(),
        remember(context, _viewModel) { MediaPickCallback(context, _viewModel, uploadedUrl, imagePath, imageWidth, imageHeight, 0) },
    )
    // The same config instance goes to runOrRequest inside generateAction and to
    // BiometricConsentDialog at the end of this function, so both work on one shared config.
    val biometricConfig = rememberBiometricConsentConfig()
    // The page has no prompt field: an empty prompt is sent as null.
    val prompt = remember { mutableStateOf("") }
    // submitted starts as null and is handed to GenerateSubmitAction. The effect after the
    // Scaffold reacts when it turns non-null.
    val submitted = remember { mutableStateOf<Any?>(null) }

    val generateAction = rememberNavigationAction(navHostController) {
        // The confirm step (the generation consent, then the submit with its checks) runs only
        // when a model exists at the selected position.
        if (selectedModel != null) {
            biometricConfig.runOrRequest(
                BiometricConsentSpec(NavigationTarget.Generation, "generation_biometric_processing", "picture_talking", "generate_click", "image_voice", "submit_generate"),
                GenerateSubmitAction(context, selectedModel, _viewModel, scriptText, uploadedUrl, imageWidth, imageHeight,
                    selectedVoice, mutableStateOf(state), prompt, submitted),
            )
        }
    }

    // Tapping the voice selector selects the first member of the first non-empty voice group.
    // While the groups have not loaded, selectFirstVoice returns false and the selection stays as
    // it was.
    val voiceAction = rememberNavigationAction(navHostController) {
        selectFirstVoice(assetsViewModel, voiceGroups.value, false)
    }

    // The effect below is keyed on the event value, so each new value from the event bus runs
    // selectFirstVoice again. While the value is null, the effect is not in the composition at
    // all.
    val event = voiceEvent.value
    if (event != null) {
        LaunchedEffect(event) {
            selectFirstVoice(assetsViewModel, voiceGroups.value, event)
        }
    }

    // Initial data load.
    LaunchedEffect(Unit) {
        // The key is Unit, so recommend videos and voice groups load once when the screen first
        // composes and are not reloaded on recomposition.
        _viewModel.loadRecommendVideos()
        assetsViewModel.voiceGroups()
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_bg), RectangleShape),
        topBar = {
            IconButton(onClick = { navHostController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) {
            // delete empties the shown path and the uploaded key and sets both size states to zero
            // through resetInputs, which brings the slot back to its upload icon.
            UploadMediaItem(
                modifier = Modifier,
                path = imagePath.value,
                type = MediaType.ImageOnly,
                delete = { resetInputs(imagePath, uploadedUrl, imageWidth, imageHeight) },
                onClick = { launcher.launch(matisse) },
            )
            SearchField(
                text = scriptText.value,
                onValueChange = { scriptText.value = it },
                placeholder = "",
                height = 160f,
            )
            voiceSelector(selectedVoice.value, Modifier.padding(top = 12.dp), stringResource(R.string.select_voice), onClick = voiceAction)
            // The weighted spacer takes all remaining height, pushing the create button to the
            // bottom of the column.
            Spacer(Modifier.weight(1f))
            PrimaryButton(stringResource(R.string.create), generateAction, Modifier.padding(bottom = 24.dp))
        }
    }

    // A submitted work (the submit keeps the server's answer): the user may go and see it.
    LaunchedEffect(submitted.value) {
        // Resetting submitted to null lets the next non-null result change the key again and fire
        // this effect. The rerun caused by the reset sees null and does nothing.
        if (submitted.value != null) {
            submitted.value = null
            showDialog.value = true
        }
    }
    BiometricConsentDialog(biometricConfig)
    WorkSubmittedDialog(showDialog, navHostController)
}

/**
 * Sets the two string states to empty and the two int states to zero, in argument order.
 * WorkScreen passes imagePath, uploadedUrl, imageWidth and imageHeight, in that order.
 */
fun resetInputs(
    titleText: MutableState<String>,
    descriptionText: MutableState<String>,
    selectedPosition: MutableIntState,
    _innerPadding: MutableIntState,
) {
    titleText.value = ""
    descriptionText.value = ""
    selectedPosition.intValue = 0
    _innerPadding.intValue = 0
}

/**
 * Finds the first group with a non-empty member list, wraps that group's first member in a
 * VoiceList together with the group's cover, id and title, and sets it as the selected voice. It
 * returns false and changes nothing when groups is null or no group has members. Example: with
 * groups A (no members) and B (members m1, m2), m1 of B is selected and true is returned.
 */
fun selectFirstVoice(
    assets: AssetsViewModel,
    groups: VoiceGroups?,
    usedVoices: Boolean,
): Boolean {
    // Comparing with == true treats a null member list like an empty one, so such groups are
    // skipped.
    val group = groups?.list?.firstOrNull { it.members?.isNotEmpty() == true } ?: return false
    val member = group.members?.firstOrNull() ?: return false
    // Fields not taken from the group or member are filled with zeros and an empty previewUrl, and
    // a null group title becomes an empty string.
    val preview = VoiceList(
        member.title,
        group.cover_url,
        group.id,
        group.title ?: "",
        member.id,
        member.tts_level,
        0,
        member.voice_name,
        member.preview_text,
        0,
        0,
        previewUrl = "",
    )
    assets.setSelectedVoice(preview)
    return true
}

/**
 * The fontSize argument sets the bottom padding in dp, 10dp by default. The text itself is always
 * 14sp at weight 500 and fills the full width.
 */
@Composable
fun TitleText(title: String, modifier: Modifier = Modifier, fontSize: Float = 10f) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp, 0.dp, 0.dp, fontSize.dp),
        color = colorResource(R.color.title_card),
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        lineHeight = 22.sp
    )
}

/**
 * A horizontally scrolling 52dp row of text chips spaced 8dp apart. Tapping a chip reports its
 * position, not its text, so callers map the index back to list.
 */
@Composable
fun ChipRow(
    list: List<String>,
    modifier: Modifier,
    onSelect: (Int) -> Unit,
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // getOrNull gives an empty label instead of throwing if a position falls outside the list.
        items(list.size) { position ->
            Text(
                text = list.getOrNull(position) ?: "",
                modifier = Modifier.clickable { onSelect(position) }
            )
        }
    }
}

/**
 * Reads only the image header. With inJustDecodeBounds set, decodeFile returns no bitmap but fills
 * outWidth and outHeight. A file that cannot be decoded leaves them at -1, so the positive check
 * returns null, and an exception also ends in null. Example: a 1080x1920 JPEG gives
 * ImageSize(1080, 1920).
 */
fun readImageSize(path: String): ImageSize? {
    val opt = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    return try {
        BitmapFactory.decodeFile(path, opt)
        val w = opt.outWidth
        val h = opt.outHeight
        if (w > 0 && h > 0) ImageSize(w, h) else null
    } catch (e: Exception) {
        null
    }
}

// The AI cover page (templates, photo, prompt, generation, my covers).

private val colorCard = Color(0xFF1C1C1E)
private val colorSecondaryText = Color(0xFF8E8E93)
private val colorAccent = Color(0xFF5E5CE6)
private val colorPlaceholder = Color(0xFF2C2C2E)
/**
 * accentBrush fills PrimaryButton and the frame of a selected TemplateItem.
 */
private val accentBrush = Brush.linearGradient(listOf(Color(0xFF7047FF), Color(0xFF4E60FF)))
/**
 * selectedBrush fades from an opaque start color to a fully transparent end color (alpha byte 00)
 * and marks the active tab in TemplateListPage.
 */
private val selectedBrush = Brush.linearGradient(listOf(Color(0xFF8E1CFF), Color(0x00002AA0)))
/**
 * The order matches selectedTab: index 0 labels the tab that lists hot templates, and index 1 the
 * tab that lists my covers.
 */
private val tabTitles = listOf("热门模板", "我的封面")
/**
 * The options are compared as plain strings. "9:16" is also the initial ratio in AiCoverPage and
 * selects the taller frame icon in TemplateDetail.
 */
internal val aspectRatios = listOf("9:16", "3:4")
/**
 * Shown as tags when no template is set or the template has no non-blank tags.
 */
private val defaultTags = listOf("日常分享", "探店打卡")

/**
 * Holds every piece of the cover flow's state: template lists, tab, step, the selected and result
 * templates, the photo, prompt, slots, ratio, progress and the picker sheet. Each step renders one
 * stateless page fed from these states. Most transitions happen inside the callbacks built here or
 * in the generate, edit and delete actions, which receive the same state objects. The context must
 * be a FragmentActivity, since the cast throws otherwise and the permission calls need an
 * activity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCoverPage(nav: NavController) {
    val context = LocalContext.current
    val activity = context as FragmentActivity
    val hotTemplates = remember { mutableStateOf<List<CoverTemplate>>(emptyList()) }
    val myCovers = remember { mutableStateOf<List<CoverTemplate>>(emptyList()) }
    val selectedTab = remember { mutableIntStateOf(0) }
    // Holds one of "list", "preview", "form", "processing" or "result". Any other value renders
    // nothing, and back from it returns to "list".
    val step = remember { mutableStateOf("list") }
    val selectedTemplate = remember { mutableStateOf<CoverTemplate?>(null) }
    val previewIndex = remember { mutableIntStateOf(0) }
    val coverPhoto = remember { mutableStateOf(CoverPhoto()) }
    val prompt = remember { mutableStateOf("") }
    val slots = remember { mutableStateOf<List<CoverSlot>>(emptyList()) }
    val ratio = remember { mutableStateOf("9:16") }
    // Marks a form opened to change an existing result. It makes the form show slot fields instead
    // of the prompt and makes back from the form return to the result.
    val isEditing = remember { mutableStateOf(false) }
    val resultTemplate = remember { mutableStateOf<CoverTemplate?>(null) }
    val progress = remember { mutableFloatStateOf(0f) }
    val showTemplatePicker = remember { mutableStateOf(false) }
    val pickerTemplate = remember { mutableStateOf<CoverTemplate?>(null) }

    // Photos chosen per template id, persisted as "url\u0001key".
    val photoByTemplate = remember {
        // Every key in the store is read once, on first composition. Later changes reach the store
        // only through savePhoto.
        val kv = MMKV.mmkvWithID("ai_cover_photo_by_id")
        val map = LinkedHashMap<String, CoverPhoto>()
        val keys = kv.allKeys()
        if (keys != null) {
            for (k in keys) {
                val s = kv.decodeString(k) ?: continue
                // Splitting with limit 2 keeps any later separator inside the key part. A stored
                // value without a separator, such as "a.png", gives url part "a.png" and an empty
                // key.
                val parts = s.split('\u0001', limit = 2)
                map[k] = createPhoto(parts.getOrNull(0) ?: "", parts.getOrNull(1) ?: "")
            }
        }
        map
    }
    // Keeps the most recent photo across template changes. Starting a new form copies it back into
    // coverPhoto, and removing the photo in the form clears it too.
    val lastPhoto = remember { mutableStateOf(CoverPhoto()) }
    val scope = rememberCoroutineScope()

    // Tab 0 shows hotTemplates and any other tab shows myCovers. The preview pager reuses this
    // same list.
    val templates = if (selectedTab.intValue == 0) hotTemplates.value else myCovers.value
    // Slot fields replace the prompt only while editing and only when at least one slot exists; an
    // editing form with no slots still shows the prompt.
    val showSlots = isStateTrue(isEditing) && slots.value.isNotEmpty()

    val permissions = remember {
        // 33 is the API level of Android 13. Both the device level and the app's target level must
        // reach it before the media-images permission is used instead of external storage.
        if (Build.VERSION.SDK_INT >= 33 && BaseApplication.instance!!.applicationInfo.targetSdkVersion >= 33) {
            listOf("android.permission.READ_MEDIA_IMAGES")
        } else {
            listOf("android.permission.READ_EXTERNAL_STORAGE")
        }
    }
    val matisse = remember {
        Matisse(maxSelectable = 1, imageEngine = CoilImageEngine(), mediaType = MediaType.ImageOnly)
    }
    // A cancelled picker or an empty result returns at once and leaves both photo states as they
    // were. Otherwise the photo is stored with its content uri string and an empty key, and
    // createPhoto keeps a content: path unchanged.
    val photoPicker = rememberLauncherForActivityResult(MatisseContract()) { result ->
        val picked = result?.firstOrNull() ?: return@rememberLauncherForActivityResult
        val photo = createPhoto(picked.uri.toString(), "")
        coverPhoto.value = photo
        lastPhoto.value = photo
        // The photo is uploaded as soon as it is picked; generating needs its key.
        scope.launch { UploadPhotoAction(picked.path, coverPhoto, lastPhoto)() }
    }

    // Hot templates load once, when the page first composes.
    LaunchedEffect(Unit) {
        hotTemplates.value = loadHotTemplates()
    }
    // My covers come from the server when their tab opens (a cover just made is kept first).
    LaunchedEffect(selectedTab.intValue) {
        if (selectedTab.intValue == 1) MineCoversLoader(resultTemplate.value, myCovers)
    }

    // System back is intercepted on every step, so the page leaves the back stack only from the
    // "list" step, through goToNextStep.
    BackHandler {
        goToNextStep(nav, step, isEditing, resultTemplate, scope, myCovers, selectedTab)
    }

    // The list step has an empty title, so TopBar shows only the arrow there.
    val title = when (step.value) {
        "list" -> ""
        "result" -> "保存封面"
        else -> "AI封面"
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopBar(title) {
                goToNextStep(nav, step, isEditing, resultTemplate, scope, myCovers, selectedTab)
            }
            // In the list, a card on tab 0 opens the pager at the tapped index, and a card on tab
            // 1 opens straight into the result. In that case findTemplate maps the cover back to a
            // hot template and resolvePhoto picks the photo to show. The pager keeps previewIndex
            // and selectedTemplate on the visible page. "Make same" starts a fresh form: edit mode
            // off, slots and prompt emptied, the last photo restored. Removing the photo in the
            // form clears both coverPhoto and lastPhoto.
            when (step.value) {
                "list" -> TemplateListPage(
                    selectedTab = selectedTab.intValue,
                    onTabSelect = { tab -> selectedTab.intValue = tab },
                    templates = templates,
                    onTemplateClick = { index, template ->
                        if (selectedTab.intValue == 0) {
                            previewIndex.intValue = index
                            selectedTemplate.value = template
                            step.value = "preview"
                        } else {
                            resultTemplate.value = template
                            selectedTemplate.value = findTemplate(hotTemplates, selectedTemplate, template)
                            // Argument order matters here: lastPhoto is passed as the current
                            // photo and coverPhoto as the fallback, so the last picked photo wins
                            // over the form's photo when neither the store nor the cover supplies
                            // one.
                            coverPhoto.value = resolvePhoto(photoByTemplate, lastPhoto, coverPhoto, template)
                            step.value = "result"
                        }
                    }
                )
                "preview" -> ImagePager(
                    templates = templates,
                    initialPage = previewIndex.intValue,
                    onPageChange = { index ->
                        previewIndex.intValue = index
                        selectedTemplate.value = templates.getOrNull(index)
                    },
                    onMakeSame = {
                        selectedTemplate.value = templates.getOrNull(previewIndex.intValue)
                        isEditing.value = false
                        slots.value = emptyList()
                        prompt.value = ""
                        coverPhoto.value = lastPhoto.value
                        step.value = "form"
                    }
                )
                "form" -> TemplateDetail(
                    template = selectedTemplate.value,
                    photo = coverPhoto.value,
                    prompt = prompt.value,
                    slots = slots.value,
                    ratio = ratio.value,
                    showSlots = showSlots,
                    onPromptChange = { prompt.value = it },
                    onSlotChange = { slot, value ->
                        slots.value = slots.value.map {
                            // === compares instances, so only the exact slot object the field was
                            // built from is replaced, even when another slot has equal fields. The
                            // replacement copies every field but the value, and the list is
                            // rebuilt so that the state write is observed.
                            if (it === slot) {
                                CoverSlot(it.name, it.key, it.label, value, it.max_length, it.min_length)
                            } else {
                                it
                            }
                        }
                    },
                    onRatioChange = { ratio.value = it },
                    onAddPhoto = {
                        val granted = permissions.all {
                            // Every listed permission must be granted. Otherwise the system
                            // request is shown with request code 0, and this tap does not open the
                            // picker, so the user taps again after granting.
                            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
                        }
                        if (granted) {
                            photoPicker.launch(matisse)
                        } else {
                            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 0)
                        }
                    },
                    onRemovePhoto = {
                        coverPhoto.value = CoverPhoto()
                        lastPhoto.value = CoverPhoto()
                    },
                    onPickTemplate = {
                        pickerTemplate.value = selectedTemplate.value
                        showTemplatePicker.value = true
                    },
                    onGenerate = AICoverPageGenerateRef(
                        scope, selectedTemplate, hotTemplates, resultTemplate, coverPhoto, prompt, isEditing,
                        slots, step, progress, lastPhoto, ratio, photoByTemplate, myCovers,
                    )
                )
                "processing" -> ProcessingIndicator(progress.floatValue)
                "result" -> {
                    val result = resultTemplate.value
                    // The shown image is the result's cover url, else the selected template's,
                    // else an empty string when neither template exists.
                    val imageUrl = if (result != null) {
                        result.resolveCoverUrl()
                    } else {
                        selectedTemplate.value?.resolveCoverUrl() ?: ""
                    }
                    ResultPreview(
                        imageUrl = imageUrl,
                        onEdit = AICoverPageOpenEditRef(
                            isEditing, resultTemplate, selectedTemplate, slots, photoByTemplate, lastPhoto,
                            coverPhoto, prompt, ratio, hotTemplates, step,
                        ),
                        onDelete = AICoverPageDeleteResultRef(scope, resultTemplate, myCovers, step),
                        onDownload = {}
                    )
                }
                else -> {}
            }
        }
    }

    // The sheet lists hot templates and highlights the pending choice, or the form's template when
    // nothing is pending. Choosing a template leaves edit mode and drops the slots. Confirming
    // copies the pending choice into selectedTemplate and closes the sheet, while dismissing
    // closes it without copying.
    if (showTemplatePicker.value) {
        TemplatePickerSheet(
            templates = hotTemplates.value,
            selected = pickerTemplate.value ?: selectedTemplate.value,
            onSelect = { template ->
                pickerTemplate.value = template
                isEditing.value = false
                slots.value = emptyList()
            },
            onConfirm = {
                pickerTemplate.value?.let { selectedTemplate.value = it }
                showTemplatePicker.value = false
            },
            onDismiss = { showTemplatePicker.value = false }
        )
    }
}

/**
 * A 48dp bar below the status bar, with a back arrow at the start that calls onBack. The title is
 * centered and left out when empty.
 */
@Composable
fun TopBar(title: String, onBack: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().height(48.dp).padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterStart).size(28.dp).clickable(onClick = onBack),
            tint = Color.White
        )
        if (title.isNotEmpty()) {
            Text(title, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Shows a header image, a tab row built from tabTitles and a two-column grid of templates. A tab
 * tap reports the tab index. A card tap reports its grid index together with the template, so the
 * caller can open the pager at that position.
 */
@Composable
fun TemplateListPage(
    selectedTab: Int,
    onTabSelect: (Int) -> Unit,
    templates: List<CoverTemplate>,
    onTemplateClick: (Int, CoverTemplate) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.icon_ai_title),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp, bottom = 4.dp)
                .align(Alignment.CenterHorizontally)
                .width(160.dp)
                .height(60.dp),
            contentScale = ContentScale.Fit
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 4.dp, bottom = 14.dp).height(44.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            tabTitles.forEachIndexed { index, title ->
                val selected = selectedTab == index
                Column(
                    modifier = Modifier.width(80.dp).clickable { onTabSelect(index) }.height(44.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        title,
                        color = Color.White.copy(alpha = 0.87f),
                        fontSize = 16.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        lineHeight = 24.sp,
                        maxLines = 1
                    )
                    // Unselected tabs draw a transparent gradient in the same 72x6dp box, so
                    // labels keep their place when the selection moves.
                    Box(
                        modifier = Modifier
                            .width(72.dp)
                            .height(6.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                if (selected) selectedBrush
                                else Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
                            )
                    )
                }
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(6.dp, 0.dp, 6.dp, 0.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            itemsIndexed(templates) { index, template ->
                TemplateItem(template, onClick = { onTemplateClick(index, template) })
            }
        }
    }
}

/**
 * A 74dp cropped photo with a round remove badge. The offset of 4dp right and 4dp up pushes the
 * badge partly past the top-right corner. The placeholder background stays visible behind the
 * image until it is drawn.
 */
@Composable
fun PhotoThumbnail(url: String, onRemove: () -> Unit) {
    Box(modifier = Modifier.size(74.dp)) {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(9.dp)).background(colorPlaceholder),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(4.dp, (-4).dp)
                .size(18.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.92f))
                .clickable(onClick = onRemove),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "×",
                modifier = Modifier.fillMaxSize(),
                color = Color(0xFF111111),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        }
    }
}

/**
 * With required set, a red asterisk comes before the title text, as on the content section of the
 * form.
 */
@Composable
fun SectionTitle(text: String, required: Boolean = false) {
    Row(
        modifier = Modifier.padding(top = 14.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (required) {
            Text("* ", color = Color(0xFFFF5B67), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
        Text(text, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * A card in 9:16 format (0.5625 = 9 / 16) with the title underneath. When selected, the gradient
 * background plus 1.5dp of padding forms a frame, and the inner corner radius of 8.5dp (10 - 1.5)
 * keeps the image curve parallel to the frame; a check icon sits in the bottom-end corner. The
 * title falls back from title to name to a fixed label.
 */
@Composable
fun TemplateItem(template: CoverTemplate, selected: Boolean = false, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().then(
                if (selected) {
                    Modifier.background(accentBrush, RoundedCornerShape(10.dp)).padding(1.5.dp)
                } else {
                    Modifier
                }
            )
        ) {
            AsyncImage(
                model = template.resolveCoverUrl(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.5625f)
                    .clip(RoundedCornerShape(if (selected) 8.5.dp else 10.dp))
                    .background(Color(0xFF29262D)),
                contentScale = ContentScale.Crop
            )
            if (selected) {
                Image(
                    painter = painterResource(R.drawable.icon_checked),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd).size(20.dp)
                )
            }
        }
        val title = template.title ?: template.name ?: "美业"
        Text(
            title,
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
            color = Color(0xFFE8E8EA),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * percent is on a 0 to 100 scale. The bar width is percent / 100 clamped to 0..1 of a track 70% of
 * the screen wide, and the label truncates with toInt. Example: 45.9 fills 45.9% of the track and
 * shows "45%". A value of 130 fills the bar but prints "130%".
 */
@Composable
fun ProcessingIndicator(percent: Float) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp).padding(top = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.icon_procesing),
            contentDescription = null,
            modifier = Modifier.size(150.dp),
            contentScale = ContentScale.Fit
        )
        Text(
            "AI正在为你生成封面",
            modifier = Modifier.padding(top = 18.dp),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            "预计需要8-15秒",
            modifier = Modifier.padding(top = 8.dp),
            color = Color(0xFF999999),
            fontSize = 13.sp
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .padding(top = 28.dp)
                .height(6.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xFF333333))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth((percent / 100f).coerceIn(0f, 1f))
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.White)
            )
        }
        Text("${percent.toInt()}%", modifier = Modifier.padding(top = 8.dp), color = Color.White, fontSize = 13.sp)
    }
}

/**
 * The caller's modifier comes first, so a weight passed in sets the share of the row before
 * height, clip and background apply.
 */
@Composable
fun IconActionButton(iconRes: Int, label: String, onClick: () -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier
            .height(64.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(colorCard)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
        Text(label, modifier = Modifier.padding(top = 5.dp), color = Color.White, fontSize = 13.sp)
    }
}

/**
 * The image takes all height left by the button row through its weight. The 100dp bottom padding
 * keeps both clear of the download button laid over the bottom of the Box.
 */
@Composable
fun ResultPreview(imageUrl: String, onEdit: () -> Unit, onDelete: () -> Unit, onDownload: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 15.dp).padding(top = 12.dp, bottom = 100.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().weight(1f).clip(RoundedCornerShape(2.dp)),
                contentScale = ContentScale.Fit
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                IconActionButton(R.drawable.icon_edit, "修改", onEdit, Modifier.weight(1f))
                IconActionButton(R.drawable.icon_delete, "删除", onDelete, Modifier.weight(1f))
            }
        }
        PrimaryButton("下载", onDownload, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * Uses the same 74dp size and 9dp corners as PhotoThumbnail, so swapping one for the other does
 * not move the layout around it.
 */
@Composable
fun AddPhotoButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .size(74.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(colorPlaceholder)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("＋", color = colorSecondaryText, fontSize = 24.sp, lineHeight = 24.sp)
        Text("添加照片", color = colorSecondaryText, fontSize = 12.sp)
    }
}

/**
 * A full-width pill button. Navigation bar insets come first, then 20dp sides and 6dp vertical
 * padding. The 24dp corners are half the 48dp height, so both ends are fully round.
 */
@Composable
fun PrimaryButton(label: String, onClick: () -> Unit, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 6.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(accentBrush)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * The initial page is clamped into the list. Example: with 5 templates and initialPage 7, the
 * pager opens on page 4; an empty list gives page 0 and a pager with no pages. rememberPagerState
 * reads the initial page only on its first composition, so later changes to initialPage do not
 * move the pager.
 */
@Composable
fun ImagePager(
    templates: List<CoverTemplate>,
    initialPage: Int,
    onPageChange: (Int) -> Unit,
    onMakeSame: () -> Unit
) {
    val lastIndex = templates.size - 1
    val page = initialPage.coerceIn(0, if (lastIndex < 0) 0 else lastIndex)
    val pagerState = rememberPagerState(initialPage = page) { templates.size }
    // The effect runs for the first page too and again on each change of currentPage, so the
    // caller's selection follows the shown page even without a swipe.
    LaunchedEffect(pagerState.currentPage) {
        onPageChange(pagerState.currentPage)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 88.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 12.dp),
                contentPadding = PaddingValues(horizontal = 48.dp),
                pageSpacing = 10.dp
            ) { index ->
                AsyncImage(
                    model = templates[index].resolveCoverUrl(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            // The counter is 1-based and capped at the list size, so an empty list shows "0/0"
            // instead of "1/0".
            val current = pagerState.currentPage + 1
            val size = templates.size
            Text(
                "${if (current > size) size else current}/${templates.size}",
                modifier = Modifier.padding(top = 14.dp, bottom = 8.dp),
                color = Color.White,
                fontSize = 14.sp
            )
        }
        PrimaryButton("制作同款", onMakeSame, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * A scrolling form below a fixed generate button. The template card opens the picker. The middle
 * part holds either a photo slot and slot fields (showSlots) or a required content section with an
 * add button, a thumbnail and the prompt. The ratio options come last. Every value arrives as a
 * parameter, and every change leaves through a callback.
 */
@Composable
fun TemplateDetail(
    template: CoverTemplate?,
    photo: CoverPhoto,
    prompt: String,
    slots: List<CoverSlot>,
    ratio: String,
    showSlots: Boolean,
    onPromptChange: (String) -> Unit,
    onSlotChange: (CoverSlot, String) -> Unit,
    onRatioChange: (String) -> Unit,
    onAddPhoto: () -> Unit,
    onRemovePhoto: () -> Unit,
    onPickTemplate: () -> Unit,
    onGenerate: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The 100dp bottom padding lets the last rows scroll out from under the generate button
        // laid over the Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 15.dp)
                .padding(bottom = 100.dp)
        ) {
            SectionTitle("模板")
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorCard)
                    .clickable(onClick = onPickTemplate)
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = template?.resolveCoverUrl(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(36.dp)
                        .height(64.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(colorPlaceholder),
                    contentScale = ContentScale.Crop
                )
                Column(modifier = Modifier.weight(1f).padding(horizontal = 10.dp)) {
                    // Without a template a fixed title is shown; with one, the title falls back
                    // from title to name to a fixed label.
                    val title = if (template != null) {
                        template.title ?: template.name ?: "美业"
                    } else {
                        "小店日记"
                    }
                    Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    Row(
                        modifier = Modifier.padding(top = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Blank tags are dropped and at most two are kept; an empty result falls
                        // back to defaultTags. Example: tags "", "a", "b", "c" give "a" and "b".
                        val tags = if (template != null) {
                            template.tags?.filter { it.isNotBlank() }?.take(2)
                                ?.takeIf { it.isNotEmpty() } ?: defaultTags
                        } else {
                            defaultTags
                        }
                        for (tag in tags) {
                            Text(
                                tag,
                                modifier = Modifier
                                    .background(colorPlaceholder, RoundedCornerShape(4.dp))
                                    .padding(horizontal = 7.dp, vertical = 2.dp),
                                color = colorSecondaryText,
                                fontSize = 11.sp
                            )
                        }
                    }
                }
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White.copy(alpha = 0.6f)
                )
            }
            if (showSlots) {
                SectionTitle("人物照片")
                // In slot mode only one of the thumbnail or the add button is shown, so the photo
                // must be removed before another is added. In prompt mode the add button stays
                // visible beside the thumbnail.
                if (photo.url.isNotBlank()) {
                    PhotoThumbnail(photo.url, onRemovePhoto)
                } else {
                    AddPhotoButton(onAddPhoto)
                }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Slots are laid out two per row. Example: five slots give rows of 2, 2 and 1.
                    for (row in slots.chunked(2)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            for (slot in row) {
                                SlotField(slot, { onSlotChange(slot, it) }, Modifier.weight(1f))
                            }
                            // A lone slot in the last row is paired with an equal-weight spacer,
                            // so it keeps half the width instead of stretching.
                            if (row.size == 1) {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            } else {
                SectionTitle("内容简介", true)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorCard)
                        .padding(12.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        AddPhotoButton(onAddPhoto)
                        if (photo.url.isNotBlank()) {
                            PhotoThumbnail(photo.url, onRemovePhoto)
                        }
                    }
                    PromptField(prompt, onPromptChange, Modifier.padding(top = 11.dp))
                }
            }
            SectionTitle("选择画面比例")
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                for (option in aspectRatios) {
                    val selected = ratio == option
                    Box(modifier = Modifier.weight(1f).height(62.dp)) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(9.dp))
                                .background(colorCard)
                                .border(
                                    1.dp,
                                    if (selected) colorAccent else Color.Transparent,
                                    RoundedCornerShape(9.dp)
                                )
                                .clickable { onRatioChange(option) },
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The frame icons are 14x24dp for "9:16" (about 0.58) and 16x21dp
                                // for any other option (about 0.76), close to the 0.5625 and 0.75
                                // shapes they stand for.
                                val frame = if (option == "9:16") {
                                    Modifier.size(14.dp, 24.dp)
                                } else {
                                    Modifier.size(16.dp, 21.dp)
                                }
                                Box(modifier = frame.border(1.dp, Color.White, RoundedCornerShape(2.dp)))
                                Text(
                                    option,
                                    modifier = Modifier.padding(top = 6.dp),
                                    color = Color(0xFFDDDDDD),
                                    fontSize = 13.sp
                                )
                            }
                        }
                        if (selected) {
                            Image(
                                painter = painterResource(R.drawable.icon_checked),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.BottomEnd).size(20.dp)
                            )
                        }
                    }
                }
            }
        }
        PrimaryButton("生成封面", onGenerate, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * A multi-line field at least 60dp tall. Its decoration box draws the hint text while value is
 * empty, with the inner text field drawn on top in the same Box, so the cursor shows over the
 * hint.
 */
@Composable
fun PromptField(value: String, onValueChange: (String) -> Unit, modifier: Modifier) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().heightIn(min = 60.dp),
        textStyle = TextStyle(color = Color(0xFFC7C7CC), fontSize = 13.sp, lineHeight = 20.sp),
        singleLine = false,
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            Box {
                if (value.isEmpty()) {
                    Text(
                        "AI会根据视频内容自动生成标题等文案；也可以直接指定模板中的文字，比如标题写大健康",
                        color = colorSecondaryText,
                        fontSize = 13.sp,
                        lineHeight = 20.sp
                    )
                }
                innerTextField()
            }
        }
    )
}

/**
 * The field length is capped at max_length, 50 when the slot has none; longer input is cut with
 * take. Example: with max_length 10, pasting 14 characters keeps the first 10. The label falls
 * back to an empty string, and a null value shows as empty text.
 */
@Composable
fun SlotField(slot: CoverSlot, onChange: (String) -> Unit, modifier: Modifier) {
    val maxLength = slot.max_length ?: 50
    Column(modifier = modifier) {
        Text(
            slot.label ?: "",
            modifier = Modifier.padding(bottom = 6.dp),
            color = Color(0xFFDDDDDD),
            fontSize = 13.sp
        )
        BasicTextField(
            value = slot.value ?: "",
            onValueChange = { onChange(it.take(maxLength)) },
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorPlaceholder)
                .padding(horizontal = 10.dp),
            textStyle = TextStyle(color = Color.White, fontSize = 13.sp, lineHeight = 16.sp),
            singleLine = true,
            cursorBrush = SolidColor(Color.White),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
                    innerTextField()
                }
            }
        )
    }
}

/**
 * A fully expanded bottom sheet, since the partly expanded state is skipped, holding a
 * three-column template grid. The highlight is matched by id, not by instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplatePickerSheet(
    templates: List<CoverTemplate>,
    selected: CoverTemplate?,
    onSelect: (CoverTemplate) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorCard,
        contentColor = Color.White
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(templates) { template ->
                TemplateItem(template, selected = template.id == selected?.id) {
                    // onSelect runs before onConfirm, so the confirm step already sees the new
                    // choice; a single tap both selects a template and closes the sheet.
                    onSelect(template)
                    onConfirm()
                }
            }
        }
    }
}

/**
 * Moves the cover flow one step back. From result it returns to the list on the my-covers tab,
 * from preview to the list, and from form to the result when editing, else to the preview. From
 * processing it returns to the form, and from the list it pops the navigation back stack; any
 * other step resets to the list.
 */
fun goToNextStep(
    nav: NavController,
    step: MutableState<String>,
    isEditing: MutableState<Boolean>,
    resultTemplate: MutableState<CoverTemplate?>,
    scope: CoroutineScope,
    myCovers: MutableState<List<CoverTemplate>>,
    selectedTab: MutableIntState
) {
    when (step.value) {
        "result" -> {
            val template = resultTemplate.value
            // The prepend runs in a coroutine, so it lands after the step and tab changes below. A
            // cover whose id is already in myCovers is not added again, which keeps duplicates
            // out.
            scope.launch {
                if (template != null && myCovers.value.none { it.id == template.id }) {
                    myCovers.value = listOf(template) + myCovers.value
                }
            }
            selectedTab.intValue = 1
            step.value = "list"
        }
        "preview" -> step.value = "list"
        "form" -> step.value = if (isStateTrue(isEditing)) "result" else "preview"
        "list" -> nav.popBackStack()
        "processing" -> step.value = "form"
        else -> step.value = "list"
    }
}

/**
 * Reads the state's current value, so a caller in composition subscribes to it.
 */
fun isStateTrue(ref: MutableState<Boolean>): Boolean = ref.value

/**
 * Picks a photo in this order: the stored photo for the template id, the template's avatar,
 * currentPhoto, fallbackPhoto, and finally an empty photo. A candidate counts when its url or key
 * is non-blank. Example: no stored entry, a template with no avatar url or key, and a currentPhoto
 * with only a key returns the current photo with its url rebuilt from that key.
 */
fun resolvePhoto(
    photoByTemplate: Map<String, CoverPhoto>,
    currentPhoto: MutableState<CoverPhoto>,
    fallbackPhoto: MutableState<CoverPhoto>,
    template: CoverTemplate?
): CoverPhoto {
    // A blank or missing id skips the store lookup altogether.
    val templateKey = template?.id?.takeIf { it.isNotBlank() }
    val fromStore = if (templateKey != null) photoByTemplate[templateKey] else null
    val fromTemplate = createPhoto(
        template?.resolveAvatarUrl() ?: "",
        template?.resolveAvatarKey() ?: ""
    )
    val current = createPhoto(currentPhoto.value.url, currentPhoto.value.key)
    val fallback = createPhoto(fallbackPhoto.value.url, fallbackPhoto.value.key)
    if (fromStore != null && (fromStore.url.isNotBlank() || fromStore.key.isNotBlank())) {
        return createPhoto(fromStore.url, fromStore.key)
    }
    return when {
        fromTemplate.url.isNotBlank() || fromTemplate.key.isNotBlank() -> fromTemplate
        current.url.isNotBlank() || current.key.isNotBlank() -> current
        fallback.url.isNotBlank() || fallback.key.isNotBlank() -> fallback
        else -> CoverPhoto()
    }
}

/**
 * Normalizes the photo through createPhoto and always sets it as the last photo. When the template
 * id is non-blank, the photo is also put into the map under that id and the whole map is written
 * to the store. The normalized photo is returned, so callers can keep the same value that was
 * saved.
 */
fun savePhoto(
    photoByTemplate: MutableMap<String, CoverPhoto>,
    lastPhoto: MutableState<CoverPhoto>,
    templateId: String?,
    photo: CoverPhoto
): CoverPhoto {
    val normalized = createPhoto(photo.url, photo.key)
    lastPhoto.value = normalized
    if (templateId != null && templateId.isNotBlank()) {
        photoByTemplate[templateId] = normalized
        val kv = MMKV.mmkvWithID("ai_cover_photo_by_id")
        // The store is cleared and every map entry written again, so the store matches the map
        // exactly, including entries removed from it. The work grows with the size of the map.
        kv.clearAll()
        for ((k, v) in photoByTemplate) {
            kv.encode(k, "${v.url}\u0001${v.key}")
        }
    }
    return normalized
}

/**
 * Maps a cover back to a hot template. If the cover's template field is non-blank and equals some
 * hot template's id as a string, that hot template wins. Otherwise the currently selected template
 * is kept when it is still in the hot list, and failing both, the cover itself is returned.
 */
fun findTemplate(
    hotTemplates: MutableState<List<CoverTemplate>>,
    selectedTemplate: MutableState<CoverTemplate?>,
    template: CoverTemplate?
): CoverTemplate? {
    val id = template?.template?.takeIf { it.isNotBlank() }
    if (id != null) {
        hotTemplates.value.firstOrNull { it.id.toString() == id }?.let { return it }
    }
    selectedTemplate.value?.let { selected ->
        val currentId = selected.id.toString()
        if (hotTemplates.value.any { it.id.toString() == currentId }) return selected
    }
    return template
}

fun normalizeUrl(url: String?): String {
    if (url.isNullOrBlank()) return ""
    val path = url.trim()
    return when {
        path.startsWith("http://") || path.startsWith("https://") -> path.replace(
            Regex("^(https?://[^/]+)/public/"), "$1/"
        )
        path.startsWith("//") -> ("https:" + path).replace(
            Regex("^(https?://[^/]+)/public/"), "$1/"
        )
        path.startsWith("/") || path.startsWith("file:") || path.startsWith("content:") -> path
        else -> "https://cdn.example/" + path.removePrefix("/").removePrefix("public/")
    }
}

/**
 * Returns the first non-null field in this order. An empty string is non-null, so an empty url
 * hides any later field.
 */
fun CoverTemplate.resolveCoverUrl(): String =
    url ?: cover_url ?: image_url ?: preview_url ?: result_url ?: output_url ?: ""

/**
 * Builds a photo whose key is the trimmed secondary value. Remote primaries go through
 * normalizeUrl, local paths ("/", "file:", "content:") stay unchanged, and other non-blank
 * primaries are treated as relative paths. When the primary is blank, the url is built from the
 * key instead, and with both blank the url is "".
 */
fun createPhoto(primary: String, secondary: String): CoverPhoto {
    val key = secondary.trim()
    val path = primary.trim()
    val url = when {
        path.startsWith("http://") ||
        path.startsWith("https://") ||
        path.startsWith("//") -> normalizeUrl(path)
        path.startsWith("/") ||
        path.startsWith("file:") ||
        path.startsWith("content:") -> path
        path.isNotBlank() -> normalizeUrl(path)
        key.isNotBlank() -> normalizeUrl(key)
        else -> ""
    }
    return CoverPhoto(url, key)
}

/**
 * Makes new slot objects from a possibly null list. A missing name falls back to the key, a
 * missing label falls back to name, then key, and a missing value becomes "". The length limits
 * are copied as they are, and null input gives an empty list.
 */
fun copySlots(slots: List<CoverSlot>?): ArrayList<CoverSlot> {
    val source = slots ?: emptyList()
    val copied = ArrayList<CoverSlot>(source.size)
    for (slot in source) {
        copied.add(
            CoverSlot(
                slot.name ?: slot.key ?: "",
                slot.key,
                slot.label ?: slot.name ?: slot.key ?: "",
                slot.value ?: "",
                slot.max_length,
                slot.min_length
            )
        )
    }
    return copied
}
