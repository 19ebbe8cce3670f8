/*
 * Compose dialogs and bottom sheets for consent, reporting, confirmation, account deletion,
 * payment, item actions, reading-text and voice choice, a notice, permission hints and a timed
 * loading indicator. Each public composable only draws itself. The caller keeps it in composition
 * and removes it when onDismiss fires. Every ModalBottomSheet here opens fully expanded, and
 * several of their buttons launch a coroutine from a remembered scope that awaits
 * sheetState.hide() before calling onDismiss and then the action callback. Choices such as the
 * report text, the agreement tick, the payment method, the reading text and the voice live in
 * remember or rememberSaveable state inside the dialog and reach the caller only through
 * callbacks. The top-level disJob is a single timer slot that every LoadingDialog shares.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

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
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.style.TextOverflow
import co.quanotro.hifly.ui.assets.bean.ReadAloudContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import com.evbenor.compose.ui.PkGridLayout
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Single file-wide slot for the auto-dismiss coroutine started by disMissDialog. Because it is
 * top-level rather than per dialog, two LoadingDialogs shown at once share it, and the later call
 * cancels the earlier one's timer.
 */
private var disJob: Job? = null

// Asks the user to read and agree to the agreement and privacy policy before continuing.
@Composable
fun ProtocolDialog(
    onDismiss: () -> Unit,
    onSuccess: () -> Unit = {},
    onAgreementClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
) {
    // The annotated text is rebuilt on every composition. Each link sits in its own withLink span,
    // so a tap on either bracketed name reaches only that span's listener. The tags only label the
    // two annotations.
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
                // stringResource is a composable call, and it is allowed here because
                // buildAnnotatedString is inline and runs inside this composable. The 《》 brackets
                // are placed around the resource text, so the string resource itself holds just
                // the name.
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
    // disagree. The window takes the content's width (its own 12dp margin below): a window of the
    // platform's width is measured at two widths, and the links' text layout asks for yet another pass.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        )
    ) {
        // The first padding comes before background, so it is a 12dp margin outside the gradient.
        // The second padding comes after, so it insets the content inside the rounded 210dp card.
        // The title, description and button row are centred vertically in that fixed height.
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
            // A 42dp box with a 26sp line height leaves room for one line of title.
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
            // Both buttons take weight 1f, so they split the row evenly. The 5dp end and start
            // paddings together leave a 10dp gap between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                // The positional false goes to DialogButton's third parameter. The agree button
                // below leaves that parameter at its default, which is how the two buttons differ.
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
                        // Apm is started only from the agree path, before either callback. So when
                        // the user disagrees or taps outside, the SDK is not started by this
                        // dialog.
                        Apm.start()
                        onSuccess()
                        // onSuccess runs first, so the caller can act on consent while the dialog
                        // is still in composition; onDismiss then asks the caller to remove it.
                        onDismiss()
                    } }
                )
            }
        }
    }
}

