/*
 * Builds, per class name, a map of field names to matchers, then reads an instance's reference
 * fields from its bytes, walking its class chain up to the Object class, skipping primitive bytes
 * and returning each non-zero reference as a sequence. The first constructor fills the three
 * fields that a() reads: objectClassId, objectInstanceSize and fieldIndex. a() casts fieldIndex to
 * that map, so it depends on the first constructor. The other two constructors reuse the same
 * fields to hold a time value, a code and an exception or URL.
 */
package download.request

import A1.PackageItemComparator

import app.callbacks.VoiceGroupPanel
import app.callbacks.WorkComposables

import app.support.AppHelper

import android.os.SystemClock

import androidx.camera.core.impl.S_2

import java.io.Serializable
import java.net.URL

import shark.K5_2
import shark.K6_2
import shark.N6_2
import shark.PrimitiveType
import shark.W4_2
import shark.a5_2
import shark.e5_2
import shark.r5_2
import shark.internal.T_2
import shark.internal.X_2
import shark.internal.n1_2
import shark.internal.u1_2

/**
 * 字段索引类，负责读取堆实例中的引用字段；另外两个构造函数保存状态码、异常或 URL 以及一个时间值。
 */
class FieldIndex : u1_2<a5_2> {

    /**
     * 根据堆图和引用匹配器构建字段索引。
     */
    constructor(graph: r5_2, matchers: List<K6_2>) {
        // The d value of the record found for java.lang.Object becomes objectClassId; -1 is used
        // when the lookup gives null.
        val classHeaderRecord = graph.d("java.lang.Object")
        objectClassId = classHeaderRecord?.d ?: -1L

        var instanceSize = 0
        if (classHeaderRecord != null) {
            val fields = classHeaderRecord.h()
            // Type 2 counts as one identifier width, and other types take their size from
            // byteSizeByHprofType; getValue throws for a type missing from that map.
            instanceSize = fields.sumOf { field ->
                // 类型 2 表示引用，占用一个 ID 的字节数
                if (field.b == 2) {
                    classHeaderRecord.b.f.d
                } else {
                    PrimitiveType.byteSizeByHprofType.getValue(field.b)
                }
            }

            // Object 应该有 header 字段，这个检查是为了验证字段大小无误。
            val header_size = graph.f.d + PrimitiveType.INT.byteSize
            // The size is kept only when it equals the identifier width plus the INT size, for
            // example 4 + 4 = 8 with 4-byte IDs; otherwise it stays 0.
            if (instanceSize != header_size) {
                instanceSize = 0
            }
        }

        objectInstanceSize = instanceSize

        // Groups matchers by class name and then field name, in insertion order; a later matcher
        // for the same class and field replaces the earlier one, and matchers whose a() result is
        // not an N6_2 are dropped.
        val index = LinkedHashMap<String, MutableMap<String, K6_2>>()
        AppHelper.filterFor(matchers, graph).forEach {
            val record = it.a()
            if (record is N6_2) {
                val fieldMap = index.getOrPut(record.a()) { linkedMapOf() }
                fieldMap[record.b()] = it
            }
        }
        this.fieldIndex = index
    }

    constructor(startTime: Long, error: Exception) {
        var cause: Throwable = error
        // Here the field holds milliseconds elapsed since startTime, so startTime must come from
        // SystemClock.elapsedRealtime too.
        objectClassId = SystemClock.elapsedRealtime() - startTime
        if (error is S_2) {
            // Code 2 with the exception itself; a VoiceGroupPanel is unwrapped to its cause, which
            // maps to 2 for WorkComposables, 1 for IllegalArgumentException and otherwise 0; any
            // other exception gives 0.
            objectInstanceSize = 2
            fieldIndex = error
        } else if (error is VoiceGroupPanel) {
            // 优先使用被包装的原因
            val inner = error.cause
            if (inner != null) {
                cause = inner
            }
            fieldIndex = cause
            objectInstanceSize = when (cause) {
                is WorkComposables -> 2
                is IllegalArgumentException -> 1
                else -> 0
            }
        } else {
            objectInstanceSize = 0
            fieldIndex = error
        }
    }

    constructor(intValue: Int, url: URL, longValue: Long) {
        objectInstanceSize = intValue
        fieldIndex = url
        objectClassId = longValue
    }

    @JvmField
    val objectInstanceSize: Int

    @JvmField
    val fieldIndex: Serializable

    @JvmField
    val objectClassId: Long

