package co.quanotro.hifly.view

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.work.bean.VideoStatus
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL

@Composable
internal fun PlayableCard(
    modifier: Modifier,
    type: String,
    status: Int,
    selected: Boolean,
    onPlayClick: () -> Unit,
    isPlaying: Boolean,
) {
    // Seeded once from isPlaying, then flipped locally on click so the icon changes at once
    // without waiting for the parent.
    var playing by remember { mutableStateOf(isPlaying) }
    // Status code 3 marks a failed item
    val isFailed = status == 3

    // Re-syncs only when the parent's isPlaying changes; if the parent keeps the same value, the
    // local toggle stands.
    LaunchedEffect(isPlaying) {
        playing = isPlaying
    }

    val borderColor = if (selected) {
        colorResource(R.color.tab_commodity_border)
    } else {
        colorResource(R.color.select_border)
    }

    Box(
        modifier = modifier
            .padding(top = 12.dp)
            .background(colorResource(R.color.voice_card_bg), RoundedCornerShape(12.dp))
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(12.dp))
            .width(100.dp)
            .height(120.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A failed card shows no play button, so onPlayClick cannot fire for it.
            if (isFailed) {
                Text(
                    text = stringResource(R.string.video_status_failed),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = colorResource(R.color.work_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            } else {
                val playerPainter = if (playing) {
                    painterResource(R.drawable.ic_stop_black)
                } else {
                    painterResource(R.drawable.ic_play_black)
                }
                Image(
                    painter = playerPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .size(36.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .clickable {
                            // Flipped before the callback so the icon updates even when the parent
                            // does not pass a new isPlaying.
                            playing = !playing
                            onPlayClick()
                        },
                )
            }
            Text(
                text = type,
                color = colorResource(R.color.title_card),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun VideoStatusCard(
    modifier: Modifier,
    result: String,
    leftRes: Int = R.drawable.ic_more,
    title: String,
    duration: String,
    status: VideoStatus?,
    onClick: () -> Unit,
    moreClick: () -> Unit,
) {
    // A null status matches neither check, so the card stays clickable with no overlay.
    val isProcessing = status == VideoStatus.PROCESSING
    val isFailed = status == VideoStatus.FAILED

    // Remembered so the overlay keeps the same source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .padding(bottom = 20.dp)
            .width(153.dp)
            .height(204.dp)
            .clickable { onClick() },
    ) {
        // Drawn first so the more icon and the text render on top of it.
        GlideImage(
            model = result,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop,
        )
        // The more icon sits at the top right, and its own clickable handles taps there before the
        // card's onClick.
        Box(
            modifier = Modifier.padding(5.dp).fillMaxWidth(),
            contentAlignment = Alignment.TopEnd,
        ) {
            Image(
                painter = painterResource(leftRes),
                contentDescription = null,
                modifier = Modifier.size(28.dp).clickable { moreClick() },
            )
        }
        Column(
            modifier = Modifier.padding(12.dp).fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            Text(
                text = title,
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight(600),
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = duration,
                color = colorResource(R.color.home_card_hint),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Declared last in the Box so it draws above the image, the text and the more button and
        // takes their taps. With indication null, no ripple shows.
        if (isProcessing || isFailed) {
            // Overlay swallows clicks while the video is processing or failed
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = Color(0x99000000))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {},
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (isProcessing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(28.dp),
                            color = colorResource(R.color.white),
                            strokeWidth = 2.dp,
                        )
                        // The spacer only comes with the indicator, so the failed message stays
                        // centred on its own.
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // Failed takes priority; otherwise only the processing state reaches this
                    // branch.
                    val message = if (isFailed) {
                        stringResource(R.string.video_status_failed)
                    } else {
                        stringResource(R.string.video_generating_hint)
                    }
                    Text(
                        text = message,
                        color = colorResource(R.color.white),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 18.sp,
                    )
                }
            }
        }
    }
}

fun loadImageSize(imageUrl: String, callback: (Int, Int) -> Unit) {
    // Only the bounds are decoded, so no bitmap is allocated and just outWidth/outHeight are
    // filled; if decoding fails they stay at -1.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // The "http" prefix also matches "https"; any other string is treated as a local file path.
    if (imageUrl.startsWith("http")) {
        // 网络图片，异步解码
        CoroutineScope(Dispatchers.IO).launch {
            // If the stream cannot be opened, the exception ends the coroutine and the callback is
            // never called.
            URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it, null, options) }
            // For network images the callback runs on an IO thread, so a caller that touches UI
            // state has to switch threads itself.
            callback(options.outWidth, options.outHeight)
        }
        return
    }
    // 本地文件
    BitmapFactory.decodeFile(imageUrl, options)
    // Local files are decoded on the caller's thread, so the callback has run before this function
    // returns.
    callback(options.outWidth, options.outHeight)
}
