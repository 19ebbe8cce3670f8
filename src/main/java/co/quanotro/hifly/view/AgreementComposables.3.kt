/*
 * Builds three Compose sections: a community card with a row of translatable entries, a horizontal
 * strip of recommended video cards, and a personal-records column. Data comes in as a UiState, a
 * plain RecommendVideos object or a StateFlow of Resource. Taps go back out through the onClick
 * and generation callbacks, or, in MyCurrentSituation, as values emitted into a remembered
 * MutableSharedFlow after the remembered type and now states are updated. Each card's
 * original/translation flag is held in a remembered state map keyed by list position, so the flags
 * survive recomposition but are dropped when the composable leaves the composition.
 */
package co.quanotro.hifly.view

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.ReadAloudContent
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import widget.DividerLine

//  社区动态
@Composable
fun CommunityDynamics(dynamics: UiState<CommunityDynamicWrapper>?, modifier: Modifier,
                      onClick: (Any?) -> Unit, generation: () -> Unit
) {
    // The horizontal 16dp padding is applied here whether or not any content follows, so a
    // non-success state leaves only an empty padded column.
    Column(Modifier.padding(horizontal = 16.dp)) {
        // Null and every UiState other than Success draw nothing inside the column; there is no
        // loading or error view in this function.
        if (dynamics is UiState.Success) {
            val liveData = dynamics.data
            // modifier and the icon slots are passed by name and the rest by position. A null
            // value or a null list reaches the item as null, and the item then shows the header
            // with no cards.
            CommunityDynamicsItem(modifier = modifier,
                onClick,
                liveData.value?.list,
                title = stringResource(id = R.string.community_dynamic),
                stringResource(id = R.string.to_generate),
                icon = {
                    Image(
                        modifier = Modifier.padding(end = 6.dp),
                        painter = rememberAsyncImagePainter(R.drawable.icon_paper),
                        contentDescription = null,
                    )
                }, icon2 = {
                    Icon(
                        modifier = Modifier.padding(start = 6.dp),
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            ) {
                // The trailing lambda fills CommunityDynamicsItem's generation parameter, so
                // tapping the header action text ends up calling the caller's generation.
                generation()
            }
        }
    }
}

/**
 * Draws a bordered card with a header row (optional leading icon, title, action text, optional
 * trailing icon) above a horizontally scrolling row of 160dp entry cards. Each entry card can
 * switch its body text between item.original and item.translation.
 */
@Composable
fun CommunityDynamicsItem(
    modifier: Modifier, onClick: (Any?) -> Unit,
    list: MutableList<CommunityDynamic>?,
    title: String, action: String,
    icon: (@Composable () -> Unit)?,
    icon2: (@Composable () -> Unit)?, generation: () -> Unit
) {
    // The background and the border share the same 12dp rounded shape, so the fill and the outline
    // line up at the corners.
    Box(
        Modifier
            .background(CardBackgroundColor, shape = RoundedCornerShape(12.dp))
            .border(
                width = 1.dp, color = CardBorderColor,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        Column(
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The padding wraps the fixed 24dp height, so the header takes 12 + 24 + 16 = 52dp
            // vertically.
            Row(
                Modifier
                    .padding(bottom = 16.dp, top = 12.dp, start = 12.dp, end = 12.dp)
                    .fillMaxWidth(1f)
                    .height(24.dp), verticalAlignment = Alignment.CenterVertically,
            ) {
                // When icon is null, nothing is drawn and the title starts right at the 12dp start
                // padding.
                icon?.invoke()
                Text(
                    text = title,
                    modifier = Modifier.wrapContentWidth(),
                    fontSize = 18.ssp.bdp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start,
                    color = colorResource(R.color.white),
                    lineHeight = 28.ssp.bdp
                )
                // The weighted spacer takes all free width, which pushes the action text and icon2
                // to the end of the row whatever the title's length.
                Spacer(Modifier.weight(1f))
                // Only the action text is clickable; icon2 next to it has no click handler here,
                // so tapping the arrow does not call generation.
                Text(
                    modifier = Modifier.wrapContentWidth().clickable {
                        generation()
                    },
                    text = action,
                    fontSize = 14.ssp.bdp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.End,
                    color = colorResource(R.color.white),
                    lineHeight = 28.ssp.bdp
                )
                icon2?.invoke()
            }
            val lazyListState = rememberLazyListState()
            // remember keeps these flags across recompositions. A card with no entry yet reads
            // as UnChecked.
            val strings = remember {
                mutableStateMapOf<Int, Boolean>()
            }
            // The 12dp start padding lines the first entry up with the header text.
            LazyRow(Modifier.padding(start = 12.dp)) {
                // A null list becomes an empty list, so LazyRow renders no items instead of
                // failing.
                itemsIndexed(list ?: mutableListOf()) { index, item ->
                    val checked = (strings[index] ?: UnChecked) as Boolean
                    // The padding comes before the background, so the 160dp slot holds a 144dp
                    // painted card followed by a 16dp unpainted gap before the next card.
                    Box(
                        modifier = Modifier
                            .width(160.dp)
                            .wrapContentHeight()
                            .padding(end = 16.dp)
                            .background(
                                colorResource(R.color.paper_bg),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clip(RoundedCornerShape(12.dp))
                    ) {
                        Column(Modifier.padding(bottom = 16.dp, top = 16.dp)) {
                            Text(
                                text = item.subject ?: "", modifier = Modifier.padding(
                                    start = 12.dp, top = 16.dp, bottom = 12.dp, end = 12.dp
                                ), fontSize = 12.ssp.bdp, fontWeight = FontWeight(500),
                                lineHeight = 20.ssp.bdp, color = colorResource(R.color.black),
                                textAlign = TextAlign.Start
                            )
                            // A true flag shows item.original and a false flag shows
                            // item.translation. A null in the chosen field shows as an empty
                            // string rather than falling back to the other field.
                            Text(
                                text = if (checked) item.original
                                    ?: "" else item.translation ?: "", modifier = Modifier.padding(
                                    start = 16.dp, top = 12.dp, bottom = 8.dp, end = 16.dp
                                ).fillMaxWidth(),
                                fontSize = 14.ssp.bdp, fontWeight = FontWeight(590),
                                lineHeight = 22.ssp.bdp, color = colorResource(R.color.black),
                                textAlign = TextAlign.Start
                            )
                            // The label text is picked from the same flag as the body, so the
                            // label and the body text always change together.
                            Text(
                                modifier = Modifier.wrapContentWidth().clickable {
                                    // Writing to the snapshot state map triggers recomposition.
                                    // For example, index 2 with no entry reads as UnChecked; one
                                    // tap stores its negation, and the body text and label both
                                    // switch on the next frame.
                                    strings[index] = !checked
                                },
                                text = if (checked) {
                                    "查看译文"
                                } else {
                                    "隐藏译文"
                                },
                                fontSize = 12.ssp.bdp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.End,
                                color = colorResource(R.color.black),
                                lineHeight = 28.ssp.bdp
                            )
                        }
                    }
                }
            }
        }
    }
}

//   推荐视频
@Composable
fun RecommendVideos(
    modifier: Modifier, refresh: () -> Unit, onClick: (Any?) -> Unit,
    videos: RecommendVideos
) {
    // The same modifier is applied both to this Row and to the inner LazyRow, so any size or
    // padding the caller puts in it takes effect at both levels.
    Row(
        modifier
            .fillMaxWidth(1f)
            .height(52.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //  推荐视频
        LazyRow(
            modifier
                .padding(horizontal = 0.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp), content = {
            itemsIndexed(videos.cards ?: mutableListOf()) { _, item ->
                Column(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable {
                            // The whole card item is passed back untyped as Any?, so the receiver
                            // has to cast it to use its fields.
                            onClick(item)
                        }
                        .width(320.dp)
                        .height(172.dp)
                 ,verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Here padding(end = 16) wraps the 320dp width, so each card occupies 336dp.
                    // Together with spacedBy(8.dp), that leaves 24dp between the visible cards,
                    // and the 16dp padding strip sits outside the clickable area.
                    Row(modifier = Modifier.fillMaxSize(1f)) {
                        // API level 28 is Android 9. On 28 and later, VideoItem gets the full
                        // argument list starting with true; on older versions only the flag false
                        // and the URL are passed.
                        val videoItem = if (Build.VERSION.SDK_INT >= 28) {
                            VideoItem(
                                true, item.url, 0, 0,
                                2000, 0, 0, ""
                            )
                        } else {
                            VideoItem(false, item.url)
                        }
                        // The thumbnail is fixed at 112dp by 172dp, the full card height, and the
                        // text column takes the width that is left.
                        ThumbnailLoad(item = videoItem, width = 112.dp, height = 172.dp)
                        Column(
                            Modifier
                                .padding(start = 12.dp)
                                .wrapContentHeight(),
                            verticalArrangement = Arrangement.SpaceEvenly,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(Modifier.wrapContentHeight()) {
                                Box(Modifier.clip(RoundedCornerShape(2.dp))) {
                                    // item.tab is used as a string resource id, so it has to hold
                                    // a valid R.string value or stringResource will fail.
                                    Text(
                                        text = stringResource(id = item.tab),
                                        Modifier.padding(
                                            vertical = 2.dp,
                                            horizontal = 3.dp
                                        ),
                                        color = colorResource(id = R.color.white),
                                        fontSize = 10.ssp.bdp,
                                        fontWeight = FontWeight(400),
                                        textAlign = TextAlign.Start,
                                        lineHeight = 16.ssp.bdp
                                    )
                                }
                            }
                            Row(Modifier.wrapContentHeight()) {
                                // The title is capped at two lines; longer titles are cut at the
                                // second line.
                                Text(
                                    text = item.title ?: "", modifier = Modifier.fillMaxWidth(1f),
                                    maxLines = 2,
                                    fontSize = 16.ssp.bdp,
                                    fontWeight = FontWeight(600),
                                    textAlign = TextAlign.Start,
                                    color = colorResource(R.color.white),
                                    lineHeight = 24.ssp.bdp,
                                )
                            }
                        }
                    }
                }
            }
        })
    }
}

//  我的情况
@Composable
fun MyCurrentSituation(modifier: Modifier, user: StateFlow<Resource<UserInfoResultBean.DataDTO?>>){
    // The default DataDTO is replaced only when the resource is a Success with non-null data.
    // Every other state, and a success with null data, renders the default object.
    var dataDTO = UserInfoResultBean.DataDTO()
    // collectAsState subscribes to the StateFlow and recomposes this function each time a new
    // Resource is emitted.
    when (val resource = user.collectAsState().value) {
        is Resource.Success -> {
            dataDTO = resource.data?: dataDTO
        }
        else -> {
        }
    }
    // In the MutableSharedFlow constructor, the first argument is the replay count and the second
    // is the extra buffer capacity, so up to 200 emissions can be buffered beyond the replay
    // slots.
    val medicationList = remember {
        MutableSharedFlow<Int>(STARTED, 200)
    }
    // These remembered holders keep their values across recompositions. Changing an element inside
    // a held list or StringBuilder does not trigger recomposition; only assigning a new object
    // does.
    var galleryList by remember {
        mutableStateOf(mutableListOf<ImageData>())
    }
    var graduatesList by remember {
        mutableStateOf(mutableListOf<ImageData>())
    }
    var genes by remember {
        mutableStateOf(StringBuilder())
    }
    var type by remember {
        mutableStateOf(STARTED)
    }
    // Starts at the time of first composition and is overwritten with the current time on every
    // upload tap below.
    var now by remember {
        mutableStateOf(System.currentTimeMillis())
    }
    Column(modifier) {
        // The same modifier is passed to the outer Column and to each GridOfPictures, so its
        // padding or size applies once to the column and again to each grid.
        GridOfPictures(modifier = modifier, leftIcon = {
            Box(Modifier, contentAlignment = Alignment.Center) {
                Image(
                    painter = rememberAsyncImagePainter(
                        R.drawable.my_gallery_icon
                    ), contentDescription = null
                )
            }
        }, rightIcon = {
            Image(
                painter = rememberAsyncImagePainter(R.drawable.question_next), contentDescription = null
            )
        }, emptyString = stringResource(R.string.no_more_pictures), "我的影集",{},11)
        // The scope is tied to this composable's place in the composition, and coroutines launched
        // from it are cancelled when MyCurrentSituation leaves the composition.
        val scope = rememberCoroutineScope()
        GridOfPictures(modifier, leftIcon = {
            Box(Modifier, contentAlignment = Alignment.Center) {
                Image(
                    painter = rememberAsyncImagePainter(
                        R.drawable.graduates_icon
                    ), contentDescription = null
                )
            }
        }, rightIcon = {
            Image(
                painter = rememberAsyncImagePainter(R.drawable.upload_btn_bg),
                contentDescription = null, Modifier.clip(RoundedCornerShape(2.dp)).clickable {
                    // Each tap runs three steps in order: record the time, set type, then emit
                    // 200. Because the state writes happen before the emit, anything that reacts
                    // to the emission can read the new type and now.
                    scope.launch {
                        now = System.currentTimeMillis()
                        type = 0
                        medicationList.emit(200)
                    }
                }
            )
        }, emptyString = "上传并记录你的结业证书或关键评级证明", "我的结业证书",{
            // The lambda handed to GridOfPictures repeats the icon's click steps with type 0, so
            // both entry points mark the request the same way.
            scope.launch {
                now = System.currentTimeMillis()
                type = 0
                medicationList.emit(200)
            }
        },12)
        GridOfPictures(modifier, leftIcon = {
            Box(Modifier, contentAlignment = Alignment.Center) {
                Image(
                    painter = rememberAsyncImagePainter(
                        R.drawable.genes_icon
                    ), contentDescription = null
                )
            }
        }, rightIcon = {
            Image(
                painter = rememberAsyncImagePainter(R.drawable.upload_btn_bg),
                contentDescription = null, Modifier.clip(RoundedCornerShape(2.dp)).clickable {
                    scope.launch {
                        now = System.currentTimeMillis()
                        type = 1
                        medicationList.emit(200)
                    }
                }
            )
        }, emptyString = "上传并记录你的重要基因测序结果", "我的基因",{
            // Same sequence as the certificate grid, but with type 1, which is the only value that
            // separates a gene upload from a certificate upload in what this function records.
            scope.launch {
                now = System.currentTimeMillis()
                type = 1
                medicationList.emit(200)
            }
        }, 13)
        // The medication card reuses the gallery icon and gets an empty trailing lambda, so any
        // action it exposes does nothing here.
        QuestionWithAnswerInfoCard(
            modifier,
            dataDTO.medications, "我的医疗信息", R.drawable.my_gallery_icon
        ) {

        }
        // Placed last in the column, so it is drawn below the three grids and the medication card.
        RegisterSupport(modifier)
    }
}
