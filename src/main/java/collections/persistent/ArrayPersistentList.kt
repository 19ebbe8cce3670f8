/*
 * Keeps a list in one flat array and treats it as immutable: no method writes to the receiver's
 * array, and each change returns a new instance built on a copy. When an insert or append meets a
 * list already holding 32 or more elements, it returns a PersistentVectorBuilderNode whose root is
 * an array of the current size and whose tail is a fresh 32-slot array holding the overflow. Bulk
 * additions past 32 go through a PersistentListBuilder seeded with this array.
 */
package collections.persistent

import checks.ListIndexChecks

/**
 * An adapter for an [Array] that implements [PersistentList].
 */
class ArrayPersistentList(val elements: Array<Any?>) : PersistentList<Any?>() {
    companion object {
        /**
         * Shared result for removals and filters that leave nothing, so those cases allocate no
         * new array.
         */
        val EMPTY = ArrayPersistentList(arrayOf())
    }

    override val size: Int
        get() = elements.size

    override fun add(index: Int, element: Any?): PersistentList<Any?> {
        // index may equal size, which means insertion at the end.
        ListIndexChecks.checkPositionIndex(index, elements.size)

        if (index == elements.size) {
            return append(element)
        }

        // 32 is the largest size kept in a single flat buffer
        if (elements.size < 32) {
            // Copies the prefix, shifts the suffix one slot right, then fills the gap: add(1, x)
            // on [a, b, c] gives [a, x, b, c].
            val newElements = arrayOfNulls<Any?>(elements.size + 1)
            elements.copyInto(
                destination = newElements,
                endIndex = index,
            )
            elements.copyInto(
                destination = newElements,
                destinationOffset = index + 1,
                startIndex = index,
                endIndex = elements.size,
            )
            newElements[index] = element
            return ArrayPersistentList(newElements)
        } else {
            @Suppress("UNCHECKED_CAST")
            val newRoot = elements.copyOf(elements.size) as Array<Any?>
            // The root keeps the old size, so the shift stops one short and elements[31] is pushed
            // into slot 0 of the new tail; inserting x at 0 into e0..e31 gives root [x, e0..e30],
            // tail starting with e31, size 33.
            elements.copyInto(
                destination = newRoot,
                destinationOffset = index + 1,
                startIndex = index,
                endIndex = elements.size - 1,
            )
            newRoot[index] = element
            val newTail = arrayOfNulls<Any?>(32)
            newTail[0] = elements[31]
            return PersistentVectorBuilderNode(newRoot, newTail, elements.size + 1, 0)
        }
    }

    override fun append(element: Any?): PersistentList<Any?> {
        // Below 32 elements the array grows by one copy; at 32 or more the current array becomes
        // the root as is, without copying, and the new element starts a fresh tail.
        if (elements.size < 32) {
            @Suppress("UNCHECKED_CAST")
            val newArray = elements.copyOf(newSize = elements.size + 1) as Array<Any?>
            newArray[elements.size] = element
            return ArrayPersistentList(newArray)
        } else {
            val newTail = arrayOfNulls<Any?>(32)
            newTail[0] = element
            return PersistentVectorBuilderNode(elements, newTail, elements.size + 1, 0)
        }
    }

    override fun addAll(collection: Collection<Any?>): PersistentList<Any?> {
        // Combined sizes up to 32 stay flat, so even an empty collection yields a new instance
        // with equal contents; larger totals are added through a builder.
        if (elements.size + collection.size <= 32) {
            @Suppress("UNCHECKED_CAST")
            val newArray = elements.copyOf(newSize = elements.size + collection.size) as Array<Any?>
            var idx = elements.size
            for (element in collection) {
                newArray[idx++] = element
            }
            return ArrayPersistentList(newArray)
        } else {
            val builder = builder()
            builder.addAll(collection)
            return builder.build()
        }
    }

    override fun builder(): PersistentListBuilder<Any?> = PersistentListBuilder(this, null, elements, 0)

    /**
     * Returns a list without the elements for which [predicate] returns true.
     */
    override fun filter(predicate: ElementPredicate): PersistentList<Any?> {
        // firstInvalidElement doubles as the write cursor into the copy; the copy is made only at
        // the first match, so a predicate matching nothing allocates nothing.
        var foundInvalidElement = false
        var firstInvalidElement = elements.size
        var newArray = elements

        elements.forEachIndexed { i, element ->
            if (predicate.invoke(element) as Boolean) {
                if (!foundInvalidElement) {
                    foundInvalidElement = true
                    firstInvalidElement = i
                    @Suppress("UNCHECKED_CAST")
                    newArray = elements.copyOf(newSize = elements.size) as Array<Any?>
                }
            } else if (foundInvalidElement) {
                // Later kept elements slide left over removed ones: dropping b from [a, b, c, d]
                // sets the cursor to 1, then writes c at 1 and d at 2, leaving 3 kept.
                newArray[firstInvalidElement] = element
                firstInvalidElement++
            }
        }

        // An unmoved cursor means nothing matched, an empty list included, and the same instance
        // is returned; a cursor at 0 means every element matched.
        if (firstInvalidElement == elements.size) {
            return this
        } else if (firstInvalidElement == 0) {
            return ArrayPersistentList.EMPTY
        }

        return ArrayPersistentList(newArray.copyOfRange(0, firstInvalidElement))
    }

    override fun get(index: Int): Any? {
        ListIndexChecks.checkElementIndex(index, size)
        return elements[index]
    }

    override fun removeAt(index: Int): PersistentList<Any?> {
        ListIndexChecks.checkElementIndex(index, elements.size)
        // A single-element list always becomes EMPTY; otherwise copyOf keeps the prefix and
        // copyInto slides the suffix left, so removeAt(0) on [a, b, c] gives [b, c].
        if (elements.size == 1) {
            return ArrayPersistentList.EMPTY
        }
        @Suppress("UNCHECKED_CAST")
        val newArray = elements.copyOf(newSize = elements.size - 1) as Array<Any?>
        elements.copyInto(
            destination = newArray,
            destinationOffset = index,
            startIndex = index + 1,
            endIndex = elements.size,
        )
        return ArrayPersistentList(newArray)
    }

    override fun set(index: Int, element: Any?): PersistentList<Any?> {
        ListIndexChecks.checkElementIndex(index, elements.size)
        @Suppress("UNCHECKED_CAST")
        val newArray = elements.copyOf(newSize = elements.size) as Array<Any?>
        newArray[index] = element
        return ArrayPersistentList(newArray)
    }

    override fun indexOf(element: Any?): Int = elements.indexOf(element)

    override fun lastIndexOf(element: Any?): Int {
        // Null is searched with its own loop; both loops scan from the end and stop at the first
        // hit, giving -1 when none is found.
        if (element == null) {
            val range = elements.indices.reversed()
            for (index in range) {
                if (elements[index] == null) {
                    return index
                }
            }
        } else {
            val range = elements.indices.reversed()
            for (index in range) {
                if (element == elements[index]) {
                    return index
                }
            }
        }
        return -1
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        // index may equal size, placing the iterator after the last element.
        ListIndexChecks.checkPositionIndex(index, elements.size)
        return ArrayListIteratorImpl(elements, index, elements.size)
    }
}
