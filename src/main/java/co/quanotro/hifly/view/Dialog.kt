package co.quanotro.hifly.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import com.aliyun.emas.apm.Apm
import com.btpj.wanandroid.ext.clickableNoRipple
import com.evbenor.compose.ui.divier.PkDivider
import com.orhanobut.logger.Logger
import com.priromex.multimedia.settings.MultiMediaSetting
import github.leavesczy.matisse.MediaResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private var disJob: Job? = null

// Asks the user to read and agree to the agreement and privacy policy before continuing.
@Composable
fun ProtocolDialog(
    onDismiss: () -> Unit,
    onSuccess: () -> Unit = {},
    onAgreementClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
) {
    val description = buildAnnotatedString {
        append("进入下一步前，请阅读并同意")
        withLink(
            LinkAnnotation.Clickable(
                tag = "agreement",
                linkInteractionListener = remember(onAgreementClick) { LinkInteractionListener {
                    onAgreementClick()
                } }
            )
        ) {
            withStyle(
                style = SpanStyle(color = colorResource(R.color.dialog_annotated_click_text))
            ) {
                // The title is wrapped in 《》 inside the link span, so the brackets are tappable
                // too.
                append("《${stringResource(R.string.agreement)}》")
            }
        }
        withLink(
            LinkAnnotation.Clickable(
                tag = "privacy",
                linkInteractionListener = remember(onPrivacyClick) { LinkInteractionListener {
                    onPrivacyClick()
                } }
            )
        ) {
            withStyle(
                style = SpanStyle(color = colorResource(R.color.dialog_annotated_click_text))
            ) {
                append("《${stringResource(R.string.privacy)}》")
            }
        }
    }
    // Tapping outside calls onDismiss without onSuccess, which is the same outcome as pressing
    // disagree.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true,
        )
    ) {
        // The first padding sits outside the background, leaving a 12dp margin around the
        // gradient. The second pads the content inside it. Swapping them changes which area is
        // painted.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .height(210.dp)
                .background(protocolDialogGradient, RoundedCornerShape(20.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.protocol_dialog_title),
                modifier = Modifier.height(42.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                color = colorResource(R.color.annotated_click_text),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons have weight 1f, so they split the row evenly. The 5dp end and start
                // paddings leave a 10dp gap between them.
                DialogButton(
                    Modifier.padding(end = 5.dp).weight(1f),
                    stringResource(R.string.disagree),
                    false,
                    clickAction = remember(onDismiss) { { onDismiss() } }
                )
                DialogButton(
                    Modifier.padding(start = 5.dp).weight(1f),
                    stringResource(R.string.agree),
                    clickAction = remember(onSuccess, onDismiss) { {
                        // Monitoring is started only from the agree action, so it never begins
                        // before the user accepts. It runs before the callbacks.
                        Apm.start()
                        onSuccess()
                        // Dismissal comes last, so onSuccess runs while the dialog is still shown.
                        onDismiss()
                    } }
                )
            }
        }
    }
}