/**
 * A full-height bottom sheet with a free-text field and a submit button. Submitting awaits the
 * slide-out, then dismisses and hands over the typed text. The text may be empty, because nothing
 * checks its length.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onSuccess: (String) -> Unit = {}
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height and makes hide()
    // go directly to hidden, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // The text is held with remember, not rememberSaveable. It starts empty each time the sheet
    // enters composition and does not survive a configuration change.
    val dismissText = remember { mutableStateOf("") }
    // The placeholder is read once from the application context on first composition and never
    // written afterwards. While remembered it keeps that first text even if resources change.
    val dismissTextPlaceholder = remember { mutableStateOf(BaseApplication.appContext.getString(R.string.report_hint)) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        // The caller's modifier goes on this Row. The inner Column takes 90% of its width and is
        // centred by the Row's arrangement.
        Row(modifier = modifier, horizontalArrangement = Arrangement.Center) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(vertical = 24.dp)
            ) {
                MainText(text = stringResource(id = R.string.report), modifier = Modifier.padding(bottom = 24.dp))
                // Only the container colours are made transparent. The indicator line keeps its
                // Material default, and the cursor uses the theme's tertiary colour.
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
                            // hide() suspends until the slide-out ends. If rememberCoroutineScope
                            // is cancelled during it because the sheet leaves composition, neither
                            // callback below runs.
                            sheetState.hide()
                            onDismiss()
                            // Here onDismiss comes before onSuccess, the reverse of
                            // ProtocolDialog's agree button. The caller receives the text after it
                            // has already been asked to remove the sheet.
                            onSuccess(dismissText.value)
                        }
                    }, border = BorderStroke(1.dp, MaterialTheme.colorScheme.tertiary)
                ) {
                    Text(text = stringResource(R.string.submit), modifier = Modifier.padding(end = 4.dp))
                    // The send icon is tinted with the slyPurple colour and drawn at -45 degrees.
                    // ContentScale.FillHeight scales it to the 15dp height and lets the width
                    // follow.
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
    // The caller's modifier is not used on this outer Column; it goes on the header Box below. The
    // sheet body is a fixed 277dp, black, rounded card. The text and hint live in MutableState
    // objects owned by the caller, so this content writes its edits straight back to them.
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
        // The title fills the Box's width and is centred. The Box's CenterEnd alignment places the
        // close icon on top of the title's right end, so both share one line.
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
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
                    // The scope is the caller's, so the launch outlives a recomposition of this
                    // content. onClose is not called until the hide animation has finished.
                    scope.launch {
                        sheetState.hide()
                        onClose()
                    }
                }
            }

            // The 48dp size with 12dp padding leaves a 24dp glyph and a 48dp touch area.
            // clickableNoRipple means a tap shows no ripple.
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
        // Every keystroke writes into the shared reportText, so the caller sees the current text
        // without any submit. The field is fixed at 120dp and its indicator colours are
        // transparent, so only the rounded report_edit_bg fill marks it.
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
                // reportText is not among the remember keys. That is enough because the
                // MutableState object stays the same: its value is read when the click runs, not
                // when the lambda was built.
                scope.launch {
                    sheetState.hide()
                    onSubmit(reportText.value)
                }
            }
        }

        // enabled is always true, so the button submits whatever is in the field, including an
        // empty string.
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
    // The returned lambda has a ColumnScope receiver, which is the type of ModalBottomSheet's
    // content slot, so it can be passed there directly. The scope and state come from the sheet's
    // owner and are captured at build time.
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
            // Each entry is a fixed 60dp Box that centres its label. Only the Text is clickable,
            // so taps beside the label inside the 60dp row do nothing.
            Box(
                modifier = Modifier.height(60.dp)
                , contentAlignment = Alignment.Center){
                Text(
                    modifier = Modifier
                        .clickableNoRipple {
                            // Order per entry: await the hide, then onDismiss, then the entry's
                            // action. If the scope is cancelled mid-hide, neither callback runs.
                            scope.launch {
                                state.hide()
                                onDismiss()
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
            // The thin divider stays even when the download entry is hidden. In that case it sits
            // directly above the 10dp one.
            PkDivider(Modifier, isHorizontal = true)
            // When showDownload is false, the sheet holds only delete and cancel, and the download
            // callback cannot be reached.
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
            // This divider is given a 10dp height, which sets the cancel entry apart from the
            // action entries above.
            PkDivider(Modifier, height = 10.dp, isHorizontal = true)
            Box(
                modifier = Modifier.height(60.dp)
                , contentAlignment = Alignment.Center){
                Text(
                    modifier = Modifier
                        .clickableNoRipple {
                            // Cancel only hides and dismisses; it runs no action callback.
                            scope.launch {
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

/**
 * These one-line accessors just read or write a MutableState's value. currentPathOf and
 * currentNameOf have the same body, as do readMediaList and readPendingMedia. Each read returns
 * whatever was last written, so the caller decides what each state holds.
 */
private fun currentPathOf(state: MutableState<String>): String = state.value

private fun currentNameOf(state: MutableState<String>): String = state.value

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing the value of a Compose MutableState schedules recomposition of every reader of that
 * state.
 */
private fun setVideoPathState(state: MutableState<String>, path: String) {
    state.value = path
}

