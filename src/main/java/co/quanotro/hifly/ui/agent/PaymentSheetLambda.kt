/*
 * Draws one of two layouts from a single callback object: a tile for adding material (variants 0
 * and 1) or a payment sheet (any other variant), with c choosing the branch from the variant
 * field. Each constructor fills the same loosely typed fields with different objects, and c casts
 * them back according to the branch, so the constructor used and the variant value must agree. The
 * tile branches build a clickable box whose handler is a PickMaterialLambda and whose content
 * switches on selectedState between a percent readout and an upload prompt. The sheet branch
 * stacks a price header with a close icon, an order-number row, a divider, two payment option rows
 * whose check icons follow the two selection states, and a pay button whose AgentActionLambda
 * receives both states. Every click handler is kept between calls of c and rebuilt only when the
 * inputs checked just before it change or the stored value is the r_2.b marker.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import co.quanotro.hifly.R
import co.quanotro.hifly.view.ToggleSelectionLambda
import co.quanotro.hifly.view.ViewActionLambda
import co.quanotro.hifly.view.ViewComponents

// Variants 0 and 1 draw the "add material" grid item, variant 2 draws the payment bottom sheet.
class PaymentSheetLambda : O9.f_2<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch of c: 0 and 1 give the tile, any other value gives the sheet. The sheet
     * constructor always stores 2, while the tile constructor stores whatever the caller passes.
     */
    val variant: Int
    /**
     * owner holds the activity for the tile and the caller's modifier for the sheet. In the sheet
     * that modifier is applied only to the price header box, not to the whole sheet. env holds a
     * Context for the tile and the coroutine scope for the sheet.
     */
    val owner: Any?
    val env: Any?
    val stateHost: Any?
    val onPay: O9.e_2
    /**
     * items holds the image list for the tile, where it is only compared for change and handed to
     * PickMaterialLambda, and the price text for the sheet. launcher holds the multi-image picker
     * for the tile and the dismiss callback for the sheet. amountState holds the progress state
     * for the tile and the order-number string for the sheet.
     */
    val items: Any?
    val launcher: Any?
    val amountState: Any?
    val selectedState: androidx.compose.runtime.q0_2<Boolean>
    /**
     * In the sheet, selectedState and this field drive the WeChat and Alipay check icons, and both
     * go to the pay handler. In the tile, only selectedState is read, as the flag that switches to
     * the percent view, while both states are passed into PickMaterialLambda.
     */
    val selectedAlipayState: androidx.compose.runtime.q0_2<Boolean>

    /**
     * Sheet constructor. The parameter named text is stored as the price, launcher as the dismiss
     * callback, and amount as the order number shown in the row under the header.
     */
    constructor(
        modifier: androidx.compose.ui.v_2,
        scope: kotlinx.coroutines.z_2,
        stateHost: androidx.compose.material3.N3_2,
        onPay: O9.e_2,
        text: String,
        launcher: O9.a_2,
        amount: String,
        selectedState: androidx.compose.runtime.q0_2<Boolean>,
        selectedAlipayState: androidx.compose.runtime.q0_2<Boolean>,
    ) {
        // Pinned to 2 so c always takes the sheet branch, whose casts expect exactly the types
        // stored below.
        this.variant = 2
        this.owner = modifier
        this.env = scope
        this.stateHost = stateHost
        this.onPay = onPay
        this.items = text
        this.launcher = launcher
        this.amountState = amount
        this.selectedState = selectedState
        this.selectedAlipayState = selectedAlipayState
    }

    /**
     * Tile constructor. Pass 0 or 1 as variant. Any other value sends c to the sheet branch, which
     * casts owner to a modifier and items to a String and so cannot accept these arguments.
     */
    constructor(
        activity: androidx.fragment.app.G_2,
        context: Context,
        viewModel: O9.c_2,
        onPay: O9.e_2,
        images: List<*>,
        multiImagePicker: androidx.activity.compose.p_2,
        selectedState: androidx.compose.runtime.q0_2<Boolean>,
        selectedAlipayState: androidx.compose.runtime.q0_2<Boolean>,
        amountState: androidx.compose.runtime.q0_2<*>,
        variant: Int,
    ) {
        this.variant = variant
        this.owner = activity
        this.env = context
        this.stateHost = viewModel
        this.onPay = onPay
        this.items = images
        this.launcher = multiImagePicker
        this.selectedState = selectedState
        this.selectedAlipayState = selectedAlipayState
        // Here amountState is a state object. c reads its value as a Number for the percent text,
        // so the value must be a non-null Number when the upload flag is true.
        this.amountState = amountState
    }

    /**
     * Casts the fields back for the chosen branch, emits that layout through composerObject, and
     * returns B9.y from every branch. changedFlags must be an Int, and its bits 0x1 and 0x10 feed
     * the check that decides whether the body runs at all.
     */
    override fun c(receiver: Any?, composerObject: Any?, changedFlags: Any?): Any? {
        when (variant) {
            // Tile, variant 0: a rounded background whose color is baseColor at 0.08 alpha, a
            // click handler, and a centred column of content.
            0 -> {
                val activity = owner as androidx.fragment.app.G_2
                val context = env as Context
                val viewModel = stateHost as O9.c_2
                val images = items as List<*>
                val multiImagePicker = launcher as androidx.activity.compose.p_2
                val packetValue = amountState as androidx.compose.runtime.q0_2<*>
                val composer = composerObject as androidx.compose.runtime.x_2
                val changed = changedFlags as Int
                // The body runs only if composer.T returns true. Its second argument is false only
                // when the 0x11 bits of changed equal exactly 16. For example, changed = 16 gives
                // false, while 17 or 0 give true. When T returns false, only composer.W() is
                // called and no nodes are opened.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    val baseColor = androidx.compose.ui.graphics.D_2.d
                    val background = androidx.compose.foundation.z_2.f(modifier,
                        androidx.compose.ui.graphics.D_2.c(baseColor, 0.08f), t0.f_2.b(10f))
                    // If any of these six inputs changes, a new handler is built. The two
                    // selection states handed to the lambda are not part of this check, so a
                    // reused handler keeps the state objects it captured earlier.
                    val inputsChanged = composer.h(activity) or composer.h(context) or composer.f(viewModel) or
                        composer.f(onPay) or composer.h(images) or composer.h(multiImagePicker)
                    val remembered = composer.Q()
                    val onClick: Any?
                    if (!inputsChanged && remembered !== androidx.compose.runtime.r_2.b) {
                        onClick = remembered
                    } else {
                        // The final 0 is the only argument that differs from the handler built in
                        // branch 1.
                        onClick = PickMaterialLambda(activity, context, viewModel, selectedState, onPay,
                            selectedAlipayState, images, multiImagePicker, 0)
                        composer.n0(onClick)
                    }
                    // The clickable background from z_2.l is wrapped with 4f and then 1.0f. Branch
                    // 1 uses the same chain, so size changes must be made in both.
                    val itemModifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.z_2.l(15, onClick as O9.a_2, background, null, false), 4f),
                        1.0f)
                    val boxMeasurePolicy = q0.l_2.d(androidx.compose.ui.c_2.f, false)
                    val boxKeyHash = composer.T_3.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = com.bumptech.glide.c_2.L(composer, itemModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    // Opens the box node. When composer.S is true a new node comes from
                    // nodeFactory, otherwise q0 is called. The setters then apply the measure
                    // policy, locals, key hash and modifier in that order. This g0 is matched by
                    // the q(true) after the content if/else.
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, boxMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, boxLocals)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    // The key hash is written only for a new node, or when the value read back
                    // differs from boxKeyHash.
                    if (composer.S || composer.Q() != boxKeyHash) {
                        A.G_2.y(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, boxModifier)
                    // selectedState picks the content. True shows an 18f b3_2 element and the
                    // percent text. False shows the 20f upload icon and the add_material label.
                    // Each path opens its own c0 group with a distinct key.
                    val isUploading = selectedState.value
                    val centerHorizontally = androidx.compose.ui.c_2.o
                    if (isUploading) {
                        // Matched by the q(false) that ends this path. The q(true) just before it
                        // matches the column's g0.
                        composer.c0(85678764)
                        val inner = q0.p_2.a(q0.h_2.i(6f), centerHorizontally, composer, 54)
                        val columnKeyHash = composer.T_3.hashCode()
                        val columnLocals = composer.l()
                        val columnModifier = com.bumptech.glide.c_2.L(composer, modifier)
                        composer.g0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, inner)
                        androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                        if (composer.S || composer.Q() != columnKeyHash) {
                            A.G_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)
                        val large = androidx.compose.foundation.layout.c_2.m(modifier, 18f)
                        androidx.compose.material3.b3_2.c(2f, 0, 438, 24,
                            androidx.compose.ui.graphics.D_2.c(baseColor, 0.87f), 0L, composer, large)
                        // The state value is cast to Number and truncated by toInt before being
                        // passed with "%" to m_2.g. For example, 42.9 becomes 42 and -0.5 becomes
                        // 0. A null or non-numeric value makes the cast throw.
                        val prev = androidx.compose.runtime.m_2.g((packetValue.value as Number).toInt(), "%")
                        val fontSize = V0.f_2.K(10)
                        val lineHeight = V0.f_2.K(14)
                        val fontWeight = androidx.compose.ui.text.font.F_2(500)
                        // Uses baseColor at 0.7 alpha, font size 10, line height 14 and weight
                        // 500, the same values as the add_material label in the other path.
                        androidx.compose.material3.l5_2.b(prev, null, androidx.compose.ui.graphics.D_2.c(baseColor, 0.7f),
                            fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                            composer, 200064, 6, 130002)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.c0(86675879)
                        val inner = q0.p_2.a(q0.h_2.i(6f), centerHorizontally, composer, 54)
                        val columnKeyHash = composer.T_3.hashCode()
                        val columnLocals = composer.l()
                        val columnModifier = com.bumptech.glide.c_2.L(composer, modifier)
                        composer.g0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, inner)
                        androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                        if (composer.S || composer.Q() != columnKeyHash) {
                            A.G_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)
                        // Upload path. It uses the same 6f column spacing and centring as the
                        // percent path, so switching the flag keeps the column layout unchanged.
                        val uploadIcon = k6.b_2.A(R.drawable.icon_upload_media, 0, composer)
                        val large = androidx.compose.foundation.layout.c_2.m(modifier, 20f)
                        F3.a_2.c(uploadIcon, large, null, androidx.compose.ui.layout.m_2.c, 0.0f, null, composer, 3120, 52)
                        val text2 = k9.a_2.S(R.string.add_material, composer)
                        val fontSize = V0.f_2.K(10)
                        val lineHeight = V0.f_2.K(14)
                        val fontWeight = androidx.compose.ui.text.font.F_2(500)
                        androidx.compose.material3.l5_2.b(text2, null, androidx.compose.ui.graphics.D_2.c(baseColor, 0.7f),
                            fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                            composer, 200064, 6, 130002)
                        composer.q(true)
                        composer.q(false)
                    }
                    // Matches the g0 that opened the box, after either content path has closed its
                    // own column and c0 group.
                    composer.q(true)
                } else {
                    // Skipped pass: no g0 or c0 was issued in this branch, so no q calls are
                    // needed.
                    composer.W()
                }
                return B9.y
            }

            // Variant 1 repeats variant 0 except for three things: a fixed packed color for the
            // background, different c0 keys, and 1 as the last PickMaterialLambda argument. Layout
            // edits to one tile branch usually need mirroring in the other.
            1 -> {
                val activity = owner as androidx.fragment.app.G_2
                val context = env as Context
                val viewModel = stateHost as O9.c_2
                val images = items as List<*>
                val multiImagePicker = launcher as androidx.activity.compose.p_2
                val packetValue = amountState as androidx.compose.runtime.q0_2<*>
                val composer = composerObject as androidx.compose.runtime.x_2
                val changed = changedFlags as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    val background = androidx.compose.foundation.z_2.f(modifier,
                        androidx.compose.ui.graphics.G_2.c(4281282612L), t0.f_2.b(10f))
                    val inputsChanged = composer.h(activity) or composer.h(context) or composer.f(viewModel) or
                        composer.f(onPay) or composer.h(images) or composer.h(multiImagePicker)
                    val remembered = composer.Q()
                    val onClick: Any?
                    if (!inputsChanged && remembered !== androidx.compose.runtime.r_2.b) {
                        onClick = remembered
                    } else {
                        // Passes 1 where branch 0 passes 0. The inputs checked above are the same
                        // six.
                        onClick = PickMaterialLambda(activity, context, viewModel, selectedState, onPay,
                            selectedAlipayState, images, multiImagePicker, 1)
                        composer.n0(onClick)
                    }
                    val itemModifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.z_2.l(15, onClick as O9.a_2, background, null, false), 4f),
                        1.0f)
                    val boxMeasurePolicy = q0.l_2.d(androidx.compose.ui.c_2.f, false)
                    val boxKeyHash = composer.T_3.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = com.bumptech.glide.c_2.L(composer, itemModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, boxMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, boxLocals)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != boxKeyHash) {
                        A.G_2.y(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, boxModifier)
                    val isUploading = selectedState.value
                    val centerHorizontally = androidx.compose.ui.c_2.o
                    // Same switch as in branch 0. baseColor is declared only inside this path, so
                    // the upload path below builds its label color from D_2.d directly.
                    if (isUploading) {
                        composer.c0(53784920)
                        val inner = q0.p_2.a(q0.h_2.i(6f), centerHorizontally, composer, 54)
                        val columnKeyHash = composer.T_3.hashCode()
                        val columnLocals = composer.l()
                        val columnModifier = com.bumptech.glide.c_2.L(composer, modifier)
                        composer.g0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, inner)
                        androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                        if (composer.S || composer.Q() != columnKeyHash) {
                            A.G_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)
                        val large = androidx.compose.foundation.layout.c_2.m(modifier, 18f)
                        val baseColor = androidx.compose.ui.graphics.D_2.d
                        androidx.compose.material3.b3_2.c(2f, 0, 438, 24,
                            androidx.compose.ui.graphics.D_2.c(baseColor, 0.87f), 0L, composer, large)
                        // Same truncation as in branch 0: the value must be a non-null Number, and
                        // 7.8 shows as 7.
                        val prev = androidx.compose.runtime.m_2.g((packetValue.value as Number).toInt(), "%")
                        val fontSize = V0.f_2.K(10)
                        val lineHeight = V0.f_2.K(14)
                        val fontWeight = androidx.compose.ui.text.font.F_2(500)
                        androidx.compose.material3.l5_2.b(prev, null, androidx.compose.ui.graphics.D_2.c(baseColor, 0.7f),
                            fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                            composer, 200064, 6, 130002)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.c0(54853459)
                        val inner = q0.p_2.a(q0.h_2.i(6f), centerHorizontally, composer, 54)
                        val columnKeyHash = composer.T_3.hashCode()
                        val columnLocals = composer.l()
                        val columnModifier = com.bumptech.glide.c_2.L(composer, modifier)
                        composer.g0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, inner)
                        androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                        if (composer.S || composer.Q() != columnKeyHash) {
                            A.G_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)
                        val uploadIcon = k6.b_2.A(R.drawable.icon_upload_media, 0, composer)
                        val large = androidx.compose.foundation.layout.c_2.m(modifier, 20f)
                        F3.a_2.c(uploadIcon, large, null, androidx.compose.ui.layout.m_2.c, 0.0f, null, composer, 3120, 52)
                        val text2 = k9.a_2.S(R.string.add_material, composer)
                        val fontSize = V0.f_2.K(10)
                        val lineHeight = V0.f_2.K(14)
                        val fontWeight = androidx.compose.ui.text.font.F_2(500)
                        androidx.compose.material3.l5_2.b(text2, null,
                            androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.7f), fontSize,
                            null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                            composer, 200064, 6, 130002)
                        composer.q(true)
                        composer.q(false)
                    }
                    // Matches the box's g0.
                    composer.q(true)
                } else {
                    // Skipped pass with nothing opened.
                    composer.W()
                }
                // Both tile branches return B9.y whether or not the body ran.
                return B9.y
            }

            else -> {
                // Sheet branch. Reads the fields as the modifier, coroutine scope, sheet state,
                // price, dismiss callback and order number stored by the sheet constructor.
                val itemModifier = owner as androidx.compose.ui.v_2
                val scope = env as kotlinx.coroutines.z_2
                val sheetState = stateHost as androidx.compose.material3.N3_2
                val price = items as String
                val onDismiss = launcher as O9.a_2
                val orderNumber = amountState as String
                val composer = composerObject as androidx.compose.runtime.x_2
                val keyInt = changedFlags as Int
                // Same gate as the tile branches: the body is skipped only when the 0x11 bits of
                // keyInt equal 16.
                if (composer.T(keyInt and 1, (keyInt and 0x11) != 16)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    // The sheet takes full width (1.0f) and a fixed 378f height. The caller's
                    // modifier is not in this chain; it goes to the header box instead.
                    val sheetModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 378f)
                    val sheetBrush = ViewComponents.backgroundBrush
                    // largeSpacing (20f) is passed both to the background shape and to a_2.p for
                    // the pay button, so changing it affects both.
                    val largeSpacing = 20f
                    val backgroundModifier = androidx.compose.foundation.z_2.e(sheetModifier, sheetBrush,
                        t0.f_2.b(largeSpacing), 4)
                    // smallSpacing (12f) is reused for the column inset, the close icon, the
                    // divider, the top value of the WeChat row and the gap after each option icon.
                    val smallSpacing = 12f
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(backgroundModifier, smallSpacing, 0.0f, 2)
                    // This column's g0 is matched by the q(true) after the pay button, and every
                    // row below is nested inside it.
                    val columnMeasurePolicy = q0.p_2.a(q0.h_2.e, androidx.compose.ui.c_2.o, composer, 54)
                    val columnKeyHash = composer.T_3.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = com.bumptech.glide.c_2.L(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != columnKeyHash) {
                        A.G_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnMaterialized)
                    // Used only to build the element placed between the Alipay row and the pay
                    // button.
                    val columnScope = q0.s_2

                    // Price header with close button
                    val headerModifier = androidx.compose.foundation.layout.c_2.e(itemModifier, 1.0f)
                    // The header box wraps the caller's modifier at full width. Its g0 is matched
                    // by the q(true) after the close icon.
                    val headerMeasurePolicy = q0.l_2.d(androidx.compose.ui.c_2.g, false)
                    val headerKeyHash = composer.T_3.hashCode()
                    val headerLocals = composer.l()
                    val headerMaterialized = com.bumptech.glide.c_2.L(composer, headerModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, headerMeasurePolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, headerLocals)
                    if (composer.S || composer.Q() != headerKeyHash) {
                        A.G_2.y(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, headerMaterialized)
                    // The price string is shown as passed, after a fixed symbol and a space. No
                    // number formatting happens here, so "12.5" stays "12.5".
                    val text = "\u00a5 " + price
                    // wideSpacing (24f) serves as a spacing argument in several modifiers and as
                    // the size of both check icons. Changing it resizes those icons too.
                    val wideSpacing = 24f
                    val priceModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, wideSpacing, 0.0f, 0.0f, 13), 1.0f),
                        42f)
                    val priceFontSize = V0.f_2.K(24)
                    val priceFontWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(text, priceModifier,
                        com.bumptech.glide.d_2.B(R.color.input_field_left_text, composer), priceFontSize, null,
                        priceFontWeight, null, 0L, null, androidx.compose.runtime.m_2.r(n1.y.Companion, 3), 0L, 0,
                        false, 0, 0, null, null, composer, 199728, 0, 130512)
                    val imagePainter = com.bumptech.glide.c_2.x()
                    val closeModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.m(modifier, 48f), smallSpacing)
                    // The close handler depends on scope, sheetState and onDismiss. A change in
                    // any of them rebuilds the ViewActionLambda with code 8; otherwise the stored
                    // one is reused.
                    val closeChanged = composer.h(scope) or composer.f(sheetState) or composer.f(onDismiss)
                    var onClose = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (closeChanged || onClose === empty) {
                        onClose = ViewActionLambda(scope, sheetState, onDismiss, 8)
                        composer.n0(onClose)
                    }
                    // The painter from c_2.x is drawn at 48f, wrapped by k9.a_2.u with the close
                    // handler, and tinted with annotated_click_text.
                    androidx.compose.material3.F0_2.b(imagePainter, null, k9.a_2.u(closeModifier, onClose as O9.a_2),
                        com.bumptech.glide.d_2.B(R.color.annotated_click_text, composer), composer, 48, 0)
                    // Matches the header box's g0.
                    composer.q(true)

                    // Order number row
                    val orderHeaderModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.n(modifier, wideSpacing, 0.0f, 2), 1.0f), 46f)
                    val spaceBetween = q0.h_2.g
                    val rowAlignment = androidx.compose.ui.c_2.l
                    // Row layout with the spaceBetween arrangement and rowAlignment, which both
                    // option rows reuse. Its g0 is matched by the q(true) after the order number.
                    val rowMeasurePolicy = q0.d0_2.a(spaceBetween, rowAlignment, composer, 54)
                    val group = composer.T_3.hashCode()
                    val monitor = composer.l()
                    val rowModifier = com.bumptech.glide.c_2.L(composer, orderHeaderModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, rowMeasurePolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, monitor)
                    if (composer.S || composer.Q() != group) {
                        A.G_2.y(group, composer, group, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, rowModifier)
                    // The label uses annotated_click_text and the order number uses
                    // input_field_left_text. Both use size 14, line height 22 and weight 400.
                    val orderLabel = k9.a_2.S(R.string.order_info, composer)
                    val labelFontSize = V0.f_2.K(14)
                    val labelLineHeight = V0.f_2.K(22)
                    val labelFontWeight = androidx.compose.ui.text.font.F_2(400)
                    androidx.compose.material3.l5_2.b(orderLabel, null,
                        com.bumptech.glide.d_2.B(R.color.annotated_click_text, composer), labelFontSize, null,
                        labelFontWeight, null, 0L, null, n1.y(3), labelLineHeight, 0, false, 0, 0, null, null,
                        composer, 199680, 6, 129490)
                    val numberFontSize = V0.f_2.K(14)
                    val numberLineHeight = V0.f_2.K(22)
                    val numberFontWeight = androidx.compose.ui.text.font.F_2(400)
                    // The order number is shown exactly as passed to the constructor as amount.
                    androidx.compose.material3.l5_2.b(orderNumber, null,
                        com.bumptech.glide.d_2.B(R.color.input_field_left_text, composer), numberFontSize, null,
                        numberFontWeight, null, 0L, null, n1.y(3), numberLineHeight, 0, false, 0, 0, null, null,
                        composer, 199680, 6, 129490)
                    // Matches the order row's g0. The divider that follows is a leaf call that
                    // opens no node here.
                    composer.q(true)

                    // Divider
                    E.r_2.f(androidx.compose.foundation.z_2.f(androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 0.0f, smallSpacing, 7), 1.0f),
                        1f),
                        com.bumptech.glide.d_2.B(R.color.divider_bg, composer),
                        androidx.compose.ui.graphics.P_2.a), 0L, 0.0f, 0.0f, 0.0f, true, false, 0.0f, 0.0f,
                        0.0f, composer, 196608, 990)

                    // WeChat Pay option
                    val paymentOptionsModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.p(modifier, wideSpacing, smallSpacing, wideSpacing, 0.0f, 8),
                        1.0f)
                    // Both option rows use this 50f height. The WeChat row's top value is
                    // smallSpacing, while the Alipay row passes wideSpacing as an extra a_2.p
                    // value.
                    val optionHeight = 50f
                    val wxRowModifier = androidx.compose.foundation.layout.c_2.g(paymentOptionsModifier, optionHeight)
                    // The outer WeChat row is matched by the q(true) after the check icon. The
                    // inner start row opened next is matched by the q(true) after the label.
                    val optionsMeasurePolicy = q0.d0_2.a(spaceBetween, rowAlignment, composer, 54)
                    val optionsGroup = composer.T_3.hashCode()
                    val optionsMonitor = composer.l()
                    val optionsModifier = com.bumptech.glide.c_2.L(composer, wxRowModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, optionsMeasurePolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, optionsMonitor)
                    if (composer.S || composer.Q() != optionsGroup) {
                        A.G_2.y(optionsGroup, composer, optionsGroup, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, optionsModifier)
                    val startArrangement = q0.h_2.a
                    val boxAlignment2 = androidx.compose.ui.c_2.k
                    // Uses flag 0 rather than the 54 passed to the other measure-policy calls.
                    val startBoxMeasurePolicy = q0.d0_2.a(startArrangement, boxAlignment2, composer, 0)
                    val startBoxGroup = composer.T_3.hashCode()
                    val startBoxMonitor = composer.l()
                    val startBoxModifier = com.bumptech.glide.c_2.L(composer, modifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, startBoxMeasurePolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, startBoxMonitor)
                    if (composer.S || composer.Q() != startBoxGroup) {
                        A.G_2.y(startBoxGroup, composer, startBoxGroup, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, startBoxModifier)
                    val wxIcon = k6.b_2.A(R.drawable.ic_wx, 0, composer)
                    val wxIconModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, smallSpacing,
                        0.0f, 11)
                    // Both payment icons are drawn at 26f, with smallSpacing after them.
                    val iconSize = 26f
                    F3.a_2.c(wxIcon, androidx.compose.foundation.layout.c_2.m(wxIconModifier, iconSize), null, null,
                        0.0f, null, composer, 48, 60)
                    val wxLabel = k9.a_2.S(R.string.wx_pay, composer)
                    val wxFontSize = V0.f_2.K(16)
                    val wxLineHeight = V0.f_2.K(24)
                    val wxFontWeight = androidx.compose.ui.text.font.F_2(400)
                    androidx.compose.material3.l5_2.b(wxLabel, null,
                        com.bumptech.glide.d_2.B(R.color.input_field_left_text, composer), wxFontSize, null,
                        wxFontWeight, null, 0L, null, null, wxLineHeight, 0, false, 0, 0, null, null, composer,
                        199680, 6, 130002)
                    // Matches the inner start row's g0, so the check icon is placed in the outer
                    // row.
                    composer.q(true)
                    // wxSelected and alipaySelected are aliases of the two fields. Each icon
                    // resource follows its state's current value: ic_check__ok_circle when true,
                    // ic_check_circle when false.
                    val wxSelected = selectedState
                    val checkIcon = k6.b_2.A(if (wxSelected.value) R.drawable.ic_check__ok_circle
                        else R.drawable.ic_check_circle, 0, composer)
                    val checkModifier = androidx.compose.foundation.layout.c_2.m(modifier, wideSpacing)
                    // Only scope is checked. While scope stays the same, the stored
                    // ToggleSelectionLambda keeps the state objects it captured.
                    val checkExp = composer.h(scope)
                    var checkValue = composer.Q()
                    val alipaySelected = selectedAlipayState
                    if (checkExp || checkValue === empty) {
                        // The states are passed as (WeChat, Alipay, 0). The Alipay toggle passes
                        // them swapped with 1, so each handler gets its own state first.
                        checkValue = ToggleSelectionLambda(scope, wxSelected, alipaySelected, 0)
                        composer.n0(checkValue)
                    }
                    // The check icon is sized by wideSpacing and made clickable the same way as
                    // the close icon.
                    F3.a_2.c(checkIcon, k9.a_2.u(checkModifier, checkValue as O9.a_2), null, null, 0.0f, null,
                        composer, 0, 60)
                    // Matches the WeChat row's outer g0.
                    composer.q(true)

                    // Alipay option
                    val alipayOptionModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.p(modifier, wideSpacing, 0.0f, wideSpacing, wideSpacing, 2),
                            1.0f), optionHeight)
                    // The Alipay row repeats the WeChat row's structure with its own icon, label
                    // and state. Its outer and inner g0 calls are matched by the q(true) calls
                    // after the check icon and after the label.
                    val alipayMeasurePolicy = q0.d0_2.a(spaceBetween, rowAlignment, composer, 54)
                    val alipayGroup = composer.T_3.hashCode()
                    val alipayMonitor = composer.l()
                    val alipayModifier = com.bumptech.glide.c_2.L(composer, alipayOptionModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, alipayMeasurePolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, alipayMonitor)
                    if (composer.S || composer.Q() != alipayGroup) {
                        A.G_2.y(alipayGroup, composer, alipayGroup, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, alipayModifier)
                    val alipayBoxMeasurePolicy = q0.d0_2.a(startArrangement, boxAlignment2, composer, 0)
                    val alipayBoxGroup = composer.T_3.hashCode()
                    val alipayBoxMonitor = composer.l()
                    val alipayBoxModifier = com.bumptech.glide.c_2.L(composer, modifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, alipayBoxMeasurePolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, alipayBoxMonitor)
                    if (composer.S || composer.Q() != alipayBoxGroup) {
                        A.G_2.y(alipayBoxGroup, composer, alipayBoxGroup, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, alipayBoxModifier)
                    F3.a_2.c(k6.b_2.A(R.drawable.ic_alipay, 0, composer),
                        androidx.compose.foundation.layout.c_2.m(
                            androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, smallSpacing, 0.0f, 11),
                            iconSize), null, null, 0.0f, null, composer, 48, 60)
                    val alipayLabel = k9.a_2.S(R.string.alipay_pay, composer)
                    val alipayFontSize = V0.f_2.K(16)
                    val alipayLineHeight = V0.f_2.K(24)
                    val alipayFontWeight = androidx.compose.ui.text.font.F_2(400)
                    androidx.compose.material3.l5_2.b(alipayLabel, null,
                        com.bumptech.glide.d_2.B(R.color.input_field_left_text, composer), alipayFontSize, null,
                        alipayFontWeight, null, 0L, null, null, alipayLineHeight, 0, false, 0, 0, null, null,
                        composer, 199680, 6, 130002)
                    composer.q(true)
                    // The Alipay check icon reads alipaySelected, which is the same field passed
                    // to the pay handler.
                    val alipayCheckIcon = k6.b_2.A(if (alipaySelected.value) R.drawable.ic_check__ok_circle
                        else R.drawable.ic_check_circle, 0, composer)
                    val alipayCheckModifier = androidx.compose.foundation.layout.c_2.m(modifier, wideSpacing)
                    val alipayCheckExp = composer.h(scope)
                    var alipayCheckValue = composer.Q()
                    if (alipayCheckExp || alipayCheckValue === empty) {
                        // Swapped order and code 1, compared with the WeChat toggle.
                        alipayCheckValue = ToggleSelectionLambda(scope, alipaySelected, wxSelected, 1)
                        composer.n0(alipayCheckValue)
                    }
                    F3.a_2.c(alipayCheckIcon, k9.a_2.u(alipayCheckModifier, alipayCheckValue as O9.a_2), null, null,
                        0.0f, null, composer, 0, 60)
                    // Matches the Alipay row's outer g0.
                    composer.q(true)

                    // Pay button at the bottom
                    q0.r0_2.b(composer, columnScope.c(modifier, true))
                    val payButtonModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 0.0f,
                        largeSpacing, 7)
                    val payLabel = k9.a_2.S(R.string.pay_now, composer)
                    val buttonHeight = 56f
                    // The 80f shape and the 56f height are passed to ViewComponents.primaryButton
                    // together with the pay label.
                    val buttonShape = t0.f_2.b(80f)
                    // Rebuilds AgentActionLambda (code 15) when scope, sheetState or onPay
                    // changes. Both selection states are captured but not checked, so the handler
                    // reads whatever those state objects hold when it runs.
                    val payExp = composer.h(scope) or composer.f(sheetState) or composer.f(onPay)
                    var payValue = composer.Q()
                    if (payExp || payValue === empty) {
                        payValue = AgentActionLambda(scope as Any?, sheetState as Any?, onPay as Any?,
                            wxSelected as Any?, alipaySelected as Any?, 15)
                        composer.n0(payValue)
                    }
                    ViewComponents.primaryButton(payButtonModifier, payLabel, true, payValue as O9.a_2, buttonShape,
                        null, buttonHeight, null, 0L, composer, 1573254, 416)
                    // Matches the g0 of the outer sheet column.
                    composer.q(true)
                } else {
                    composer.W()
                }
                // The sheet branch also returns B9.y whether or not the body ran.
                return B9.y
            }
        }
    }
}
