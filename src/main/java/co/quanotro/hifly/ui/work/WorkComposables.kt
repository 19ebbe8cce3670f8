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

@Composable
fun UploadMediaItem(
    modifier: Modifier,
    path: String,
    type: MediaType,
    delete: () -> Unit,
    onClick: () -> Unit,
) {
    // The caller's modifier applies to the 88dp slot, not to this full-width wrapper.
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
            // An empty path shows the upload icon. The literal "loading" shows an empty slot. Any
            // other value is treated as an image location.
            if (path.isEmpty()) {
                Image(
                    painterResource(R.drawable.icon_upload_media), null,
                    modifier = Modifier.size(40.dp)
                )
            } else if (path == "loading") {
                // Nothing is drawn while the path is "loading".
            } else {
                // Only ImageOnly is drawn; other media types leave the slot empty.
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
                        // The close icon has its own clickable, so a tap on it runs delete rather
                        // than the outer onClick. Because clickable comes before padding, the
                        // whole 24dp is tappable while the icon is inset 2dp.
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

@Composable
fun SearchField(
    text: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    height: Float,
) {
    var focused by remember { mutableStateOf(false) }
    // One shape serves both the border and the field, so their corners match at 12dp.
    val border = RoundedCornerShape(12.dp)
    val borderColor = when {
        focused -> colorResource(R.color.tab_commodity_border)
        else -> Color.White.copy(alpha = 0.12f)
    }

    // ImeAction.None gives the keyboard no action key.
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

@Composable
fun WorkScreen(
    navHostController: NavHostController,
    _viewModel: WorkViewModel2 = hiltViewModel(),
    assetsViewModel: AssetsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The screen must be hosted in a FragmentActivity; this cast throws otherwise.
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
    val state = videoList.value as RecommendVideos?
    val modelList = state?.models ?: emptyList()
    // getOrNull yields null for an empty list or a position past its end. Generation then stays
    // unavailable.
    val selectedModel = modelList.getOrNull(selectedPosition.intValue)
    val storagePermissions = remember {
        // READ_MEDIA_IMAGES applies only when the device runs API 33+ and the app also targets
        // 33+. Otherwise the legacy storage permission is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            BaseApplication.instance!!.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
        ) {
            listOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    // maxSelectable is 1, which matches the launcher reading only the first result.
    val matisse = remember {
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.ImageOnly,
        )
    }

    // An empty or null result from the picker leaves every state unchanged. A new pick clears
    // uploadedUrl so a URL from the previous image is not kept with the new path. An unreadable
    // size is stored as 0 by 0.
    val launcher = rememberLauncherForActivityResult(MatisseContract()) { list ->
        val first = list?.firstOrNull() ?: return@rememberLauncherForActivityResult
        val size = readImageSize(first.path)
        imagePath.value = first.path
        uploadedUrl.value = ""
        imageWidth.intValue = size?.width ?: 0
        imageHeight.intValue = size?.height ?: 0
    }

    val generateAction = rememberNavigationAction(navHostController) {
        // The confirm step is shown only when a model exists at the selected position.
        if (selectedModel != null) {
            confirmVisible.value = true
        }
    }

    val voiceAction = rememberNavigationAction(navHostController) {
        selectFirstVoice(assetsViewModel, voiceGroups.value, false)
    }

    val event = voiceEvent.value
    if (event != null) {
        // Keyed on the event value, so the effect restarts only when that value changes. Emitting
        // the same value again does not select a voice a second time.
        LaunchedEffect(event) {
            selectFirstVoice(assetsViewModel, voiceGroups.value, event)
        }
    }

    // Initial data load.
    LaunchedEffect(Unit) {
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
        }
    }
}

/**
 * Sets the two text states to "" and the two int states to 0. The call site passes image path,
 * uploaded URL, width and height in that order.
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

fun selectFirstVoice(
    assets: AssetsViewModel,
    groups: VoiceGroups?,
    usedVoices: Boolean,
): Boolean {
    // Takes the first group whose members list is non-null and non-empty. Returns false when
    // groups, its list or every member list is null or empty, and then the selection is left
    // unchanged.
    val group = groups?.list?.firstOrNull { it.members?.isNotEmpty() == true } ?: return false
    val member = group.members?.firstOrNull() ?: return false
    // Fields with no group or member source are filled with 0 or "". Only usedVoices comes from
    // the caller.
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

@Composable
fun TitleText(title: String, modifier: Modifier = Modifier, fontSize: Float = 10f) {
    // The fontSize parameter sets only the bottom padding in dp. The text size stays fixed at
    // 14sp.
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
        // onSelect receives the item index, not its text.
        items(list.size) { position ->
            Text(
                text = list.getOrNull(position) ?: "",
                modifier = Modifier.clickable { onSelect(position) }
            )
        }
    }
}

/**
 * Reads only the image header. With inJustDecodeBounds set, decodeFile allocates no pixels and
 * fills outWidth and outHeight instead. If the file cannot be decoded, those fields are left at
 * -1, so any non-positive dimension yields null. Any thrown exception also yields null.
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