/**
 * Plain setter paired with readFlag. Nothing is done when the value is unchanged, beyond what
 * MutableState itself does.
 */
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
    // A null or empty list does nothing. With several items, each one in turn overwrites the state
    // and triggers onPicked. For example, [a, b] calls onPicked(a.path) and then onPicked(b.path),
    // and the state is left holding b.path.
    mediaList?.takeIf { it.isNotEmpty() }?.forEach { mediaResource ->
        val uri = mediaResource.uri
        // The state is written before the log and the callback, so both read the path of the
        // current item back from it.
        setVideoPathState(state, mediaResource.path)
        val name = mediaResource.name
        val mimeType = mediaResource.mimeType
        // The log tag is chosen by the caller. The message holds the uri, the path now in state,
        // the name and the MIME type on separate lines.
        Logger.t(tag).d("uri: $uri\npath: ${currentPathOf(state)}\nname: $name\nmimeType: $mimeType")
        // The value read back is the path just stored on the line above, so onPicked gets
        // mediaResource.path.
        onPicked(currentPathOf(state))
    }
}

/**
 * Handles an activity result from the multimedia picker. It stores and reports each selected
 * file's absolutePath, in the same last-wins way as onMediaListPicked.
 */
private fun onActivityResultPicked(
    onPicked: (String) -> Unit,
    state: MutableState<String>,
    result: ActivityResult,
) {
    // Any result code other than RESULT_OK, such as a cancelled pick, and a null data intent both
    // leave the state and the callback untouched.
    if (result.resultCode == Activity.RESULT_OK) {
        result.data?.let { data ->
            val selection = MultiMediaSetting.obtainLocalMediaResult(data)
            for (media in selection) {
                // The stored path and the reported path are both media.absolutePath. After the
                // loop the state holds the last element's path.
                setVideoPathState(state, media.absolutePath)
                onPicked(media.absolutePath)
            }
        }
    }
}

// Dialog with a title, a body text and cancel/confirm buttons; the cancel button is hidden
// when isSingleBtn is set. The confirm button runs onSuccess and then dismisses.
@Composable
fun CommonDialog(
    onDismiss: () -> Unit,
    onSuccess: () -> Unit = {},
    height: Dp = 210.dp,
    title: String,
    content: String,
    contentHeight: Dp = 40.dp,
    btnCancelText: String = stringResource(id = R.string.no),
    btnSuccessText: String = stringResource(id = R.string.yes),
    isSingleBtn: Boolean = false
) {
    // Only dismissOnClickOutside is set; usePlatformDefaultWidth keeps its default. So unlike
    // ProtocolDialog, the window's width is the platform's dialog width, and the 12dp padding
    // insets the card within that. An outside tap calls onDismiss alone.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        // The card height comes from the height parameter, 210dp by default. The caller must
        // enlarge it when content or contentHeight grows, since the column does not wrap its
        // children.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .height(height)
                .background(
                    brush = protocolDialogGradient,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .height(42.dp),
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                lineHeight = 26.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.input_field_left_text)
            )

            // The body text gets exactly contentHeight, 40dp by default, which is less than two
            // 22sp lines. Longer content needs a larger contentHeight, and a larger height as
            // well.
            Text(
                modifier = Modifier.padding(vertical = 12.dp)
                    .height(contentHeight),
                text = content,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.input_field_left_text)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // With isSingleBtn set, the confirm button is the only weighted child, so it takes
                // the whole row width less its 5dp start padding.
                if (!isSingleBtn) {
                    DialogButton(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .weight(1f),
                        text = btnCancelText,
                        false,
                        clickAction = { onDismiss() }
                    )
                }

                // onSuccess runs before onDismiss, the same order as ProtocolDialog's agree
                // button, and the opposite of ReportDialog.
                DialogButton(
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(1f),
                    text = btnSuccessText,
                    clickAction = {
                        onSuccess.invoke()
                        onDismiss.invoke()
                    }
                )
            }
        }
    }
}

/**
 * A fixed-height account-deletion sheet with a close icon, an explanation, a next-step button and
 * a terms check box. The tick is kept inside the sheet and passed by state to the next-step
 * handler, not to the caller.
 */
