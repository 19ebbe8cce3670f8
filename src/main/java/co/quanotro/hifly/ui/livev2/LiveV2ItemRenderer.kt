/*
 * Renders one list row by position: the kind fixed at construction decides how items[index] is
 * read. Kind 0 casts the element to ShootGuideItem and draws a card with a cropped image header, a
 * label badge, a title and a description. Any other kind passes the element to CreditsLogRow as a
 * CreditsLogItem. Neither branch checks the type before casting, so the caller must keep kind and
 * items consistent.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.ui.user.bean.CreditsLogItem
import credits.CreditsLogRow

/**
 * One instance serves every index of a list whose elements all match its kind.
 */
private class LiveV2ItemRenderer(
    private val kind: Int,
    private val items: List<Any?>,
) {
    @Composable
    operator fun invoke(index: Int) {
        // Only 0 is treated specially: 1, -1 or any other value falls into the credits-log branch.
        when (kind) {
            0 -> {
                // The cast throws if the element is null or of another type, and items[index]
                // throws for an index outside 0 until items.size.
                val guide = items[index] as ShootGuideItem
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(15.dp))
                        .background(Color(0xFF242127)),
                ) {
                    // Box stacks its children in order, so the label Text, drawn after the Image,
                    // sits over the 190dp picture at the top-start corner.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(190.dp),
                    ) {
                        Image(
                            painter = painterResource(guide.imageRes),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        // Modifier order matters here. The first padding keeps the badge 10dp from
                        // the image edges, and clip and background then shape only the area inside
                        // it. The last padding spaces the text within that colored pill. Both the
                        // text and the color follow guide.positive.
                        Text(
                            text = if (guide.positive) {
                                "正例"
                            } else {
                                "反例"
                            },
                            modifier = Modifier
                                .padding(10.dp)
                                .clip(RoundedCornerShape(7.dp))
                                .background(Color(if (guide.positive) 0xFF13B263 else 0xFFFF4D55))
                                .padding(horizontal = 10.dp, vertical = 5.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(
                            text = guide.title,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = guide.description,
                            color = Color.White.copy(alpha = 0.55f),
                            fontSize = 11.sp,
                            lineHeight = 17.sp,
                        )
                    }
                }
            }
            else -> {
                CreditsLogRow(
                    item = items[index] as CreditsLogItem,
                )
            }
        }
    }
}
