/*
 * Draws the layers of a project canvas with Compose and the controls for editing them.
 * LayerContent places one ProjectLayer at its scaled position and size and draws either styled
 * text through AssStyledText or a preview image with a type label. LayerEditControls lays a box
 * over the same rectangle and, while the layer is active, adds a border and ActionIcon buttons for
 * moving, deleting and editing. Both keep four mutable geometry values keyed on layer.id, copy
 * them back from the layer when they differ, and hand them to their drag handlers. Each function
 * builds a dirty bitmask with three bits per parameter, and the body runs only when that mask
 * shows a difference; at the end it sets field d of the value returned by v(), when that value is
 * not null, to an object built from the same arguments and the original changed.
 */
@file:JvmName("AgentLayerComposablesKt")

package co.quanotro.hifly.ui.agent

import android.graphics.Color
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import co.quanotro.hifly.DrawableRes
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.utils.MediaTypeChecker

/**
 * Draws the painter for textRes inside a box built from modifier, the value 20 named padding, and
 * width and height. A pointer handler built from enabled and onClick is attached to that box.
 * LayerEditControls calls this with width and height of -10 or 10 for each icon.
 */
fun ActionIcon(modifier: Modifier, textRes: Int, width: Float, height: Float, enabled: Boolean, onClick: O9.a_2, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.e0(-474708845)
    var dirty = changed
    // Each parameter owns a three-bit group of changed, starting at bit 1: modifier 2/4, textRes
    // 16/32, width 128/256, height 1024/2048, enabled 8192/16384 and onClick 65536/131072. A group
    // is filled here only when the caller left it zero. The higher value is chosen when the
    // composer check returns true and the lower value when it returns false.
    if ((changed and 6) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.d(textRes)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composerImpl.c(width)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composerImpl.c(height)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 16384 else 8192)
    }
    if ((196608 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 131072 else 65536)
    }
    // The mask 74899 keeps bit 0 and the lower bit of each of the six groups, which sum to 74898.
    // The second argument is false only when bit 0 is clear and every group holds its lower value.
    // For example, changed of 74898 gives false, while an onClick group of 131072 instead of 65536
    // gives true.
    if (composerImpl.T(dirty and 1, (dirty and 74899) != 74898)) {
        val padding = 20f
        val iconBoxModifier = com.bumptech.glide.d_2.d0(
            androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.m(modifier, padding), width, height),
            2.0f
        )
        val enabledKey: Boolean = enabled
        // The tap handler depends only on enabled and onClick. It is rebuilt when the enabled
        // group holds 16384, when the onClick group holds 131072, or when Q() returns r_2.b.
        // Otherwise the object read from Q() is reused.
        val handlerChanged = ((dirty and 0xe000) == 16384) or ((dirty and 0x70000) == 131072)
        var tapHandler = composerImpl.Q()
        if (handlerChanged || tapHandler == androidx.compose.runtime.r_2.b) {
            tapHandler = ActionIconTapHandler(enabled, onClick, 0)
            composerImpl.n0(tapHandler)
        }
        val clickableModifier = androidx.compose.ui.input.pointer.V_2.c(iconBoxModifier, enabledKey,
            tapHandler as PointerInputEventHandler)
        val measurePolicy = q0.l_2.d(androidx.compose.ui.c_2.f, false)
        // keyHash is read from T_3 before the node is started. A.G_2.y runs only when S is true or
        // when Q() no longer returns that hash.
        val keyHash = java.lang.Long.hashCode(composerImpl.T_3)
        val localMap = composerImpl.l()
        val materializedModifier = com.bumptech.glide.c_2.L(composerImpl, clickableModifier)
        val nodeFactory = androidx.compose.ui.node.r_2.b
        // Here g0 is followed by k(nodeFactory) when S is true and by q0() otherwise. The three G
        // calls then pass the measure policy, the local map and the materialized modifier through
        // r_2.f, r_2.e and r_2.c, in that order.
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, measurePolicy)
        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, localMap)
        val setCompositeHash = androidx.compose.ui.node.r_2.i
        if (composerImpl.S || composerImpl.Q() != keyHash) {
            A.G_2.y(keyHash, composerImpl, keyHash, setCompositeHash)
        }
        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, materializedModifier)
        // The expression (dirty shr 3) and 0xe moves the textRes group from bits 4-6 down to bits
        // 1-3 for k6.b_2.A. For example, a textRes group of 32 becomes 4.
        val painter = k6.b_2.A(textRes, (dirty shr 3) and 0xe, composerImpl)
        val iconModifier = androidx.compose.foundation.layout.c_2.m(Modifier, padding)
        // Disabled icons are drawn dimmed
        val alpha = if (enabled) 1.0f else 0.4f
        F3.a_2.c(painter, iconModifier, null, androidx.compose.ui.layout.m_2.c, alpha, null, composerImpl, 3120, 36)
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    // The object stored in d is built from changed rather than dirty, so the groups computed in
    // this call are not passed along.
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = ComposeRowWrapper(modifier, textRes, width, height, enabled, onClick, changed)
    }
}

/**
 * Turns a ProjectAssStyle into text drawing values and hands them, with text, onChange and a text
 * measurer, to AssStyledTextContent, which q0.r0_2.a receives as its content. A null style gives
 * default colors, font size 72, normal weight, no italic or underline, the fallback font family,
 * alignment code 3, and an outline from the fontSize parameter.
 */
