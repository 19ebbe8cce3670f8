/*
 * Builds composable content lambdas for LiveV2 screens: one for a status card whose body switches
 * on a failed flag, and one for an image sized from its box's constraints. Each function takes
 * plain values and callbacks and returns a receiver lambda, so the caller supplies the scope: a
 * ColumnScope for the card and a BoxWithConstraintsScope for the image. The card lambda keeps no
 * state and only forwards onRetry. The image lambda remembers an ImageLoader per context, turns
 * the box bounds into pixels, builds the request from them, and reports the loaded image's
 * intrinsic size through onImageLoaded.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision

/**
 * Content of a LiveV2SectionCard: a progress indicator while working, or an icon
 * with a retry button when [failed] is true, followed by a title and a description.
 */
fun liveV2SectionCardContent(
    failed: Boolean,
    title: String,
    description: String,
    onRetry: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same failed flag also adds the retry button at the bottom, so the icon and the
        // button always appear together.
        if (failed) {
            Icon(
                imageVector = F7.a_2.N(),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = LiveV2AccentColor,
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(34.dp),
                color = LiveV2AccentColor,
                strokeWidth = 3.dp,
            )
        }
        Spacer(Modifier.height(14.dp))
        Text(
            text = title,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = description,
            color = LiveV2SubtitleColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
        // onRetry is passed straight through. In the working state no button is laid out, so the
        // callback is never invoked from here.
        if (failed) {
            Spacer(Modifier.height(16.dp))
            LiveV2PrimaryButton(
                text = "\u91cd\u65b0\u8bc6\u522b",
                onClick = onRetry,
                modifier = Modifier.width(150.dp),
                height = 42.dp,
                enabled = true,
            )
        }
    }
}

/**
 * Content of a BoxWithConstraints that shows the image at [url]. When [fitToConstraints]
 * is true and the box has bounded positive size, the image is decoded at exactly that size.
 */
fun liveV2ConstrainedImageContent(
    url: String,
    fitToConstraints: Boolean,
    onImageLoaded: (Float, Float) -> Unit,
    contentScale: ContentScale,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val density = LocalDensity.current
    val context = LocalContext.current
    val imageLoader = remember(context) {
        // Keyed on context, so the loader and its two added coil.decode components are built once
        // and reused across recompositions until the context changes.
        ImageLoader.Builder(context)
            .components {
                add(coil.decode.y())
                add(coil.decode.L_2())
            }
            .build()
    }
    val widthPx = if (maxWidth.value.isFinite() && maxWidth.value > 0f) {
        // Bounds in dp become whole pixels, for example maxWidth 200.dp at density 2.5 gives 500.
        // An infinite or zero bound yields 0, which turns off exact sizing below.
        with(density) { maxWidth.roundToPx() }
    } else {
        0
    }
    val heightPx = if (maxHeight.value.isFinite() && maxHeight.value > 0f) {
        with(density) { maxHeight.roundToPx() }
    } else {
        0
    }
    val request = ImageRequest.Builder(context)
        .data(url)
        .apply {
            // Both sides must be known. If either is 0, or fitToConstraints is false, no size is
            // set and Coil picks the decode size itself.
            if (fitToConstraints && widthPx > 0 && heightPx > 0) {
                size(widthPx, heightPx)
                precision(Precision.EXACT)
            }
        }
        .build()
    val onSuccess = remember(onImageLoaded) {
        { state: AsyncImagePainter.State.Success ->
            val size = state.painter.intrinsicSize
            // Remembered per onImageLoaded, so the same callback gives AsyncImage the same lambda.
            // It reports the painter's intrinsic width and height in pixels.
            onImageLoaded(size.width, size.height)
        }
    }
    AsyncImage(
        model = request,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = Modifier.matchParentSize(),
        onSuccess = onSuccess,
        alignment = Alignment.Center,
        contentScale = contentScale,
        alpha = 1.0f,
        colorFilter = null,
        filterQuality = FilterQuality.High,
    )
}
