/*
 * Holds the app's shared Compose colours as constants on one singleton object, so composables
 * reference one named value instead of repeating hex literals; each literal is packed as
 * 0xAARRGGBB.
 */
package com.evbenor.compose.basic

import androidx.compose.ui.graphics.Color

object BasicColor {
    val color_80cbc4 = Color(0xFF80CBC4)
    val color_212121= Color(0xFF212121)
    val color_FFFFFF = Color(0xFFFFFFFF)
    val color_E1F1EB = Color(0xFFE1F1EB)
    val color_EFF2F4 = Color(0xFFEFF2F4)
    /**
     * A trailing _NN suffix gives opacity as a percentage, so 0xCC is 204/255, about 80%, and 0x80
     * below is 128/255, about 50%.
     */
    val color_FFFFFF_80 = Color(0xCCFFFFFF)
    val color_FFFFFF_50 = Color(0x80FFFFFF)
    val color_E2263D = Color(0xFFE2263D)
    val color_0076ff = Color(0xFF0076ff)
    val color_FF5368 = Color(0xFFFF5368)
    val color_40BE65 = Color(0xFF40BE65)
    /**
     * An eight-digit name with the alpha first keeps it as the leading pair, here 0x80 alpha on
     * E56A54.
     */
    val color_80E56A54 = Color(0x80E56A54)
    /**
     * Alpha 0x00 makes this white fully transparent.
     */
    val color_00FFFFFF = Color(0x00FFFFFF)
    val color_FFF3F3F3 = Color(0xFFF3F3F3)
    val color_FF000000 = Color(0xFF000000)
    val color_F7F7F7_80 = Color(0xCCF7F7F7)
    /**
     * Here the name puts the alpha pair last, as 0x80 applied to ECECE0.
     */
    val color_ECECE080 = Color(0x80ECECE0)
    val color_000000_60 = Color(0x99000000)
    val color_ECECE0B3 = Color(0xB3ECECE0)
    val color_1F401B_15 = Color(0x261F401B)
    val color_333333 = Color(0xFF333333)
    val color_666666 = Color(0xFF666666)
    val color_9D9C96 = Color(0xFF9D9C96)
    val color_D4D4D5 = Color(0xFFD4D4D5)
    val color_EBEBF0 = Color(0xFFEBEBF0)
    val color_F8F9F3 = Color(0xFFF8F9F3)
    val color_9D9C96_10 = Color(0x1A9D9C96)
    val color_FFFEFA = Color(0xFFFFFEFA)
    val color_B9824C = Color(0xFFB9824C)
    val color_A5534D = Color(0xFFA5534D)
    val color_67696a = Color(0xFF67696a)
    val color_272A2B = Color(0xFF272A2B)
    val color_1F401B = Color(0xFF1F401B)
    val color_677C64 = Color(0xFF677C64)
    val color_B59E6D = Color(0xFFB59E6D)
    val color_DDCC9E = Color(0xFFDDCC9E)

    val color_126E82=Color(0xFF126E82)
    val color_F2F3EC=Color(0xFFF2F3EC)
}
