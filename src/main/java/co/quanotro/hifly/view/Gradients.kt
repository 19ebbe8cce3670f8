package co.quanotro.hifly.view

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The highlight of a selected card's border and of the confirming buttons. */
val horizontalGradient: Brush = Brush.horizontalGradient(listOf(Color(0xFF8C7BFF), Color(0xFF4ADECE)))

/** The border of an unselected card and the fill of a cancel button. */
val cancelGradient: Brush = Brush.horizontalGradient(listOf(Color(0xFF3A3A3A), Color(0xFF2A2A2A)))
