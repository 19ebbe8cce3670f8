package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.DrawableRes
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

// 图层条 content lambda：展开时显示当前图层的动态菜单（编辑/删除/替换/上移/下移 等），
// 收起时显示片段级操作栏。
internal class AgentLayerBarContent(
    @JvmField val expanded: Boolean,
    @JvmField val viewModel: SceneListViewModel,
    @JvmField val layers: MutableState<List<ProjectLayer>>,
    @JvmField val selectedLayerId: MutableState<String?>,
    @JvmField val candidateLayers: MutableState<List<ProjectLayer>>,
    @JvmField val segment: ProjectSegment?,
    @JvmField val segmentName: String?,
    @JvmField val avatarState: MutableState<String?>,
    @JvmField val materials: List<Any>,
    @JvmField val context: Context,
    @JvmField val moreState: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    // 与 remember 相同：输入变化或槽位为空时新建回调并写回 composer
    private inline fun ComposerImpl.rememberAction(
        invalid: Boolean,
        create: () -> () -> Unit,
    ): () -> Unit {
        var action = Q()
        if (invalid || action === Composer.Empty) {
            action = create()
            n0(action)
        }
        @Suppress("UNCHECKED_CAST")
        return action as () -> Unit
    }

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val `$dirty` = changed
        val restartGroup = composer as ComposerImpl
        if (!restartGroup.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
            restartGroup.W()
            return
        }
        // expanded is a plain constructor value, not state, so switching between the layer menu
        // and the segment bar takes a new instance of this lambda.
        if (expanded) {
            restartGroup.c0(1180335878)
            // Move up and down are judged only among these layers. A null id counts as "" and
            // stays in the list, and a null material_type counts as 0, so such layers are not
            // dropped as audio.
            val regularLayers =
                layers.value.filter { layer ->
                    val id = layer.id ?: ""
                    id != "bg" && id != "subtitle" && (layer.material_type ?: 0) != MaterialType.AUDIO.value
                }
            // This is -1 when the selected id is null or names bg, subtitle, an audio layer or no
            // layer at all. For regular layers [A, B, C], A gives 0 (no move up), C gives 2 ==
            // lastIndex (no move down), and bg gives -1 (neither).
            val regularIndex = regularLayers.indexOfFirst { it.id == selectedLayerId.value }
            // Candidate layers win over the committed list when both hold the id. The result is
            // null when neither does, and a null selected id matches the first layer whose id is
            // null.
            val selectedLayer =
                candidateLayers.value.firstOrNull { it.id == selectedLayerId.value }
                    ?: layers.value.firstOrNull { it.id == selectedLayerId.value }
            // When hasTextStyle is true for the selected layer, both moves are disabled wherever
            // it sits in the list.
            val selectedLayerIsStyledSubtitle = hasTextStyle(selectedLayer)
            // regularIndex <= 0 also covers -1, so an unmatched selection can never move up.
            val moveUpDisabled = selectedLayerIsStyledSubtitle || regularIndex <= 0
            // An empty regular list has lastIndex -1, which matches the -1 index, so the explicit
            // -1 check only matters for non-empty lists.
            val moveDownDisabled = selectedLayerIsStyledSubtitle ||
                regularIndex == -1 || regularIndex == regularLayers.lastIndex
            val layerId = selectedLayerId.value
            val isSubtitleLayer = layerId == "subtitle"
            val isBackgroundLayer = layerId == "bg"
            // When this id check marks an avatar layer, the menu is built as AVATAR whatever
            // material_type the layer carries.
            val isAvatarLayer = layerId != null && X9.v_2.g0(layerId, "avatar-", false)
            val materialType =
                if (isAvatarLayer) {
                    MaterialType.AVATAR
                } else {
                    MaterialType.fromValue(selectedLayer?.material_type)
                }
            restartGroup.c0(1285047188)
            val builder =
                k9.a_2.v()
            // The subtitle and bg ids are tested before avatar and material type. Those two layers
            // always get their fixed menus, whatever type they hold.
            if (isSubtitleLayer) {
                restartGroup.c0(1595711444)
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_edit,
                    iconRes = DrawableRes.agent_bar_edit,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                17,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                27,
                            )
                        },
                )
                restartGroup.q(false)
            } else if (isBackgroundLayer) {
                restartGroup.c0(1596252146)
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_replace,
                    iconRes = DrawableRes.agent_bar_switch,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            // Background and image/audio menus go through AgentViewModelAction,
                            // while subtitle, text and video use AgentActionInvoker_0. Code 0
                            // means a different action in each of the two.
                            AgentViewModelAction(
                                viewModel,
                                8,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentViewModelAction(
                                viewModel,
                                9,
                            )
                        },
                )
                restartGroup.q(false)
            } else if (isAvatarLayer) {
                restartGroup.c0(1596870906)
                val avatar = segment?.avatar
                val alphaUrl = avatar?.digital_human_alpha?.url
                // Matting counts as available when the alpha URL exists and passes the check, or
                // when the avatar style removes its background. A null segment, avatar or style
                // gives false.
                val canMatting =
                    (alphaUrl != null && !X9.o_2.t0(alphaUrl)) ||
                        (avatar?.avatar_style?.remove_background == true)
                // The avatar menu order is replace, up, down, delete, matting, display.
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_replace,
                    iconRes = DrawableRes.agent_bar_switch,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentViewModelAction(
                                viewModel,
                                10,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_up,
                    iconRes = DrawableRes.agent_bar_layer_up,
                    enabled = !moveUpDisabled,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentViewModelAction(
                                viewModel,
                                11,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_down,
                    iconRes = DrawableRes.agent_bar_layer_down,
                    enabled = !moveDownDisabled,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentViewModelAction(
                                viewModel,
                                12,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                0,
                            )
                        },
                )
                // canMatting drives selected, not enabled, so the matting item stays clickable in
                // either state.
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_matting,
                    iconRes = DrawableRes.agent_bar_alpha,
                    selected = canMatting,
                    action =
                        restartGroup.rememberAction(
                            restartGroup.f(segmentName) or restartGroup.f(avatarState) or
                                restartGroup.h(materials) or restartGroup.h(viewModel),
                        ) {
                            SceneSelectAction(
                                segmentName,
                                materials,
                                viewModel,
                                avatarState,
                                0,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_avatar_display,
                    iconRes = DrawableRes.agent_bar_head,
                    action =
                        restartGroup.rememberAction(restartGroup.h(context)) {
                            androidx.navigation.compose.q_2(
                                context,
                                1,
                            )
                        },
                )
                restartGroup.q(false)
            } else if (materialType == MaterialType.TEXT) {
                restartGroup.c0(1599699222)
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_edit,
                    iconRes = DrawableRes.agent_bar_edit,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                18,
                            )
                        },
                )
                // Text layers share moveUpDisabled and moveDownDisabled with the other types, so a
                // text layer for which hasTextStyle is true cannot be reordered here.
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_up,
                    iconRes = DrawableRes.agent_bar_layer_up,
                    enabled = !moveUpDisabled,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                19,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_down,
                    iconRes = DrawableRes.agent_bar_layer_down,
                    enabled = !moveDownDisabled,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                20,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                21,
                            )
                        },
                )
                restartGroup.q(false)
            } else if (materialType == MaterialType.VIDEO) {
                restartGroup.c0(1601123579)
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_up,
                    iconRes = DrawableRes.agent_bar_layer_up,
                    enabled = !moveUpDisabled,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                22,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_down,
                    iconRes = DrawableRes.agent_bar_layer_down,
                    enabled = !moveDownDisabled,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                23,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_effect,
                    iconRes = DrawableRes.agent_bar_animate,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                24,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                25,
                            )
                        },
                )
                // Only the video menu carries a more item. It writes to moreState instead of
                // calling the view model.
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_more,
                    iconRes = DrawableRes.ic_more,
                    action =
                        restartGroup.rememberAction(false) {
                            androidx.compose.foundation.lazy.k_2(14, moreState)
                        },
                )
                restartGroup.q(false)
            } else if (materialType == MaterialType.IMAGE) {
                restartGroup.c0(1602721815)
                // The image menu has the same entries as the video menu minus more. Its delete
                // uses AgentViewModelAction with code 0, not AgentActionInvoker_0.
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_up,
                    iconRes = DrawableRes.agent_bar_layer_up,
                    enabled = !moveUpDisabled,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                26,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_down,
                    iconRes = DrawableRes.agent_bar_layer_down,
                    enabled = !moveDownDisabled,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                28,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_effect,
                    iconRes = DrawableRes.agent_bar_animate,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentActionInvoker_0(
                                viewModel,
                                29,
                            )
                        },
                )
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentViewModelAction(viewModel, 0)
                        },
                )
                restartGroup.q(false)
            } else if (materialType == MaterialType.AUDIO) {
                restartGroup.c0(1604104911)
                // Audio layers are left out of the regular list, so only delete is offered and no
                // move items are built.
                addMenuItem(
                    builder = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    action =
                        restartGroup.rememberAction(restartGroup.h(viewModel)) {
                            AgentViewModelAction(
                                viewModel,
                                1,
                            )
                        },
                )
                restartGroup.q(false)
            } else {
                // Any other material type adds no items, so the bar is still shown but with an
                // empty menu.
                restartGroup.c0(1581707814)
                restartGroup.q(false)
            }
            val menuItems = builder.j()
            restartGroup.q(false)
            // The collapse callback is built after the menu items and is keyed on viewModel like
            // them.
            LayerMenuBar(
                items = menuItems,
                onCollapse =
                    restartGroup.rememberAction(restartGroup.h(viewModel)) {
                        AgentViewModelAction(
                            viewModel,
                            2,
                        )
                    },
                restartGroup,
                0,
            )
            restartGroup.q(false)
        } else {
            restartGroup.c0(1191343017)
            // With the bar collapsed, only segment-level actions are offered, codes 3 to 7 on
            // AgentViewModelAction. Nothing here depends on the selected layer.
            SegmentActionBar(
                onOpenTracks =
                    restartGroup.rememberAction(restartGroup.h(viewModel)) {
                        AgentViewModelAction(
                            viewModel,
                            3,
                        )
                    },
                onDeleteSegment =
                    restartGroup.rememberAction(restartGroup.h(viewModel)) {
                        AgentViewModelAction(
                            viewModel,
                            4,
                        )
                    },
                onAddAudio =
                    restartGroup.rememberAction(restartGroup.h(viewModel)) {
                        AgentViewModelAction(
                            viewModel,
                            5,
                        )
                    },
                onAddText =
                    restartGroup.rememberAction(restartGroup.h(viewModel)) {
                        AgentViewModelAction(
                            viewModel,
                            6,
                        )
                    },
                onAddVideo =
                    restartGroup.rememberAction(restartGroup.h(viewModel)) {
                        AgentViewModelAction(
                            viewModel,
                            7,
                        )
                    },
                restartGroup,
                0,
            )
            restartGroup.q(false)
        }
    }
}