/**
 * Like UnsubscribeDialog, but starts empty and passes the typed text to onSuccess. The default
 * onSuccess ignores it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onSuccess: (String) -> Unit = {}
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val dismissText = remember { mutableStateOf("") }
    // Read once through the app context on first composition and kept for the dialog's lifetime.
    val dismissTextPlaceholder = remember { mutableStateOf(BaseApplication.appContext.getString(R.string.report_hint)) }
    // No drag handle, unlike UnsubscribeDialog.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.Center) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(vertical = 24.dp)
            ) {
                MainText(text = stringResource(id = R.string.report), modifier = Modifier.padding(bottom = 24.dp))
                TextField(value = dismissText.value,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = colorResource(R.color.transparent),
                        unfocusedContainerColor = colorResource(R.color.transparent),
                        disabledContainerColor = colorResource(R.color.transparent),
                        cursorColor = MaterialTheme.colorScheme.tertiary,
                    ),
                    placeholder = {
                        Text(
                            text = dismissTextPlaceholder.value,
                            color = MaterialTheme.colorScheme.tertiary,
                            fontSize = 15.sp
                        )
                    },
                    onValueChange = { newText -> dismissText.value = newText })
                TextButton(
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = colorResource(R.color.transparent)
                    ), onClick = {
                        coroutineScope.launch {
                            // Close the sheet and dismiss first, then report. onSuccess receives
                            // the text as typed, including an empty string.
                            sheetState.hide()
                            onDismiss()
                            onSuccess(dismissText.value)
                        }
                    }, border = BorderStroke(1.dp, MaterialTheme.colorScheme.tertiary)
                ) {
                    Text(text = stringResource(R.string.submit), modifier = Modifier.padding(end = 4.dp))
                    Image(
                        painterResource(R.drawable.ic_baseline_send_24),
                        null,
                        modifier = Modifier
                            .rotate(-45f)
                            .padding(start = 4.dp, bottom = 2.dp)
                            .height(15.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(R.color.slyPurple))
                    )
                }
            }
        }
    }
}

// This part of the file holds the content of the report bottom sheet: its
// title, close icon, description, input field and submit button.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportSheetContent(
    modifier: Modifier,
    scope: CoroutineScope,
    sheetState: SheetState,
    onSubmit: (String) -> Unit,
    onClose: () -> Unit,
    reportText: MutableState<String>,
    hintText: MutableState<String>
) {
    // The height is fixed at 277dp, so the children must fit inside it. The caller's modifier is
    // applied to the title row, not to this Column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(277.dp)
            .background(
                color = colorResource(R.color.black),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The top padding sits outside the 42dp height, so this row is 24 + 42 = 66dp. The
            // icon, centred in the Box, is drawn over the end of this full-width title.
            Text(
                text = stringResource(R.string.report_content),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(42.dp),
                color = colorResource(R.color.white),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )

            // Hides the sheet, then reports the close
            val onCloseClick: () -> Unit = remember(scope,sheetState,onClose) {
                {
                    // hide() suspends until the slide-out animation ends, so onClose runs only
                    // after the sheet is gone. If the coroutine is cancelled during the animation,
                    // onClose is skipped.
                    scope.launch {
                        sheetState.hide()
                        onClose()
                    }
                }
            }

            // At 48dp with 12dp padding on each side, the glyph is 24dp and the tap area stays
            // 48dp.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .padding(12.dp)
                    .clickableNoRipple(onCloseClick),
                tint = colorResource(R.color.annotated_click_text)
            )
        }

        Text(
            text = stringResource(R.string.report_describe),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.report_describe),
            fontSize = 17.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
        )
        // Edits go straight into caller-owned state with no length limit. The placeholder shows
        // only while the value is empty.
        TextField(
            value = reportText.value,
            onValueChange = { reportText.value = it },
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
                .height(120.dp),
            textStyle = TextStyle(
                color = colorResource(R.color.title_card),
                fontSize = 13.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp,
            ),
            placeholder = {
                val hint = hintText.value
                Text(
                    text = hint,
                    style = TextStyle(
                        color = colorResource(R.color.input_field_hint),
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                    )
                )
            },
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = colorResource(R.color.report_edit_bg),
                unfocusedContainerColor = colorResource(R.color.report_edit_bg),
                focusedIndicatorColor = colorResource(R.color.transparent),
                unfocusedIndicatorColor = colorResource(R.color.transparent),
                disabledIndicatorColor = colorResource(R.color.transparent),
            )
        )
        // Hides the sheet, then hands the entered text on
        val onSubmitClick: () -> Unit = remember(scope,sheetState,onSubmit) {
            {
                // The text is read after hide() returns, so it holds the field's value at that
                // moment, not at click time. The lambda reads through the MutableState, which is
                // why reportText is not a remember key.
                scope.launch {
                    sheetState.hide()
                    onSubmit(reportText.value)
                }
            }
        }

        // enabled is always true, so an empty field is submitted as an empty string.
        Button(
            modifier = Modifier.padding(bottom = 12.dp),
            text = stringResource(R.string.report_submit),
            enabled = true,
            onClick = onSubmitClick
        )
    }
}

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

private fun currentPathOf(state: MutableState<String>): String = state.value

private fun currentNameOf(state: MutableState<String>): String = state.value

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setVideoPathState(state: MutableState<String>, path: String) {
    state.value = path
}

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readMediaList(state: MutableState<List<String>>): List<String> = state.value

private fun readPendingMedia(state: MutableState<List<String>>): List<String> = state.value

// Stores each picked gallery item as the current video path and reports it.
private fun onMediaListPicked(
    tag: String,
    onPicked: (String) -> Unit,
    state: MutableState<String>,
    mediaList: List<MediaResource>?,
) {
    // A null or empty list changes nothing; with several items, onPicked fires once per item and
    // the state ends on the last item's path.
    mediaList?.takeIf { it.isNotEmpty() }?.forEach { mediaResource ->
        val uri = mediaResource.uri
        setVideoPathState(state, mediaResource.path)
        val name = mediaResource.name
        val mimeType = mediaResource.mimeType
        Logger.t(tag).d("uri: $uri\npath: ${currentPathOf(state)}\nname: $name\nmimeType: $mimeType")
        onPicked(currentPathOf(state))
    }
}

private fun onActivityResultPicked(
    onPicked: (String) -> Unit,
    state: MutableState<String>,
    result: ActivityResult,
) {
    // A cancelled or failed result, or one without data, leaves the state untouched and never
    // calls onPicked.
    if (result.resultCode == Activity.RESULT_OK) {
        result.data?.let { data ->
            val selection = MultiMediaSetting.obtainLocalMediaResult(data)
            // Each selected file overwrites the state, so only the last path remains.
            for (media in selection) {
                setVideoPathState(state, media.absolutePath)
                onPicked(media.absolutePath)
            }
        }
    }
}
