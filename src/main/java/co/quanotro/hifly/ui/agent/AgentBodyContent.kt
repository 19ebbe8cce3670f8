package co.quanotro.hifly.ui.agent

import android.content.Context
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.ProjectBgm
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

/**
 * Body content that takes padding: a column holding a header (title with edit icon, scene tag), an
 * action row (add scene, smart packaging) and the scene list. Cached callbacks are rebuilt only
 * when their listed inputs change.
 */
class AgentBodyContent(
    pendingState: androidx.compose.runtime.q0_2,
    @JvmField val index: Int,
    @JvmField val bgm: ProjectBgm?,
    @JvmField val playerController: p2.I_2?,
    @JvmField val bgmName: String?,
    @JvmField val viewModel: SceneListViewModel,
    @JvmField val subtitle: String?,
    @JvmField val titleState: androidx.compose.runtime.q0_2,
    @JvmField val context: Context,
    @JvmField val visibleState: androidx.compose.runtime.q0_2,
    @JvmField val sceneTitle: String,
    @JvmField val scope: kotlinx.coroutines.z_2,
    @JvmField val enabled: Boolean,
    @JvmField val sceneListState: androidx.compose.runtime.q0_2,
    @JvmField val selectedState: androidx.compose.runtime.q0_2,
    @JvmField val expandedState: androidx.compose.runtime.q0_2,
    @JvmField val bgmState: androidx.compose.runtime.q0_2,
    @JvmField val pickedState: androidx.compose.runtime.q0_2,
    @JvmField val pickerState: androidx.compose.runtime.q0_2,
    @JvmField val sceneIdState: androidx.compose.runtime.q0_2
) : O9.f_2 {
    /**
     * Stored with the wider E1_2 type, while the constructor still requires a q0_2.
     */
    @JvmField
    val pendingState: androidx.compose.runtime.E1_2 = pendingState

    override fun c(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val paddingValues = paddingArg as q0.Y_2
        val composer = composerArg as androidx.compose.runtime.s_2
        var changed2 = changedArg as Int
        // When the low bits are 0, the caller gave no change info for padding, so it is compared
        // here: 4 means changed, 2 means unchanged.
        if ((changed2 and 6) == 0) {
            changed2 = changed2 or if ((composer as androidx.compose.runtime.x_2).f(paddingValues)) 4 else 2
        }
        // Under mask 0x13, the value 18 needs the padding-unchanged bit (2) and bit 16 set, with
        // bit 0 clear. Only then may T skip the body, leaving just W.
        val shouldCompose = (changed2 and 0x13) != 18
        val skipFlag = changed2 and 1
        val composerImpl = composer as androidx.compose.runtime.x_2
        if (composerImpl.T(skipFlag, shouldCompose)) {
            val baseModifier: androidx.compose.ui.s_2 = androidx.compose.ui.v_2.Companion
            val rootModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), paddingValues
                ), 24f, 0.0f, 2
            )
            val rootArrangement = q0.h_2.c
            val rootMeasure = q0.p_2.a(rootArrangement, androidx.compose.ui.c_2.n, composerImpl, 0)
            val rootHash = composerImpl.T_3.hashCode()
            val rootLocals = composerImpl.l()
            val rootMaterialized = com.bumptech.glide.c_2.L(composerImpl, rootModifier)
            val nodeFactory = androidx.compose.ui.node.r_2.b
            // Every node here follows the same order: start, create the node when S is true or
            // reuse it otherwise, then set measure policy, locals, key hash and modifier. Each
            // start is closed by a later q(true): title, tag, header, actions, then root.
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.r_2.f
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, rootMeasure)
            val setLocals = androidx.compose.ui.node.r_2.e
            androidx.compose.runtime.c_2.G(setLocals, composerImpl, rootLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.r_2.i
            // The key hash is written only on first insertion or when the stored value differs.
            if (composerImpl.S || composerImpl.Q() != rootHash) {
                A.G_2.y(rootHash, composerImpl, rootHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.r_2.c
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, rootMaterialized)
            val spacing = 8f
            // spacing is also used for the tag's background shape and padding below, so changing
            // it moves all three.
            q0.r0_2.b(composerImpl, androidx.compose.foundation.layout.c_2.g(baseModifier, spacing))

            // Header row: title with edit icon on one side, scene tag on the other
            val headerModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
            val spaceBetween = q0.h_2.g
            val centerVertically = androidx.compose.ui.c_2.l
            val headerMeasure = q0.d0_2.a(spaceBetween, centerVertically, composerImpl, 54)
            val headerHash = composerImpl.T_3.hashCode()
            val headerLocals = composerImpl.l()
            val headerMaterialized = com.bumptech.glide.c_2.L(composerImpl, headerModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, headerMeasure)
            androidx.compose.runtime.c_2.G(setLocals, composerImpl, headerLocals)
            if (composerImpl.S || composerImpl.Q() != headerHash) {
                A.G_2.y(headerHash, composerImpl, headerHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, headerMaterialized)
            val rowScope = q0.g0_2
            // Cached with no key: it is built once, when the slot holds the empty marker, and then
            // reused, keeping the visibleState it first captured.
            var titleClick = composerImpl.Q()
            val empty = androidx.compose.runtime.r_2.b
            if (titleClick == empty) {
                titleClick = androidx.compose.foundation.lazy.k_2(22, visibleState)
                composerImpl.n0(titleClick)
            }
            val titleRowModifier = k9.a_2.u(baseModifier, titleClick as O9.a_2)
            val start = q0.h_2.a
            val titleMeasure = q0.d0_2.a(start, centerVertically, composerImpl, 48)
            val titleHash = composerImpl.T_3.hashCode()
            val titleLocals = composerImpl.l()
            val titleMaterialized = com.bumptech.glide.c_2.L(composerImpl, titleRowModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, titleMeasure)
            androidx.compose.runtime.c_2.G(setLocals, composerImpl, titleLocals)
            if (composerImpl.S || composerImpl.Q() != titleHash) {
                A.G_2.y(titleHash, composerImpl, titleHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, titleMaterialized)
            // titleState must hold a String; null or any other type throws here.
            val title = titleState.value as String
            val titleSize = V0.f_2.K(14)
            val titleLineHeight = V0.f_2.K(22)
            val titleWeight = androidx.compose.ui.text.font.F_2(500)
            val black = androidx.compose.ui.graphics.D_2.d
            // Title text uses black at 0.87 alpha. The tag uses 0.6 alpha for its text and 0.1 for
            // its background.
            val titleColor = androidx.compose.ui.graphics.D_2.c(black, 0.87f)
            androidx.compose.material3.l5_2.b(
                title, null, titleColor, titleSize, null, titleWeight, null, 0L, null, null, titleLineHeight,
                2, false, 1, 0, null, null, composerImpl, 200064, 3126, 119762
            )
            val editIcon = k6.b_2.A(R.drawable.agent_icon_edit, 0, composerImpl)
            val iconSize = 18f
            val iconModifier = androidx.compose.foundation.layout.a_2.p(
                androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.q(baseModifier, iconSize), iconSize
                ), 6f, 0.0f, 0.0f, 0.0f, 14
            )
            F3.a_2.c(editIcon, iconModifier, null, androidx.compose.ui.layout.m_2.b, 0.0f, null, composerImpl, 3120, 52)
            composerImpl.q(true)
            val tagMeasure = q0.d0_2.a(start, centerVertically, composerImpl, 48)
            val tagHash = composerImpl.T_3.hashCode()
            val tagLocals = composerImpl.l()
            val tagMaterialized = com.bumptech.glide.c_2.L(composerImpl, baseModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, tagMeasure)
            androidx.compose.runtime.c_2.G(setLocals, composerImpl, tagLocals)
            if (composerImpl.S || composerImpl.Q() != tagHash) {
                A.G_2.y(tagHash, composerImpl, tagHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, tagMaterialized)
            val tagSize = V0.f_2.K(12)
            val tagLineHeight = V0.f_2.K(20)
            val tagWeight = androidx.compose.ui.text.font.F_2(500)
            val tagColor = androidx.compose.ui.graphics.D_2.c(black, 0.6f)
            val tagModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.z_2.f(
                    baseModifier,
                    androidx.compose.ui.graphics.D_2.c(black, 0.1f), t0.f_2.b(spacing)
                ), spacing, 2
            )
            androidx.compose.material3.l5_2.b(
                sceneTitle, tagModifier, tagColor, tagSize, null, tagWeight, null, 0L, null, null, tagLineHeight,
                0, false, 0, 0, null, null, composerImpl, 200064, 6, 130000
            )
            composerImpl.q(true)
            composerImpl.q(true)

            // Action row: add scene and smart packaging buttons
            val actionsBase = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
            // The 12 gap also sets the vertical padding of the action row and the spacing between
            // list items.
            val rowGap = 12f
            val actionsModifier = androidx.compose.foundation.layout.a_2.p(actionsBase, 0.0f, rowGap, 0.0f, rowGap, 5)
            val actionsMeasure = q0.d0_2.a(q0.h_2.i(rowGap), androidx.compose.ui.c_2.k, composerImpl, 6)
            val actionsHash = composerImpl.T_3.hashCode()
            val actionsLocals = composerImpl.l()
            val actionsMaterialized = com.bumptech.glide.c_2.L(composerImpl, actionsModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, actionsMeasure)
            androidx.compose.runtime.c_2.G(setLocals, composerImpl, actionsLocals)
            if (composerImpl.S || composerImpl.Q() != actionsHash) {
                A.G_2.y(actionsHash, composerImpl, actionsHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, actionsMaterialized)
            val addSceneModifier = rowScope.b(baseModifier, true)
            val addSceneText = k9.a_2.S(R.string.add_scene, composerImpl)
            val brushFactory: androidx.compose.ui.graphics.t_2 = androidx.compose.ui.graphics.u_2.Companion
            val addSceneBrush = androidx.compose.ui.graphics.t_2.c(
                brushFactory,
                k9.a_2.H(
                    androidx.compose.ui.graphics.D_2(androidx.compose.ui.graphics.G_2.c(4282067086L)),
                    androidx.compose.ui.graphics.D_2(androidx.compose.ui.graphics.G_2.c(4281215299L))
                ), 0L, 0L, 14
            )
            val createSceneScope = viewModel
            // The add-scene callback is rebuilt only when viewModel changes or nothing is cached
            // yet, so its identity stays stable across passes.
            val viewModelChanged = composerImpl.h(createSceneScope)
            var addSceneAction = composerImpl.Q()
            if (viewModelChanged || addSceneAction == empty) {
                addSceneAction = ViewModelAction(createSceneScope, 13)
                composerImpl.n0(addSceneAction)
            }
            AgentComponents.gradientButton(
                addSceneModifier, addSceneText, "+", null, addSceneBrush,
                addSceneAction as O9.a_2, composerImpl, 24960, 8
            )
            val smartModifier = rowScope.b(baseModifier, true)
            val smartPackageText = k9.a_2.S(R.string.smart_packaging, composerImpl)
            val smartIcon: Int? = R.drawable.agent_auto
            // Uses the same colour pair as the add-scene brush; keep both in step if the palette
            // changes.
            val smartBrush = androidx.compose.ui.graphics.t_2.e(
                brushFactory,
                k9.a_2.H(
                    androidx.compose.ui.graphics.D_2(androidx.compose.ui.graphics.G_2.c(4282067086L)),
                    androidx.compose.ui.graphics.D_2(androidx.compose.ui.graphics.G_2.c(4281215299L))
                ), 0L, 14
            )
            val currentScope = scope
            val scopeChanged = composerImpl.h(currentScope)
            val currentContext = context
            // Keys are scope, context and enabled only. sceneListState, selectedState,
            // expandedState and bgmState are captured but not compared, so a cached action keeps
            // the holders it was built with.
            val contextChanged = scopeChanged or composerImpl.h(currentContext)
            val currentEnabled = enabled
            val smartChanged = contextChanged or composerImpl.g(currentEnabled)
            var smartAction = composerImpl.Q()
            if (smartChanged || smartAction == empty) {
                smartAction = SmartPackagingAction(
                    sceneListState, currentScope, selectedState, currentContext,
                    expandedState, bgmState, currentEnabled
                )
                composerImpl.n0(smartAction)
            }
            AgentComponents.gradientButton(
                smartModifier, smartPackageText, null, smartIcon, smartBrush,
                smartAction as O9.a_2, composerImpl, 24576, 4
            )
            composerImpl.q(true)

            // Scene list
            val editorModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
            val listArrangement = q0.h_2.i(rowGap)
            val currentPending = pendingState
            // Keys are pendingState, index, bgm, playerController, bgmName, viewModel, subtitle,
            // titleState and context. pickedState, pickerState and sceneIdState are captured
            // without being compared.
            val pendingChanged = composerImpl.f(currentPending)
            val currentIndex = index
            val indexChanged = pendingChanged or composerImpl.d(currentIndex)
            val currentBgm = bgm
            val bgmChanged = indexChanged or composerImpl.f(currentBgm)
            val currentPlayer = playerController
            val playerChanged = bgmChanged or composerImpl.h(currentPlayer)
            val currentBgmName = bgmName
            val nameChanged = playerChanged or composerImpl.f(currentBgmName) or composerImpl.h(createSceneScope)
            val currentSubtitle = subtitle
            val listChanged = nameChanged or composerImpl.f(currentSubtitle) or composerImpl.f(titleState) or
                composerImpl.h(currentContext)
            var listContent = composerImpl.Q()
            if (listChanged || listContent == empty) {
                listContent = SceneListContent(
                    currentPending, currentIndex, currentBgm, currentPlayer,
                    currentBgmName, pickedState, pickerState, createSceneScope,
                    currentSubtitle, titleState, currentContext, sceneIdState
                )
                composerImpl.n0(listContent)
            }
            a.a_2.a(
                editorModifier, null, null, listArrangement, null, null, false, null,
                listContent as O9.c_2, composerImpl, 24582, 494
            )
            composerImpl.q(true)
        } else {
            composerImpl.W()
        }
        return Unit
    }
}
