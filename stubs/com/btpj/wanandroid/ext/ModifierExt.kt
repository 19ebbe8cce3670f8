// Stand-in for a Modifier extension that the code imports from another project's sources
// (com.btpj.wanandroid.ext): a click without the ripple.
package com.btpj.wanandroid.ext

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
