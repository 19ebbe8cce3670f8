/*
 * Builds the Compose parts of a three-step video flow: a step indicator; a source step that offers
 * an upload card and recommended videos until state.material is set, then shows the chosen video
 * and a choice between keeping its original audio and AI redubbing; and shared buttons, tags and
 * cards. showSourceSection reads LiveV2UiState and passes every user action up through callbacks,
 * so nothing here changes that state itself. Only showAudioPreview and showThumbnail keep local
 * state: a MediaPlayer with prepared and playing flags, and a first-frame Bitmap loaded on the IO
 * dispatcher. Both are keyed on their url or path, so a new value starts from scratch. The helpers
 * at the end format seconds as mm:ss and turn storage keys into full https URLs.
 */
package co.quanotro.hifly.ui.livev2

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import coil3.compose.AsyncImage
import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrStatus
import co.quanotro.hifly.ui.livev2.bean.LiveV2MediaInfo
import co.quanotro.hifly.ui.livev2.bean.LiveV2RecommendVideo
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route
import com.btpj.wanandroid.ext.clickableNoRipple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared palette for the composables below; cardColor is the fill of most card surfaces here,
 * including content boxes, route selector, media info, unselected option cards and recommended
 * covers while they load.
 */
val cardColor = Color(0xFF1E1B25)
val secondaryCardColor = Color(0xFF2C2935)
val accentColor = Color(0xFF7B35FF)

/**
 * Used as the fill of enabled primary buttons and of the enabled audio preview button; disabled
 * states swap in a separate grey gradient at each call site.
 */
val accentBrush: Brush = Brush.horizontalGradient(listOf(Color(0xFF923BFF), Color(0xFF342BFF)))

val subtitleColor = Color(0xFF96929F)

/**
 * Pill-shaped tag; a null onClick adds no click modifier at all, so the tag is not clickable
 * rather than clickable with no effect.
 */
@Composable
fun showTag(
    text: String, modifier: Modifier = Modifier,
    highlighted: Boolean = false, onClick: (() -> Unit)? = null
) {
    // clip comes before background so the fill takes the rounded shape, and padding comes last so
    // it sits inside the click area.
    Box(
        modifier = modifier.clip(RoundedCornerShape(16.dp))
            .background(Color(if (highlighted) 0xFF4C25BC else 0xFF292632))
            .then(if (onClick != null) Modifier.clickableNoRipple(onClick) else Modifier)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text, color = if (highlighted) Color.White else Color.White.copy(alpha = 0.72f),
            fontSize = 12.sp, maxLines = 1
        )
    }
}

/**
 * The corner radius is half the height, so the default 52dp gives a 26dp radius and fully round
 * ends; disabling also turns off clickable, not just the colors.
 */
