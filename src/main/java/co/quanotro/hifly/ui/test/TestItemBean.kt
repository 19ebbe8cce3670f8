package co.quanotro.hifly.ui.test

/** A row of the developer test page. */
data class TestItemBean(val title: String)
