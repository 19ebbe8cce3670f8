/*
 * Builds the home screen: a swipeable banner, two shortcut buttons, a title card, a content card
 * and, once loaded, the view model's extra sections, all in one vertically scrolling column. The
 * banner starts from two built-in items and switches to whatever the view model's banners callback
 * delivers. A single LaunchedEffect registers that callback and then asks the view model to load
 * the home content, which arrives through pageState. Every clickable element shown here navigates
 * to the same "EditVideoPage" route.
 */
package co.quanotro.hifly.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import co.quanotro.hifly.R
import co.quanotro.hifly.ui.home.bean.Banner
import co.quanotro.hifly.ui.home.bean.Item
import co.quanotro.hifly.ui.home.viewmodel.HomeViewModel
import co.quanotro.hifly.view.ContentCard
import co.quanotro.hifly.view.HomeBtn
import co.quanotro.hifly.view.TitleCard
import co.quanotro.hifly.view.digitalHumanGradient
import co.quanotro.hifly.view.startMarkingGradient

import coil.compose.AsyncImage

import com.evbenor.compose.ui.banner.PkBanner

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass only the
 * navigation controller.
 */
@Composable
fun HomePage(
    navHostController: NavHostController,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // The banner survives recomposition but not recreation, because it uses remember rather than a
    // saved state. Until the callback fires, the two seeded items are shown, and total matches
    // their count of 2.
    val state = remember {
        mutableStateOf(
            Banner(
                list = listOf(
                    Item(
                        display_url = "https://picsum.photos/seed/picsum/800/400",
                        target_url = "https://example.com/banner1"
                    ),
                    Item(
                        display_url = "https://picsum.photos/seed/landscape/800/400",
                        target_url = "https://example.com/banner2"
                    )
                ),
                total = 2
            )
        )
    }

    // The Unit key runs this block once, when HomePage enters composition, and cancels it when
    // HomePage leaves. The banner callback is registered before the content load is started.
    LaunchedEffect(Unit) {
        // Each delivered banner replaces the whole state value, which recomposes the carousel
        // below with the new list.
        viewModel.banners { banner ->
            state.value = banner
        }
        viewModel.loadHomeContent()
    }
    // The newer home content (hero areas, scenes, shortcuts, tools); null until it has loaded.
    val homeContent = viewModel.pageState.collectAsState()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Spacer(modifier = Modifier.statusBarsPadding())
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {

            // The list is read inside the Column, so a new banner value recomposes this part of
            // the layout.
            val list = state.value.list
            // Taps on a banner do nothing here, and only each item's display_url is drawn, cropped
            // to fill a 327dp-high pager.
            PkBanner(list,
                pagerHeight = 327.dp,
                contentPadding = 36.dp,
                onBannerClick = { _, _ -> }
            ) { _, item ->
                AsyncImage(
                    model = item.display_url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // The buttons are centred as one group: 220dp, then a 12dp gap, then 94dp, for a total
            // width of 326dp.
            Row(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                HomeBtn(
                    modifier = Modifier.padding(end = 12.dp),
                    width = 220.dp,
                    height = 120.dp,
                    text = stringResource(R.string.start_marking),
                    icon = R.drawable.ic_start_marking,
                    gradient = startMarkingGradient,
                    mainTextSize = 16.sp,
                    subTextSize = 24.sp
                ) {
                    // This button opens the same route as the digital-human button and the content
                    // card.
                    navHostController.navigate("EditVideoPage")
                }
                HomeBtn(
                    modifier = Modifier,
                    width = 94.dp,
                    height = 120.dp,
                    text = stringResource(R.string.digital_human),
                    icon = R.drawable.ic_digital_human,
                    gradient = digitalHumanGradient,
                ) {
                    navHostController.navigate("EditVideoPage")
                }
            }
            // With onIconClick set to null, the title card is given no icon action.
            TitleCard(
                modifier = Modifier.padding(horizontal = 36.dp),
                title = stringResource(R.string.title_card),
                selected = true,
                onIconClick = null
            )

            // Only the start, top and end edges are padded, so the content card sits directly
            // above whatever follows it.
            ContentCard(
                modifier = Modifier.padding(start = 36.dp,
                    top = 16.dp,
                    end = 36.dp),
                title = stringResource(R.string.five_second_voiceover),
                content = stringResource(R.string.ai_hint),
                imgUrl = "https://c-ssl.dtstatic.com/uploads/blog/202502/23/4ESDMQy4UoqP32A.thumb.1000_0.jpeg"
            ) {
                navHostController.navigate("EditVideoPage")
            }

            // Nothing appears below the content card until pageState emits a non-null value. The
            // sections then receive the navigation controller so they can navigate too.
            homeContent.value?.let { content ->
                HomeContentSections(content, navHostController)
            }
        }
    }
}
