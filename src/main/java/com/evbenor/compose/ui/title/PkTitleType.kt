/*
 * Defines a closed set of thirteen text styles, each a data class pairing a default font size in
 * sp with a font weight. Both values are constructor parameters with defaults, so one instance can
 * override either, and data-class equality then compares those values.
 */
package com.evbenor.compose.ui.title

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Being sealed, a when expression over this type can cover every subclass without an else branch.
 */
sealed class PkTitleType {
    abstract val fontSize: TextUnit
    abstract val fontWeight: FontWeight

    /**
     * Where a family has a 1 and a 2 variant, 1 is larger, for example 12.sp here against 11.sp in
     * TextNormal2.
     */
    data class TextNormal1(
        override val fontSize: TextUnit = 12.sp,
        override val fontWeight: FontWeight = FontWeight.W400
    ) : PkTitleType()

    data class TextNormal2(
        override val fontSize: TextUnit = 11.sp,
        override val fontWeight: FontWeight = FontWeight.W400
    ) : PkTitleType()

    data class TextBold1(
        override val fontSize: TextUnit = 12.sp,
        override val fontWeight: FontWeight = FontWeight.W500
    ) : PkTitleType()

    data class TextBold2(
        override val fontSize: TextUnit = 11.sp,
        override val fontWeight: FontWeight = FontWeight.W500
    ) : PkTitleType()

    data class TitleBold1(
        override val fontSize: TextUnit = 16.sp,
        override val fontWeight: FontWeight = FontWeight.W500
    ) : PkTitleType()

    data class TitleBold2(
        override val fontSize: TextUnit = 15.sp,
        override val fontWeight: FontWeight = FontWeight.W500
    ) : PkTitleType()

    data class TitleNormal1(
        override val fontSize: TextUnit = 16.sp,
        override val fontWeight: FontWeight = FontWeight.W400
    ) : PkTitleType()

    data class TitleNormal2(
        override val fontSize: TextUnit = 15.sp,
        override val fontWeight: FontWeight = FontWeight.W400
    ) : PkTitleType()

    data class SmallTitleNormal(
        override val fontSize: TextUnit = 14.sp,
        override val fontWeight: FontWeight = FontWeight.W400
    ) : PkTitleType()

    /**
     * Variants named Normal use W400 and all others W500, so this differs from SmallTitleNormal
     * only in weight.
     */
    data class SmallTitleBold(
        override val fontSize: TextUnit = 14.sp,
        override val fontWeight: FontWeight = FontWeight.W500
    ) : PkTitleType()

    data class BigTitle3(
        override val fontSize: TextUnit = 18.sp,
        override val fontWeight: FontWeight = FontWeight.W500
    ) : PkTitleType()

    data class BigTitle2(
        override val fontSize: TextUnit = 22.sp,
        override val fontWeight: FontWeight = FontWeight.W500
    ) : PkTitleType()

    /**
     * Largest default size, 24.sp, above BigTitle2 at 22.sp and BigTitle3 at 18.sp.
     */
    data class BigTitle1(
        override val fontSize: TextUnit = 24.sp,
        override val fontWeight: FontWeight = FontWeight.W500
    ) : PkTitleType()
}
