/*
 * A bounded LIFO stack of instances kept in a fixed array: release pushes, acquire pops the most
 * recent one, and size marks the top.
 */
package util.pool

import item.PooledItem

open class ObjectPool: Pool<Any> {

    private val pool: Array<Any?>
    private var size = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxSize)
    }

    constructor() {
        pool = arrayOfNulls(256)
    }

    /**
     * Unlike release, skips the duplicate check and silently ignores the item when the pool is
     * full.
     */
    fun addToPool(item: PooledItem) {
        if (size < pool.size) {
            pool[size++] = item
        }
    }

    /**
     * Scans by identity, not equals, so an equal but distinct object can still be pooled; returns
     * false when full.
     */
    override fun release(instance: Any): Boolean {
        var inPool = false
        for (i in 0..<size) {
            if (pool[i] === instance) {
                inPool = true
                break
            }
        }
        if (inPool) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size++] = instance
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val result = pool[lastPooledIndex] as Any
            pool[lastPooledIndex] = null
            size--
            return result
        }
        return null
    }
}
