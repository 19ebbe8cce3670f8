package co.quanotro.hifly.view

import android.media.MediaPlayer
import android.net.Uri
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import co.quanotro.hifly.R
import coil.compose.rememberAsyncImagePainter
import com.btpj.wanandroid.ext.clickableNoRipple
import github.leavesczy.matisse.MediaType

// Brushes
val accentBrush: Brush = Brush.linearGradient(listOf(Color(0xFF4ADECE), Color(0xFF7BE495)))
val advancedTabBrush: Brush = Brush.linearGradient(listOf(Color(0xFF2EC4B6), Color(0xFF1A7F8E)))
val diamondTabBrush: Brush = Brush.linearGradient(listOf(Color(0xFF9B6CFF), Color(0xFF6A3DE8)))
val gradientEndBrush: Brush = Brush.linearGradient(listOf(Color(0xFF4ADECE), Color(0xFFC6F36B)))
val tabHeadingBrush: Brush = Brush.linearGradient(listOf(Color(0xFF4ADECE), Color(0xFF2EC4B6)))
val aquaBrush: Brush = Brush.linearGradient(listOf(Color(0xFF4ADECE), Color(0xFF3FA9F5)))
val limeBrush: Brush = Brush.linearGradient(listOf(Color(0xFF7BE495), Color(0xFFC6F36B)))
val accentSolidBrush: SolidColor = SolidColor(Color(0xFF4ADECE))
/**
 * Alpha bytes 0x4D and 0x1A are about 30% and 10% opacity, giving a translucent white card.
 */
val cardBackgroundBrush: Brush = Brush.linearGradient(listOf(Color(0x4DFFFFFF), Color(0x1AFFFFFF)))
val darkCardBrush: Brush = Brush.linearGradient(listOf(Color(0xFF0F1629), Color(0xFF1B2540)))
/**
 * Alpha 0x33 is 20% opacity, so dividers tint only faintly.
 */
val dividerBrush: Brush = Brush.linearGradient(listOf(Color(0x334ADECE), Color(0x337BE495)))
val highlightBrush: Brush = Brush.linearGradient(listOf(Color(0xFFFFFF00), Color(0xFFFFD600)))
val tertiaryBrush: Brush = Brush.linearGradient(listOf(Color(0xFF7BE495), Color(0xFF4ADECE)))
/**
 * Alpha 0x66 is 40% opacity on both stops of the card border.
 */
val cardBorderBrush: Brush = Brush.linearGradient(listOf(Color(0x664ADECE), Color(0x667BE495)))
val cardBrush: Brush = Brush.linearGradient(listOf(Color(0xFF1B2540), Color(0xFF0F1629)))

@Composable
fun MediaPickerItem(
    modifier: Modifier,
    path: String,
    mediaType: MediaType,
    close: () -> Unit,
    onPreviewClick: () -> Unit,
    onLoaded: (path: String, mediaType: MediaType) -> Unit = { _, _ -> }
) {
    // Latest lifecycle event of the hosting owner
    val lifecycleEvent = remember { mutableStateOf<Lifecycle.Event?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(path, mediaType) {
        onLoaded(path, mediaType)
    }
    // Keyed on the owner, so the observer is removed and re-added if the hosting lifecycle owner
    // changes, and removed when this item leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> lifecycleEvent.value = event }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // onLoaded runs on first composition and again whenever path or mediaType changes, including
    // for the empty and "loading" values.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(modifier = modifier
                .padding(vertical = 8.dp)
                .width(88.dp)
                .height(88.dp)
                .background(color = colorResource(R.color.upload_bg), shape = RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {

            // An empty path shows the upload placeholder, the literal "loading" shows an empty
            // tile, and any other value is treated as a media location.
            if (path.isEmpty()) {

                Image(
                    painter = painterResource(R.drawable.icon_upload_media),
                    contentDescription = null,
                    modifier = modifier.size(40.dp),
                )
            } else if (path == "loading") {
                // Nothing is shown while the media is loading
            } else {

                Box(
                    modifier = modifier
                        .fillMaxSize()
                        .clickableNoRipple { onPreviewClick() },
                    contentAlignment = Alignment.CenterStart
                ) {

                    when (mediaType) {
                        MediaType.ImageOnly -> {
                            Image(
                                painter = rememberAsyncImagePainter(path),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.Crop
                            )

                        }
                        MediaType.VideoOnly -> {
                            AndroidView(
                                factory = { context ->
                                    SurfaceView(context).apply {
                                        holder.addCallback(object : SurfaceHolder.Callback {

                                            // One player is built per SurfaceView, with the data
                                            // source bound to the path captured when the factory
                                            // ran; update below only rewrites the tag.
                                            val mediaPlayer: MediaPlayer = MediaPlayer().apply {
                                                setDataSource(context, Uri.parse(path))
                                            }

                                            override fun surfaceCreated(holder: SurfaceHolder) {
                                                // The surface has to be attached before prepare(),
                                                // which runs synchronously on the thread delivering
                                                // this callback.
                                                mediaPlayer.setSurface(holder.surface)
                                                mediaPlayer.prepare()
                                            }

                                            override fun surfaceChanged(
                                                holder: SurfaceHolder,
                                                format: Int,
                                                width: Int,
                                                height: Int
                                            ) {
                                            }

                                            override fun surfaceDestroyed(holder: SurfaceHolder) {
                                                // The surface goes away here, so playback is stopped
                                                // before the player loses its output.
                                                mediaPlayer.stop()
                                            }

                                        })
                                    }
                                },
                                modifier = Modifier.fillMaxSize(),
                                update = { surfaceView ->
                                    surfaceView.tag = path
                                }
                            )

                        }
                        else -> {
                            Image(
                                painter = rememberAsyncImagePainter(path),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }

                    // Drawn after the media inside the same Box, so the close icon sits on top of
                    // the preview at the start edge.
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickableNoRipple { close() }
                            .padding(horizontal = 2.dp, vertical = 2.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun MembershipCard(
    userName: String,

    state: String,
    currentMembership: String,

    showSilver: Boolean,
    onSelectGold: () -> Unit,
    onSelectSilver: () -> Unit,
) {
    // padding(2.dp) comes before height(96.dp), so the card measures 100dp tall; subtracting the
    // 20dp top and bottom padding leaves 56dp, matching the avatar.
    Row(
        modifier = Modifier
            .border(4.dp, accentBrush, RoundedCornerShape(12.dp))
            .padding(2.dp)
            .background(accentBrush, RoundedCornerShape(12.dp), alpha = 0.9f)
            .fillMaxWidth()
            .height(96.dp)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_avatar),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .size(56.dp),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column all the width left between the avatar and the membership
        // button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 10.dp)
                .clickableNoRipple { if (showSilver) onSelectSilver() }
        ) {
            Text(
                userName,

                color = accentSolidBrush.value,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )

            if (showSilver) {
                Text(
                    state,
                    color = colorResource(R.color.membership_status),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.sp,
                )
            }
        }
        // The click modifier follows the 12dp/10dp padding, so only the text area inside the pill
        // reacts; the padded rim does not.
        Text(
            currentMembership,
            modifier = Modifier
                .background(accentSolidBrush, RoundedCornerShape(41.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .clickableNoRipple { onSelectGold() },
            color = colorResource(R.color.open_membership_btn),
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            letterSpacing = 0.33.sp,
            textAlign = TextAlign.Center,
        )
    }
}
