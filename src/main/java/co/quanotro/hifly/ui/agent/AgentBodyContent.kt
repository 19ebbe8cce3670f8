package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.ProjectBgm
import co.quanotro.hifly.ui.agent.bean.SceneItem
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import kotlinx.coroutines.CoroutineScope
import com.btpj.wanandroid.ext.clickableNoRipple

/**
 * Body content that takes padding: a column holding a header (title with edit icon, scene tag), an
 * action row (add scene, smart packaging) and the scene list. Cached callbacks are rebuilt only
 * when their listed inputs change.
 *
 * bgmName carries the project's ratio ("16x9" or "9x16") and subtitle its id, which the scene
 * cards pass on to the scene editor's route and to the project save.
 */
class AgentBodyContent(
    @JvmField val pendingState: State<List<SceneItem>>,
    @JvmField val index: Int,
    @JvmField val bgm: ProjectBgm?,
    @JvmField val playerController: NavHostController?,
    @JvmField val bgmName: String?,
    @JvmField val viewModel: SceneListViewModel,
    @JvmField val subtitle: String?,
    @JvmField val titleState: MutableState<String>,
    @JvmField val context: Context,
    @JvmField val visibleState: MutableState<Boolean>,
    @JvmField val sceneTitle: String,
    @JvmField val scope: CoroutineScope,
    @JvmField val enabled: Boolean,
    @JvmField val sceneListState: MutableState<Any?>,
    @JvmField val selectedState: MutableState<Any?>,
    @JvmField val expandedState: MutableState<Any?>,
    @JvmField val bgmState: MutableState<Any?>,
    @JvmField val pickedState: MutableState<Int?>,
    @JvmField val pickerState: MutableState<String?>,
    @JvmField val sceneIdState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 24.dp)
        ) {
            val spacing = 8f
            // spacing is also used for the tag's background shape and padding below, so changing
            // it moves all three.
            Spacer(Modifier.height(spacing.dp))

            // Header row: title with edit icon on one side, scene tag on the other
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cached with no key: it is built once and then reused, keeping the visibleState
                // it first captured. It opens the rename dialog.
                val titleClick = remember { { visibleState.value = true } }
                Row(
                    modifier = Modifier.weight(1f, fill = false).clickableNoRipple(titleClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Title text uses black at 0.87 alpha. The tag uses 0.6 alpha for its text and
                    // 0.1 for its background.
                    Text(
                        text = titleState.value,
                        color = Color.Black.copy(alpha = 0.87f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 22.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.weight(1f, fill = false)
                    )
                    Image(
                        painter = painterResource(R.drawable.agent_icon_edit),
                        contentDescription = stringResource(R.string.edit_project_name),
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .size(18.dp)
                    )
                }
                Text(
                    text = sceneTitle,
                    color = Color.Black.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 20.sp,
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.1f), RoundedCornerShape(spacing.dp))
                        .padding(horizontal = spacing.dp)
                )
            }

            // Action row: add scene and smart packaging buttons
            // The 12 gap also sets the vertical padding of the action row and the spacing between
            // list items.
            val rowGap = 12f
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = rowGap.dp),
                horizontalArrangement = Arrangement.spacedBy(rowGap.dp),
                verticalAlignment = Alignment.Top
            ) {
                val colors = listOf(Color(0xFF3B288E), Color(0xFF2E2943))
                // The add-scene callback is rebuilt only when viewModel changes, so its identity
                // stays stable across passes.
                val addSceneAction = remember(viewModel) { AgentViewModelAction(viewModel, 13) }
                gradientButton(
                    Modifier.weight(1f), stringResource(R.string.add_scene), "+", null,
                    Brush.linearGradient(colors), { addSceneAction.invoke() }
                )
                // Uses the same colour pair as the add-scene brush; keep both in step if the
                // palette changes. Keys are scope, context and enabled only: the state holders
                // are captured but not compared, so a cached action keeps the holders it was built
                // with.
                val smartAction = remember(scope, context, enabled) {
                    MediaSelectAction(sceneListState, scope, selectedState, context, expandedState, bgmState, enabled)
                }
                gradientButton(
                    Modifier.weight(1f), stringResource(R.string.smart_packaging), null, R.drawable.agent_auto,
                    Brush.horizontalGradient(colors), { smartAction.invoke() }
                )
            }

            // Scene list. Keys are pendingState, index, bgm, playerController, bgmName, viewModel,
            // subtitle, titleState and context. pickedState, pickerState and sceneIdState are
            // captured without being compared.
            val listContent = remember(pendingState, index, bgm, playerController, bgmName, viewModel, subtitle, titleState, context) {
                SceneListContent(
                    pendingState, index, bgm, playerController,
                    bgmName, pickedState, pickerState, viewModel,
                    subtitle, titleState, context, sceneIdState
                )
            }
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(rowGap.dp)
            ) {
                listContent(this)
            }
        }
    }
}
