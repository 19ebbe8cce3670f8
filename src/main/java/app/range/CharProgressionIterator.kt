/*
 * Walks char codes from 1 toward last in steps of step, and hasNext turns false once the value
 * equal to last is returned.
 */
package app.range

class CharProgressionIterator (
    private val last: Char,
    private val step: Int
) : Iterator<Char> {
    // The progression always starts at '\u0001'.
    private var hasNext: Boolean = if (step > 0) '\u0001' <= last else '\u0001' >= last
    /**
     * When the progression is empty, next starts at last's code, so the first call goes straight
     * to the throw.
     */
    private var next: Int = if (hasNext) 1 else last.code

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        if (value == last.code) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
