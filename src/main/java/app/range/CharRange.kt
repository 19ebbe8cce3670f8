package app.range

public class CharRange : CharProgression(), CharClosedRange {
    // The range always starts at '\u0001'; it is empty when that start lies past the end.
    override fun equals(other: Any?): Boolean =
        other is CharRange && ('\u0001' > last && '\u0001' > other.last ||
                last == other.last)

    /**
     * Every empty range hashes to -1, matching equals, which treats all empty ranges as equal.
     */
    override fun hashCode(): Int =
        if ('\u0001' > last) -1 else (31 + last.code)

    override fun toString(): String = "\u0001..$last"

    public companion object {
        init {
            CharRange()
        }
    }
}
