package co.quanotro.hifly.view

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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import co.quanotro.hifly.R
import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.Color
import com.btpj.wanandroid.ext.clickableNoRipple
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@Composable
fun ActionButton(
    modifier: Modifier,
    btnText: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().height(48.dp).background(
            color = colorResource(R.color.user_center_btn_bg),
            shape = RoundedCornerShape(42.dp)
        ).clickableNoRipple { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = btnText,
            color = colorResource(R.color.white),
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            lineHeight = 18.sp,
        )
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White,
        )
    }
}

@Composable
fun VideoPlayer(
    videoPath: String,
    onClose: () -> Unit
) {
    // Holds the created VideoView so the dispose step can reach it; the factory is the only place
    // it is set.
    val player = remember { mutableStateOf<android.widget.VideoView?>(null) }
    // The factory runs only when the view is created and update is empty, so a later videoPath is
    // not applied to an existing player.
    AndroidView(
        factory = { ctx ->
            android.widget.VideoView(ctx).apply {
                setVideoPath(videoPath)
                // Playback starts by itself once the file is prepared; there is no separate play
                // control.
                setOnPreparedListener { mp ->
                    mp.start()
                }
                // Reaching the end of the video closes the player, the same as the caller's close
                // action.
                setOnCompletionListener {
                    onClose()
                }
                player.value = this
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
        }
    )
    val owner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so cleanup also runs if the owner changes, not only when this
    // leaves composition.
    DisposableEffect(owner) {
        onDispose {
            // Clears the source before the reference is dropped.
            player.value?.setVideoURI(null)
            player.value = null
        }
    }
}


@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun VoiceCard(
    modifier: Modifier,
    title: String,
    subtitle: String,
    imgUrl: String,
    moreClick: () -> Unit,
    showMore: Boolean
) {
    // Padding comes before background and border, so the 12dp top gap sits outside the drawn card:
    // a 120dp card takes 132dp in height.
    Box(
        modifier = modifier.padding(top = 12.dp).background(
            color = colorResource(R.color.voice_card_bg),
            shape = RoundedCornerShape(12.dp)
        ).border(
            width = 1.dp,
            color = colorResource(R.color.select_border),
            shape = RoundedCornerShape(12.dp),
        ).width(100.dp).height(120.dp),
        contentAlignment = Alignment.Center
    ) {
        if (showMore) {
            // The more icon is declared first, so the centred Column is drawn over it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopEnd
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_more),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp).size(28.dp).clickableNoRipple { moreClick() },
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty URL shows the bundled voice icon instead of loading an image.
            if (imgUrl.isEmpty()) {
                Image(
                    painter = painterResource(R.drawable.ic_voice),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp).clip(RoundedCornerShape(100.dp)),
                )
            } else {
                GlideImage(
                    model = imgUrl,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp).clip(RoundedCornerShape(100.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            // The title is kept to one line with an ellipsis; the subtitle has no line limit.
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 2.dp),
                color = colorResource(R.color.title_card),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = subtitle,
                color = colorResource(R.color.work_text),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        }
    }
}