@Composable
fun UnsubscribeDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit = {},
    onAgreementClick: () -> Unit = {},
) {
    // The sheet opens fully expanded. The scope belongs to this composition, so the coroutines
    // launched by the close and next-step clicks are cancelled if the sheet leaves it.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The check box starts unticked every time the sheet enters composition, because remember is
    // not saveable.
    val agreed = remember { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp,
        dragHandle = null,
    ) {
        // The card is a fixed 572dp. Inside it, the explanation text takes weight(1f), so it
        // absorbs whatever height the header, button and check box leave.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(572.dp)
                .background(
                    unsubscribeDialogGradient,
                    RoundedCornerShape(20.dp)
                )
                .padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The caller's modifier is applied to this header Box only, not to the sheet card.
            Box(
                modifier = modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Text(
                    text = stringResource(id = R.string.unsubscribe),
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .height(42.dp),
                    color = colorResource(id = R.color.input_field_left_text),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp,
                )
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(12.dp)
                        .clickableNoRipple {
                            // The click lambda cannot suspend, so the helper does the hide inside
                            // a launched coroutine.
                            unsubscribeDialogCloseClick(scope, state, onDismiss)
                        },
                    tint = colorResource(id = R.color.annotated_click_text),
                )
            }
            // Vertical padding is applied inside the weighted space, so the text starts 24dp below
            // the header.
            Text(
                text = stringResource(id = R.string.unsubscribe_dialog_content),
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 24.dp),
                color = colorResource(id = R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp,
            )
            // The next-step handler is passed as Button's trailing lambda. enabled is fixed at
            // true, so the button stays pressable whether or not the box is ticked.
            Button(
                modifier = Modifier.padding(bottom = 20.dp),
                text = stringResource(id = R.string.next_step),
                enabled = true,
            ) {
                unsubscribeDialogNextStepClick(scope, state, onSuccess, agreed)
            }
            // The checked flag is hoisted: the box shows agreed.value, and onCheckedChange writes
            // back to it. Tapping the bracketed terms name calls onAgreementClick and leaves the
            // tick unchanged.
            CheckoutProtocol(
                modifier = Modifier.padding(bottom = 20.dp),
                checked = agreed.value,
                onProtocolClick = onAgreementClick,
                onCheckedChange = { agreed.value = it },
                content = stringResource(id = R.string.agree_read),
                protocolContent = stringResource(id = R.string.user_unsubscribe),
                isDialog = true,
            )
        }
    }
}

/** The background of the account-deletion sheet and page: a light wash from the top. */
val unsubscribeDialogGradient: Brush = Brush.verticalGradient(listOf(Color(0xFFE3F7F5), Color(0xFFFFFFFF)))

/** The close icon: the sheet slides out, then the caller removes it. */
private fun unsubscribeDialogCloseClick(scope: CoroutineScope, state: SheetState, onDismiss: () -> Unit) {
    // hide() is awaited before onDismiss, so the caller removes the sheet only after it has slid
    // away.
    scope.launch {
        state.hide()
        onDismiss()
    }
}

/** Next: without the ticked terms only a hint shows (UnsubscribeSheetAction); else the sheet closes and onSuccess runs. */
private fun unsubscribeDialogNextStepClick(
    scope: CoroutineScope,
    state: SheetState,
    onSuccess: () -> Unit,
    agreed: MutableState<Boolean>,
) {
    // The MutableState itself is passed, not its value, so UnsubscribeSheetAction reads the tick
    // as it is when the coroutine runs.
    scope.launch { UnsubscribeSheetAction(state, onSuccess, agreed) }
}

/** The terms check box of the sheet: content, then the terms' name as a link (onProtocolClick). */
@Composable
private fun CheckoutProtocol(
    modifier: Modifier,
    checked: Boolean,
    onProtocolClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    content: String,
    protocolContent: String,
    isDialog: Boolean,
) {
    // The Row fills the caller's width and centres the check box and both texts vertically.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = colorResource(R.color.black)),
        )
        // isDialog picks black text for the light sheet background, and white otherwise.
        Text(
            text = content,
            color = colorResource(if (isDialog) R.color.black else R.color.white),
            fontSize = 12.sp,
        )
        // Only this bracketed name is clickable, and it uses clickable with its default ripple,
        // unlike the clickableNoRipple used elsewhere in this file. Tapping it does not toggle the
        // box.
        Text(
            text = "《$protocolContent》",
            modifier = Modifier.clickable(onClick = onProtocolClick),
            color = colorResource(R.color.annotated_click_text),
            fontSize = 12.sp,
        )
    }
}

