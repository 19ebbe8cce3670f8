// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): decides which heap objects count as
// large. sizeMapper holds extra (native) sizes by object id or class name; an object is large
// when its size plus that extra reaches largeObjectThreshold (a threshold of 0 or less matches
// nothing).
// The real class also plugs into LeakCanary's Shark analysis (ObjectInspector and
// LeakingObjectFilter); those interfaces live in com.squareup.leakcanary:shark, which the build
// does not have, so this one only offers the size test and the "Large object used" reason text.
package com.aliyun.emas.apm.mem.monitor

class SizeMatcher(
    private val sizeMapper: Map<String, Int>?,
    private val largeObjectThreshold: Int,
) {
    /** Extra size recorded for [key] (an object id or a class name), or 0. */
    fun extraSize(key: Any?): Int {
        val map = sizeMapper as Map<*, *>? ?: return 0
        return (map[key] as? Number)?.toInt() ?: (map[key?.toString()] as? Number)?.toInt() ?: 0
    }

    fun isLarge(shallowSize: Int, key: Any? = null): Boolean =
        largeObjectThreshold > 0 && shallowSize + extraSize(key) >= largeObjectThreshold

    /** The leak description given to large objects; reports file entries by this prefix. */
    fun leakingReason(shallowSize: Int, key: Any? = null): String =
        "Large object used ${shallowSize + extraSize(key)} bytes (threshold $largeObjectThreshold)"
}
