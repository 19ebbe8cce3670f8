/*
 * Composes the layer editing canvas inside a BoxWithConstraints as sibling boxes under one root: a
 * dark, clipped background holding the layers, a thumbnails box, and an overlay box holding edit
 * handles, stacked at zIndex 1, 2 and 3. The measured constraints are written into widthPx and
 * heightPx and reduced to one square cell size, dim, which each drawn layer and overlay gets for
 * both width and height. Each layer's callbacks are kept in the composer's slot table and rebuilt
 * only when the inputs they capture change. Node building follows the composer's start and end
 * protocol, so every startReusableNode is matched by an endNode in reverse order.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.zIndex
import callbacks.LayerAction
import co.quanotro.hifly.ComposeLambda
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import kotlin.math.min
import logging.TagLogger

/**
 * Implements the composable lambda type directly: the third invoke argument carries change bits
 * from the caller, and the constructor fields are the values the body captures.
 */
class LayerListContent(
    val density: Density,
    val columnCount: Int,
    val rowCount: Int,
    val widthPx: MutableState<Float>,
    val heightPx: MutableState<Float>,
    val layers: ArrayList<ProjectLayer>,
    val projectId: String,
    val editingState: State<String?>,
    val segments: List<*>,
    val viewModel: SceneListViewModel,
    val activeLayerIdState: State<String?>,
    val thumbnailLayers: ArrayList<ProjectLayer>,
    val layersState: State<List<ProjectLayer>>,
    val isEditable: Boolean,
    val isLocked: Boolean
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    override fun invoke(
        box: BoxWithConstraintsScope,
        composer: Composer,
        bits: Int
    ) {
        // When bits 1 and 2 (mask 6) are both clear, the caller gave no change information for
        // box, so the composer compares it itself and records 4 for changed or 2 for unchanged.
        var dirty = bits
        if ((bits and 6) == 0) {
            dirty = dirty or (if (composer.changed(box)) 4 else 2)
        }
        // The body runs unless the masked bits equal 18, which includes the box-unchanged value 2;
        // in that case the composer decides whether it may skip, and the low bit of dirty can
        // force execution.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Publishes the constraint size in pixels through shared MutableState, so holders of
            // those states see the current canvas size; it is rewritten on every executed
            // composition.
            widthPx.value = with(density) { box.maxWidth.toPx() }
            heightPx.value = with(density) { box.maxHeight.toPx() }
            // Scale that fits the original canvas size into the available space
            val cellWidth = if (columnCount > 0) widthPx.value / columnCount else 1.0f
            val cellHeight = if (rowCount > 0) heightPx.value / rowCount else 1.0f
            // dim is the smaller cell side, so cells stay square and the grid fits both ways: 1000
            // x 900 px with 16 columns and 9 rows gives 62.5 and 100, so dim = 62.5. A zero column
            // or row count falls back to 1.0 for that axis, which limits dim to 1.0 or less.
            val dim = min(cellWidth, cellHeight)

            // Root box
            val rootModifier = with(box) { Modifier.matchParentSize() }
            val rootPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val rootHash = composer.compositeKeyHashCode.hashCode()
            val rootLocals = composer.currentCompositionLocalMap
            val rootMaterialized = materializeModifier(composer, rootModifier)
            // Opens a layout node: the first time it is created, and later the node already at
            // this position is reused; the Updater setters below then apply the policy, locals,
            // key hash and modifier to it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rootPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rootLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(rootHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(rootMaterialized, ComposeUiNode.SetModifier)

            // Background box that clips the layers
            val backgroundModifier = with(box) { Modifier.matchParentSize() }
                .background(Color(0xFF2F3034), RectangleShape)
                .clipToBounds()
                .zIndex(1.0f)
            // The background box is the parent of the layers layout, so its clipToBounds cuts off
            // any layer drawn outside the canvas; the thumbnails and overlay boxes are its
            // siblings and are not clipped by it.
            val backgroundPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val backgroundHash = composer.compositeKeyHashCode.hashCode()
            val backgroundLocals = composer.currentCompositionLocalMap
            val backgroundMaterialized = materializeModifier(composer, backgroundModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(backgroundPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(backgroundLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(backgroundHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(backgroundMaterialized, ComposeUiNode.SetModifier)

            // Layout holding the layers
            val layersModifier = with(box) { Modifier.matchParentSize() }
            // rememberedValue reads slots by position, so this read of the stored
            // LayerStackMeasurePolicy must stay at the same point in the call order on every
            // composition.
            var layersPolicy = composer.rememberedValue()
            if (layersPolicy == Composer.Empty) {
                layersPolicy = LayerStackMeasurePolicy
                composer.updateRememberedValue(layersPolicy)
            }
            val layersMeasurePolicy = layersPolicy as MeasurePolicy
            val layersHash = composer.compositeKeyHashCode.hashCode()
            val layersLocals = composer.currentCompositionLocalMap
            val layersMaterialized = materializeModifier(composer, layersModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(layersMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(layersLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(layersHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(layersMaterialized, ComposeUiNode.SetModifier)
            // A replace group with a fixed key wraps the loop, so the varying number of layer
            // entries and their stored callbacks stay inside one group and do not shift the slots
            // used after the loop.
            composer.startReplaceGroup(881396744)
            // Items are not keyed by id, so stored slots are matched by position; after a reorder
            // a slot sees a different id or layer, the changed checks report it and the callbacks
            // are rebuilt.
            for (layer in layers) {
                val id = layer.id
                // Layers without an id are skipped and use no slots.
                if (id != null) {
                    // The avatar- prefix flag is both captured by the change callback and part of
                    // its change check.
                    val isAvatar = id.startsWith("avatar-")
                    // Only the layer whose id equals the active id is marked active; a null active
                    // id marks none, since id is non-null here.
                    val isActive = id == activeLayerIdState.value

                    // Non-short-circuit or makes every changed call run each time: each call reads
                    // and writes its own slot, and skipping some would misalign the slots for all
                    // later stored values.
                    val changeChanged = composer.changed(projectId) or composer.changed(editingState) or
                        composer.changedInstance(segments) or composer.changed(id) or
                        composer.changedInstance(viewModel) or composer.changed(isAvatar)
                    var onChange = composer.rememberedValue()
                    // A callback is rebuilt when a captured input changed or when the slot is
                    // still empty on first composition; otherwise the stored instance is reused,
                    // keeping its identity stable for LayerContent.
                    if (changeChanged || onChange == Composer.Empty) {
                        // The last argument is 0 here and 1 in the overlay loop, so the two loops
                        // pass different final values from the same inputs.
                        onChange = LayerChangeCallback(projectId, segments, id, viewModel, isAvatar, editingState, 0)
                        composer.updateRememberedValue(onChange)
                    }

                    val selectChanged = composer.changedInstance(viewModel) or composer.changed(id)
                    var onSelect = composer.rememberedValue()
                    if (selectChanged || onSelect == Composer.Empty) {
                        onSelect = LayerSelectAction(viewModel, id, 0)
                        composer.updateRememberedValue(onSelect)
                    }

                    // Depends on the whole layer value rather than its id, so any change to that
                    // layer rebuilds the move callback.
                    val moveChanged = composer.changed(projectId) or composer.changed(editingState) or
                        composer.changedInstance(segments) or composer.changedInstance(viewModel) or
                        composer.changed(layer)
                    var onMove = composer.rememberedValue()
                    if (moveChanged || onMove == Composer.Empty) {
                        val moveCallback = ComposeLambda(projectId, segments, viewModel, layer, editingState)
                        composer.updateRememberedValue(moveCallback)
                        onMove = moveCallback
                    }

                    // The position handler captures dim, so a resize that changes the cell size
                    // rebuilds it; it does not depend on the layer itself.
                    val placeChanged = composer.changed(dim) or composer.changed(projectId) or
                        composer.changed(editingState) or composer.changedInstance(segments) or
                        composer.changedInstance(viewModel)
                    var onUpdatePosition = composer.rememberedValue()
                    if (placeChanged || onUpdatePosition == Composer.Empty) {
                        val placementHandler = LayerPlacementHandler(dim, projectId, segments, viewModel, editingState)
                        composer.updateRememberedValue(placementHandler)
                        onUpdatePosition = placementHandler
                    }

                    // dim is passed for both size arguments, so each layer gets a square cell; the
                    // stored callbacks are cast to the function arities LayerContent takes, and a
                    // callback of another type would throw ClassCastException here.
                    LayerContent(
                        layer, dim, dim, isActive,
                        onChange as Function4<*, *, *, *, *>,
                        onSelect as Function0<*>,
                        onMove as Function2<*, *, *>,
                        onUpdatePosition as Function2<*, *, *>,
                        composer, 24576
                    )
                }
            }
            // Closes the loop's group, then the layers layout node, then the background node; the
            // root stays open for the remaining sibling boxes.
            composer.endReplaceGroup()
            composer.endNode()
            composer.endNode()

            // Thumbnails box
            val thumbnailsModifier = with(box) { Modifier.matchParentSize() }.zIndex(2.0f)
            // Thumbnails sit at zIndex 2, above the background box, and LayerThumbnails gets the
            // same column and row counts used to compute dim.
            val thumbnailsPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val thumbnailsHash = composer.compositeKeyHashCode.hashCode()
            val thumbnailsLocals = composer.currentCompositionLocalMap
            val thumbnailsMaterialized = materializeModifier(composer, thumbnailsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(thumbnailsPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(thumbnailsLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(thumbnailsHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(thumbnailsMaterialized, ComposeUiNode.SetModifier)
            // Draws thumbnailLayers, a list separate from layers, filling this box.
            LayerThumbnails(with(box) { Modifier.matchParentSize() }, thumbnailLayers, columnCount, rowCount, composer, 0)
            composer.endNode()

            // Overlay box with the edit handles
            val overlayBase = with(box) { Modifier.matchParentSize() }
            // The block from b_2(14) is created only on first composition and then reused
            // unchanged.
            var drawBlock = composer.rememberedValue()
            if (drawBlock == Composer.Empty) {
                drawBlock = androidx.compose.ui.viewinterop.b_2(14)
                composer.updateRememberedValue(drawBlock)
            }
            // h_2.f attaches the stored block to the overlay modifier, and zIndex 3 puts this box
            // above the thumbnails and background.
            val overlayModifier = androidx.compose.ui.draw.h_2.f(overlayBase, drawBlock as Function1<*, *>)
                .zIndex(3.0f)
            val overlayPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val overlayHash = composer.compositeKeyHashCode.hashCode()
            val overlayLocals = composer.currentCompositionLocalMap
            val overlayMaterialized = materializeModifier(composer, overlayModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(overlayPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(overlayLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(overlayHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(overlayMaterialized, ComposeUiNode.SetModifier)

            val handlesModifier = with(box) { Modifier.matchParentSize() }
            var handlesPolicy = composer.rememberedValue()
            if (handlesPolicy == Composer.Empty) {
                // OverlayStackMeasurePolicy is stored the same way as the layers policy, at a
                // fixed slot position.
                handlesPolicy = OverlayStackMeasurePolicy
                composer.updateRememberedValue(handlesPolicy)
            }
            val handlesMeasurePolicy = handlesPolicy as MeasurePolicy
            val handlesHash = composer.compositeKeyHashCode.hashCode()
            val handlesLocals = composer.currentCompositionLocalMap
            val handlesMaterialized = materializeModifier(composer, handlesModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(handlesMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(handlesLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(handlesHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(handlesMaterialized, ComposeUiNode.SetModifier)
            // A second fixed-key replace group keeps the overlay loop's slots apart in the same
            // way as the layers loop.
            composer.startReplaceGroup(1079798440)
            // The overlay iterates layersState's current list, not the layers list drawn above, so
            // the two can hold different layers; reading the State here subscribes this
            // composition to its changes.
            for (layer in layersState.value) {
                val id = layer.id
                if (id != null) {
                    // Logs the active id once per overlay layer on each executed composition.
                    TagLogger.tag("activePatchId").d("activePatchId activePatchId=" + activeLayerIdState.value, null)
                    val isAvatar = id.startsWith("avatar-")
                    val isActive = id == activeLayerIdState.value

                    val changeChanged = composer.changed(projectId) or composer.changed(editingState) or
                        composer.changedInstance(segments) or composer.changed(id) or
                        composer.changedInstance(viewModel) or composer.changed(isAvatar)
                    var onChange = composer.rememberedValue()
                    if (changeChanged || onChange == Composer.Empty) {
                        onChange = LayerChangeCallback(projectId, segments, id, viewModel, isAvatar, editingState, 1)
                        composer.updateRememberedValue(onChange)
                    }

                    val selectChanged = composer.changedInstance(viewModel) or composer.changed(id)
                    var onSelect = composer.rememberedValue()
                    if (selectChanged || onSelect == Composer.Empty) {
                        onSelect = LayerSelectAction(viewModel, id, 1)
                        composer.updateRememberedValue(onSelect)
                    }

                    // The two ViewModelAction callbacks differ only by the number 1 or 2 and
                    // depend only on viewModel, so layer changes do not rebuild them.
                    val firstActionChanged = composer.changedInstance(viewModel)
                    var firstAction = composer.rememberedValue()
                    if (firstActionChanged || firstAction == Composer.Empty) {
                        firstAction = ViewModelAction(viewModel, 1)
                        composer.updateRememberedValue(firstAction)
                    }

                    val secondActionChanged = composer.changedInstance(viewModel)
                    var secondAction = composer.rememberedValue()
                    if (secondActionChanged || secondAction == Composer.Empty) {
                        secondAction = ViewModelAction(viewModel, 2)
                        composer.updateRememberedValue(secondAction)
                    }

                    // Depends on isAvatar but not on id or layer.
                    val editChanged = composer.changed(projectId) or composer.changed(editingState) or
                        composer.changedInstance(segments) or composer.changed(isAvatar) or
                        composer.changedInstance(viewModel)
                    var onEdit = composer.rememberedValue()
                    if (editChanged || onEdit == Composer.Empty) {
                        onEdit = LayerEditAction(projectId, segments, isAvatar, viewModel, editingState)
                        composer.updateRememberedValue(onEdit)
                    }

                    // Rebuilt when the layer value, viewModel or id changes; the constant 7 is
                    // passed through as given.
                    val layerActionChanged = composer.changed(layer) or composer.changedInstance(viewModel) or
                        composer.changed(id)
                    var layerAction = composer.rememberedValue()
                    if (layerActionChanged || layerAction == Composer.Empty) {
                        layerAction = LayerAction(layer, viewModel, id, 7)
                        composer.updateRememberedValue(layerAction)
                    }

                    // Gets the grid counts, dim for both sizes, the six callbacks and the
                    // isEditable and isLocked flags fixed at construction.
                    LayerEditOverlay(
                        layer, isActive, columnCount, rowCount, dim, dim,
                        onChange as Function4<*, *, *, *, *>,
                        onSelect as Function0<*>,
                        firstAction as Function0<*>,
                        secondAction as Function0<*>,
                        onEdit as Function0<*>,
                        layerAction as Function0<*>,
                        isEditable, isLocked, composer, 384
                    )
                }
            }
            // Closes, in order, the loop group, the handles layout, the overlay box and finally
            // the root box opened first.
            composer.endReplaceGroup()
            composer.endNode()
            composer.endNode()
            composer.endNode()
        } else {
            // When execution is skipped, the composer jumps past this lambda's whole group, so the
            // nodes and stored values from the last composition stay in place.
            composer.skipToGroupEnd()
        }
    }
}
