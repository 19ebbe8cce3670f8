// Stand-in for UltraSwipeRefresh (com.github.jenly1314.UltraSwipeRefresh:refresh): how the header
// or footer moves against the content while pulled. Translate moves the content with the
// indicator; the Fixed modes leave the content in place.
package com.king.ultraswiperefresh

enum class NestedScrollMode {
    Translate,
    FixedContent,
    FixedBehind,
    FixedFront,
}
