/*
 * Supplies the content for each navigation destination and for each row of the test list, choosing
 * by the kind fixed at construction. NavHostGraphLambda creates one instance per route with kinds
 * 0 to 9, and one with kind 10 for the list rows. Destination kinds read string values from the
 * second argument, URL-decode some of them, and pass them to a page composable along with the
 * shared navController. The row kind builds a clickable text row for
 * ErrorScreenHelper.items[index] and reuses its click callback across passes.
 */
package co.quanotro.hifly.navigation

import A.G_2
import androidx.compose.animation.t_2
import androidx.compose.foundation.pager.M_2
import androidx.compose.foundation.z_2
import androidx.compose.material3.l5_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.text.font.F_2
import androidx.compose.ui.v_2
import co.quanotro.hifly.ui.assets.AssetsScreenKt2
import co.quanotro.hifly.ui.test.sample.MatisseSampleScreen
import co.quanotro.hifly.ui.user.UserPageKt
import e1.i0_2
import java.net.URLDecoder
import login.LoginPageKt
import app.callbacks.ComposeSlotHelper
import p2.I_2
import p2.j
import q0.d0_2
import q0.g0_2
import app.threads.ScreenUtils
import test.ErrorScreenHelper
import theme.AppColors
import video.PhotoScreenHelper
import web.FutureFactory