fun AssStyledText(style: ProjectAssStyle?, text: String, outlineWidthDp: Float, Density: p1.d_2, fontSize: Int, innerPadding: Float, onChange: O9.c_2, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.e0(1346219479)
    var dirty = changed
    // The groups are style 2/4, text 16/32, outlineWidthDp 128/256, Density 1024/2048, fontSize
    // 8192/16384, innerPadding 65536/131072 and onChange 524288/1048576. Each is filled only when
    // the caller left it zero.
    if ((changed and 6) == 0) {
        dirty = dirty or (if (composerImpl.f(style)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.f(text)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composerImpl.c(outlineWidthDp)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composerImpl.f(Density)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerImpl.d(fontSize)) 16384 else 8192)
    }
    if ((196608 and changed) == 0) {
        dirty = dirty or (if (composerImpl.c(innerPadding)) 131072 else 65536)
    }
    if ((1572864 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(onChange)) 1048576 else 524288)
    }
    // The mask 599187 keeps bit 0 and the lower bit of all seven groups, which sum to 599186. The
    // body is skipped only when every group reports its lower value and bit 0 is clear.
    if (composerImpl.T(dirty and 1, (dirty and 599187) != 599186)) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it. A null primary_color uses D_2.d, and a null outline_color uses
        // D_2.b.
        val primaryColor = style?.primary_color
        val primaryColorValue: Long = if (primaryColor != null) {
            androidx.compose.ui.graphics.G_2.b(Color.parseColor(primaryColor))
        } else {
            androidx.compose.ui.graphics.D_2.d
        }
        val outlineColor = style?.outline_color
        val outlineColorValue: Long = if (outlineColor != null) {
            androidx.compose.ui.graphics.G_2.b(Color.parseColor(outlineColor))
        } else {
            androidx.compose.ui.graphics.D_2.b
        }
        // font_size defaults to 72 and is multiplied by outlineWidthDp before it is passed to
        // Density.T. For example, font_size 40 with outlineWidthDp 1.5 gives 60. LayerContent
        // passes its height parameter as outlineWidthDp.
        val styleFontSize = style?.font_size ?: 72
        val sp = Density.T(styleFontSize * outlineWidthDp)
        // Only the value 1 turns bold, italic or underline on. A value of 0, any other number, or
        // null leaves it off. fontStyle is encoded as 1 or 0.
        val fontWeight = if (style?.bold == 1) {
            androidx.compose.ui.text.font.F_2.i
        } else {
            androidx.compose.ui.text.font.F_2.f
        }
        val fontStyle = if (style?.italic == 1) 1 else 0
        val decoration = if (style?.underline == 1) {
            n1.A_2.c
        } else {
            null
        }
        val fontName = style?.font_name
        // firstOrNull takes the first catalog entry whose name equals font_name. When no entry
        // matches, fontFamily falls back to o_2.a. A match wraps its fontRes in a family of one
        // font with weight F_2.f.
        val fontOption = FontCatalog.fonts.firstOrNull { it.name == fontName }
        val fontRes = fontOption?.fontRes
        val fontFamily: androidx.compose.ui.text.font.o_2 = if (fontRes != null) {
            val resourceFont = androidx.compose.ui.text.font.M_2(fontRes, androidx.compose.ui.text.font.F_2.f,
                androidx.compose.ui.text.font.D_2())
            androidx.compose.ui.text.font.r_2(kotlin.collections.q_2.I(arrayOf<androidx.compose.ui.text.font.l_2>(resourceFont)))
        } else {
            androidx.compose.ui.text.font.o_2.a
        }
        // ASS alignment 7 maps to start, 9 to end, everything else is centered
        val alignment = style?.alignment
        // As traced: alignment 7 gives 1, alignment 9 gives 2, and null, 5 or any other value
        // gives 3.
        val TextAlign: Int = if (alignment == null || alignment != 7) {
            if (alignment == null || alignment != 9) 3 else 2
        } else {
            1
        }
        // bord falls back to the fontSize parameter, not to the style's font_size, and is scaled
        // by outlineWidthDp. LayerContent passes fontSize 2 for the subtitle layer and 0 for text
        // layers. So a text style without bord draws no outline, while a subtitle without bord
        // gets 2 times outlineWidthDp.
        val bord = (style?.bord ?: fontSize) * outlineWidthDp
        // A visible outline is at least 2 wide
        val strokeWidth = if (bord > 0.0f) {
            // For example, bord 0.5 becomes 2.0, bord 3.5 stays 3.5, and 0 or a negative value
            // gives 0.
            if (bord < 2.0f) 2.0f else bord
        } else {
            0.0f
        }
        val fontResolver = composerImpl.j(androidx.compose.ui.platform.J1_2.k) as androidx.compose.ui.text.font.n_2
        val density = composerImpl.j(androidx.compose.ui.platform.J1_2.h) as p1.d_2
        val layoutDirection = composerImpl.j(androidx.compose.ui.platform.J1_2.n) as p1.t_2
        // The measurer depends on the font resolver, the density and the layout direction read
        // through j. It is rebuilt when any of them compares as changed, when d(8) is true, or
        // when Q() returns r_2.b.
        val localsChanged: Boolean = composerImpl.f(fontResolver) or composerImpl.f(density)
        val measurerChanged: Boolean = composerImpl.d(layoutDirection.ordinal) or localsChanged or composerImpl.d(8)
        var measurerSlot = composerImpl.Q()
        if (measurerChanged || measurerSlot == androidx.compose.runtime.r_2.b) {
            measurerSlot = e1.d0_2(fontResolver, density, layoutDirection)
            composerImpl.n0(measurerSlot)
        }
        val textMeasurer = measurerSlot as e1.d0_2
        val modifierC = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
        // AssStyledTextContent receives every value derived above, together with text, onChange
        // and the measurer, under the key 748606509.
        val content = J0.i_2.c(748606509,
            AssStyledTextContent(Density, sp, fontWeight, fontStyle, fontFamily, decoration, TextAlign, textMeasurer, text,
                onChange, strokeWidth, innerPadding, outlineColorValue, primaryColorValue),
            composerImpl)
        q0.r0_2.a(modifierC, androidx.compose.ui.c_2.f, false, content, composerImpl, 3126, 4)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = AssStyledTextLambda(style, text, outlineWidthDp, Density, fontSize, innerPadding, onChange, changed)
    }
}

