package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import com.btpj.wanandroid.ext.clickableNoRipple
import com.evbenor.compose.ui.PkGridLayout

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
    // The sheet opens fully expanded, with no half-height stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Index into voices.list, starting at 0 so the first voice is highlighted. remember has no
    // key, so the index is kept if voices changes.
    var selected by remember {
        mutableStateOf(0)
    }
    // A transparent container with no tonal elevation leaves only the Column's rounded background
    // visible.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp,

        ) {
        // The background comes before the padding, so the colour spans the full width behind the
        // 24dp inset. Scrolling is applied inside that padding.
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
            PkGridLayout(
                columns = 3,
                data = voices.list.toMutableList(),
                columnSpacing = 12.dp
            ) { index, item ->
                VoiceInfoCard(
                    modifier = Modifier.clickableNoRipple {
                        // A tap caught here only moves the highlight. onSelected is reported only
                        // through onClick.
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
            // onDismiss runs before onSuccess. The chosen voice is not passed on, so callers learn
            // it only from onSelected.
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
