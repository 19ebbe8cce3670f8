/*
 * Builds the action and share bottom sheets for a work. VideoActionDialog opens a fully expanded
 * ModalBottomSheet and hands its state and scope to VideoActionSheetContent. Each row there starts
 * the sheet's hide in a coroutine through the hideSheet helpers and fires its callbacks either at
 * once or after the hide returns. WorkShareSheet follows the same pattern with two icon targets
 * laid out by ShareTarget. Both sheets use a transparent container with no drag handle, so only
 * the white rounded card drawn by the content column shows.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import com.evbenor.compose.ui.divier.PkDivider

/**
 * 视频操作底部弹窗：分享 / 删除 / 下载 / 取消。
 */
@OptIn(ExperimentalMaterial3Api::class)
class VideoActionSheetContent(
    private val showShare: Boolean,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onPhotoClick: () -> Unit,
    private val onVideoClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val showDownload: Boolean,
    private val onDownloadClick: () -> Unit,
) {

    /**
     * Called with the sheet's ColumnScope as the sheet content. Rows stack in a fixed order:
     * share, delete, download, cancel.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            // White card with 20dp rounded corners. wrapContentHeight sizes it to the rows
            // actually shown, which is between two and four.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                    .padding(horizontal = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The share row's divider sits inside this branch, so when showShare is false the
                // delete row comes first with no line above it.
                if (showShare) {
                    Box(
                        modifier = Modifier
                            .clickable {
                                // NonCancellable becomes this coroutine's Job, so it is not a
                                // child of scope. Cancelling scope, for example once the dismiss
                                // below takes the dialog out of composition, does not stop the
                                // hide or the onVideoClick that follows it.
                                scope.launch(NonCancellable) {
                                    hideSheetThenVideoClick(sheetState, onVideoClick)
                                }
                                // Runs at once, before the hide ends. In VideoActionDialog this is
                                // onDismiss and onVideoClick is onShare, so share fires only after
                                // the sheet is hidden.
                                onPhotoClick()
                            }
                            .height(60.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.share),
                            color = colorResource(R.color.black),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp,
                        )
                    }
                    PkDivider(Modifier, isHorizontal = true)
                }
                Box(
                    modifier = Modifier
                        .clickable {
                            // Plain launch in scope: onPhotoClick runs only after the hide
                            // returns, and not at all if scope is cancelled first.
                            scope.launch {
                                hideSheetThenPhotoClick(sheetState, onPhotoClick)
                            }
                            // The delete callback runs immediately, ahead of the deferred
                            // onPhotoClick. In VideoActionDialog the order is onDel now and
                            // onDismiss once the sheet is hidden.
                            onDeleteClick()
                        }
                        .height(60.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.del),
                        color = colorResource(R.color.black),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                    )
                }
                // The divider under the delete row is always drawn, whether or not a download row
                // follows.
                PkDivider(Modifier, isHorizontal = true)
                if (showDownload) {
                    Box(
                        modifier = Modifier
                            .clickable {
                                // The hide is started but not awaited. onPhotoClick and then
                                // onDownloadClick run in the same click, while the sheet is still
                                // animating out.
                                scope.launch { hideSheetOnly(sheetState) }
                                onPhotoClick()
                                onDownloadClick()
                            }
                            .height(60.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.download),
                            color = colorResource(R.color.black),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp,
                        )
                    }
                }
                PkDivider(Modifier, isHorizontal = true)
                Box(
                    modifier = Modifier
                        .clickable {
                            // Cancel only starts the hide and calls onPhotoClick right away, with
                            // no other action.
                            scope.launch { hideSheetOnly(sheetState) }
                            onPhotoClick()
                        }
                        .height(60.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.cancel),
                        color = colorResource(R.color.black),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                    )
                }
            }
        }
    }
}

/**
 * The action sheet of a work: share (when isShowShare), delete, download (when isShowDownload) and
 * cancel, in a bottom sheet with VideoActionSheetContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoActionDialog(
    onDel: () -> Unit,
    onDownload: () -> Unit,
    onShare: () -> Unit,
    onDismiss: () -> Unit,
    isShowDownload: Boolean = true,
    isShowShare: Boolean,
    // Runs the sheet's hide; share still runs after the sheet is hidden and gone.
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    // skipPartiallyExpanded opens the sheet at full height with no half-height stop. Every row's
    // hide acts on this one state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent),
        dragHandle = null,
    ) {
        // Arguments are positional: onDismiss fills onPhotoClick, onShare fills onVideoClick and
        // onDel fills onDeleteClick, so the row comments above map to these callbacks. The
        // trailing (this) runs the content with the sheet's ColumnScope.
        VideoActionSheetContent(isShowShare, scope, sheetState, onDismiss, onShare, onDel, isShowDownload, onDownload)(this)
    }
}

/** Where to share a work: a WeChat chat or the WeChat moments, then cancel. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkShareSheet(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onShareToWechat: () -> Unit,
    onShareToMoment: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to the composable, so coroutines launched from its rows are cancelled if
    // it leaves composition.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent),
        dragHandle = null,
    ) {
        // Builds on the caller's modifier, which applies only to this card.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                .padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.share_work),
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(R.color.black),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
            )
            // SpaceEvenly leaves equal gaps at both ends and between the two targets.
            Row(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                ShareTarget(R.drawable.ic_share_wechat, stringResource(R.string.share_to_wechat)) {
                    // Launched in scope with the sheet state, the dismiss callback and the chosen
                    // share callback; the moment target below is wired the same way.
                    scope.launch { HideSheetThenShareToWechat(sheetState, onDismiss, onShareToWechat) }
                }
                ShareTarget(R.drawable.ic_share_moment, stringResource(R.string.share_to_moment)) {
                    scope.launch { HideSheetThenShareToMoment(sheetState, onDismiss, onShareToMoment) }
                }
            }
            PkDivider(Modifier, isHorizontal = true)
            Box(
                modifier = Modifier
                    .clickable {
                        // Starts the hide and calls onDismiss at once, without waiting for the
                        // hide.
                        scope.launch { hideSheetOnly(sheetState) }
                        onDismiss()
                    }
                    .height(60.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.cancel),
                    color = colorResource(R.color.black),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                )
            }
        }
    }
}

@Composable
private fun ShareTarget(icon: Int, label: String, onClick: () -> Unit) {
    // The whole icon-and-label column is the click target, not just the image.
    Column(modifier = Modifier.clickable { onClick() }, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null contentDescription leaves the image unannounced; the label text below names the
        // target.
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
        Text(text = label, modifier = Modifier.padding(top = 8.dp), color = colorResource(R.color.black), fontSize = 12.sp)
    }
}
