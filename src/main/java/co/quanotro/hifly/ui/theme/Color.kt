package co.quanotro.hifly.ui.theme

import androidx.compose.ui.graphics.Color

/** The text colour on the app's dark background (R.color.background). */
val primaryWhite = Color(0xFFFFFFFF)

/** The membership card's account name and button: dark on the card's light accent gradient. */
val accentColor = Color(0xFF0B3A36)
