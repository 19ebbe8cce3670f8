/*
 * Analyses a Java heap dump (hprof) for one stored session, or for every other stored session, on
 * a background work queue, and turns the findings into JSON report files. start enqueues an intent
 * carrying the session id, the old-dump flag and an optional large-object threshold; onHandleWork
 * picks the sessions and hands each to analyzeSession. analyzeSession finds the dump and calls
 * analyzeHeap, which indexes the dump in two passes, builds a graph, and sorts the found traces
 * into a leak report and a large-object report. writeReport wraps each non-empty report with
 * metadata read from the session directory. The session directory is deleted afterwards, and
 * JavaLeakService is started when the report directory holds any file.
 */
package com.aliyun.emas.apm.mem.monitor.javaleak.analysis

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.app.JobIntentService

import com.aliyun.emas.apm.mem.monitor.AnalysisConfig
import com.aliyun.emas.apm.mem.monitor.FileStore
import com.aliyun.emas.apm.mem.monitor.LeakEntry
import com.aliyun.emas.apm.mem.monitor.LeakReport
import com.aliyun.emas.apm.mem.monitor.MemMonitor
import com.aliyun.emas.apm.mem.monitor.ReferenceEntry
import com.aliyun.emas.apm.mem.monitor.SizeMatcher
import com.aliyun.emas.apm.mem.monitor.javaleak.send.JavaLeakService
import com.aliyun.emas.apm.util.FileUtils

import compat.e_2

import java.io.File
import java.io.RandomAccessFile
import java.util.EnumSet

import kotlin.collections.r_2
import kotlin.jvm.internal.Ref

import oa.G_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import shark.AndroidReferenceMatchers
import shark.C0_2
import shark.D4_2
import shark.D6_2
import shark.E_2
import shark.F4_2
import shark.HprofRecordTag
import shark.J5_2
import shark.J6_2
import shark.X6
import shark.Z5_2
import shark.g5_2
import shark.h4_2
import shark.i4_2
import shark.internal.S_2
import shark.internal.b_2
import shark.internal.c_2
import shark.internal.g0_2
import shark.internal.i0_2
import shark.internal.j0_2
import shark.internal.o0_2
import shark.m4_2
import shark.r5_2
import shark.z4_2

/**
 * Work enqueued through start runs here, via JobIntentService, on a background thread, one intent
 * at a time.
 */
internal class HeapAnalysisService : JobIntentService() {

    /**
     * The threshold falls back to -1 when the extra is absent, which happens whenever start was
     * called without an AnalysisConfig.
     */
    override fun onHandleWork(intent: Intent) {
        val sessionId = intent.getStringExtra(EXTRA_SESSION_ID)
        val oldHprof = intent.getBooleanExtra(EXTRA_ANALYSIS_OLD_HPROF, false)
        val largeObjectThreshold = intent.getIntExtra(EXTRA_LARGE_OBJECT_THRESHOLD, -1)

        val fileStore = FileStore(applicationContext)

        // 根据参数判断是否分析旧的 hprof 文件
        if (oldHprof) {
            // listFiles returns null when the directory is missing, so nothing runs in that case.
            // Each subdirectory's name, without extension, is used as a session id. The given
            // sessionId is skipped here; if it is null, no name equals it and every directory is
            // analysed.
            fileStore.javaLeakDir.listFiles()
                ?.filter { it.isDirectory }
                ?.filter { it.nameWithoutExtension != sessionId }
                ?.forEach { analyzeSession(it.nameWithoutExtension, fileStore, largeObjectThreshold) }
        } else {
            // Without the old-dump flag, a null session id means no work is done.
            if (sessionId != null) {
                analyzeSession(sessionId, fileStore, largeObjectThreshold)
            }
        }
    }

    /**
     * Scans an array of {"key", "value"} objects in order and returns the first value whose key is
     * javaMemSampleRate, or null if none matches. An element that is not an object, or that lacks
     * "key", throws JSONException, and so does a non-numeric value.
     */
    private fun getSampleRate(internalKeys: org.json.JSONArray): Double? {
        for (i in 0 until internalKeys.length()) {
            val key = internalKeys.getJSONObject(i)
            if (key.getString("key") == "javaMemSampleRate") {
                return key.getDouble("value")
            }
        }
        return null
    }

