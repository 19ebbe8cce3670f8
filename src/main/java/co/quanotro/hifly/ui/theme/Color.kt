package co.quanotro.hifly.ui.theme

import androidx.compose.ui.graphics.Color

/** The text colour on the app's dark background (R.color.background). */
val primaryWhite = Color(0xFFFFFFFF)
