/*
 * Holds two required, non-null strings: content and title.
 */
package co.quanotro.hifly.ui.assets.bean

data class ReadAloudContent(val content: String, val title: String)
