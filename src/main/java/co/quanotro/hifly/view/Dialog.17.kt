package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.quanotro.hifly.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PermissionHintDialog(modifier: Modifier, title: String, content: String, onDismiss: () -> Unit) {
    // An outside tap and a back press both go to onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true
        ),
    ) {
        Box(modifier = modifier.fillMaxSize().background(colorResource(R.color.transparent)), contentAlignment = Alignment.TopCenter) {
            // The first padding leaves a margin outside the white rounded area. The second padding
            // spaces the text inside it.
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
 * Only assigned inside disMissDialog. Reading it before the first LoadingDialog composition
 * throws.
 */
private lateinit var disJob: Job

@Composable
fun LoadingDialog(onDismiss: () -> Unit, disMissTime: Long = 1000) {

    disMissDialog(disMissTime, onDismiss)

    // A back press or an outside tap calls onDismiss right away, without waiting for the timer.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Column {
            Column {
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
    // Runs on every recomposition of LoadingDialog. Each call launches a new coroutine and
    // replaces disJob. The scope is not tied to the composition, so the wait continues after the
    // dialog leaves the screen.
    disJob = CoroutineScope(Dispatchers.Main).launch {
        repeat(20) {
            // With the default disMissTime of 1000 ms, onDismiss fires after 20 × 1000 = 20 000
            // ms, or 20 seconds.
            delay(disMissTime)
        }
        // Runs on the main thread because the coroutine was launched on Dispatchers.Main.
        onDismiss()
        disJob.cancel()
    }
}
