/*
 * Gives Compose code a way to color the navigation bar of the hosting Activity's window, which it
 * finds by unwrapping the current Context. The returned controller turns off decor fitting so
 * content draws behind the bar, sets the bar color and picks light or dark icons. When the
 * composable leaves composition, a DisposableEffect turns decor fitting back on and restores dark
 * icons for a light bar.
 */
package co.quanotro.hifly.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

object CommUtil {
    @Composable
    fun systemUiController(): SystemUiController {
        val view = LocalView.current
        val context = LocalContext.current
        // Null when no Activity wraps the context; then both the setter and the dispose step do
        // nothing.
        val window = getActivity(context)?.window

        // remember has no keys, so the object, together with the window and view it captured, is
        // kept from the first composition onward.
        val systemUiController = remember {
            object : SystemUiController {
                override fun setNavigationBarColor(
                    color: Color,
                    darkIcons: Boolean
                ) {
                    if (window != null) {
                        WindowCompat.setDecorFitsSystemWindows(window, false)
                        window.navigationBarColor = color.toArgb()
                        val windowInsetsController = WindowInsetsControllerCompat(window, view)
                        // darkIcons true asks for dark icons, suited to a light bar color.
                        windowInsetsController.setAppearanceLightNavigationBars(darkIcons)
                    }
                }
            }
        }

        // The key never changes, so onDispose runs only when this composable leaves composition,
        // resetting fitting and icons whether or not a color was ever set.
        DisposableEffect(systemUiController) {
            onDispose {
                if (window != null) {
                    WindowCompat.setDecorFitsSystemWindows(window, true)
                    val windowInsetsController = WindowInsetsControllerCompat(window, view)
                    windowInsetsController.setAppearanceLightNavigationBars(true)
                }
            }
        }

        return systemUiController
    }


    /**
     * Find the closest Activity in a given Context.
     */
    private fun getActivity(c: Context): Activity? {
        // Walks the baseContext chain because the context may be a wrapper around the Activity; a
        // context that is not a ContextWrapper ends the walk with null.
        var context = c
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    interface SystemUiController {
        /**
         * Sets the color of the navigation bar to [color].
         *
         * @param color: Color The color to set the navigation bar to.
         * @param darkIcons: Boolean Whether the navigation bar icons should be dark.
         */
        fun setNavigationBarColor(
            color: Color,
            darkIcons: Boolean
        )
    }
}