/**
 * Places one layer at pos_x times outWidth and pos_y times height, with a size of width times
 * outWidth by height times height; missing values count as 0. For example, pos_x 2 with outWidth
 * 50 gives an x offset of 100. A tap handler calls onClick and a drag handler receives onDrag. The
 * content is styled text for the subtitle layer or for a TEXT layer that has an ass_style; every
 * other layer gets a preview image, a type label, or both.
 */
fun LayerContent(layer: ProjectLayer, outWidth: Float, height: Float, isActive: Boolean, onDrag: O9.h_2, onClick: O9.a_2, onChange: O9.e_2?, onLongPress: O9.e_2, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.e0(1648727878)
    // Unlike ActionIcon, every group is ORed in without looking at changed: layer 2/4, outWidth
    // 16/32, height 128/256, isActive 1024/2048, onDrag 65536/131072, onClick 524288/1048576,
    // onChange 4194304/8388608 and onLongPress 33554432/67108864.
    val dirty = changed or (if (composerImpl.f(layer)) 4 else 2) or (if (composerImpl.c(outWidth)) 32 else 16) or
        (if (composerImpl.c(height)) 256 else 128) or (if (composerImpl.g(isActive)) 2048 else 1024) or
        (if (composerImpl.h(onDrag)) 131072 else 65536) or (if (composerImpl.h(onClick)) 1048576 else 524288) or
        (if (composerImpl.h(onChange)) 8388608 else 4194304) or (if (composerImpl.h(onLongPress)) 67108864 else 33554432)
    // The mask 38347923 keeps bit 0 and the lower bit of nine groups, and it is compared with
    // 38347922 by the same rule as in ActionIcon.
    if (composerImpl.T(dirty and 1, (38347923 and dirty) != 38347922)) {
        val consume = composerImpl.j(androidx.compose.ui.platform.J1_2.h) as p1.d_2
        val empty = androidx.compose.runtime.r_2.b
        // Each of the four geometry values is recreated from the layer when layer.id compares as
        // changed or when Q() returns r_2.b. They start from pos_x, pos_y, width and height, with
        // null taken as 0, and they are passed to LayerDragHandler below.
        val posXKeyChanged = composerImpl.f(layer.id)
        var posXSlot = composerImpl.Q()
        if (posXKeyChanged || posXSlot == empty) {
            posXSlot = androidx.compose.runtime.c_2.A((layer.pos_x ?: 0).toFloat())
            composerImpl.n0(posXSlot)
        }
        val layerPosX = posXSlot as androidx.compose.runtime.q0_2
        val posYKeyChanged = composerImpl.f(layer.id)
        var posYSlot = composerImpl.Q()
        if (posYKeyChanged || posYSlot == empty) {
            posYSlot = androidx.compose.runtime.c_2.A((layer.pos_y ?: 0).toFloat())
            composerImpl.n0(posYSlot)
        }
        val layerPosY = posYSlot as androidx.compose.runtime.q0_2
        val widthKeyChanged = composerImpl.f(layer.id)
        var widthSlot = composerImpl.Q()
        if (widthKeyChanged || widthSlot == empty) {
            widthSlot = androidx.compose.runtime.c_2.A((layer.width ?: 0).toFloat())
            composerImpl.n0(widthSlot)
        }
        val layerWidth = widthSlot as androidx.compose.runtime.q0_2
        val heightKeyChanged = composerImpl.f(layer.id)
        var heightSlot = composerImpl.Q()
        if (heightKeyChanged || heightSlot == empty) {
            heightSlot = androidx.compose.runtime.c_2.A((layer.height ?: 0).toFloat())
            composerImpl.n0(heightSlot)
        }
        val layerHeight = heightSlot as androidx.compose.runtime.q0_2
        // Resync the local geometry when the layer changes from outside
        if (!((layerPosX.value as Number).toFloat() == (layer.pos_x ?: 0).toFloat() &&
                (layerPosY.value as Number).toFloat() == (layer.pos_y ?: 0).toFloat() &&
                (layerWidth.value as Number).toFloat() == (layer.width ?: 0).toFloat() &&
                (layerHeight.value as Number).toFloat() == (layer.height ?: 0).toFloat())
        ) {
            layerPosX.value = (layer.pos_x ?: 0).toFloat()
            layerPosY.value = (layer.pos_y ?: 0).toFloat()
            layerWidth.value = (layer.width ?: 0).toFloat()
            layerHeight.value = (layer.height ?: 0).toFloat()
        }
        // These start from the local size. Each side is replaced below only when the layer's own
        // value for that side is 0, negative or null, and a loaded size is known.
        var displayWidth = (layerWidth.value as Number).toFloat()
        var displayHeight = (layerHeight.value as Number).toFloat()
        val url = layer.url
        // tempUrl is null when url is null or when X9.o_2.t0 returns true for it. tempUrl keys the
        // loaded-size and reported values below, so a new tempUrl starts both again from null and
        // false.
        val tempUrl = if (url != null && !X9.o_2.t0(url)) {
            // Videos are previewed through a snapshot frame
            if (MediaTypeChecker.isVideoUrl(url)) {
                MediaTypeChecker.snapshotUrl(url)
            } else {
                url
            }
        } else {
            null
        }
        // loadedSize starts as null and is handed to ImageSizeCallback and
        // AvatarSizeReporterLambda. Its value is read as a B9.n_2, whose c() and d() serve as
        // width and height.
        val sizeKeyChanged = composerImpl.f(tempUrl)
        var sizeSlot = composerImpl.Q()
        if (sizeKeyChanged || sizeSlot == empty) {
            sizeSlot = androidx.compose.runtime.c_2.A(null)
            composerImpl.n0(sizeSlot)
        }
        val loadedSize = sizeSlot as androidx.compose.runtime.q0_2
        // Both c() and d() must be above 0. For example, a loaded size of 0 by 300 counts as not
        // loaded.
        val isLoadSize = (loadedSize.value as B9.n_2?) != null &&
            ((loadedSize.value as B9.n_2?)!!.c() as Number).toInt() > 0 &&
            ((loadedSize.value as B9.n_2?)!!.d() as Number).toInt() > 0
        // This is true when either width or height is 0, negative or null. For example, width 300
        // with a null height gives true.
        val hasNoLayerSize = !((layer.width ?: 0) > 0 && (layer.height ?: 0) > 0)
        if (isLoadSize) {
            // Each side is replaced on its own. With layer width 0, height 200 and a loaded size
            // of 640 by 480, displayWidth becomes 640 while displayHeight stays 200.
            if ((layer.width ?: 0) <= 0) {
                displayWidth = ((loadedSize.value as B9.n_2?)!!.c() as Number).toInt().toFloat()
            }
            if ((layer.height ?: 0) <= 0) {
                displayHeight = ((loadedSize.value as B9.n_2?)!!.d() as Number).toInt().toFloat()
            }
        }
        // sizeReported starts as false for each tempUrl and is passed to the reporter together
        // with loadedSize.
        val reportedKeyChanged = composerImpl.f(tempUrl)
        var reportedSlot = composerImpl.Q()
        if (reportedKeyChanged || reportedSlot == empty) {
            reportedSlot = androidx.compose.runtime.c_2.A(false)
            composerImpl.n0(reportedSlot)
        }
        val sizeReported = reportedSlot as androidx.compose.runtime.q0_2
        // An avatar without its own size reports the loaded media size once
        if (hasNoLayerSize && isLoadSize && !(sizeReported.value as Boolean) && onChange != null &&
            MaterialType.fromValue(layer.material_type) == MaterialType.AVATAR
        ) {
            composerImpl.c0(8428077)
            // The reporter is rebuilt when sizeReported or loadedSize compares as changed, or when
            // the onChange group holds 8388608. It is then passed to c_2.f together with tempUrl.
            // All four conditions above are checked again on every run of the body.
            val reporterChanged: Boolean = composerImpl.f(sizeReported) or ((dirty and 0x1c00000) == 8388608) or
                composerImpl.f(loadedSize)
            var reporter = composerImpl.Q()
            if (reporterChanged || reporter == empty) {
                reporter = AvatarSizeReporterLambda(onChange, sizeReported, loadedSize, null)
                composerImpl.n0(reporter)
            }
            androidx.compose.runtime.c_2.f(reporter as O9.e_2, composerImpl, tempUrl)
        } else {
            composerImpl.c0(3385276)
        }
        composerImpl.q(false)
        // Positions and sizes use outWidth as the horizontal factor and height as the vertical
        // factor. Because of this, pos_y and layer height scale with the same value.
        val offsetX = (layerPosX.value as Number).toFloat() * outWidth
        val offsetY = (layerPosY.value as Number).toFloat() * height
        val scaledWidth = displayWidth * outWidth
        val scaledHeight = displayHeight * height
        val modifierCompanion = Modifier
        // OffsetFunction is rebuilt only when offsetX or offsetY compares as changed. Its last
        // argument is 0 here and 1 in LayerEditControls.
        val offsetChanged = composerImpl.c(offsetX) or composerImpl.c(offsetY)
        var offsetSlot = composerImpl.Q()
        if (offsetChanged || offsetSlot == empty) {
            offsetSlot = OffsetFunction(offsetX, offsetY, 0)
            composerImpl.n0(offsetSlot)
        }
        val size = androidx.compose.foundation.layout.c_2.g(
            androidx.compose.foundation.layout.c_2.q(
                androidx.compose.foundation.layout.a_2.h(modifierCompanion, offsetSlot as O9.c_2),
                consume.b0(scaledWidth)
            ),
            consume.b0(scaledHeight)
        )
        val id = layer.id
        // The click handler depends only on onClick, so it is rebuilt only when onClick's group
        // holds 1048576 or when Q() returns r_2.b.
        val clickChanged = (dirty and 0x380000) == 1048576
        var clickSlot = composerImpl.Q()
        if (clickChanged || clickSlot == empty) {
            clickSlot = PointerGestureHandler(0, onClick)
            composerImpl.n0(clickSlot)
        }
        val pointerInputModifier0 = androidx.compose.ui.input.pointer.V_2.d(size, id, onClick,
            clickSlot as PointerInputEventHandler)
        // These keys go to SuspendPointerInputElement. Compose restarts the pointer input block
        // when any key changes, so a new layer.id or a change of isActive restarts the drag input.
        val keys = arrayOf<Any?>(layer.id, isActive, false)
        val scaleYBits = dirty and 0x380
        // The rebuild check covers isActive (2048), onDrag (131072), outWidth (32), height (256),
        // the four state holders, and, one line down, layer (4). The handler is therefore rebuilt
        // when anything it captures compares as changed.
        val dragChanged: Boolean = ((dirty and 0x1c00) == 2048) or ((dirty and 0x70000) == 131072) or
            ((dirty and 0x70) == 32) or (scaleYBits == 256) or composerImpl.f(layerWidth) or
            composerImpl.f(layerHeight) or composerImpl.f(layerPosX) or composerImpl.f(layerPosY)
        val layerBits = dirty and 0xe
        val dragHandlerChanged = dragChanged or (layerBits == 4)
        var dragSlot = composerImpl.Q()
        if (dragHandlerChanged || dragSlot == empty) {
            val layerDragHandler = LayerDragHandler(isActive, onDrag, outWidth, height, layer, layerWidth, layerHeight,
                layerPosX, layerPosY)
            composerImpl.n0(layerDragHandler)
            dragSlot = layerDragHandler
        }
        val handler = dragSlot as PointerInputEventHandler
        // The drag input is chained after the click input from V_2.d, and both sit on the offset
        // and sized modifier.
        val pointerInputModifier2 = pointerInputModifier0.then(SuspendPointerInputElement(null, null, keys, handler))
        val boxAlignment = androidx.compose.ui.c_2.b
        val measurePolicy = q0.l_2.d(boxAlignment, false)
        val hash = java.lang.Long.hashCode(composerImpl.T_3)
        val localMap = composerImpl.l()
        val modifierL = com.bumptech.glide.c_2.L(composerImpl, pointerInputModifier2)
        val nodeFactory = androidx.compose.ui.node.r_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.r_2.f
        androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, measurePolicy)
        val setLocalMap = androidx.compose.ui.node.r_2.e
        androidx.compose.runtime.c_2.G(setLocalMap, composerImpl, localMap)
        val setCompositeHash = androidx.compose.ui.node.r_2.i
        if (composerImpl.S || composerImpl.Q() != hash) {
            A.G_2.y(hash, composerImpl, hash, setCompositeHash)
        }
        val setModifier = androidx.compose.ui.node.r_2.c
        androidx.compose.runtime.c_2.G(setModifier, composerImpl, modifierL)
        val boxScope = androidx.compose.foundation.layout.b_2
        val type = MaterialType.fromValue(layer.material_type)
        // The id "subtitle" is tested before material_type. So the subtitle layer always uses
        // AssStyledText, even when its ass_style is null. Other TEXT layers take the second branch
        // only when they have an ass_style.
        if (layer.id == "subtitle") {
            composerImpl.c0(-926836959)
            val ass_style = layer.text?.ass_style
            val text = layer.text?.text
            val subtitleText: String
            if (text == null) {
                composerImpl.c0(-584084565)
                subtitleText = k9.a_2.S(StringResourceIds.subtitle_tool_text, composerImpl)
            } else {
                composerImpl.c0(-584085185)
                subtitleText = text
            }
            composerImpl.q(false)
            val padding = 3f
            // The callback depends on onLongPress (group 67108864) and layer (group 4). Its last
            // argument is 0 for the subtitle layer and 1 for text layers.
            val callbackChanged = ((dirty and 0xe000000) == 67108864) or (layerBits == 4)
            var callbackSlot = composerImpl.Q()
            if (callbackChanged || callbackSlot == empty) {
                callbackSlot = LayerTextChangeCallback(onLongPress, layer, 0)
                composerImpl.n0(callbackSlot)
            }
            // height is passed as outlineWidthDp and 2 as fontSize. The expression dirty and 0x380
            // carries the height group over, because it sits at bits 7-9 in both functions. The
            // value 0x36000 sets both bits of the fontSize group (24576) and the innerPadding
            // group (196608), so AssStyledText does not compare those constants.
            AssStyledText(ass_style, subtitleText, height, consume, 2, padding, callbackSlot as O9.c_2, composerImpl,
                scaleYBits or 0x36000)
            composerImpl.q(false)
        } else if (type == MaterialType.TEXT && layer.text?.ass_style != null) {
            composerImpl.c0(-926182518)
            val ass_style = layer.text?.ass_style
            val text4 = layer.text?.text
            val layerText: String
            if (text4 == null) {
                composerImpl.c0(-584063454)
                layerText = k9.a_2.S(StringResourceIds.text_tool, composerImpl)
            } else {
                composerImpl.c0(-584064074)
                layerText = text4
            }
            composerImpl.q(false)
            val padding = 3f
            val callbackChanged = ((dirty and 0xe000000) == 67108864) or (layerBits == 4)
            var callbackSlot = composerImpl.Q()
            if (callbackChanged || callbackSlot == empty) {
                callbackSlot = LayerTextChangeCallback(onLongPress, layer, 1)
                composerImpl.n0(callbackSlot)
            }
            // This branch passes fontSize 0, so a text style without bord gets no outline.
            AssStyledText(ass_style, layerText, height, consume, 0, padding, callbackSlot as O9.c_2, composerImpl,
                scaleYBits or 0x36000)
            composerImpl.q(false)
        } else {
            // A nested node is opened with the same r_2 setters as the outer box. It holds the
            // image when tempUrl is usable.
            composerImpl.c0(-925561681)
            val shape = t0.f_2.a
            val innerModifier = boxScope.b(modifierCompanion)
            val innerMeasurePolicy = q0.l_2.d(boxAlignment, false)
            val innerHash = java.lang.Long.hashCode(composerImpl.T_3)
            val innerLocalMap = composerImpl.l()
            val innerMaterialized = com.bumptech.glide.c_2.L(composerImpl, innerModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, innerMeasurePolicy)
            androidx.compose.runtime.c_2.G(setLocalMap, composerImpl, innerLocalMap)
            if (composerImpl.S || composerImpl.Q() != innerHash) {
                A.G_2.y(innerHash, composerImpl, innerHash, setCompositeHash)
            }
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, innerMaterialized)
            if (tempUrl != null && !X9.o_2.t0(tempUrl)) {
                composerImpl.c0(-394580075)
                val imageModifier = boxScope.b(modifierCompanion)
                val sizeCallbackChanged = composerImpl.f(loadedSize)
                var sizeCallback = composerImpl.Q()
                if (sizeCallbackChanged || sizeCallback == empty) {
                    sizeCallback = ImageSizeCallback(0, loadedSize)
                    composerImpl.n0(sizeCallback)
                }
                // ImageSizeCallback is built around loadedSize and is rebuilt when loadedSize
                // compares as changed. tempUrl is drawn with m_2.e.
                com.bumptech.glide.c_2.c(tempUrl, imageModifier, androidx.compose.ui.layout.m_2.e, null, false,
                    sizeCallback as O9.e_2, composerImpl, 1573248, 56)
            } else {
                composerImpl.c0(-403417431)
            }
            composerImpl.q(false)
            // Each type maps to a string resource: null uses text_tool; TEXT uses its own text, or
            // text_tool when that text is null; IMAGE uses material_tool, VIDEO uses video, AUDIO
            // uses music and AVATAR uses digital_human. The label is resolved even when an image
            // is shown, but it is drawn only in the case below.
            val label: String = when (type) {
                null -> {
                    composerImpl.c0(-1536718117)
                    k9.a_2.S(StringResourceIds.text_tool, composerImpl).also { composerImpl.q(false) }
                }
                MaterialType.TEXT -> {
                    composerImpl.c0(-394029453)
                    val layerText = layer.text?.text
                    val resolved = if (layerText == null) {
                        composerImpl.c0(-1536730661)
                        k9.a_2.S(StringResourceIds.text_tool, composerImpl).also { composerImpl.q(false) }
                    } else {
                        composerImpl.c0(-1536731281)
                        composerImpl.q(false)
                        layerText
                    }
                    composerImpl.q(false)
                    resolved
                }
                MaterialType.IMAGE -> {
                    composerImpl.c0(-1536728065)
                    k9.a_2.S(StringResourceIds.material_tool, composerImpl).also { composerImpl.q(false) }
                }
                MaterialType.VIDEO -> {
                    composerImpl.c0(-1536725353)
                    k9.a_2.S(StringResourceIds.video, composerImpl).also { composerImpl.q(false) }
                }
                MaterialType.AUDIO -> {
                    composerImpl.c0(-1536722889)
                    k9.a_2.S(StringResourceIds.music, composerImpl).also { composerImpl.q(false) }
                }
                MaterialType.AVATAR -> {
                    composerImpl.c0(-1536720385)
                    k9.a_2.S(StringResourceIds.digital_human, composerImpl).also { composerImpl.q(false) }
                }
            }
            // Without a preview image the layer shows its type as a label
            if (tempUrl == null || X9.o_2.t0(tempUrl)) {
                composerImpl.c0(-393502081)
                // The label has size 12 and line height 20 through V0.f_2.K, weight 500 and color
                // D_2.d, and is aligned with c_2.f inside the box.
                val labelSize = V0.f_2.K(12)
                val labelLineHeight = V0.f_2.K(20)
                val labelWeight = androidx.compose.ui.text.font.F_2(500)
                val labelColor = androidx.compose.ui.graphics.D_2.d
                androidx.compose.material3.l5_2.b(label, boxScope.a(modifierCompanion, androidx.compose.ui.c_2.f),
                    labelColor, labelSize, null, labelWeight, null, 0L, null, null, labelLineHeight, 0, false, 0, 0,
                    null, null, composerImpl, 200064, 6, 130000)
            } else {
                composerImpl.c0(-403417431)
            }
            composerImpl.q(false)
            composerImpl.q(true)
            composerImpl.q(false)
        }
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = ProjectLayerContentLambda(layer, outWidth, height, isActive, onDrag, onClick, onChange, onLongPress, changed)
    }
}