/** 按 kind 分发：NavHost 各目的地的页面内容，以及测试列表的单项内容。 */
class DestinationContentLambda(val navController: I_2, val kind: Int) : O9.g_2 {
    /**
     * h casts its four parameters to the types its kind expects, so arguments of other types throw
     * ClassCastException at the first cast; every branch returns Unit.
     */
    override fun h(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        when (kind) {
            0 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        p4 as Int
        val navController = navController
        ComposeSlotHelper.MainPage(navController, composer, 0)
            }
            1 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        p4 as Int
        // Because args.a() may yield null, every value read from it is nullable and reaches the
        // page as null when absent.
        val args = entry.h
        val groupId = args.a()?.getString("groupId")
        // Only groupTitle is decoded as UTF-8, so "My%20Group" and "My+Group" both become "My
        // Group". groupId and groupMembers are passed unchanged. A malformed escape such as "%zz"
        // makes URLDecoder.decode throw IllegalArgumentException.
        val groupTitle = args.a()?.getString("groupTitle")?.let { URLDecoder.decode(it, "UTF-8") }
        val groupMembers = args.a()?.getString("groupMembers")
        val navController = navController
        AssetsScreenKt2.AssetsScreen(
            navController,
            groupId,
            groupTitle,
            groupMembers,
            null,
            null,
            composer,
            0,
            48
        )
            }
            2 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        val args = entry.h
        val groupId = args.a()?.getString("groupId")
        val groupTitle = args.a()?.getString("groupTitle")?.let { URLDecoder.decode(it, "UTF-8") }
        val navController = navController
        T.e_2.h(
            navController,
            groupId,
            groupTitle,
            null,
            composer,
            0
        )
            }
            3 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        val navController = navController
        UserPageKt.UserPage(navController, null, composer, 0)
            }
            4 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        val args = entry.h
        val title = args.a()?.getString("title")
        val rawUrl = args.a()?.getString("webUrl")
        // The URL is decoded here, so callers must URL-encode it when building the route.
        val decodedUrl = rawUrl?.let { URLDecoder.decode(it, "UTF-8") }
        val x = composer as x_2
        // WebPage is shown only when both decodedUrl and title are non-null; if either is missing,
        // nothing is rendered. Each outcome calls x.c0 with its own constant. The inner c0 is
        // closed by the first x.q(false) and the outer c0 by the second, so any new branch must
        // keep this pairing.
        if (decodedUrl == null) {
            x.c0(1398383626)
        } else {
            x.c0(1398383627)
            if (title == null) {
                x.c0(570572279)
            } else {
                x.c0(570572280)
                val navController = navController
                val title = title
                val decodedUrl = decodedUrl
                FutureFactory.WebPage(
                    navController,
                    decodedUrl,
                    title,
                    x,
                    0
                )
            }
            x.q(false)
        }
        x.q(false)
            }
            5 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        p4 as Int
        val navController = navController
        ErrorScreenHelper.TestPage(navController, composer, 0)
            }
            6 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        p4 as Int
        val navController = navController
        ScreenUtils.RefreshSample(navController, composer, 0)
            }
            7 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        p4 as Int
        val navController = navController
        MatisseSampleScreen.MatisseSample(navController, composer, 0)
            }
            8 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        p4 as Int
        val navController = navController
        PhotoScreenHelper.VideoSample(navController, composer, 0)
            }
            9 -> {
                val e = p1 as t_2
        val entry = p2 as j
        val composer = p3 as s_2
        LoginPageKt.LoginPage(navController, null, composer, 0)
            }
            else -> {
                // Kind 10, and any kind not listed above, is a list row: p2 is the row index into
                // ErrorScreenHelper.items and p4 is an int flag word.
                val id = p1 as androidx.compose.foundation.lazy.c_2
        val index = p2 as Int
        val composer = p3 as s_2
        val i = p4 as Int
        var dirty = i
        // When bits 0x30 of the incoming flags are clear, they are filled from x.d(index): 32 if
        // it returns true, 16 otherwise. For example, flags 0 with d true give dirty 32.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if ((composer as x_2).d(index)) 32 else 16
        }
        // shouldRun is false only when dirty masked with 0x91 equals 144. Dirty 144 gives false;
        // dirty 32 masks to 0 and dirty 16 masks to 16, so both give true.
        val shouldRun = (dirty and 0x91) != 144
        val x = composer as x_2
        if (x.T(dirty and 1, shouldRun)) {
            val modifierCompanion = v_2.Companion
            val rowModifier = androidx.compose.foundation.layout.a_2.p(
                androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 60f),
                0.0f, 14f, 0.0f, 14f, 5
            )
            // indexChanged is true only when bits 0x70 hold exactly 32, which is set above when
            // x.d(index) returned true. With 16, the cached callback is kept unless navController
            // changed.
            val indexChanged = (dirty and 0x70) == 32
            val navController = navController
            val changed = indexChanged or x.h(navController)
            // 点击回调只在 index 或 navController 变化时重新创建
            var onClick = x.Q()
            if (changed || onClick === r_2.b) {
                // The callback is built from this row's own index and navController, so each row's
                // click carries its own index; it is then handed to x.n0.
                onClick = M_2(index, navController, 4)
                x.n0(onClick)
            }
            val clickableModifier = z_2.l(15, onClick as O9.a_2, rowModifier, null, false)
            val measurePolicy = d0_2.a(q0.h_2.a, androidx.compose.ui.c_2.l, x, 48)
            val compositeKeyHash = x.T_3.hashCode()
            val localMap = x.l()
            val materialized = com.bumptech.glide.c_2.L(x, clickableModifier)
            val factory = androidx.compose.ui.node.r_2.b
            x.g0()
            if (x.S) {
                x.k(factory)
            } else {
                x.q0()
            }
            androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, x, measurePolicy)
            androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, x, localMap)
            val setHash = androidx.compose.ui.node.r_2.i
            if (x.S || x.Q() != compositeKeyHash) {
                G_2.y(compositeKeyHash, x, compositeKeyHash, setHash)
            }
            androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, x, materialized)
            val weighted = g0_2.b(modifierCompanion, true)
            // index must be below ErrorScreenHelper.items.size. NavHostGraphLambda passes that
            // same size as the item count, so the two agree as long as the list does not change.
            val text = ErrorScreenHelper.items[index].title
            // The row text uses AppColors.textColor with size 14, weight 500 and letter spacing
            // 0.33, passed through i0_2.
            val fontSize = V0.f_2.K(14)
            val fontWeight = F_2(500)
            val color = AppColors.textColor
            val letterSpacing = V0.f_2.J(0.33)
            l5_2.b(
                text, weighted, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                i0_2(color, fontSize, fontWeight, null, null, letterSpacing, null, null, 0, 0L, 16777080),
                x, 0, 0, 65532
            )
            x.q(true)
        } else {
            x.W()
        }
            }
        }
        return Unit
    }
}
