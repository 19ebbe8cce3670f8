package app.textsearch

/**
 * Returns the earliest match at or after startIndex as (index, length), or null when nothing
 * matches.
 */
internal class DelimiterSearch(
    private val delimiters: List<String>,
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        var foundIndex = -1
        var foundLength = 0

        // A single delimiter is looked up with indexOf
        if (delimiters.size == 1) {
            val delimiter = delimiters[0]
            foundIndex = text.indexOf(delimiter, startIndex)
            if (foundIndex >= 0) {
                foundLength = delimiter.length
            }
        } else {
            // For multiple delimiters, find the first one that matches at each position
            // We manually iterate to find the earliest match
            var currentIndex = startIndex.coerceAtLeast(0)
            // Runs up to text.length inclusive, so an empty delimiter still matches at the end. An
            // empty delimiter list returns null.
            while (currentIndex <= text.length) {
                // Check all delimiters at this position
                for (delimiter in delimiters) {
                    // At one position the first delimiter in list order wins, even if a longer one
                    // also fits. For example, ["a", "ab"] on "xab" gives (1, 1).
                    if (text.regionMatches(currentIndex, delimiter, 0, delimiter.length)) {
                        foundIndex = currentIndex
                        foundLength = delimiter.length
                        break
                    }
                }
                if (foundIndex >= 0) break
                currentIndex++
            }
        }

        return if (foundIndex >= 0) {
            foundIndex to foundLength
        } else {
            null
        }
    }
}