    /**
     * Same scan as getSampleRate, but for the startedTime key, read as a long. The first match
     * wins, and null is returned when no element matches.
     */
    private fun getStartedTime(internalKeys: org.json.JSONArray): Long? {
        for (i in 0 until internalKeys.length()) {
            val key = internalKeys.getJSONObject(i)
            if (key.getString("key") == "startedTime") {
                return key.getLong("value")
            }
        }
        return null
    }

    private fun analyzeSession(sessionId: String, fileStore: FileStore, largeObjectThreshold: Int) {
        MemMonitor.instance.logger?.d("analyzeSessionHeap for session=$sessionId")

        // The session directory is the unit of work. Both failure paths below delete it, so a
        // later scan of old dumps will not find this session again.
        val sessionDir = fileStore.getJavaLeakSessionDir(sessionId)
        // Only the first file with the exact extension "hprof", found anywhere under the
        // directory, is analysed.
        val hprof = sessionDir.findChildFile("hprof")
        if (hprof == null) {
            MemMonitor.instance.logger?.d("give up analysis as can not find hprof for session=$sessionId")
            FileUtils.delete(sessionDir)
        } else {
            // Catching Throwable also covers errors such as running out of memory while indexing a
            // large dump. In every case the session is dropped rather than retried.
            try {
                analyzeHeap(sessionId, hprof, fileStore, largeObjectThreshold)
            } catch (t: Throwable) {
                // 分析失败，直接删除此 session 的目录
                MemMonitor.instance.logger?.w("failed to analyze for session=${sessionId}", t)
                FileUtils.delete(sessionDir)
            }
        }
    }

