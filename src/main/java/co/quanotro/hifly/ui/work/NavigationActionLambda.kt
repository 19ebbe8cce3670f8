/*
 * Implements one function object whose behaviour is chosen by caseIndex: most branches set
 * Navigation Compose options, and the rest cast their argument, build values or rebuild objects
 * from positional list entries. Each branch expects its own argument type, and a mismatched
 * argument fails with ClassCastException at the cast.
 */
package co.quanotro.hifly.ui.work

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import co.quanotro.hifly.ui.home.bean.GuideDigitalHuman

// Several single-argument lambdas in one class; caseIndex picks the body.
class NavigationActionLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * A caseIndex above 28 or below 0 falls through to the else branch.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        // Pops the back stack down to the "main" route but keeps it, restores the saved state and
        // avoids stacking a second copy of the destination, then yields Unit; cases 4, 9, 11, 13,
        // 15 and 17 repeat this body.
        0 -> {
            val navigate = arg as NavOptionsBuilder
            navigate.popUpTo("main") {
                inclusive = false
            }
            navigate.restoreState = true
            navigate.launchSingleTop = true
        }
        // Sets the popUpTo target to stay on the stack; cases 5, 10, 12, 14, 16 and 18 do the
        // same.
        1 -> {
            (arg as PopUpToBuilder).inclusive = false
        }
        2 -> {
            val human = arg as GuideDigitalHuman
            // Returns the id, or 0 when it is null.
            human.id ?: 0
        }
        // Removes the popUpTo target as well; case 8 is identical.
        3 -> {
            (arg as PopUpToBuilder).inclusive = true
        }
        4 -> {
            val navigate = arg as NavOptionsBuilder
            navigate.popUpTo("main") {
                inclusive = false
            }
            navigate.restoreState = true
            navigate.launchSingleTop = true
        }
        5 -> {
            (arg as PopUpToBuilder).inclusive = false
        }
        // Pops everything up to and including "GuestGuideVoiceoverPage", so back navigation cannot
        // return to it; case 7 does the same without the local variable.
        6 -> {
            val navigate = arg as NavOptionsBuilder
            navigate.popUpTo("GuestGuideVoiceoverPage") {
                inclusive = true
            }
        }
        7 -> {
            (arg as NavOptionsBuilder).popUpTo("GuestGuideVoiceoverPage") {
                inclusive = true
            }
        }
        8 -> {
            (arg as PopUpToBuilder).inclusive = true
        }
        9 -> {
            val navigate = arg as NavOptionsBuilder
            navigate.popUpTo("main") {
                inclusive = false
            }
            navigate.restoreState = true
            navigate.launchSingleTop = true
        }
        10 -> {
            (arg as PopUpToBuilder).inclusive = false
        }
        11 -> {
            val navigate = arg as NavOptionsBuilder
            navigate.popUpTo("main") {
                inclusive = false
            }
            navigate.restoreState = true
            navigate.launchSingleTop = true
        }
        12 -> {
            (arg as PopUpToBuilder).inclusive = false
        }
        13 -> {
            val navigate = arg as NavOptionsBuilder
            navigate.popUpTo("main") {
                inclusive = false
            }
            navigate.restoreState = true
            navigate.launchSingleTop = true
        }
        14 -> {
            (arg as PopUpToBuilder).inclusive = false
        }
        15 -> {
            val navigate = arg as NavOptionsBuilder
            navigate.popUpTo("main") {
                inclusive = false
            }
            navigate.restoreState = true
            navigate.launchSingleTop = true
        }
        16 -> {
            (arg as PopUpToBuilder).inclusive = false
        }
        17 -> {
            val navigate = arg as NavOptionsBuilder
            navigate.popUpTo("main") {
                inclusive = false
            }
            navigate.restoreState = true
            navigate.launchSingleTop = true
        }
        18 -> {
            (arg as PopUpToBuilder).inclusive = false
        }
        // Only checks the argument's type and returns Unit; a wrong type throws. Case 22 is the
        // same.
        19 -> {
            arg as V2.a_2
            Unit
        }
        // Case 21 has the same body: it passes a text built from the progress fields b and c, with
        // the labels shown, to the chained calls and returns Unit.
        20 -> {
            val downloadProgress = arg as P2.c_2
            r8.a_2.c("下载:")
                .B(androidx.compose.runtime.m_2.o(downloadProgress.b, "进度: ", "/").append(downloadProgress.c).toString(), null)
            Unit
        }
        21 -> {
            val downloadProgress = arg as P2.c_2
            r8.a_2.c("下载:")
                .B(androidx.compose.runtime.m_2.o(downloadProgress.b, "进度: ", "/").append(downloadProgress.c).toString(), null)
            Unit
        }
        22 -> {
            arg as V2.a_2
            Unit
        }
        // Returns the argument itself after the cast.
        23 -> {
            arg as coil3.compose.k_2
        }
        // Yields true only when the argument is not an e1.B_2.
        24 -> {
            ((arg as e1.c_2) is e1.B_2).not()
        }
        25 -> {
            val item = arg as e1.x_2
            A.G_2.o(StringBuilder("[").append(item.b).append(", "), item.c, ')')
        }
        // Expects at least four entries, and a shorter list throws IndexOutOfBoundsException. An
        // entry that is false or null becomes null, and any other entry goes through the restore
        // function and is cast to e1.Q_2, so [false, x, null, y] gives (null, restore(x), null,
        // restore(y)).
        26 -> {
            val results = arg as List<*>
            val first = results[0]
            val restore = e1.O_2.h.c as (Any?) -> Any?
            val style = if (first == false || first == null) null else restore(first) as e1.Q_2
            val second = results[1]
            val style1 = if (second == false || second == null) null else restore(second) as e1.Q_2
            val third = results[2]
            val style2 = if (third == false || third == null) null else restore(third) as e1.Q_2
            val fourth = results[3]
            val style3 = if (fourth != false && fourth != null) restore(fourth) as e1.Q_2 else null
            e1.b0_2(style, style1, style2, style3)
        }
        27 -> {
            // Entry 1 is restored the same way, with false or null giving null; entry 0 must be a
            // non-null String or the !! throws NullPointerException.
            val results = arg as List<*>
            val second = results[1]
            val saver = e1.O_2.a
            val items = if (second == false || second == null) null else (saver.c as (Any?) -> Any?)(second) as List<Nothing>
            val text = results[0] as String?
            e1.i_2(items, text!!)
        }
        28 -> {
            // The argument must be an Int.
            n1.A_2(arg as Int)
        }
        else -> {
            // Reads entries 0 and 1 as any Number and widens both to Float, so [3, 2.5] gives 3.0f
            // and 2.5f.
            val results = arg as List<*>
            n1.H_2((results[0] as Number).toFloat(), (results[1] as Number).toFloat())
        }
    }
}