/** 支付弹窗 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentDialog(modifier: Modifier = Modifier, money: String, onDismiss: () -> Unit, onSuccess: (isMonth: Boolean, isCoin: Boolean) -> Unit = { _, _ -> }, rightText: String = "") {
    // The sheet opens fully expanded. Its scope is cancelled with the composition, which stops any
    // pending hide-then-pay coroutine.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The initial state has isMonth false and isCoin true, so each time the sheet opens the Alipay
    // row is marked and WeChat is not. Both reset on reopening because they use plain remember.
    val isMonth = remember { mutableStateOf(false) }
    val isCoin = remember { mutableStateOf(true) }
    // Like the other sheets here, it has a transparent container, no tonal tint and no drag
    // handle, so only the content's own gradient card shows.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = colorResource(R.color.transparent), tonalElevation = 0.dp, dragHandle = null) {
        // Sheet body; the two states are read and written by the content
        PaymentDialogContent(modifier, scope, sheetState, onSuccess, money, onDismiss, rightText, isCoin, isMonth)
    }
}

/**
 * The sheet's body: the package and its price, WeChat Pay and Alipay to choose from (one at a
 * time; isMonth stands for WeChat, isCoin for Alipay), and the pay button, which closes the sheet
 * and hands both choices to onSuccess. The close icon closes it and dismisses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PaymentDialogContent(
    modifier: Modifier,
    scope: CoroutineScope,
    sheetState: SheetState,
    onSuccess: (Boolean, Boolean) -> Unit,
    money: String,
    onDismiss: () -> Unit,
    rightText: String,
    isCoin: MutableState<Boolean>,
    isMonth: MutableState<Boolean>,
) {
    // The caller's modifier sizes this card. Unlike UnsubscribeDialog's card it has no fixed
    // height, so the sheet wraps the header, price, two rows and button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(unsubscribeDialogGradient, RoundedCornerShape(20.dp))
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The rightText label spans the full width and is centred. The close icon is layered at
        // the end of the same Box.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            Text(
                text = rightText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                color = colorResource(R.color.input_field_left_text),
            )
            // hideSheetThenDismissPayment returns the suspend block given to launch. What it does
            // with the sheet and onDismiss is up to that helper.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickableNoRipple { scope.launch(block = hideSheetThenDismissPayment(sheetState, onDismiss)) },
                tint = colorResource(R.color.annotated_click_text),
            )
        }
        // money is shown exactly as passed, after the ¥ sign and a space. No formatting or
        // rounding happens here.
        Text(
            text = "¥ $money",
            modifier = Modifier.padding(vertical = 12.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.W500,
            color = colorResource(R.color.input_field_left_text),
        )
        // Each row shows its state's current value. The row's selection action receives the chosen
        // state first and the other state second.
        PaymentMethodRow(R.drawable.ic_wx, stringResource(R.string.wechat_pay), isMonth.value) {
            SelectWeChatPaymentAction(isMonth, isCoin)
        }
        PaymentMethodRow(R.drawable.ic_alipay, stringResource(R.string.alipay_pay), isCoin.value) {
            SelectAlipayPaymentAction(isCoin, isMonth)
        }
        // hideAndSubmitPayment gets the two MutableState objects, not their values, so it can read
        // whichever choice is current when the coroutine runs.
        Button(
            modifier = Modifier.padding(top = 20.dp),
            text = stringResource(R.string.pay_now),
            onClick = { scope.launch(block = hideAndSubmitPayment(sheetState, onSuccess, isMonth, isCoin)) },
        )
    }
}

/**
 * One tappable payment-method line: icon, label and a check circle. The whole 50dp row calls
 * onSelect, and checked only picks which circle image is drawn.
 */
@Composable
private fun PaymentMethodRow(icon: Int, label: String, checked: Boolean, onSelect: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(50.dp).clickableNoRipple(onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = 12.dp).size(26.dp))
        Text(text = label, modifier = Modifier.weight(1f), fontSize = 16.sp, color = colorResource(R.color.input_field_left_text))
        // The checked image is ic_check__ok_circle and the unchecked one is ic_check_circle. The
        // label's weight(1f) pushes this image to the row's end.
        Image(
            painter = painterResource(if (checked) R.drawable.ic_check__ok_circle else R.drawable.ic_check_circle),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}

