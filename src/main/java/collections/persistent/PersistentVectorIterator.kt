package collections.persistent

import java.util.NoSuchElementException

/**
 * A bidirectional iterator over the elements stored in the leaves of a trie.
 */
class PersistentVectorIterator(root: Array<Any?>, index: Int, size: Int, var depth: Int) :
    PersistentIteratorBase(index, size) {

    /**
     * The path holds one node per level: path[0] is the root and path[depth - 1] is the current
     * leaf.
     */
    var path: Array<Any?> = arrayOfNulls<Any?>(depth)
    var atLastLeaf = (index == size)

    init {
        path[0] = root

        // At index == size there is no element, so the path is built for index - 1 and atLastLeaf
        // records that offset.
        resetPath(index - (if (atLastLeaf) 1 else 0), 1)
    }

    /**
     * Returns the element at the current index from the leaf at the end of the path.
     */
    fun currentValue(): Any? {
        // The low five bits select the slot within a 32-element leaf.
        val leaf = index and 31
        @Suppress("UNCHECKED_CAST")
        return (path[depth - 1] as Array<Any?>)[leaf]
    }

    /**
     * Refills the path from level [numChanges] downwards so that it leads to [index].
     */
    fun resetPath(index: Int, numChanges: Int) {
        // Only levels numChanges..depth-1 are refilled, with the shift dropping by 5 per level.
        // For depth 3 and numChanges 1, level 1 uses shift 10 and level 2 uses shift 5.
        var shift = (depth - numChanges) * 5

        for (i in numChanges until depth) {
            @Suppress("UNCHECKED_CAST")
            val subtree = path[i - 1] as Array<Any?>
            path[i] = subtree[TrieUtils.indexSegment(index, shift)]
            shift -= 5
        }
    }

    /**
     * Updates the levels of the path that changed after the index crossed a leaf boundary.
     */
    fun alignPath(newIndex: Int) {
        // Each low segment equal to newIndex (0 after a forward step, 31 after a backward one)
        // marks a boundary crossed at that level. For depth 3, stepping from 31 to 32 stops at
        // shift 5, so only path[2] is refilled.
        var shift = 0
        while (TrieUtils.indexSegment(index, shift) == newIndex) {
            shift += 5
        }

        if (shift > 0) {
            val numChanges = depth - 1 - shift / 5
            resetPath(index, numChanges + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val nextValue = currentValue()

        index++

        if (index == size) {
            // The path keeps leading to the last element's leaf, which previous relies on.
            atLastLeaf = true
            return nextValue
        }

        alignPath(0)

        return nextValue
    }

    override fun previous(): Any? {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        index--

        if (atLastLeaf) {
            // The path already leads to this element, so no realignment is needed.
            atLastLeaf = false
            return currentValue()
        }

        alignPath(31)

        return currentValue()
    }
}