    /**
     * Reads the dump in two passes and builds a graph, which is closed when analysis ends. Results
     * are then split into two capped reports, both are written, and the session directory is
     * deleted last. The order matters, because writeReport still reads metadata files from that
     * directory.
     */
    private fun analyzeHeap(
        sessionId: String,
        file: File,
        fileStore: FileStore,
        largeObjectThreshold: Int
    ) {
        // The same file backs both the header read and every later read, through taggedDispatcher
        // and sourceProvider.
        val taggedDispatcher = e_2(file)
        val sourceProvider = i4_2(taggedDispatcher)
        // These GC-root tags are not read in the first pass. They are only merged, together with
        // HprofRecordTag.b, into the tag set for the second pass.
        val heapReadParams = EnumSet.of(
            HprofRecordTag.ROOT_JNI_GLOBAL,
            HprofRecordTag.ROOT_JAVA_FRAME,
            HprofRecordTag.ROOT_JNI_LOCAL,
            HprofRecordTag.ROOT_MONITOR_USED,
            HprofRecordTag.ROOT_NATIVE_STACK,
            HprofRecordTag.ROOT_STICKY_CLASS,
            HprofRecordTag.ROOT_THREAD_BLOCK,
            HprofRecordTag.ROOT_THREAD_OBJECT,
            HprofRecordTag.ROOT_JNI_MONITOR
        )

        // 读取 hprof 文件头
        val hprofHeader = taggedDispatcher.F().use { source ->
            g5_2.a(source)
        }
        val hprofHeaderSource = X6(sourceProvider, hprofHeader)

        // Mutable boxes, starting at 0, handed to the first-pass listener. Their .element values
        // are read only after the first pass returns, so that pass must run before the index sizes
        // and counts are taken.
        val maxClassSize = Ref.LongRef()
        val maxInstanceSize = Ref.LongRef()
        val maxObjectArraySize = Ref.LongRef()
        val maxPrimitiveArraySize = Ref.LongRef()
        val classCount = Ref.IntRef()
        val instanceCount = Ref.IntRef()
        val objectArrayInstanceCount = Ref.IntRef()
        val primitiveArrayInstanceCount = Ref.IntRef()
        val hprofStringCount = Ref.IntRef()

        val index = shark.internal.hppc.j(4)

        // The first pass is given the four dump record tags plus ROOT_STICKY_CLASS.
        val indexedRecordTypes = EnumSet.of(
            HprofRecordTag.CLASS_DUMP,
            HprofRecordTag.INSTANCE_DUMP,
            HprofRecordTag.OBJECT_ARRAY_DUMP,
            HprofRecordTag.PRIMITIVE_ARRAY_DUMP,
            HprofRecordTag.ROOT_STICKY_CLASS
        )

        val indexListener = i0_2(
            classCount,
            maxClassSize,
            hprofStringCount,
            instanceCount,
            maxInstanceSize,
            objectArrayInstanceCount,
            maxObjectArraySize,
            primitiveArrayInstanceCount,
            maxPrimitiveArraySize,
            index
        )

        // The value returned by the first pass is passed to the index builder as its second
        // argument.
        val progressDuration = hprofHeaderSource.a(
            indexedRecordTypes, indexListener
        )

        // Each of the four index objects is derived from the matching maximum recorded in the
        // first pass.
        val classIndex = j0_2.a(maxClassSize.element)
        val instanceIndex = j0_2.a(maxInstanceSize.element)
        val objectArrayIndex = j0_2.a(maxObjectArraySize.element)
        val primitiveArrayIndex = j0_2.a(maxPrimitiveArraySize.element)

        // longIdentifiers is true only for 8-byte identifiers. A dump with 4-byte identifiers
        // gives false.
        val identifierByteSize = hprofHeader.d
        val longIdentifiers = identifierByteSize == 8

        // 构建堆索引
        val indexBuilder = g0_2(
            longIdentifiers,
            progressDuration,
            classCount.element,
            instanceCount.element,
            objectArrayInstanceCount.element,
            primitiveArrayInstanceCount.element,
            classIndex,
            instanceIndex,
            objectArrayIndex,
            primitiveArrayIndex,
            hprofStringCount.element,
            index
        )

        // The second pass reads strings, class loads and the four dump kinds, plus the root tags
        // from heapReadParams, and feeds them into indexBuilder.
        val readRecordTypes = EnumSet.of(
            HprofRecordTag.STRING_IN_UTF8,
            HprofRecordTag.LOAD_CLASS,
            HprofRecordTag.CLASS_DUMP,
            HprofRecordTag.INSTANCE_DUMP,
            HprofRecordTag.OBJECT_ARRAY_DUMP,
            HprofRecordTag.PRIMITIVE_ARRAY_DUMP
        )

        hprofHeaderSource.a((o5.a_2.G(
            readRecordTypes,
            r_2.k0(HprofRecordTag.b, heapReadParams)
        )), indexBuilder)

        // Consistency check after the second pass. If the byte count read into fields differs from
        // the expected size, an IllegalArgumentException is thrown, and analyzeSession then
        // deletes the session directory.
        if (indexBuilder.g != indexBuilder.f.size) {
            throw IllegalArgumentException(
                "Read ${indexBuilder.g} into fields bytes instead of expected ${indexBuilder.f.size}"
            )
        }
        val sharkHprofStringCache = indexBuilder.i.d()

        val classFieldsSize = indexBuilder.j.d()

        val objectArraySize = indexBuilder.k.d()
        val primitiveArraySize = indexBuilder.h.d()

        // Compares the header's c field against J5_2.ANDROID. Any other value marks the heap as
        // non-Android.
        val notAndroidHeap = hprofHeader.c != J5_2.ANDROID
        val fieldsReader = S_2(indexBuilder.a, indexBuilder.f)
        val primitiveWrapperClasses = o0_2(
            indexBuilder.b,
            indexBuilder.d,
            indexBuilder.e,
            primitiveArraySize,
            sharkHprofStringCache,
            classFieldsSize,
            objectArraySize,
            indexBuilder.l,
            classIndex,
            instanceIndex,
            objectArrayIndex,
            primitiveArrayIndex,
            notAndroidHeap,
            fieldsReader,
            indexBuilder.c,
            index
        )

        // The cast throws ClassCastException if the provider does not hold a File.
        // analyzeSession's catch handles that too.
        val hprofFile = sourceProvider.d.b as File

        // The dump is opened read-only, and a 500,000-byte array is passed along with it.
        val randomAccessFile = RandomAccessFile(hprofFile, "r")
        val channel = h4_2(
            1,
            randomAccessFile,
            ByteArray(500_000)
        )
        val sourceReader = h4_2(
            0,
            sourceProvider,
            channel
        )
        val hprofReader = J6_2(
            sourceReader,
            hprofHeader
        )

        // The graph is used inside use, so it is closed when analysis finishes or throws.
        r5_2(
            hprofHeader,
            hprofReader,
            primitiveWrapperClasses
        ).use { graph ->
            val graphTree = G_2 { step: D6_2 ->
                MemMonitor.instance.logger?.i("heap analyze step: ${step.a()}")
            }

            val nativeSizeMapper = c_2(
                graph
            )

            // The lookup is cast unchecked to a nullable map. SizeMatcher receives that map, which
            // may be null, together with the threshold, which may be -1.
            val sizeMapper =
                graph.a.a(
                    "AndroidNativeSizeMapper",
                    b_2(nativeSizeMapper)
                ) as Map<String, Int>?

            val sizeMatcher = SizeMatcher(sizeMapper, largeObjectThreshold)

            val leakFinder = m4_2(
                r_2.t0(
                    C0_2.b,
                    sizeMatcher
                )
            )

            // EnumSet.allOf yields every AndroidReferenceMatchers constant in declaration order.
            // Each constant appends its entries to arrayList, which is then handed to the
            // analysis.
            val sequence = EnumSet.allOf(AndroidReferenceMatchers::class.java)
            val arrayList = java.util.ArrayList<Any>()
            for (element in sequence) {
                element.a(arrayList)
            }
            val result = G_2.c(
                graphTree,
                file,
                graph,
                leakFinder,
                (arrayList),
                r_2.t0(
                    E_2.a(),
                    sizeMatcher
                )
            )

            // F4_2 leads to reports, and D4_2 only deletes the session directory. Any other result
            // leaves the directory untouched.
            when (result) {
                is F4_2 -> {
                    // Both reports take the dump file's last-modified time as their timestamp.
                    val leakReport = LeakReport("java_leak", file.lastModified(), category = "mem_leak")
                    val largeObjectsReport =
                        LeakReport("java_alloc", file.lastModified(), category = "mem_alloc")
                    // Only the trace at index 0 of each group is used. An empty group throws
                    // IndexOutOfBoundsException, which analyzeSession catches.
                    result.c().forEach {
                        val leakTrace = it.a()
                            .get(0) as Z5_2
                        val leakedObject = leakTrace.a()
                        val chain = leakTrace.b()
                        val leakType = leakTrace.c()
                        // Traces whose reference chain is empty or longer than 1000 entries are
                        // skipped entirely and appear in neither report.
                        if (!chain.isEmpty() && chain.size <= 1000) {
                            val referenceChainHead = it.a().get(0) as Z5_2
                            val typicalLeakStack = referenceChainHead.g()
                            // The group identifier is built from the first element of
                            // typicalLeakStack.a, passed through typicalLeakStack.b. For example,
                            // if that frame yields class "com.app.Foo" and e() returns "load", the
                            // identifier is "com.app.Foo.load". With no element, it falls back to
                            // referenceChainHead.d().a().
                            val topFrame = typicalLeakStack.a.firstOrNull()?.let { typicalLeakStack.b.invoke(it) }
                            var stack = topFrame?.let { "${it.a().a()}.${it.e()}" } ?: referenceChainHead.d().a()
                            val leakEntry = LeakEntry(
                                leakedClass = leakedObject.a(),
                                groupIdentifier = stack,
                                leakTypeDescription = leakType.c(),
                                explanation = leakType.a(),
                                retainedHeapByteSize = it.c(),
                                retainedObjectCount = it.d(),
                                objectsRetained = it.b()
                            )
                            // referencePath keeps the chain's order, one ReferenceEntry per
                            // reference, and position is stored as text via toString.
                            chain.forEach { reference ->
                                leakEntry.referencePath.add(
                                    ReferenceEntry(
                                        fieldName = reference.b(),
                                        declaringClass = reference.d(),
                                        locationInContainer = reference.f().toString(),
                                        containerRuntimeType = reference.a().b(),
                                        containerClassName = reference.a().c(),
                                        containerPossibleSize = reference.a().f(),
                                        containerSize = reference.a().d(),
                                        containerIdentifier = reference.a().e()
                                    )
                                )
                            }
                            // The category is chosen only by the description prefix "Large object
                            // used"; every other trace goes to the leak report. Each report keeps
                            // at most MAX_REPORT_ENTRIES entries, so the 101st match is silently
                            // dropped.
                            if (leakType.c().startsWith("Large object used")) {
                                if (largeObjectsReport.entries.size < MAX_REPORT_ENTRIES) {
                                    largeObjectsReport.entries.add(leakEntry)
                                }
                            } else {
                                if (leakReport.entries.size < MAX_REPORT_ENTRIES) {
                                    leakReport.entries.add(leakEntry)
                                }
                            }
                        }
                    }
                    // Second result group, handled exactly like the first. The caps are shared, so
                    // entries from the first group fill each report before any from this group.
                    result.d().forEach {
                        val leakTrace = it.a()
                            .get(0) as Z5_2
                        val leakedObject = leakTrace.a()
                        val chain = leakTrace.b()
                        val leakType = leakTrace.c()
                        if (!chain.isEmpty() && chain.size <= 1000) {
                            val referenceChainHead = it.a().get(0) as Z5_2
                            val typicalLeakStack = referenceChainHead.g()
                            val topFrame =
                                typicalLeakStack.a.firstOrNull()
                                    ?.let { typicalLeakStack.b.invoke(it) }
                            var stack = topFrame?.let { "${it.a().a()}.${it.e()}" }
                                ?: referenceChainHead.d().a()

                            val leakEntry = LeakEntry(
                                leakedClass = leakedObject.a(),
                                groupIdentifier = stack,
                                leakTypeDescription = leakType.c(),
                                explanation = leakType.a(),
                                retainedHeapByteSize = it.c(),
                                retainedObjectCount = it.d(),
                                objectsRetained = it.b()
                            )
                            chain.forEach { reference ->
                                leakEntry.referencePath.add(
                                    ReferenceEntry(
                                        fieldName = reference.b(),
                                        declaringClass = reference.d(),
                                        locationInContainer = reference.f().toString(),
                                        containerRuntimeType = reference.a().b(),
                                        containerClassName = reference.a().c(),
                                        containerPossibleSize = reference.a().f(),
                                        containerSize = reference.a().d(),
                                        containerIdentifier = reference.a().e()
                                    )
                                )
                            }
                            if (leakType.c().startsWith("Large object used")) {
                                if (largeObjectsReport.entries.size < MAX_REPORT_ENTRIES) {
                                    largeObjectsReport.entries.add(leakEntry)
                                }
                            } else {
                                if (leakReport.entries.size < MAX_REPORT_ENTRIES) {
                                    leakReport.entries.add(leakEntry)
                                }
                            }
                        }
                    }
                    MemMonitor.instance.logger?.d("find ${leakReport.entries.size} leaks")
                    // writeReport returns without writing when a report has no entries, so the
                    // session may produce zero, one or two files.
                    writeReport(fileStore, leakReport, file, result, sessionId)

                    MemMonitor.instance.logger?.d("find ${largeObjectsReport.entries.size} large objects")
                    writeReport(fileStore, largeObjectsReport, file, result, sessionId)

                    // The directory is deleted only after both writeReport calls, because they
                    // read the internal-keys, device, sdk and other metadata files from it.
                    val sessionDir = FileStore(applicationContext).getJavaLeakSessionDir(sessionId)
                    FileUtils.delete(sessionDir)
                    // The sender starts whenever the report directory holds any file, including
                    // reports left from earlier sessions.
                    if (fileStore.reportDir.listFiles()?.isNotEmpty() == true) {
                        JavaLeakService.start(applicationContext)
                    }
                }
                is D4_2 -> {
                    MemMonitor.instance.logger?.d("analyze failed for session=$sessionId")
                    val sessionDir = FileStore(applicationContext).getJavaLeakSessionDir(sessionId)
                    FileUtils.delete(sessionDir)
                }

                else -> {}
            }
        }
    }