// Bottom sheet with delete and (optionally) download actions.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreDialog(
    onDel: () -> Unit,
    onDownload: () -> Unit = {},
    onDismiss: () -> Unit,
    isShowDownload: Boolean = true
) {
    // The sheet opens fully expanded. The transparent container lets the near-white Column below
    // define the visible sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val transparent = colorResource(id = R.color.transparent)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = transparent,
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        // The labels here are literal English strings, not string resources, and the background
        // has no rounded shape.
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color(0xFFFDFDFD))
        ) {
            // When isShowDownload is false, only Delete remains. When true, Download is drawn
            // above Delete.
            if (isShowDownload) {
                Text(
                    text = "Download",
                    color = Color(0xFF0C0C0C),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Hide the sheet first, then dismiss and run the action.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                // invokeOnCompletion runs whether the hide job completes normally
                                // or is cancelled. So here onDismiss and the action still run if
                                // the scope is cancelled mid-animation, unlike the
                                // launch-then-call pattern in ReportDialog.
                                onDismiss()
                                onDownload()
                            }
                        }
                        .padding(20.dp)
                )
            }
            Text(
                text = "Delete",
                color = Color(0xFF0C0C0C),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Delete uses the same completion-handler order: onDismiss first, then
                        // onDel.
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            onDismiss()
                            onDel()
                        }
                    }
                    .padding(20.dp)
            )
        }
    }
}

/**
 * A sheet listing reading texts as cards. Tapping a card only marks it; OK dismisses and then
 * reports the marked index, and Cancel only dismisses. Neither button awaits sheetState.hide()
 * first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CopyWriterDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSuccess: (Int) -> Unit,
    contentList: List<ReadAloudContent>,
    initialSelectedIndex: Int = 0
) {
    val  sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // rememberSaveable keeps the marked index across configuration changes. initialSelectedIndex
    // is used only when the state is first created, so a later change to that parameter does not
    // move the mark.
    var selectedIndex by rememberSaveable {
        mutableIntStateOf(
            initialSelectedIndex
        )
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.transparent),
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        // In the fixed 506dp card, the title and button row take their natural heights and the
        // list gets the rest through weight(1f).
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(506.dp)
                .background(
                    colorResource(R.color.upload_bg),
                    RoundedCornerShape(24.dp)
                )
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.select_the_reading_text),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 22.sp,
            )
            // The LazyColumn composes only the visible cards. Each card is 164dp plus a 12dp
            // bottom gap, so in a small sheet a few cards show at once and the rest scroll.
            LazyColumn(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .weight(1f)
            ) {
                // Items are addressed by position and have no key. If contentList is reordered
                // while open, selectedIndex stays on the same position, not the same content.
                items(contentList.size) { index ->
                    Column(
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .fillMaxWidth()
                            .border(
                                if (selectedIndex == index) BorderStroke(2.dp, horizontalGradient)
                                else BorderStroke(2.dp, cancelGradient),
                                RoundedCornerShape(12.dp)
                            )
                            .background(
                                colorResource(R.color.voice_card_bg),
                                RoundedCornerShape(12.dp)
                            )
                            .height(164.dp)
                            .padding(16.dp)
                            .clickableNoRipple {
                                // Selection only updates local state. The caller hears nothing
                                // until OK is pressed.
                                selectedIndex = index
                            },
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = contentList[index].title,
                            modifier = Modifier
                                .padding(vertical = 10.dp)
                                .fillMaxWidth(),
                            color = colorResource(R.color.title_card),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 22.sp,
                        )
                        Text(
                            text = contentList[index].content,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 22.sp,
                            overflow = TextOverflow.Ellipsis
                        )

                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel calls onDismiss directly, so the caller removes the sheet without
                // awaiting a hide animation.
                Button(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(R.string.cancel),
                    onClick = {
                        onDismiss()
                    },
                    shape = RoundedCornerShape(30.dp),
                    brush = cancelGradient,
                    contentPadding = PaddingValues(end = 6.dp)
                )

                // selectedIndex is read when OK is tapped, after onDismiss. With an empty
                // contentList, OK still reports initialSelectedIndex, which indexes nothing.
                Button(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(R.string.ok),
                    onClick = {
                        onDismiss()
                        onSuccess(selectedIndex)
                    },
                    shape = RoundedCornerShape(30.dp),
                    contentPadding = PaddingValues(start = 6.dp)
                )
            }
        }
    }
}

/**
 * Reads the current index from a MutableIntState.
 */
