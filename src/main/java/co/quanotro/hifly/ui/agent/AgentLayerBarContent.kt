/*
 * Builds the agent editor's bottom bar as a callable object. When expanded is true, invoke filters
 * the layer list, finds the selected layer and whether it can move, then picks one button set by
 * layer kind: subtitle, background, avatar, text, video, image or audio. When expanded is false,
 * it shows the segment-level action bar instead. Each button is appended to a LayerEditAction list
 * through addButton, and the finished list goes to LayerMenuBar with a collapse callback. Most
 * click handlers are AgentActionInvoker or AgentViewModelAction objects built from the view model
 * and an integer code, wrapped in remember so they survive recomposition.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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
    @JvmField val layers: State<List<ProjectLayer>>,
    @JvmField val selectedLayerId: State<String?>,
    @JvmField val candidateLayers: State<List<ProjectLayer>>,
    @JvmField val segment: ProjectSegment?,
    @JvmField val segmentName: String?,
    @JvmField val avatarState: State<String?>,
    @JvmField val materials: List<ProjectSegment>,
    @JvmField val context: Context,
    @JvmField val moreState: MutableState<Boolean>,
) {
    /**
     * Reads layers, selectedLayerId and candidateLayers through .value during composition, so any
     * change to those states reruns this body. Each run rebuilds the whole button list from
     * scratch. Nothing carries over between runs except the remembered click handlers.
     */
    @Composable
    operator fun invoke() {
        // expanded is a plain Boolean fixed at construction, not a State, so switching between the
        // layer menu and the segment bar needs a new instance with the other value.
        if (expanded) {
            // Only ordinary layers take part in ordering, so background, subtitle and audio layers
            // are dropped. A null id becomes an empty string here and is kept. A null
            // material_type counts as 0, which is kept unless MaterialType.AUDIO.value is 0.
            val regularLayers =
                layers.value.filter { layer ->
                    val id = layer.id ?: ""
                    id != "bg" && id != "subtitle" && (layer.material_type ?: 0) != MaterialType.AUDIO.value
                }
            // Position of the selected layer among ordinary layers, or -1 when it is not one of
            // them. Example: layers bg, a, b, subtitle and an audio layer give regularLayers [a,
            // b]. Selecting a gives 0, b gives 1 (the lastIndex), and bg gives -1.
            val regularIndex = regularLayers.indexOfFirst { it.id == selectedLayerId.value }
            // candidateLayers is searched first and layers second, so a candidate entry with the
            // same id wins. The result is null when neither list holds the selected id or when
            // nothing is selected.
            val selectedLayer =
                candidateLayers.value.firstOrNull { it.id == selectedLayerId.value }
                    ?: layers.value.firstOrNull { it.id == selectedLayerId.value }
            // hasTextStyle may receive a null layer here. Whatever it returns locks both move
            // buttons below, regardless of the layer's position.
            val selectedLayerIsStyledSubtitle = hasTextStyle(selectedLayer)
            // Up is blocked for the first ordinary layer (index 0) and for a layer outside the
            // ordinary list (-1). With [a, b], selecting a disables it and selecting b enables it.
            val moveUpDisabled = selectedLayerIsStyledSubtitle || regularIndex <= 0
            // Down is blocked for -1 and for the last ordinary layer. With [a, b], a is enabled
            // and b is disabled. With a single layer [a], both up and down are disabled, because
            // index 0 is both the first index and lastIndex.
            val moveDownDisabled = selectedLayerIsStyledSubtitle ||
                regularIndex == -1 || regularIndex == regularLayers.lastIndex
            val layerId = selectedLayerId.value
            // The special ids are compared exactly, matching the filter that excludes them from
            // regularLayers.
            val isSubtitleLayer = layerId == "subtitle"
            val isBackgroundLayer = layerId == "bg"
            // A prefix test, so any id beginning with avatar- counts as an avatar layer. A null id
            // is ruled out before startsWith is called.
            val isAvatarLayer = layerId != null && layerId.startsWith("avatar-")
            // Avatar layers are typed by their id prefix and their material_type is ignored. Other
            // layers go through MaterialType.fromValue with the found layer's material_type, which
            // is null when no layer was found.
            val materialType =
                if (isAvatarLayer) {
                    MaterialType.AVATAR
                } else {
                    MaterialType.fromValue(selectedLayer?.material_type)
                }
            // Buttons are appended in call order, and that is the order LayerMenuBar receives. The
            // branches are checked top to bottom, so the id-based cases (subtitle, bg, avatar-)
            // win over the material type.
            val builder = mutableListOf<LayerEditAction>()
            if (isSubtitleLayer) {
                // Subtitle layer: edit and delete only. There are no move buttons, since subtitles
                // are outside the ordering list.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_edit,
                    iconRes = DrawableRes.agent_bar_edit,
                    onClick =
                        remember(viewModel) {
                            // remember(viewModel) keeps one handler object across recompositions
                            // and builds a new one only when viewModel changes. Each call site
                            // keeps its own remembered value, because remember is keyed by its
                            // position in the composition.
                            AgentActionInvoker(
                                viewModel,
                                17,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                27,
                            )
                        },
                )
            } else if (isBackgroundLayer) {
                // Background layer: replace and delete, both through AgentViewModelAction. There
                // are no move buttons, matching its exclusion from regularLayers.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_replace,
                    iconRes = DrawableRes.agent_bar_switch,
                    onClick =
                        remember(viewModel) {
                            AgentViewModelAction(
                                viewModel,
                                8,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    onClick =
                        remember(viewModel) {
                            AgentViewModelAction(
                                viewModel,
                                9,
                            )
                        },
                )
            } else if (isAvatarLayer) {
                // Any null along the segment, avatar and digital_human_alpha chain leaves alphaUrl
                // null.
                val avatar = segment?.avatar
                val alphaUrl = avatar?.digital_human_alpha?.url
                // Example: alphaUrl "" with remove_background false gives false. alphaUrl null
                // with remove_background true gives true. A null remove_background counts as
                // false.
                val canMatting =
                    (alphaUrl != null && alphaUrl.isNotBlank()) ||
                        (avatar?.avatar_style?.remove_background == true)
                // Avatar layer gets six buttons in this order: replace, move up, move down,
                // delete, matting and avatar display.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_replace,
                    iconRes = DrawableRes.agent_bar_switch,
                    onClick =
                        remember(viewModel) {
                            AgentViewModelAction(
                                viewModel,
                                10,
                            )
                        },
                )
                // Avatar ids stay in regularLayers unless their material type is audio, so their
                // position there drives the enabled flags of the two move buttons.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_up,
                    iconRes = DrawableRes.agent_bar_layer_up,
                    enabled = !moveUpDisabled,
                    onClick =
                        remember(viewModel) {
                            AgentViewModelAction(
                                viewModel,
                                11,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_down,
                    iconRes = DrawableRes.agent_bar_layer_down,
                    enabled = !moveDownDisabled,
                    onClick =
                        remember(viewModel) {
                            AgentViewModelAction(
                                viewModel,
                                12,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                0,
                            )
                        },
                )
                // canMatting is passed as active, not enabled, and the onClick handler is supplied
                // either way. The handler reads avatarState.value at click time rather than at
                // composition time, so it sends the latest value. It is rebuilt only when
                // segmentName, the avatarState object, materials or viewModel change.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_matting,
                    iconRes = DrawableRes.agent_bar_alpha,
                    active = canMatting,
                    onClick =
                        remember(segmentName, avatarState, materials, viewModel) {
                            { viewModel.removeAvatarBackground(segmentName, materials, avatarState.value) }
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_avatar_display,
                    iconRes = DrawableRes.agent_bar_head,
                    onClick =
                        remember(context) {
                            // Created inside remember(context), so one ContextAction exists per
                            // context across recompositions. The lambda built after it only
                            // forwards to its invoke.
                            val notSupportedYet = androidx.navigation.compose.ContextAction(context, 1)
                            val action: () -> Unit = { notSupportedYet.invoke() }
                            action
                        },
                )
            } else if (materialType == MaterialType.TEXT) {
                // Text-typed layers get edit, move up, move down and delete, in that order.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_edit,
                    iconRes = DrawableRes.agent_bar_edit,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                18,
                            )
                        },
                )
                // The move enabled flags use the same regularLayers position as the avatar branch,
                // so a text layer at the top or bottom of the ordinary list shows a disabled
                // button.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_up,
                    iconRes = DrawableRes.agent_bar_layer_up,
                    enabled = !moveUpDisabled,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                19,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_down,
                    iconRes = DrawableRes.agent_bar_layer_down,
                    enabled = !moveDownDisabled,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                20,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                21,
                            )
                        },
                )
            } else if (materialType == MaterialType.VIDEO) {
                // Video layers get move up, move down, effect, delete and more. There is no edit
                // button.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_up,
                    iconRes = DrawableRes.agent_bar_layer_up,
                    enabled = !moveUpDisabled,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                22,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_down,
                    iconRes = DrawableRes.agent_bar_layer_down,
                    enabled = !moveDownDisabled,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                23,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_effect,
                    iconRes = DrawableRes.agent_bar_animate,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                24,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                25,
                            )
                        },
                )
                // Only sets the shared moreState flag to true, and this code never sets it back to
                // false. The remember has no key, so the lambda made on first composition is kept
                // for the life of this call site.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_more,
                    iconRes = DrawableRes.ic_more,
                    onClick =
                        remember {
                            { moreState.value = true }
                        },
                )
            } else if (materialType == MaterialType.IMAGE) {
                // Image layers get move up, move down, effect and delete: the video set without
                // the more button.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_up,
                    iconRes = DrawableRes.agent_bar_layer_up,
                    enabled = !moveUpDisabled,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                26,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_move_down,
                    iconRes = DrawableRes.agent_bar_layer_down,
                    enabled = !moveDownDisabled,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                28,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_effect,
                    iconRes = DrawableRes.agent_bar_animate,
                    onClick =
                        remember(viewModel) {
                            AgentActionInvoker(
                                viewModel,
                                29,
                            )
                        },
                )
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    onClick =
                        remember(viewModel) {
                            AgentViewModelAction(viewModel, 0)
                        },
                )
            } else if (materialType == MaterialType.AUDIO) {
                // Audio layers never sit in regularLayers, so they get only a delete button and no
                // move buttons.
                addButton(
                    actions = builder,
                    context = context,
                    labelRes = StringResourceIds.layer_delete,
                    iconRes = DrawableRes.agent_bar_delete,
                    onClick =
                        remember(viewModel) {
                            AgentViewModelAction(
                                viewModel,
                                1,
                            )
                        },
                )
            } else {
            }
            // builder stays empty when no branch adds a button, and LayerMenuBar is still shown,
            // just with no items.
            val menuItems: List<LayerEditAction> = builder
            // onCollapse is remembered by viewModel like the buttons, so its identity stays stable
            // across recompositions.
            LayerMenuBar(
                items = menuItems,
                onCollapse =
                    remember(viewModel) {
                        AgentViewModelAction(
                            viewModel,
                            2,
                        )
                    },
            )
        } else {
            // Collapsed path: five segment-level handlers, each an AgentViewModelAction with its
            // own code and each remembered by viewModel. None of the layer state read above is
            // touched on this path.
            SegmentActionBar(
                onText =
                    remember(viewModel) {
                        AgentViewModelAction(
                            viewModel,
                            3,
                        )
                    },
                onMedia =
                    remember(viewModel) {
                        AgentViewModelAction(
                            viewModel,
                            4,
                        )
                    },
                onSubtitle =
                    remember(viewModel) {
                        AgentViewModelAction(
                            viewModel,
                            5,
                        )
                    },
                onBackground =
                    remember(viewModel) {
                        AgentViewModelAction(
                            viewModel,
                            6,
                        )
                    },
                onLayer =
                    remember(viewModel) {
                        AgentViewModelAction(
                            viewModel,
                            7,
                        )
                    },
            )
        }
    }
}