@Composable
fun showTextButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    height: Dp = 52.dp
) {
    Box(
        modifier = modifier.height(height).clip(RoundedCornerShape(height / 2))
            .background(
                if (enabled) accentBrush
                else Brush.horizontalGradient(listOf(Color(0xFF38343F), Color(0xFF282630)))
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text, color = if (enabled) Color.White else Color.White.copy(alpha = 0.38f),
            fontSize = 17.sp, fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Same pill geometry as showTextButton, but the fill and text color stay the same when disabled;
 * only the click is turned off.
 */
@Composable
fun showOutlinedButton(
    text: String, onClick: () -> Unit,
    modifier: Modifier, enabled: Boolean, height: Dp = 52.dp
) {
    Box(
        modifier = modifier.height(height).clip(RoundedCornerShape(height / 2))
            .background(Color(0xFF242229))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text, color = Color.White,
            fontSize = 17.sp, fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Card wrapper: full width, 16dp rounded cardColor fill and 14dp inner padding, with content laid
 * out in a ColumnScope.
 */
@Composable
fun showContentBox(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(cardColor)
            .padding(14.dp)
    ) {
        content()
    }
}

/**
 * Draws a 17dp circle; when checked it is filled with accentColor and shows an 11dp white check,
 * otherwise only a grey outline is drawn.
 */
@Composable
fun showPlayButton(checked: Boolean) {
    Box(
        modifier = Modifier.size(17.dp)
            .border(1.dp, if (checked) accentColor else Color(0xFF6D6875), CircleShape)
            .background(if (checked) accentColor else Color.Transparent, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            Icon(
                Icons.Default.Check, null, Modifier.size(11.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * step is the current step (1-based) and drives icons and connector colors; unlockedStep only
 * limits which steps can be clicked, so a step can be reachable without being shown as active.
 */
@Composable
fun showStepIndicator(step: Int, unlockedStep: Int, onStepClick: (Int) -> Unit) {
    val labels = listOf("1.导入素材", "2.素材剪辑", "3.成片包装")
    // Indexed in parallel with labels; all three lists must keep the same length, or icons[index]
    // goes out of range.
    val icons = listOf(R.drawable.live_v2_step_1, R.drawable.live_v2_step_3, R.drawable.live_v2_step_4)
    val icons_active = listOf(
        R.drawable.live_v2_step_1_active, R.drawable.live_v2_step_3_active, R.drawable.live_v2_step_4_active
    )

    Row(
        modifier = Modifier.fillMaxWidth().height(90.dp).background(Color(0xFF08060C)).padding(
            horizontal = 16.dp
        ),
        verticalAlignment = Alignment.Top
    ) {
        // Each label gets a weight(1f) column, and a fixed 28dp connector follows every label
        // except the last, so three steps give two connectors.
        labels.forEachIndexed { index, label ->
            val stepNum = index + 1
            // Every step up to and including the current one shows its active icon; with step = 2,
            // steps 1 and 2 are active and step 3 is not.
            val isActive = stepNum <= step
            // The click handler is always attached, but it only calls onStepClick for steps at or
            // below unlockedStep, so locked steps swallow the tap.
            val isUnlocked = stepNum <= unlockedStep
            Column(
                modifier = Modifier.weight(1f)
                    .clickableNoRipple { if (isUnlocked) onStepClick(stepNum) },
                // 首尾步骤贴边，中间居中
                horizontalAlignment = when (index) {
                    0 -> Alignment.Start
                    labels.lastIndex -> Alignment.End
                    else -> Alignment.CenterHorizontally
                }
            ) {
                Image(
                    painter = painterResource(
                        if (isActive) icons_active[index] else icons[index]
                    ), contentDescription = label, modifier = Modifier.size(78.dp)
                )
            }
            // The connector after step k is accent-colored only once step is greater than k; with
            // step = 2 the first connector is lit and the second stays dim.
            if (index < labels.lastIndex) {
                // 步骤之间的连接线
                Canvas(Modifier.width(28.dp).padding(top = 27.dp).height(2.dp)) {
                    // The canvas is 2dp tall after 27dp of top padding, and the stroke width
                    // equals that height, so the line fills the whole canvas band.
                    drawLine(
                        color = if (stepNum < step) accentColor else Color.White.copy(alpha = 0.2f),
                        start = Offset(0f, size.height / 2),
                        end = Offset(size.width, size.height / 2),
                        strokeWidth = size.height
                    )
                }
            }
        }
    }
}

/**
 * Without material it shows the upload card and, if there are any, the recommended videos; once
 * material is set it shows that video with a clear button, followed by the route selector.
 */
@Composable
fun showSourceSection(
    state: LiveV2UiState, onUpload: () -> Unit,
    onRecord: () -> Unit,
    onSelectRecommended: (LiveV2RecommendVideo) -> Unit,
    onClear: () -> Unit, onSelectRoute: (LiveV2Route) -> Unit,
    onRetryRecognition: () -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val mediaInfo = state.material
        if (mediaInfo == null) {
            item { showUploadCard(onUpload) }
            // The recommended demo videos can be used as they are, without an upload.
            if (state.config.recommendVideos.isNotEmpty()) {
                item { showRecommendVideos(state.config.recommendVideos, onSelectRecommended) }
            }
        } else {
            item { showMediaInfo(mediaInfo, true, onClear) }
            item { showRouteSelector(state, onSelectRoute, onRetryRecognition) }
        }
    }
}

/**
 * Whole 182dp gradient card is the click target for onUploadClick; the text reads "upload
 * talking-head video" and notes that one local video with recognizable voice is supported.
 */
@Composable
fun showUploadCard(onUploadClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().height(182.dp).clip(RoundedCornerShape(16.dp)).background(
            Brush.linearGradient(
                listOf(
                    Color(0xFF37314B), Color(0xFF33245B)
                )
            )
        ).clickableNoRipple(onUploadClick), contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier.size(46.dp).background(
                    Color.White, RoundedCornerShape(12.dp)
                ), contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Default.Add, contentDescription = null,
                    modifier = Modifier.size(28.dp), tint = Color(0xFF282431)
                )
            }
            Spacer(Modifier.height(12.dp))
            Text("上传口播视频", color = Color.White, fontSize = 19.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(6.dp))
            Text(
                "支持单条本地视频，需包含可识别人声",
                color = Color.White.copy(alpha = 0.45f), fontSize = 13.sp
            )
        }
    }
}

/** The recommended demo videos: a row of cards, each its cover and title. */
@Composable
fun showRecommendVideos(videos: List<LiveV2RecommendVideo>, onSelect: (LiveV2RecommendVideo) -> Unit) {
    Column {
        Text("推荐素材", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(10.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(videos) { video ->
                Column(modifier = Modifier.width(82.dp).clickable { onSelect(video) }) {
                    AsyncImage(
                        model = video.imageUrl,
                        contentDescription = video.displayTitle,
                        modifier = Modifier.fillMaxWidth().height(110.dp).clip(RoundedCornerShape(10.dp)).background(cardColor),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(video.displayTitle, color = Color.White, fontSize = 12.sp, maxLines = 1)
                }
            }
        }
    }
}


/**
 * Tap-to-play audio button; by default it is enabled only for a non-blank url, but it also stays
 * unclickable until the player reports it is prepared.
 */
@Composable
fun showAudioPreview(
    url: String, modifier: Modifier = Modifier, enabled: Boolean = url.isNotBlank()
) {
    // All three values are keyed on url, so a new url creates a new MediaPlayer and resets both
    // flags instead of reusing an old player's state.
    val isPlaying = remember(url) { mutableStateOf(false) }
    val isPrepared = remember(url) { mutableStateOf(false) }
    val mediaPlayer = remember(url) { MediaPlayer() }

    // Keyed on the player and url, so the old player is released in onDispose before the new one
    // is set up, and leaving composition releases it too.
    DisposableEffect(mediaPlayer, url) {
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnPreparedListener { isPrepared.value = true }
            // Playing to the end resets isPlaying, so the icon returns to play and the next tap
            // calls start() again.
            mediaPlayer.setOnCompletionListener { isPlaying.value = false }
            // Preparation is asynchronous; isPrepared turns true only in the listener above, which
            // is what enables the click.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // If setting the source or starting preparation throws, isPrepared stays false, so the
            // button remains unclickable for this url.
            isPrepared.value = false
        }
        onDispose {
            isPlaying.value = false
            mediaPlayer.release()
        }
    }

    val buttonBrush = if (enabled) accentBrush
    else Brush.linearGradient(listOf(Color(0xFF45414C), Color(0xFF35323C)))

    Box(
        modifier = modifier.size(34.dp)
            .background(buttonBrush, CircleShape)
            .clickable(enabled = enabled && isPrepared.value) {
                // Toggles on local state only: pause keeps the position, so the next start()
                // resumes from there.
                if (isPlaying.value) {
                    mediaPlayer.pause()
                    isPlaying.value = false
                } else {
                    mediaPlayer.start()
                    isPlaying.value = true
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            if (isPlaying.value) Icons.Default.Pause else Icons.Default.PlayArrow,
            if (isPlaying.value) "暂停" else "试听",
            Modifier.size(19.dp), tint = Color.White
        )
    }
}

/**
 * Option row with a trailing radio-style check; the selected look depends only on selected and the
 * text dims only on enabled, so the two are independent.
 */
@Composable
fun showOptionCard(
    selected: Boolean,
    enabled: Boolean, icon: Int,
    title: String, desc: String, onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp))
            .background(if (selected) Color(0xFF241D34) else cardColor)
            .border(
                if (selected) 1.5.dp else 0.dp,
                if (selected) accentColor else Color.Transparent,
                RoundedCornerShape(15.dp)
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(icon), contentDescription = null,
            modifier = Modifier.size(46.dp).clip(RoundedCornerShape(12.dp))
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(
                text = title, color = if (enabled) Color.White else Color.White.copy(alpha = 0.4f),
                fontSize = 15.sp, fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(4.dp))
            Text(
                desc,
                color = if (enabled) subtitleColor else subtitleColor.copy(alpha = 0.55f),
                fontSize = 12.sp, lineHeight = 18.sp
            )
        }
        Box(
            modifier = Modifier.size(18.dp)
                .border(1.dp, if (selected) accentColor else Color(0xFF6B6575), CircleShape)
                .background(if (selected) accentColor else Color.Transparent, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            if (selected) {
                Icon(
                    Icons.Default.Check, contentDescription = null,
                    Modifier.size(12.dp), tint = Color.White
                )
            }
        }
    }
}

/**
 * Two route options with a status line below; the Original option is disabled while script
 * recognition has failed, and AiRedub is always available.
 */
@Composable
fun showRouteSelector(
    state: LiveV2UiState, onSelectRoute: (LiveV2Route) -> Unit,
    onRetryRecognition: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
            .background(cardColor).padding(16.dp)
    ) {
        Text("选择处理方式", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(12.dp))

        val route = state.route
        val asrStatus = state.asrStatus

        // 视频原声：脚本识别失败时不可选
        showOptionCard(
            selected = route == LiveV2Route.Original,
            enabled = asrStatus != LiveV2AsrStatus.Failed,
            icon = R.drawable.live_v2_video,
            title = "使用视频原声",
            desc = if (asrStatus == LiveV2AsrStatus.Failed)
                "脚本识别失败，暂不可选；可重试识别"
            else "保留真实声音，剪掉气口和水词，个别句子可改字重拟合",
            onClick = { onSelectRoute(LiveV2Route.Original) }
        )
        Spacer(Modifier.height(12.dp))

        showOptionCard(
            selected = route == LiveV2Route.AiRedub,
            enabled = true,
            icon = R.drawable.live_v2_video_ai,
            title = "AI 重新配音",
            desc = "克隆素材音色或换声音，按脚本重新生成，可带入原视频脚本",
            onClick = { onSelectRoute(LiveV2Route.AiRedub) }
        )
        Spacer(Modifier.height(12.dp))

        // Loading shows a waiting hint, Failed shows a clickable retry row, and any other status
        // shows which editing screen the chosen route leads to.
        when (asrStatus) {
            LiveV2AsrStatus.Loading -> {
                Text(
                    text = "脚本识别中，完成后可逐句精剪…",
                    color = subtitleColor,
                    fontSize = 12.sp
                )
            }
            LiveV2AsrStatus.Failed -> {
                Row(
                    modifier = Modifier.clickableNoRipple(onRetryRecognition),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Refresh, contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = accentColor
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = "重新识别脚本",
                        color = accentColor,
                        fontSize = 12.sp
                    )
                }
            }
            else -> {
                Text(
                    text = when (route) {
                        LiveV2Route.Original -> "将进入：逐句精剪（去气口 / 去水词 / 改字）"
                        LiveV2Route.AiRedub -> "将进入：脚本编辑（全新脚本 / 带入原脚本）"
                        null -> "请选择一种处理方式"
                    },
                    color = subtitleColor, fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Video summary row: thumbnail, name and duration/orientation line, plus an optional clear button
 * that calls onClear.
 */
@Composable
fun showMediaInfo(
    info: LiveV2MediaInfo,
    showClear: Boolean, onClear: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(cardColor)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val localPath = info.localPath
        showThumbnail(
            imagePath = if (localPath.isBlank()) info.publicUrl else localPath,
            modifier = Modifier.size(width = 64.dp, height = 84.dp).clip(RoundedCornerShape(10.dp))
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(
                info.name.ifBlank { "已上传视频" }, color = Color.White,
                fontSize = 14.sp, fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            Spacer(Modifier.height(5.dp))
            // 时长 · 横竖屏 分辨率
            val durationText = buildString {
                append(formatDuration(info.durationSeconds))
                // Orientation and size are appended only when both dimensions are positive; for 95
                // s, 1080×1920 and not landscape this gives "01:35 · 竖屏 1080×1920", while a 0
                // width gives just "01:35".
                if (info.width > 0 && info.height > 0) {
                    append(" · "); append(if (info.isLandscape) "横屏" else "竖屏")
                    append(" ${info.width}×${info.height}")
                }
            }
            Text(
                durationText, color = subtitleColor,
                fontSize = 12.sp
            )
        }
        if (showClear) {
            // 叉按钮
            Box(
                modifier = Modifier.size(26.dp)
                    .background(Color.White.copy(alpha = 0.12f), CircleShape)
                    .clickableNoRipple(onClear),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Default.Close, contentDescription = "清除",
                    modifier = Modifier.size(16.dp), tint = Color.White
                )
            }
        }
    }
}

/**
 * Shows the video's first frame as a cropped image, or a play-icon placeholder while the frame
 * loads or if it cannot be read.
 */
@Composable
fun showThumbnail(
  imagePath: String,
  modifier: Modifier = Modifier
) {
  // Keyed on imagePath, so a new path clears the old bitmap and shows the placeholder until the
  // new frame arrives.
  val bitmap = remember(imagePath) { mutableStateOf<Bitmap?>(null) }

  // Restarts whenever imagePath changes; the frame is read on Dispatchers.IO so decoding does not
  // block the main thread.
  LaunchedEffect(imagePath) {
    // 取视频首帧作为封面
    bitmap.value = withContext(Dispatchers.IO) {
      // Any exception from setDataSource or frame extraction becomes null through getOrNull, which
      // keeps the placeholder on screen.
      runCatching {
        val retriever = MediaMetadataRetriever()
        try {
          retriever.setDataSource(imagePath)
          retriever.getFrameAtTime(0)
        } finally {
          // Release is in finally so the retriever is freed even when reading the frame throws.
          retriever.release()
        }
      }.getOrNull()
    }
  }

  val snapshot = bitmap.value
  if (snapshot != null) {
    Image(
      bitmap = snapshot.asImageBitmap(),
      contentDescription = null,
      modifier = modifier,
      contentScale = ContentScale.Crop
    )
  } else {
    Box(
      modifier = modifier.background(Color(0xFF302C39)),
      contentAlignment = Alignment.Center
    ) {
      Icon(
        Icons.Default.PlayArrow,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = Color.White.copy(alpha = 0.7f)
      )
    }
  }
}

/**
 * Formats seconds as zero-padded minutes and seconds, with minutes not wrapped at an hour: 125
 * gives "02:05", 3725 gives "62:05", and negatives become "00:00".
 */
fun formatDuration(sec: Int): String {
    val s = if (sec < 0) 0 else sec
    return "%02d:%02d".format(s / 60, s % 60)
}

// 存储 key 或协议相对地址补全为完整 URL
fun resolveUrl(keyOrUrl: String): String =
    if (keyOrUrl.startsWith("http://") || keyOrUrl.startsWith("https://")) keyOrUrl
    else if (keyOrUrl.startsWith("//")) "https:$keyOrUrl"
    else "https://shortvideo-cdn.example/" + keyOrUrl.removePrefix("/").removePrefix("public/")
