/*
 * Builds the content of a bottom sheet as a composable lambda that takes a column scope, a
 * composer and a change mask. The variant given to the constructor picks one of two layouts: 0
 * draws a dark panel with two upload cards, one for video and one for photo, and any other value
 * draws a white contact panel with a title, a close icon, a staff image, text and a save button.
 * Each clickable element gets an action object built from the shared coroutine scope, the sheet
 * state and one or both click callbacks. That action is stored in the composer and reused until
 * one of its inputs reports a change. Layout nodes are emitted by hand against ComposerImpl, so
 * the order of steps inside each node matters.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.N3_2
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import co.quanotro.hifly.R
import kotlinx.coroutines.CoroutineScope

/**
 * The five fields are fixed per instance; the scope, sheet state and callbacks are only read when
 * an action object is built, never invoked directly here.
 */
class ActorSourceSheetContent(
    private val coroutineScope: CoroutineScope,
    private val sheetState: N3_2,
    private val onVideoClick: () -> Unit,
    private val onPhotoClick: () -> Unit,
    private val variant: Int
) : (q0.r_2, Composer, Int) -> Unit {
    /**
     * columnScope is never read; layout comes from the nodes emitted below. changed is the bit
     * mask the skip check reads.
     */
    override fun invoke(
        columnScope: q0.r_2,
        composer: Composer,
        changed: Int
    ) {
        // Only 0 is tested explicitly, so any other value, negative ones included, selects the
        // contact layout.
        when (variant) {
            0 -> {
                // The cast has no fallback, so a composer of any other type throws
                // ClassCastException before anything is emitted.
                val composerImpl = composer as ComposerImpl
                // Skips the content when nothing it reads has changed
                if (composerImpl.T(changed and 1, (changed and 0x11) != 16)) {
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(Modifier, 1f)
                    // Both branches build the same full-width column, differing only in the
                    // background color resource, the shape and the spacing calls.
                    val background = com.bumptech.glide.d_2.B(R.color.black_bg, composerImpl)
                    // cornerRadius is also passed as the second spacing argument below, so
                    // changing it moves the spacing as well as the corners.
                    val cornerRadius = 20f
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.z_2.f(
                            fullWidth,
                            background,
                            t0.f_2.d(cornerRadius, cornerRadius, 0f, 12)
                        ),
                        16f,
                        cornerRadius
                    )
                    // This measure policy is passed to the column node's setter below and is not
                    // reused for any other node.
                    val measurePolicy = q0.p_2.a(q0.h_2.i(12f), androidx.compose.ui.c_2.n, composerImpl, 6)

                    // Emits the column layout node
                    val keyHash = composerImpl.T_3.hashCode()
                    // localMap and materializedModifier are computed before the node is opened, so
                    // they are ready for the setters that follow.
                    val localMap = composerImpl.l()
                    val materializedModifier = com.bumptech.glide.c_2.L(composerImpl, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, measurePolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, localMap)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    // The key hash is written only when S is set or the stored value differs from
                    // keyHash, so an unchanged hash causes no write.
                    if (composerImpl.S || composerImpl.Q() != keyHash) {
                        A.G_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, materializedModifier)

                    // The title and description are resolved on every pass; only the click action
                    // is cached.
                    val videoTitle = k9.a_2.S(R.string.video_generate_actor, composerImpl)
                    val videoDescription = k9.a_2.S(R.string.video_generate_actor_desc, composerImpl)
                    // Kotlin's Boolean or does not short-circuit, so all three checks run on every
                    // pass and the number of composer calls stays the same whatever each one
                    // returns.
                    val videoChanged = composerImpl.h(coroutineScope) or
                        composerImpl.f(sheetState) or
                        composerImpl.f(onVideoClick)
                    var onVideo = composerImpl.Q()
                    val emptyValue = androidx.compose.runtime.r_2.b
                    // emptyValue is compared by identity; when the stored slot holds it, the
                    // action is built even if no input reported a change.
                    if (videoChanged || onVideo === emptyValue) {
                        // The trailing 2 here and 3 for the photo card are the only arguments
                        // separating the two actions besides the callback passed in.
                        onVideo = CoroutineLaunchAction(coroutineScope, sheetState, onVideoClick, 2)
                        composerImpl.n0(onVideo)
                    }
                    // onVideo comes back from the composer untyped, hence the cast; it holds
                    // either the action just built or one stored on an earlier pass.
                    voiceCard(
                        R.drawable.ic_upload_video,
                        videoTitle,
                        videoDescription,
                        onVideo as () -> Unit,
                        composerImpl,
                        0
                    )

                    // The photo card repeats the video card's steps with its own strings, icon,
                    // callback and action argument, and reuses emptyValue from above.
                    val photoTitle = k9.a_2.S(R.string.photo_generate_actor, composerImpl)
                    val photoDescription = k9.a_2.S(R.string.photo_generate_actor_desc, composerImpl)
                    val photoChanged = composerImpl.h(coroutineScope) or
                        composerImpl.f(sheetState) or
                        composerImpl.f(onPhotoClick)
                    var onPhoto = composerImpl.Q()
                    if (photoChanged || onPhoto === emptyValue) {
                        onPhoto = CoroutineLaunchAction(coroutineScope, sheetState, onPhotoClick, 3)
                        composerImpl.n0(onPhoto)
                    }
                    voiceCard(
                        R.drawable.icon_upload_media,
                        photoTitle,
                        photoDescription,
                        onPhoto as () -> Unit,
                        composerImpl,
                        0
                    )
                    // This branch opens one node with g0() and makes one q(true) call; adding
                    // another node needs a matching pair.
                    composerImpl.q(true)
                } else {
                    // Runs in place of all the emission above when the skip check fails.
                    composerImpl.W()
                }
            }

            else -> {
                // The contact layout starts with the same node sequence as variant 0, but on a
                // white background with every corner rounded by cornerRadius.
                val composerImpl = composer as ComposerImpl
                // Skips the content when nothing it reads has changed
                if (composerImpl.T(changed and 1, (changed and 0x11) != 16)) {
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(Modifier, 1f)
                    val background = com.bumptech.glide.d_2.B(R.color.white, composerImpl)
                    val cornerRadius = 20f
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.z_2.f(
                            fullWidth,
                            background,
                            t0.f_2.b(cornerRadius)
                        ),
                        12f,
                        0f,
                        2
                    )
                    // The measure policy here takes different arguments from variant 0's column,
                    // so children are placed differently in the two layouts.
                    val measurePolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.o, composerImpl, 48)

                    // Emits the column layout node
                    val keyHash = composerImpl.T_3.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = com.bumptech.glide.c_2.L(composerImpl, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    // The setters are kept in locals because the header box node below passes the
                    // same four setters again.
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, measurePolicy)
                    val setLocalMap = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocalMap, composerImpl, localMap)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    if (composerImpl.S || composerImpl.Q() != keyHash) {
                        A.G_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composerImpl, materializedModifier)

                    // Emits the header box holding the title and the close button
                    val headerModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(Modifier, 1f),
                        56f
                    )
                    // The header is a box nested inside the column, and it is opened with the same
                    // nodeFactory as the column.
                    val boxMeasurePolicy = q0.l_2.d(androidx.compose.ui.c_2.g, false)
                    // This hash comes from the same source as the column's keyHash but is read
                    // after the column node is opened.
                    val headerKeyHash = composerImpl.T_3.hashCode()
                    val headerLocalMap = composerImpl.l()
                    val headerMaterializedModifier = com.bumptech.glide.c_2.L(composerImpl, headerModifier)
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, boxMeasurePolicy)
                    androidx.compose.runtime.c_2.G(setLocalMap, composerImpl, headerLocalMap)
                    // Same write rule as the column: the hash is written only when S is set or the
                    // stored value differs.
                    if (composerImpl.S || composerImpl.Q() != headerKeyHash) {
                        A.G_2.y(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composerImpl, headerMaterializedModifier)

                    val titleModifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1f)
                    val title = k9.a_2.S(R.string.contact_us, composerImpl)
                    // A 16 size with a 24 line height gives the title a taller line box than its
                    // glyphs need.
                    val titleFontSize = V0.f_2.K(16)
                    val titleLineHeight = V0.f_2.K(24)
                    val titleFontWeight = FontWeight(500)
                    l5_2.b(
                        title,
                        titleModifier,
                        com.bumptech.glide.d_2.B(R.color.black, composerImpl),
                        titleFontSize,
                        null,
                        titleFontWeight,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.m_2.r(n1.y.Companion, 3),
                        titleLineHeight,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        199728,
                        6,
                        129488
                    )

                    // The close icon sits in a 48-unit square.
                    val closeIcon = k6.b_2.A(R.drawable.ic_wx_close, 0, composerImpl)
                    val closeModifier = androidx.compose.foundation.layout.c_2.m(Modifier, 48f)
                    // The close action is rebuilt when the scope, the sheet state or onVideoClick
                    // reports a change; onPhotoClick is not checked here.
                    val closeChanged = composerImpl.h(coroutineScope) or
                        composerImpl.f(sheetState) or
                        composerImpl.f(onVideoClick)
                    var onClose = composerImpl.Q()
                    val emptyValue = androidx.compose.runtime.r_2.b
                    if (closeChanged || onClose === emptyValue) {
                        // Here the callback comes before sheetState in the argument list, and the
                        // action argument is 6.
                        onClose = CoroutineLaunchAction(coroutineScope, onVideoClick, sheetState, 6)
                        composerImpl.n0(onClose)
                    }
                    F3.a_2.c(
                        closeIcon,
                        k9.a_2.u(closeModifier, onClose as () -> Unit),
                        null,
                        null,
                        0f,
                        null,
                        composerImpl,
                        0,
                        60
                    )
                    // The else branch makes two g0() and two q(true) calls, one pair per node;
                    // this call pairs with the header box, so the image and text that follow are
                    // emitted after the header node.
                    composerImpl.q(true)

                    // The staff image is placed with a top spacing of cornerRadius and a 3f
                    // argument to the c_2.t call.
                    F3.a_2.c(
                        k6.b_2.A(R.drawable.customer_service_staff, 0, composerImpl),
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.c_2.t(Modifier, 3f),
                            0f,
                            cornerRadius,
                            0f,
                            0f,
                            13
                        ),
                        null,
                        null,
                        0f,
                        null,
                        composerImpl,
                        48,
                        60
                    )

                    val contentModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.e(Modifier, 1f),
                        5f
                    )
                    val content = k9.a_2.S(R.string.contact_content, composerImpl)
                    // The content text uses size 11 with the same 24 line height as the title, so
                    // its lines are spaced wider than its glyphs.
                    val contentFontSize = V0.f_2.K(11)
                    val contentLineHeight = V0.f_2.K(24)
                    val contentFontWeight = FontWeight(500)
                    l5_2.b(
                        content,
                        contentModifier,
                        com.bumptech.glide.d_2.B(R.color.contact_content, composerImpl),
                        contentFontSize,
                        null,
                        contentFontWeight,
                        null,
                        0L,
                        null,
                        n1.y(3),
                        contentLineHeight,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        199728,
                        6,
                        129488
                    )

                    val buttonModifier = androidx.compose.foundation.layout.a_2.p(Modifier, 0f, 0f, 0f, cornerRadius, 7)
                    val buttonText = k9.a_2.S(R.string.save_qrcode, composerImpl)
                    // Four inputs are checked because the pair action captures both callbacks; a
                    // change to either one rebuilds it.
                    val saveChanged = composerImpl.h(coroutineScope) or
                        composerImpl.f(sheetState) or
                        composerImpl.f(onVideoClick) or
                        composerImpl.f(onPhotoClick)
                    var onSave = composerImpl.Q()
                    if (saveChanged || onSave === emptyValue) {
                        // The save button is the only element here that uses
                        // CoroutineLaunchPairAction, with argument 5.
                        val saveAction = CoroutineLaunchPairAction(
                            coroutineScope,
                            sheetState,
                            onVideoClick,
                            onPhotoClick,
                            5
                        )
                        // The action is stored first and then assigned to onSave, so this pass
                        // uses the same instance later passes will read back.
                        composerImpl.n0(saveAction)
                        onSave = saveAction
                    }
                    // The third argument is passed as true, and the same bottom spacing value,
                    // cornerRadius, is used on the button's modifier.
                    GradientButton5(
                        buttonModifier,
                        buttonText,
                        true,
                        onSave as () -> Unit,
                        null,
                        null,
                        0f,
                        null,
                        0L,
                        composerImpl,
                        390,
                        496
                    )
                    // This closes the outer column opened at the start of the branch, after the
                    // header, image, text and button.
                    composerImpl.q(true)
                } else {
                    // Runs when the skip check fails, and then none of the contact layout is
                    // emitted.
                    composerImpl.W()
                }
            }
        }
    }

}