private fun copyWriterDialogLambda195(mutableIntState: MutableIntState): Int {
    return mutableIntState.intValue
}

/** Makes index the current label. */
private fun copyWriterDialogLambda196(currentLabelIndex: MutableIntState, index: Int) {
    currentLabelIndex.intValue = index
}

/**
 * Adapts a single-argument callback shape to copyWriterDialogLambda196, passing the state first
 * and the index second.
 */
private fun copyWriterDialogLambda198(
    it: Int,
    currentLabelIndex: MutableIntState,
): Unit {
    return copyWriterDialogLambda196(currentLabelIndex, it)
}

/**
 * Same order as CopyWriterDialog's OK button: dismiss first, then confirm with the index held at
 * that moment.
 */
private fun copyWriterDialogLambda206(
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
    currentLabelIndex: MutableIntState,
): Unit {
    onDismiss()
    onConfirm(copyWriterDialogLambda195(currentLabelIndex))
    return Unit
}

/**
 * A notice with a close icon, a scrolling title and body, and a read button. Both the icon and an
 * outside tap call onDismiss only; the button calls onDismiss and then onSuccess.
 */
@Composable
fun CommitmentNoticeDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
) {
    // Dialog returns Unit, so return Dialog(...) is just this function's own Unit result.
    return Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        // Box children are drawn in order, so the content Column sits over the close icon in the
        // top-end corner. The caller's modifier is applied to both the outer and the inner content
        // Column, so anything it sets takes effect at both levels.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(protocolDialogGradient, RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.TopEnd,
            content = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(10.dp)
                        .clickableNoRipple { onDismiss() },
                    tint = colorResource(id = R.color.annotated_click_text)
                )
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(478.dp)
                        .padding(24.dp),
                    content = {
                        Column(
                            modifier = modifier
                                .padding(bottom = 8.dp)
                                .weight(1F)
                                .verticalScroll(rememberScrollState()),
                            content = {
                                Text(
                                    text = stringResource(id = R.string.commitment_notice),
                                    modifier = Modifier
                                        .padding(vertical = 8.dp)
                                        .fillMaxWidth()
                                        .height(42.dp),
                                    color = colorResource(id = R.color.input_field_left_text),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 26.sp
                                )
                                Text(
                                    text = stringResource(id = R.string.commitment_notice_content),
                                    modifier = Modifier
                                        .padding(bottom = 8.dp)
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    color = colorResource(id = R.color.annotated_click_text),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 20.sp
                                )
                            }
                        )
                        Button(
                            modifier = Modifier,
                            text = stringResource(id = R.string.know_read),
                            enabled = true,
                            onClick = {
                                onDismiss.invoke()
                                onSuccess.invoke()
                            },
                            height = 44.dp
                        )
                    }
                )
            }
        )
    }
}

