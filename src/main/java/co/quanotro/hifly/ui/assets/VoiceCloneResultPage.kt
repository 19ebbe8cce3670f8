/*
 * Collects a title and a set of languages for a voice clone, then sends the clone request and
 * returns to the "main" route. Language items come from AssetsViewModel.languages and are drawn by
 * SoundType. Each toggle rebuilds the list and hands it back through setLanguages, so the view
 * model's state stays the one source of selection. "Start cloning" only opens
 * CommitmentNoticeDialog. Its onSuccess gathers the selected language codes, groupId and the
 * oss_key of the app-wide upload, then calls ttsVoicesClone. A loading dialog follows this view
 * model's uiState.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.ui.assets.bean.Languages
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.view.Button
import co.quanotro.hifly.view.CommitmentNoticeDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.SoundType
import co.quanotro.hifly.view.TitleBarCenter

/**
 * viewModel defaults to a Hilt-provided AssetsViewModel tied to the current navigation
 * destination; groupId and groupTitle may arrive null.
 */
@Composable
fun VoiceCloneResultPage(
    navHostController: NavHostController,
    groupId: String?,
    groupTitle:String?,
    viewModel: AssetsViewModel = hiltViewModel()
) {
    val context = BaseApplication.appContext
    // Set by the start button and cleared by dismissing the dialog; while true the commitment
    // dialog is composed.
    var isShow by remember {mutableStateOf(false)}
    val languages by viewModel.languages.collectAsState()
    // The upload comes from the application-wide App.appViewModel rather than this page's view
    // model, so its oss_key reflects whatever upload that shared state holds when confirm runs.
    val upLoad by App.appViewModel.upLoad.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so viewModel.languages() runs once when the page enters composition and not
    // on later recompositions.
    LaunchedEffect(Unit) {
        viewModel.languages()
    }

    var trainingTitle by remember {mutableStateOf("")}
    // Keyed on groupTitle, so the field is re-seeded whenever that argument changes; a null
    // groupTitle leaves the field empty or as the user typed it.
    LaunchedEffect(groupTitle) {
        groupTitle?.let {
            trainingTitle = groupTitle
        }
    }
    // Holds the codes sent with the clone request; it is filled only inside the dialog's
    // onSuccess.
    val languageCodes = remember { mutableStateListOf<String>() }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TitleBarCenter(
                title = stringResource(R.string.voice_clone),
                onBack = { navHostController.popBackStack() }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .padding(horizontal = 24.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    stringResource(id = R.string.be_name),
                    modifier = Modifier.height(52.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                )
                // A fixed string resource drawn in a 46dp rounded box; it has no click handler.
                Text(
                    stringResource(id = R.string.my_record),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .background(colorResource(id = R.color.my_voice_bg), RoundedCornerShape(12.dp))
                        .padding(
                            horizontal = 16.dp,
                            vertical = 12.dp
                        ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Left,
                    lineHeight = 22.sp,
                )

                // The title can only be edited when no group title was passed in
                val enable = (groupTitle == null || groupTitle.isEmpty())

                // Transparent indicator colours remove the underline in focused, unfocused and
                // disabled states alike.
                TextField(
                    value = trainingTitle,
                    enabled = enable,
                    onValueChange = {
                        trainingTitle = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    textStyle = TextStyle(
                        color = colorResource(R.color.title_card),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Left,
                        lineHeight = 22.sp,
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )

                // While languages is null an empty list is shown; the callback reports the tapped
                // index and the new selected flag.
                SoundType(
                    Modifier,
                    languages?.list  ?: emptyList(),
                ) { index, isSelected ->
                    languages?.list?.let{ list ->
                        val newList = list.toMutableList()
                        // A fresh list is built rather than mutating the one held in state, and
                        // only the tapped entry is replaced. For example, tapping index 1 of three
                        // items yields a new list whose item 1 carries the new flag while items 0
                        // and 2 are the same objects as before.
                        val itemData = newList[index].copy(isSelected = isSelected)
                        newList[index] = itemData
                        // The edited selection goes back into languages, which confirm reads.
                        viewModel.setLanguages(Languages(newList))
                    }
                }

                // weight(1f) makes this box take the remaining column height, which pins the
                // button to the bottom above 16dp of padding.
                Box(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxSize()
                        .weight(1.0f),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Pressing the button sends nothing itself; the request starts only from the
                    // dialog's onSuccess.
                    Button(
                        modifier = Modifier.height(56.dp),
                        text = stringResource(R.string.start_cloning),
                        onClick = { isShow = true },
                        shape = RoundedCornerShape(30.dp),
                    )
                }
                if (isShow) {
                    // A null groupId becomes an empty titleId, and a missing upload or oss_key
                    // becomes an empty url. trainingTitle is used both as the title and as the
                    // file name.
                    CommitmentNoticeDialog(
                        Modifier,
                        onDismiss = { isShow = false },
                        onSuccess = {
                            languageCodes.clear()
                            languages?.list?.let { list ->
                                list.forEach {
                                    if (it.isSelected) {
                                        // Only entries marked isSelected add their language_code.
                                        // languageCodes is remembered across recompositions, so
                                        // it is emptied before each confirm refills it.
                                        languageCodes.add(it.language_code)
                                    }
                                }
                            }
                            val titleId = groupId ?: ""
                            val ossKey = upLoad?.oss_key ?: ""
                            viewModel.ttsVoicesClone(
                                title = trainingTitle,
                                url = ossKey,
                                fileName = trainingTitle,
                                titleId = titleId,
                                languages = languageCodes
                            ){
                                // This runs from the lambda passed to ttsVoicesClone. Routes above
                                // "main" are popped while "main" itself stays, and launchSingleTop
                                // keeps a second "main" from being pushed on top.
                                navHostController.navigate("main"){
                                    popUpTo("main") {
                                        inclusive = false
                                    }
                                    launchSingleTop = true
                                }
                            }
                        }
                    )
                }

                // Visibility comes from this page's uiState, and dismissing clears that flag.
                if((uiState as UiState<*>).showLoading){
                    // The dismiss callback turns loading off on this page's view model, which
                    // hides the dialog on the next recomposition.
                    LoadingDialog({
                        BaseViewModel.setLoading(viewModel, false)
                    })
                }
            }
        }
    )
}
