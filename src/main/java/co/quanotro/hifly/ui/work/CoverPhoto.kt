package co.quanotro.hifly.ui.work

/** Cover state: the selected local photo path and/or a remote key. */
data class CoverPhoto(val path: String = "", val key: String = "") {
    /** The photo's location as the cover page shows it. */
    val url: String get() = path

    /**
     * A remote key wins over a local path when both are set. Both blank gives "".
     */
    fun preferredSource(): String = when {
        key.isNotBlank() -> normalizeUrl(key)
        path.isNotBlank() -> normalizeUrl(path)
        else -> ""
    }
}