    /**
     * 获取实例字段的值。
     */
    override fun a(source: a5_2): Sequence<n1_2> {
        // Returns nothing for class names in e5_2.a, for java.lang.String, and when h().c.c is at
        // most objectInstanceSize.
        if (source.i() in e5_2.a
            || source.i() == "java.lang.String"
            || source.h().c.c <= objectInstanceSize
        ) {
            return emptySequence()
        }

        // 构建从当前类到Object类的继承链，以便收集每个类中定义的字段。
        val recordsInFieldOrder = ArrayList<W4_2>()
        var currentClass: W4_2? = source.h()
        // Collects the instance's class and its ancestors through f(), subclass first, stopping
        // before the class whose d equals objectClassId or at null.
        while (currentClass != null && currentClass.d != objectClassId) {
            recordsInFieldOrder.add(currentClass)
            currentClass = currentClass.f()
        }

        // 将所有实例字段整合在一起
        val fieldRecordMap = LinkedHashMap<String, K6_2>()
        // Because subclasses come first and existing keys are kept, a field name declared at
        // several levels keeps the subclass's matcher.
        recordsInFieldOrder.forEach { record ->
            @Suppress("UNCHECKED_CAST")
            val declaredFieldRecord =
                (fieldIndex as LinkedHashMap<*, *>)[record.e()] as Map<String, K6_2>?
            if (declaredFieldRecord != null) {
                for ((key, fieldRecord) in declaredFieldRecord) {
                    // 识别被子类覆盖的字段
                    if (!fieldRecordMap.containsKey(key)) {
                        fieldRecordMap[key] = fieldRecord
                    }
                }
            }
        }

        val graph = source.b
        // The reader is created once, without locking; readId and the skip step both move its
        // position a.
        val fields = lazy(LazyThreadSafetyMode.NONE, X_2(source, graph))

        fun readId(): Long {
            val typeCount = fields.value
            // 按标识符字节数（1、2、4 或 8）读取一个 ID
            val bytes = typeCount.b.a
            val position = typeCount.a
            val id = when (typeCount.c) {
                1 -> bytes[position].toLong()
                2 -> (((bytes[position].toInt() and 0xff) shl 8) or
                        (bytes[position + 1].toInt() and 0xff)).toLong()

                4 -> (((bytes[position].toInt() and 0xff) shl 24) or
                        ((bytes[position + 1].toInt() and 0xff) shl 16) or
                        ((bytes[position + 2].toInt() and 0xff) shl 8) or
                        (bytes[position + 3].toInt() and 0xff)).toLong()

                8 -> (
                        ((bytes[position].toLong() and 0xffL) shl 56)
                                or ((bytes[position + 1].toLong() and 0xffL) shl 48)
                                or ((bytes[position + 2].toLong() and 0xffL) shl 40)
                                or ((bytes[position + 3].toLong() and 0xffL) shl 32)
                                or ((bytes[position + 4].toLong() and 0xffL) shl 24)
                                or ((bytes[position + 5].toLong() and 0xffL) shl 16)
                                or ((bytes[position + 6].toLong() and 0xffL) shl 8)
                                or (bytes[position + 7].toLong() and 0xffL)
                        )

                else -> throw IllegalStateException(
                    "ID Length must be 1, 2, 4, or 8"
                )
            }
            typeCount.a += typeCount.c
            return id
        }

        val fieldRecords = mutableListOf<Pair<String, n1_2>>()

        // 引用字段之前的非引用字段需要跳过的字节数
        var skipBytes = 0
        // Walks fields in the same class order, adding up primitive sizes; for fields int, boolean
        // and then a reference, 5 bytes are skipped before the ID is read.
        recordsInFieldOrder.forEach { record ->
            record.h().forEach { field ->
                val type = field.b
                if (type != 2) {
                    val size = when (type) {
                        2 -> graph.f.d
                        PrimitiveType.BOOLEAN.hprofType -> 1
                        PrimitiveType.CHAR.hprofType -> 2
                        PrimitiveType.FLOAT.hprofType -> 4
                        PrimitiveType.DOUBLE.hprofType -> 8
                        PrimitiveType.BYTE.hprofType -> 1
                        PrimitiveType.SHORT.hprofType -> 2
                        PrimitiveType.INT.hprofType -> 4
                        PrimitiveType.LONG.hprofType -> 8
                        else -> throw IllegalStateException(
                            "Unknown type $type"
                        )
                    }
                    skipBytes += size
                } else {
                    fields.value.a += skipBytes
                    val value = readId()
                    // A zero ID is not reported.
                    if (value != 0L) {
                        val fieldName = record.g(field)
                        val declaredField = fieldRecordMap[fieldName]

                        // 由 K5_2 匹配的字段不返回
                        if (declaredField !is K5_2) {
                            val classDeclaringField = record.d
                            val m = n1_2(
                                value,
                                declaredField != null,
                                T_2(fieldName, classDeclaringField, declaredField, 1)
                            )
                            fieldRecords.add(fieldName to m)
                        }
                    }
                    // The position now sits just past the reference, so counting restarts for the
                    // next one.
                    skipBytes = 0
                }
            }
        }

        if (fieldRecords.size > 1) {
            // Sorts the name and value pairs with PackageItemComparator(26) only when there are at
            // least two, then yields the values.
            fieldRecords.sortWith(PackageItemComparator(26))
        }

        return fieldRecords.asSequence().map { it.second }
    }
}
