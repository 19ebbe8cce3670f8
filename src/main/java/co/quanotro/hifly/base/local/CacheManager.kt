/*
 * Reads and writes the first-use flag in MMKV's default instance.
 */
package co.quanotro.hifly.base.local

import com.tencent.mmkv.MMKV

/** Keeps the first-use flag (FirstUseViewModel, AppScreenViewModel). */
object CacheManager {
    private const val KEY_FIRST_USE = "first_use"

    private val mmkv by lazy { MMKV.defaultMMKV() }

    /**
     * A missing key reads as true, so a first start counts.
     */
    fun isFirstUse(): Boolean = mmkv.decodeBool(KEY_FIRST_USE, true)

    fun saveFirstUse(firstUse: Boolean) {
        mmkv.encode(KEY_FIRST_USE, firstUse)
    }
}
