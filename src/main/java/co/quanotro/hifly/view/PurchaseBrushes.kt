/*
 * Holds six brushes for the membership page, paired by the number in their names. Three are
 * top-to-bottom backgrounds that each fade into the same dark colour, and three are pay-button
 * fills.
 */
package co.quanotro.hifly.view

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// The membership page's backgrounds and pay buttons, one per tier (levels 10, 20, 30).
val purchaseGradient_level_10: Brush = Brush.verticalGradient(listOf(Color(0xFF1F2A3D), Color(0xFF121212)))
val purchaseGradient_level_20: Brush = Brush.verticalGradient(listOf(Color(0xFF3D2E14), Color(0xFF121212)))
val purchaseGradient_level_30: Brush = Brush.verticalGradient(listOf(Color(0xFF2E1F3D), Color(0xFF121212)))
/**
 * The pay buttons use left-to-right gradients, unlike the vertical backgrounds above.
 */
val btnPayGradient_10: Brush = Brush.horizontalGradient(listOf(Color(0xFF5A8CFF), Color(0xFF3D6BE0)))
val btnPayGradient_20: Brush = Brush.horizontalGradient(listOf(Color(0xFFA06C10), Color(0xFF8A5A00)))
val btnPayGradient_30: Brush = Brush.horizontalGradient(listOf(Color(0xFFE3D4FF), Color(0xFFB07BFF)))