// Bottom sheet that lists voices in a grid, marks the selected one
// and offers a confirm button.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoicesDialog(
    title: String,
    voices: Voices,
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
    onSelected: (VoiceList) -> Unit = {}
) {
    // The sheet opens fully expanded. Unlike the other sheets, dragHandle is not set, so the
    // default handle is shown above the content.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The first voice is marked as selected from the start, but onSelected has not been called for
    // it. If the user confirms without tapping, the caller gets onSuccess with no onSelected call.
    var selected by remember {
        mutableStateOf(0)
    }
    // No scope is remembered here, and no button awaits a hide. Confirming just calls the
    // callbacks and leaves removal to the caller.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp,

        ) {
        // verticalScroll on the whole Column lets the title, grid and button scroll together when
        // the voice list is taller than the sheet.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.upload_bg),
                    shape = RoundedCornerShape(24.dp)
                )
                .padding(start = 24.dp, end = 24.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Box(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .height(42.dp), contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = title,
                    color = colorResource(id = R.color.title_card),
                    fontWeight = FontWeight(500),
                    fontSize = 14.sp,
                    lineHeight = 22.sp
                )
            }
            // The grid has three columns with 12dp between them. toMutableList copies voices.list
            // on every composition, so the grid never changes the caller's list.
            PkGridLayout(
                columns = 3,
                data = voices.list.toMutableList(),
                columnSpacing = 12.dp
            ) { index, item ->
                VoiceInfoCard(
                    modifier = Modifier.clickableNoRipple {
                        // A click on the card's outer modifier only moves the mark. The card's own
                        // onClick also reports the item through onSelected.
                        selected = index
                    },
                    title = item.display_name,
                    selected = index == selected,
                    isPlay = item.isPlaying,
                    onClick = {
                        selected = index
                        onSelected(item)
                    }
                )
            }
            // The button calls onDismiss and then onSuccess. The chosen voice is not passed, so
            // the caller must keep what onSelected last delivered.
            Button(
                modifier = Modifier.padding(vertical = 12.dp), text = stringResource(
                    R.string.go_marking
                ), onClick = {
                    onDismiss()
                    onSuccess()
                }, height = 48.dp, shape = RoundedCornerShape(80.dp)
            )
        }

    }
}

/**
 * A non-interactive hint card with a title and a body text, shown near the top of the dialog
 * window. It can only be closed by back or an outside tap, both of which call onDismiss.
 */
@Composable
fun PermissionHintDialog(modifier: Modifier, title: String, content: String, onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true
        ),
    ) {
        // The Box fills the dialog window and aligns its child TopCenter, which places the card at
        // the top of the window rather than in the centre. The caller's modifier is applied to
        // this Box and to the card Column.
        Box(modifier = modifier.fillMaxSize().background(colorResource(R.color.transparent)), contentAlignment = Alignment.TopCenter) {
            // Padding before background gives a 20dp by 10dp margin around the white card. The
            // padding after it insets the title and body inside the card.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                Text(
                    text = title,
                    color = colorResource(id = R.color.black),
                    fontSize = 16.sp,
                )
                Text(
                    text = content,
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = colorResource(id = R.color.annotated_text),
                    fontSize = 14.sp
                )
            }
        }
    }
}


/**
 * A loading card with a spinner that also closes itself through onDismiss after a timer, besides
 * the usual back or outside dismissal.
 */
@Composable
fun LoadingDialog(onDismiss: () -> Unit, disMissTime: Long = 1000) {

    // This is called from the composable body, not from an effect. The total wait is 20 times
    // disMissTime: the default 1000ms gives 20 seconds, and 500ms gives 10 seconds.
    disMissDialog(disMissTime, onDismiss)

    // The dialog uses default DialogProperties, so both back and outside taps are routed to
    // onDismiss, and that may happen before the timer fires.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Column {
            Column {
                // The Card uses Material 3 default colours and a 16dp corner. The 16dp horizontal
                // padding insets it inside the dialog window's width.
                Card(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(16.dp)
                ) { // M3
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(16.dp))
                        CircularProgressIndicator(modifier = Modifier.size(32.dp))
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.loading),
                            color = colorResource(id = R.color.black),
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(20.dp))

                    }
                }
            }
        }
    }
}

// Calls onDismiss after 20 waits of disMissTime each, then cancels the job.
private fun disMissDialog(disMissTime: Long, onDismiss: () -> Unit) {
    // Runs on every recomposition of LoadingDialog. Each call cancels the previous disJob, then
    // launches a new coroutine and replaces disJob. The scope is not tied to the composition, so
    // the wait continues after the dialog leaves the screen.
    disJob?.cancel()
    // Dispatchers.Main makes onDismiss run on the main thread, where Compose state changes made by
    // the caller belong.
    disJob = CoroutineScope(Dispatchers.Main).launch {
        // The wait is split into 20 separate delay calls rather than one long one. Either way, a
        // cancel stops it at the current delay.
        repeat(20) {
            delay(disMissTime)
        }
        // onDismiss runs even if this LoadingDialog was already removed by back or an outside tap,
        // so the caller may receive it a second time.
        onDismiss()
        // At this point disJob refers to this same job, because any newer call would have
        // cancelled this one during its delays before replacing it.
        disJob?.cancel()
    }
}