    /**
     * Writes one report file wrapped in an envelope. The payload is the report JSON enriched with
     * internal keys and metadata, and the envelope adds sampleRate, eventTime, sdk and app.
     */
    private fun writeReport(
        fileStore: FileStore,
        leakReport: LeakReport,
        file: File,
        analysis: z4_2,
        sessionId: String
    ) {
        if (!leakReport.entries.isEmpty()) {
            // The file name is the session id plus the report type, e.g. "abc.java_leak" or
            // "abc.java_alloc".
            val reportFile = File(fileStore.reportDir, "${sessionId}.${leakReport.type}")
            val jsonObject = LeakReport.toJson(leakReport)
            if (jsonObject != null) {
                jsonObject.apply {

                    val sessionDir = fileStore.getJavaLeakSessionDir(sessionId)
                    val internalKeysFile = sessionDir.findChildFile("internal-keys")
                    // A missing or empty internal-keys file starts an empty array. Malformed
                    // content throws JSONException, which reaches analyzeSession and deletes the
                    // session.
                    var internalKeys = JSONArray()
                    if (internalKeysFile != null) {
                        val internalKeysText = internalKeysFile.readText()
                        if (!TextUtils.isEmpty(internalKeysText)) {
                            internalKeys = JSONArray(internalKeysText)
                        }
                    }
                    // Appends the dump size in bytes as hprofSize, after any keys loaded from the
                    // file.
                    run {
                        val internalKey = JSONObject()
                        internalKey.put("key", INTERNAL_KEY_HPROF_SIZE)
                        internalKey.put("value", file.length())
                        internalKeys.put(internalKey)
                    }
                    run {
                        val internalKey = JSONObject()
                        // Appends the value returned by analysis.a() under analysisDurationMillis.
                        internalKey.put("key", INTERNAL_KEY_ANALYSIS_DURATION_MILLIS)
                        internalKey.put("value", analysis.a())
                        internalKeys.put(internalKey)
                    }
                    // internalKeys must be complete before the sample rate and start time are
                    // looked up in it below.
                    put("internalKeys", internalKeys)
                    this.attachMetadata(fileStore, sessionId)
                    val report = this
                    JSONObject().run {
                        put("payload", report)
                        /**
                         * 设置采样率和采样时间
                         */
                        val sampleRate = getSampleRate(internalKeys)
                        // A file is written only when internal keys contain both javaMemSampleRate
                        // and startedTime. Missing either one means no report file, even with
                        // entries.
                        if (sampleRate != null) {
                            put("sampleRate", sampleRate)
                            val startedTime = getStartedTime(internalKeys)
                            if (startedTime != null) {
                                put("eventTime", startedTime)
                                /**
                                 * 设置 SDK 信息
                                 */
                                val sdkFile = fileStore.getJavaLeakSessionDir(sessionId)
                                    .findChildFile("sdk")
                                if (sdkFile != null) {
                                    val sdkText = sdkFile.readText()
                                    if (!TextUtils.isEmpty(sdkText)) {
                                        try {
                                            // A malformed sdk file is ignored, and the envelope is
                                            // written without an "sdk" key.
                                            put("sdk", JSONObject(sdkText))
                                        } catch (ignored: JSONException) {
                                        }
                                    }
                                }
                                /**
                                 * 设置 APP 信息
                                 */
                                val appFile = fileStore.getJavaLeakSessionDir(sessionId)
                                    .findChildFile("app")
                                if (appFile != null) {
                                    val appText = appFile.readText()
                                    if (!TextUtils.isEmpty(appText)) {
                                        try {
                                            // A malformed app file is ignored in the same way and
                                            // leaves out the "app" key.
                                            put("app", JSONObject(appText))
                                        } catch (ignored: JSONException) {
                                        }
                                    }
                                }

                                // writeText replaces any existing file with the same name for this
                                // session and type.
                                reportFile.writeText(this.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 筛选指定后缀的文件，返回第一个
     */
    private fun File.findChildFile(extension: String): File? {
        // Walks the directory itself and every subdirectory top-down, collects all matching files,
        // and returns the first one. The extension comparison is case-sensitive and uses the text
        // after the last dot: "dump.hprof" matches "hprof", but "dump.HPROF" does not. Sibling
        // order is whatever the file system lists.
        val result = walk(FileWalkDirection.TOP_DOWN)
            .filter { it.isFile }
            .filter { it.extension == extension }
            .toList()

        if (result.isEmpty()) {
            return null
        }
        return result[0]
    }

    /**
     * Adds up to five optional sections to the receiver and returns the same object. A missing
     * file, an empty file or malformed JSON just leaves that section out.
     */
    private fun JSONObject.attachMetadata(fileStore: FileStore, sessionId: String): JSONObject {
        val sessionDir = fileStore.getJavaLeakSessionDir(sessionId)

        val device = sessionDir.findChildFile("device")
        if (device != null) {
            val deviceText = device.readText()
            if (!TextUtils.isEmpty(deviceText)) {
                try {
                    put("device", JSONObject(deviceText))
                } catch (ignored: JSONException) {
                }
            }
        }

        val customKeys = sessionDir.findChildFile("custom-keys")
        if (customKeys != null) {
            val customKeysText = customKeys.readText()
            if (!TextUtils.isEmpty(customKeysText)) {
                try {
                    // customAttributes is added only for a non-empty array, so "[]" adds nothing.
                    val customKeysJson = JSONArray(customKeysText)
                    if (customKeysJson.length() > 0) {
                        put("customAttributes", customKeysJson)
                    }
                } catch (ignored: JSONException) {
                }
            }
        }

        val user = sessionDir.findChildFile("user")
        if (user != null) {
            val userText = user.readText()
            if (!TextUtils.isEmpty(userText)) {
                try {
                    put("user", JSONObject(userText))
                } catch (ignored: JSONException) {
                }
            }
        }

        val mem = sessionDir.findChildFile("mem")
        if (mem != null) {
            val memText = mem.readText()
            if (!TextUtils.isEmpty(memText)) {
                try {
                    // The mem file is stored under the key "memory", not "mem".
                    put("memory", JSONObject(memText))
                } catch (ignored: JSONException) {
                }
            }
        }

        val network = sessionDir.findChildFile("network")
        if (network != null) {
            val networkText = network.readText()
            if (!TextUtils.isEmpty(networkText)) {
                try {
                    put("network", JSONObject(networkText))
                } catch (ignored: JSONException) {
                }
            }
        }
        return this
    }

    companion object {
        private const val EXTRA_SESSION_ID = "extra_sessionId"
        private const val EXTRA_ANALYSIS_OLD_HPROF = "extra_analysis_old_hprof"
        private const val EXTRA_LARGE_OBJECT_THRESHOLD = "extra_large_object_threshold"
        /**
         * JobIntentService expects one fixed job id per service class for enqueueWork.
         */
        private const val JOB_ID = 6091126
        /**
         * Caps the leak report and the large-object report separately, 100 entries each.
         */
        private const val MAX_REPORT_ENTRIES = 100
        private const val INTERNAL_KEY_HPROF_SIZE = "hprofSize"
        private const val INTERNAL_KEY_ANALYSIS_DURATION_MILLIS = "analysisDurationMillis"

        /**
         * Queues one analysis. The session id and old-dump flag are always put. The threshold
         * extra is put only when analysisConfig is non-null; otherwise onHandleWork reads -1.
         */
        fun start(
            context: Context,
            analysisConfig: AnalysisConfig? = null,
            sessionId: String,
            analysisOldHprof: Boolean
        ) {
            JobIntentService.enqueueWork(
                context,
                HeapAnalysisService::class.java, JOB_ID,
                Intent(context, HeapAnalysisService::class.java).apply {
                    putExtra(
                        EXTRA_SESSION_ID,
                        sessionId
                    )
                    putExtra(
                        EXTRA_ANALYSIS_OLD_HPROF,
                        analysisOldHprof
                    )
                    analysisConfig?.run {
                        putExtra(
                            EXTRA_LARGE_OBJECT_THRESHOLD,
                            this.largeObjectThreshold
                        )
                    }
                }
            )
        }
    }
}