/**
 * Lays a box over the same rectangle as LayerContent, using outWidth and offsetY as the factors.
 * Taps go to onSelect. Only while isActive, drags go to onUpdate, and a border and the up, down,
 * close and edit icons are drawn. The edit icon appears only for TEXT layers or the subtitle
 * layer.
 */
fun LayerEditControls(layer: ProjectLayer, isActive: Boolean, width: Int, height: Int, outWidth: Float, offsetY: Float, onUpdate: O9.h_2, onSelect: O9.a_2, onMoveUp: O9.a_2, onMoveDown: O9.a_2, onDelete: O9.a_2, onEdit: O9.a_2, isUpActive: Boolean, isDownActive: Boolean, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.e0(-1742175711)
    // The groups of dirty are layer 2/4, isActive 16/32, width 1024/2048, height 8192/16384,
    // outWidth 65536/131072, offsetY 524288/1048576, onUpdate 4194304/8388608, onSelect
    // 33554432/67108864 and onMoveUp 268435456/536870912. The remaining five parameters start
    // again at 2/4 in dirty1.
    val dirtyBase = changed or (if (composerImpl.f(layer)) 4 else 2) or (if (composerImpl.g(isActive)) 32 else 16)
    val dirtyWithWidth = dirtyBase or (if (composerImpl.d(width)) 2048 else 1024)
    val dirty = dirtyWithWidth or (if (composerImpl.d(height)) 16384 else 8192) or
        (if (composerImpl.c(outWidth)) 131072 else 65536) or (if (composerImpl.c(offsetY)) 1048576 else 524288) or
        (if (composerImpl.h(onUpdate)) 8388608 else 4194304) or (if (composerImpl.h(onSelect)) 67108864 else 33554432) or
        (if (composerImpl.h(onMoveUp)) 536870912 else 268435456)
    val dirty1 = (if (composerImpl.h(onMoveDown)) 4 else 2) or (if (composerImpl.h(onDelete)) 32 else 16) or
        (if (composerImpl.h(onEdit)) 256 else 128) or (if (composerImpl.g(isUpActive)) 2048 else 1024) or
        (if (composerImpl.g(isDownActive)) 16384 else 8192)
    // The body runs when either mask shows a difference. The mask 0x12492493, compared with
    // 306783378, covers bit 0 and ten groups of dirty. The mask 9363, compared with 9362, covers
    // the five groups of dirty1.
    if (composerImpl.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 9363) != 9362)) {
        val consume = composerImpl.j(androidx.compose.ui.platform.J1_2.h) as p1.d_2
        val empty = androidx.compose.runtime.r_2.b
        // These four holders are separate from LayerContent's, and they follow the same
        // key-on-layer.id and copy-back rule.
        val posXKeyChanged = composerImpl.f(layer.id)
        var posXSlot = composerImpl.Q()
        if (posXKeyChanged || posXSlot == empty) {
            posXSlot = androidx.compose.runtime.c_2.A((layer.pos_x ?: 0).toFloat())
            composerImpl.n0(posXSlot)
        }
        val posX = posXSlot as androidx.compose.runtime.q0_2
        val posYKeyChanged = composerImpl.f(layer.id)
        var posYSlot = composerImpl.Q()
        if (posYKeyChanged || posYSlot == empty) {
            posYSlot = androidx.compose.runtime.c_2.A((layer.pos_y ?: 0).toFloat())
            composerImpl.n0(posYSlot)
        }
        val posY = posYSlot as androidx.compose.runtime.q0_2
        val widthKeyChanged = composerImpl.f(layer.id)
        var widthSlot = composerImpl.Q()
        if (widthKeyChanged || widthSlot == empty) {
            widthSlot = androidx.compose.runtime.c_2.A((layer.width ?: 0).toFloat())
            composerImpl.n0(widthSlot)
        }
        val w = widthSlot as androidx.compose.runtime.q0_2
        val heightKeyChanged = composerImpl.f(layer.id)
        var heightSlot = composerImpl.Q()
        if (heightKeyChanged || heightSlot == empty) {
            heightSlot = androidx.compose.runtime.c_2.A((layer.height ?: 0).toFloat())
            composerImpl.n0(heightSlot)
        }
        val h = heightSlot as androidx.compose.runtime.q0_2
        // Resync the local geometry when the layer changes from outside
        if (!((posX.value as Number).toFloat() == (layer.pos_x ?: 0).toFloat() &&
                (posY.value as Number).toFloat() == (layer.pos_y ?: 0).toFloat() &&
                (w.value as Number).toFloat() == (layer.width ?: 0).toFloat() &&
                (h.value as Number).toFloat() == (layer.height ?: 0).toFloat())
        ) {
            posX.value = (layer.pos_x ?: 0).toFloat()
            posY.value = (layer.pos_y ?: 0).toFloat()
            w.value = (layer.width ?: 0).toFloat()
            h.value = (layer.height ?: 0).toFloat()
        }
        val displayX = (posX.value as Number).toFloat() * outWidth
        // offsetY is the vertical factor where LayerContent uses height. For example, pos_y 3 with
        // offsetY 40 gives displayY 120.
        val displayY = (posY.value as Number).toFloat() * offsetY
        val displayWidth = (w.value as Number).toFloat() * outWidth
        val displayHeight = (h.value as Number).toFloat() * offsetY
        // Both display sizes are formatted and passed to r8.a_2.c(...).B on every run of the body.
        r8.a_2.c("displayWidth").B("displayWidth displayWidth=$displayWidth", null)
        r8.a_2.c("displayHeight").B("displayHeight displayHeight=$displayHeight", null)
        val modifierCompanion = Modifier
        val offsetChanged = composerImpl.c(displayX) or composerImpl.c(displayY)
        var offsetSlot = composerImpl.Q()
        if (offsetChanged || offsetSlot == empty) {
            offsetSlot = OffsetFunction(displayX, displayY, 1)
            composerImpl.n0(offsetSlot)
        }
        val size = androidx.compose.foundation.layout.c_2.g(
            androidx.compose.foundation.layout.c_2.q(
                androidx.compose.foundation.layout.a_2.h(modifierCompanion, offsetSlot as O9.c_2),
                consume.b0(displayWidth)
            ),
            consume.b0(displayHeight)
        )
        val id = layer.id
        // The select handler depends only on onSelect (group 67108864). It is built with 1, where
        // LayerContent's click handler uses 0.
        val selectChanged = (dirty and 0xe000000) == 67108864
        var selectSlot = composerImpl.Q()
        if (selectChanged || selectSlot == empty) {
            selectSlot = PointerGestureHandler(1, onSelect)
            composerImpl.n0(selectSlot)
        }
        var keys: Modifier = androidx.compose.ui.input.pointer.V_2.c(modifierCompanion, id,
            selectSlot as PointerInputEventHandler)
        if (isActive) {
            composerImpl.c0(-769833376)
            val id2 = layer.id
            // The drag handler is rebuilt when posX, posY, w, h, outWidth (131072), offsetY
            // (1048576), onUpdate (8388608) or layer (4) compares as changed. It is chained after
            // the select handler, again with layer.id.
            val dragChanged: Boolean = composerImpl.f(posX) or ((dirty and 0x70000) == 131072) or composerImpl.f(posY) or
                ((dirty and 0x380000) == 1048576) or ((dirty and 0x1c00000) == 8388608) or ((dirty and 0xe) == 4) or
                composerImpl.f(w) or composerImpl.f(h)
            var dragSlot = composerImpl.Q()
            if (dragChanged || dragSlot == empty) {
                val dragGestureHandler = DragGestureHandler(outWidth, offsetY, onUpdate, layer, posX, posY, w, h)
                composerImpl.n0(dragGestureHandler)
                dragSlot = dragGestureHandler
            }
            keys = androidx.compose.ui.input.pointer.V_2.c(keys, id2, dragSlot as PointerInputEventHandler)
            composerImpl.q(false)
        } else {
            composerImpl.c0(-769456602)
            composerImpl.q(false)
        }
        // The offset and size come first in the chain, and the pointer handlers follow.
        val pointerInputModifier2 = size.then(keys)
        val boxAlignment = androidx.compose.ui.c_2.b
        val measurePolicy = q0.l_2.d(boxAlignment, false)
        val hash = java.lang.Long.hashCode(composerImpl.T_3)
        val localMap = composerImpl.l()
        val modifierL = com.bumptech.glide.c_2.L(composerImpl, pointerInputModifier2)
        val nodeFactory = androidx.compose.ui.node.r_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, measurePolicy)
        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, localMap)
        val setCompositeHash = androidx.compose.ui.node.r_2.i
        if (composerImpl.S || composerImpl.Q() != hash) {
            A.G_2.y(hash, composerImpl, hash, setCompositeHash)
        }
        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, modifierL)
        val boxScope = androidx.compose.foundation.layout.b_2
        if (isActive) {
            composerImpl.c0(1443395917)
            val shape = t0.f_2.a
            q0.l_2.a(
                androidx.compose.foundation.z_2.h(boxScope.b(modifierCompanion), 2f,
                    androidx.compose.ui.graphics.G_2.c(4281257073L), androidx.compose.ui.graphics.P_2.a),
                composerImpl, 0
            )
            val mofifier = boxScope.a(modifierCompanion, boxAlignment)
            val resourcePass = DrawableRes.agent_layer_up
            val outerOffset = -10f
            // The enabled flag of the up and down icons is the negation of isUpActive and
            // isDownActive. The width and height pairs are -10/-10 for up, -10/10 for down, 10/-10
            // for close and 10/10 for edit.
            ActionIcon(mofifier, resourcePass, outerOffset, outerOffset, !isUpActive, onMoveUp, composerImpl,
                ((dirty shr 12) and 0x70000) or 0xd80)
            val mofifier2 = boxScope.a(modifierCompanion, androidx.compose.ui.c_2.h)
            val resourcePass2 = DrawableRes.agent_layer_down
            val innerOffset = 10f
            ActionIcon(mofifier2, resourcePass2, outerOffset, innerOffset, !isDownActive, onMoveDown, composerImpl,
                ((dirty1 shl 15) and 0x70000) or 0xd80)
            ActionIcon(boxScope.a(modifierCompanion, androidx.compose.ui.c_2.d), DrawableRes.agent_layer_close,
                innerOffset, outerOffset, true, onDelete, composerImpl, ((dirty1 shl 12) and 0x70000) or 0x6d80)
            // Only text and subtitle layers can be edited
            if (MaterialType.fromValue(layer.material_type) != MaterialType.TEXT && layer.id != "subtitle") {
                composerImpl.c0(1426643207)
            } else {
                composerImpl.c0(1444589169)
                // The expression (dirty1 shl 9) moves onEdit from bits 7-9 to bits 16-18. As with
                // close, 0x6d80 marks the constant enabled value.
                ActionIcon(boxScope.a(modifierCompanion, androidx.compose.ui.c_2.j), DrawableRes.agent_layer_edit,
                    innerOffset, innerOffset, true, onEdit, composerImpl, ((dirty1 shl 9) and 0x70000) or 0x6d80)
            }
            composerImpl.q(false)
        } else {
            composerImpl.c0(1426643207)
        }
        composerImpl.q(false)
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    // The stored object carries all fourteen arguments and the original changed.
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = LayerEditControlsLambda(layer, isActive, width, height, outWidth, offsetY, onUpdate, onSelect, onMoveUp,
            onMoveDown, onDelete, onEdit, isUpActive, isDownActive, changed)
    }
}
