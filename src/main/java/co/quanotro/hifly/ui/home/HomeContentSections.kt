/*
 * Builds the home page's content sections from one HomeContent and routes their taps. Full-width
 * hero images come first, then three horizontal rows of scenes, shortcuts and tools, each headed
 * by a title that is skipped when blank. Taps pass through openHomeLink, which sends a link to a
 * web page, one of two guided entries, or a plain route. Every navigation goes through
 * navigateOrToast, so an unknown route shows a toast instead of throwing. A shortcut tap builds a
 * ShortcutPreviewPage route from its id and its URL-encoded video and link.
 */
package co.quanotro.hifly.ui.home

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.navigation.ChunkConverters
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.ui.home.bean.HomeContent
import co.quanotro.hifly.utils.ToastThrottle
import coil.compose.AsyncImage
import java.net.URLEncoder

/**
 * The newer home content under the banners: hero areas, then the scenes, shortcuts and tools, each
 * list under its own title. Hero areas, scenes and tools open their link; a shortcut opens its
 * preview page.
 */
@Composable
fun HomeContentSections(content: HomeContent, navHostController: NavHostController) {
    // The context is read during composition, because the click lambdas below cannot read
    // LocalContext and still need it for titles and toasts.
    val context = LocalContext.current
    Column(Modifier.padding(top = 16.dp)) {
        // One 750:420 cropped image for each hero. Its link opens with a null title, so a web page
        // falls back to the app name.
        content.heroareas.forEach { hero ->
            AsyncImage(
                model = hero.bg_image_url,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .aspectRatio(750f / 420f)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { openHomeLink(navHostController, context, null, hero.btn_link) },
                contentScale = ContentScale.Crop,
            )
        }

        // Scene cards are 120 dp wide with a 3:4 image. btn_text is both the card caption and the
        // title of a web page the card opens.
        SectionTitle(content.scene_title)
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(content.scenes) { scene ->
                Column(
                    Modifier
                        .width(120.dp)
                        .clickable { openHomeLink(navHostController, context, scene.btn_text, scene.btn_link) },
                ) {
                    Box {
                        AsyncImage(
                            model = scene.image_url,
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                        )
                        // The tag is drawn over the image's top-start corner, only when the scene
                        // has one.
                        scene.tag_text?.let { SmallText(it, Modifier.align(Alignment.TopStart).padding(6.dp)) }
                    }
                    scene.btn_text?.let { SmallText(it, Modifier.padding(top = 6.dp)) }
                }
            }
        }

        SectionTitle(content.shortcut_title)
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(content.shortcuts) { shortcut ->
                Column(
                    Modifier
                        .width(100.dp)
                        .clickable {
                            // A tap on a shortcut with no id is ignored.
                            val id = shortcut.id ?: return@clickable
                            navigateOrToast(
                                navHostController, context,
                                "ShortcutPreviewPage/$id/${encode(shortcut.video_url)}/${encode(shortcut.btn_link)}",
                            )
                        },
                ) {
                    AsyncImage(
                        model = shortcut.image_url,
                        contentDescription = null,
                        modifier = Modifier.size(100.dp).clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                    )
                    shortcut.title?.let { SmallText(it, Modifier.padding(top = 6.dp)) }
                }
            }
        }

        // Tools use their target, not a btn_link, as the link to open.
        SectionTitle(content.tool_title)
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(content.tools) { tool ->
                Column(
                    Modifier
                        .width(72.dp)
                        .clickable {
                            openHomeLink(navHostController, context, tool.title, tool.target)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AsyncImage(
                        model = tool.icon_url,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12.dp)),
                    )
                    tool.title?.let { SmallText(it, Modifier.padding(top = 6.dp)) }
                }
            }
        }
        // Empty space below the last row.
        Box(Modifier.height(24.dp))
    }
}

/**
 * Draws nothing for a null or blank title, so the row below it appears without a heading.
 */
@Composable
private fun SectionTitle(title: String?) {
    if (title.isNullOrBlank()) return
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, bottom = 10.dp),
        color = colorResource(R.color.white),
        fontSize = 16.sp,
        fontWeight = FontWeight(600),
        lineHeight = 24.sp,
    )
}

/**
 * Captions are limited to a single line.
 */
@Composable
private fun SmallText(text: String, modifier: Modifier) {
    Text(text, modifier, color = colorResource(R.color.white), fontSize = 12.sp, lineHeight = 18.sp, maxLines = 1)
}

/**
 * A null value is encoded as an empty string. Form encoding turns spaces into "+", so "My page"
 * becomes "My+page".
 */
private fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")

/**
 * Opens a home link: nothing for a null or blank link, the web page for an http(s) link (titled
 * with the item's text, else the app name), the guest guide and the live video wizard through their
 * tracked entries, otherwise the link as a route.
 */
internal fun openHomeLink(navHostController: NavHostController, context: Context, title: String?, link: String?) {
    // A null or blank link does nothing.
    if (link.isNullOrBlank()) return
    if (link.startsWith("http", ignoreCase = true)) {
        // A null or blank item text falls back to the app name as the page title.
        val pageTitle = title?.takeUnless { it.isBlank() } ?: context.getString(R.string.app_name)
        navigateOrToast(navHostController, context, "web/${encode(pageTitle)}/${encode(link)}")
    } else if (link == PageRoutes.GUEST_GUIDE_VOICEOVER) {
        // These two links go to ChunkConverters, with kinds 10 and 11, instead of being navigated
        // to directly.
        ChunkConverters(navHostController, 10).invoke()
    } else if (link == PageRoutes.LIVE_V2) {
        ChunkConverters(navHostController, 11).invoke()
    } else {
        // Any other link is used exactly as written as a navigation route.
        navigateOrToast(navHostController, context, link)
    }
}

/** A route the graph does not know shows the response-error toast instead of failing. */
private fun navigateOrToast(navHostController: NavHostController, context: Context, route: String) {
    // NavController.navigate throws IllegalArgumentException for a route that the graph does not
    // contain.
    try {
        navHostController.navigate(route)
    } catch (e: IllegalArgumentException) {
        // The toast goes through ToastThrottle, so repeated taps on a broken link do not stack
        // toasts.
        ToastThrottle.showThrottled(context, context.getString(StringResourceIds.response_error))
    }
}
