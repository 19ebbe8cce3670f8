package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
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
import com.btpj.wanandroid.ext.clickableNoRipple
import com.evbenor.compose.ui.divier.PkDivider
import co.quanotro.hifly.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the MoreDialog bottom sheet: a delete entry, an optional download entry and a cancel entry.
// Each entry hides the sheet in the given scope before running its callbacks.
@OptIn(ExperimentalMaterial3Api::class)
private fun moreDialogDownloadContent(
    showDownload: Boolean, scope: CoroutineScope, state: SheetState,
    onDismiss: () -> Unit, onDelete: () -> Unit, onDownload: () -> Unit,
): @Composable ColumnScope.() -> Unit {
    // The returned lambda has a ColumnScope receiver and reads resources, so it can only be
    // invoked from composition inside a ColumnScope.
    return {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    colorResource(R.color.white),
                    RoundedCornerShape(20.dp)
                )
                .padding(horizontal = 12.dp, vertical = 0.dp)
            , horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.height(60.dp)
                , contentAlignment = Alignment.Center){
                // Only the Text carries the click handler, so the tap target is the text itself,
                // not the full 60dp row.
                Text(
                    modifier = Modifier
                        .clickableNoRipple {
                            // hide() suspends until the sheet animation ends, so onDismiss and
                            // onDelete run only after the sheet is gone. If the animation is
                            // interrupted, hide() throws CancellationException and neither
                            // callback runs.
                            scope.launch {
                                state.hide()
                                onDismiss()
                                // onDismiss always runs before the action callback, here and in
                                // the download entry.
                                onDelete()
                            }
                        }
                    , text = stringResource(R.string.del)
                    , fontSize = 16.sp
                    , fontWeight = FontWeight(500)
                    , color = colorResource(R.color.black)
                    , textAlign = TextAlign.Center
                    , lineHeight = 22.sp
                    )
                }
            PkDivider(Modifier, isHorizontal = true)
            // With showDownload false the sheet holds just the delete and cancel entries.
            if (showDownload) {
                Box(
                    modifier = Modifier.height(60.dp)
                    , contentAlignment = Alignment.Center){
                    Text(
                        modifier = Modifier
                            .clickableNoRipple {
                                scope.launch {
                                    state.hide()
                                    onDismiss()
                                    onDownload()
                                }
                            }
                        , text = stringResource(R.string.download)
                        , fontSize = 16.sp
                        , fontWeight = FontWeight(500)
                        , color = colorResource(R.color.black)
                        , textAlign = TextAlign.Center
                        , lineHeight = 22.sp
                        )
                    }
            }
            // The thicker 10dp divider sets cancel apart from the actions. It is drawn whether or
            // not the download entry is shown.
            PkDivider(Modifier, height = 10.dp, isHorizontal = true)
            Box(
                modifier = Modifier.height(60.dp)
                , contentAlignment = Alignment.Center){
                Text(
                    modifier = Modifier
                        .clickableNoRipple {
                            scope.launch {
                                // Cancel only hides the sheet and dismisses; it calls no action
                                // callback.
                                state.hide()
                                onDismiss()
                            }
                        }
                    , text = stringResource(R.string.cancel)
                    , fontSize = 16.sp
                    , fontWeight = FontWeight(500)
                    , color = colorResource(R.color.black)
                    , textAlign = TextAlign.Center
                    , lineHeight = 22.sp
                    )
                }
            }
        }
}
