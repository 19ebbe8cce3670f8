package co.quanotro.hifly.ui.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import co.quanotro.hifly.R

/**
 * The app's Material 3 theme: dark on the app's background (R.color.background) when darkTheme is
 * set (its purple and grey read both there and on the white dialogs and light fields), and the
 * wallpaper's colours instead when dynamicColor is set on Android 12 and later.
 */
@Composable
fun AppTheme(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        darkTheme -> colorResource(R.color.background).let {
            darkColorScheme(
                primary = colorResource(R.color.progress),
                onPrimary = colorResource(R.color.white),
                onSurfaceVariant = colorResource(R.color.grey_7),
                background = it,
                surface = it,
            )
        }
        else -> lightColorScheme()
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
