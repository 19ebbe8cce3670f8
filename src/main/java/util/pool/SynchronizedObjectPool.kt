/*
 * Holding one private lock for each whole call makes release's duplicate scan and push atomic
 * against concurrent acquire pops.
 */
package util.pool

/**
 * 线程安全的对象池，release 与 acquire 在同一把锁上同步
 *
 */
class SynchronizedObjectPool(maxSize: Int): ObjectPool(maxSize) {

    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

}
