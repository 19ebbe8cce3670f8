/*
 * Downloads files over HTTP with OkHttp and publishes every state change to a shared flow.
 * download stores a task, reports it and queues it. A loop started at construction takes tasks in
 * order, at most three running at once. Inside its job, each task is first probed with a one-byte
 * range request. The result is then fetched either in one request or as byte-range chunks written
 * into a presized file. guarded wraps both paths, storing and reporting DOWNLOADING, then
 * COMPLETED, FAILED or CANCELLED.
 */
package cn.calvevel.downloader.domain

import app.download2.DownloadChunk
import app.download2.DownloadTask
import cn.calvevel.downloader.db.database.AppDatabase
import cn.calvevel.downloader.entity.DownloadMode
import cn.calvevel.downloader.entity.DownloadProgress
import cn.calvevel.downloader.entity.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Every report of every task, as the downloader makes them. */
class DownloadEventBus {
    /**
     * tryEmit never suspends here. When subscribers fall more than 256 reports behind, the oldest
     * reports are dropped rather than the downloader waiting, so listeners may miss intermediate
     * progress.
     */
    val state = MutableSharedFlow<DownloadProgress>(extraBufferCapacity = 256, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

/**
 * The downloader: queued tasks run a few at a time (downloadSemaphore). A file whose server
 * answers byte ranges and that is larger than one chunk is fetched as chunks side by side, any
 * other in one request. Every step is reported on eventBus; each task (and its chunks) is kept in
 * the store that database gives (none: kept in memory only).
 */
class DownloadManager(
    val okHttpClient: OkHttpClient = OkHttpClient(),
    private val database: () -> AppDatabase? = { null },
) {
    // Each queued task takes one of three permits before its job is launched.
    val downloadSemaphore = Semaphore(MAX_CONCURRENT_TASKS)
    // Running jobs are keyed by task id, so stopAll can cancel them.
    val tasks = ConcurrentHashMap<String, Job>()
    val eventBus = DownloadEventBus()

    // With SupervisorJob, one task failing does not cancel the other tasks or the scope itself.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // The queue is unbounded, so download's send never suspends.
    private val queue = Channel<DownloadTask>(Channel.UNLIMITED)
    // For each chunked task, this holds a byte total shared by all of its chunk coroutines.
    private val progress = ConcurrentHashMap<String, AtomicLong>()

    // The queue loop is launched as soon as the downloader is built, on the IO dispatcher.
    init {
        scope.launch { StartDownloadsJob(this@DownloadManager).execute() }
    }

    /** Queues url to be saved as dir/fileName; returns the task's id. */
    suspend fun download(url: String, dir: String, fileName: String): String {
        // One timestamp serves as both createdAt and lastCommitTime. totalBytes starts at -1 and
        // the mode at SINGLE until probe learns more.
        val now = System.currentTimeMillis()
        val task = DownloadTask(
            UUID.randomUUID().toString(), url, File(dir, fileName).absolutePath, fileName, 0L, -1L,
            DownloadStatus.PENDING, null, null, false, null, now, null, null, 0L, now, false,
            DownloadMode.SINGLE, CHUNK_SIZE, MAX_CONCURRENT_CHUNKS, false, 0,
        )
        // The row is stored and reported as PENDING before the task is queued. A worker therefore
        // never updates a task that was never stored.
        persist(task, DownloadStatus.PENDING)
        report(task, DownloadStatus.PENDING)
        queue.send(task)
        return task.id
    }

    /** Runs the queued tasks for as long as the downloader lives. */
    suspend fun startDownloads() {
        // The loop suspends until a task arrives, taking tasks in the order download queued them.
        for (task in queue) {
            // With three tasks running, the loop waits here and later tasks stay in the queue.
            downloadSemaphore.acquire()
            // The job starts lazily so it sits in tasks before it runs, where stopAll can see it.
            // probe runs inside the job, so a slow server does not hold up the loop.
            val job = scope.launch(start = CoroutineStart.LAZY) {
                DownloadTaskJob(probe(task), this@DownloadManager).execute()
            }
            tasks[task.id] = job
            job.start()
        }
    }

    /** Asks the server for the file's size and whether it answers byte ranges, and picks the mode. */
    private suspend fun probe(task: DownloadTask): DownloadTask {
        return try {
            // Asks for the first byte only. A server that honours ranges answers 206 with a
            // Content-Range such as "bytes 0-0/5242880".
            val request = Request.Builder().url(task.url).header("Range", "bytes=0-0").build()
            ExecuteRequestCoroutine(this, request)().use { response ->
                val range = response.header("Content-Range")
                // For that example the text after '/' is 5242880. A total of "*" or a missing
                // header gives null.
                val total = range?.substringAfter('/')?.toLongOrNull()
                // A 200 reply, or a 206 without a numeric total, leaves the task unchanged: one
                // request, totalBytes -1.
                if (response.code == 206 && total != null) {
                    task.totalBytes = total
                    // The mode is set on task itself before copy, so the copy carries it. Only
                    // totals above one chunk (2097152) are fetched in chunks.
                    if (total > task.chunkSize) task.downloadMode = DownloadMode.CHUNKED
                    // chunkCount rounds up. For 5242880 bytes: (5242880 + 2097151) / 2097152 = 3.
                    // A file of 2 MiB or less still gets supportsRangeRequests and a count of 1,
                    // but stays SINGLE.
                    task.copy(
                        supportsRangeRequests = true,
                        eTag = response.header("ETag"),
                        lastModified = response.header("Last-Modified"),
                        chunkCount = ((total + task.chunkSize - 1) / task.chunkSize).toInt(),
                    )
                } else {
                    task
                }
            }
        } catch (e: IOException) {
            Timber.tag(TAG).d(e, "probe failed, one request for ${task.url}")
            task
        }
    }

    /** Fetches the whole file in one request. */
    suspend fun downloadSingle(task: DownloadTask) {
        // guarded stores and reports the outcome of this block.
        guarded(task) {
            val request = Request.Builder().url(task.url).build()
            val response = ExecuteRequestCoroutine(this, request)()
            response.use {
                // A non-2xx reply becomes an IOException, which guarded records as FAILED.
                if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                val body = it.body ?: throw IOException("empty body")
                // OkHttp gives -1 here when the server sends no length.
                task.totalBytes = body.contentLength()
                val file = File(task.filePath).apply { parentFile?.mkdirs() }
                // Opening the output stream truncates the file, so each attempt starts from byte
                // 0.
                file.outputStream().use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        task.downloadedBytes += read
                        // A report goes out for every buffer read, up to 16384 bytes each.
                        report(task, DownloadStatus.DOWNLOADING)
                    }
                }
            }
        }
    }

    /** Fetches the file as chunkCount byte ranges, at most maxConcurrentChunks at a time. */
    suspend fun downloadChunked(task: DownloadTask) {
        guarded(task) {
            File(task.filePath).apply { parentFile?.mkdirs() }
            // Presizing the file to totalBytes lets each chunk write at its own offset, in any
            // order.
            RandomAccessFile(task.filePath, "rw").use { it.setLength(task.totalBytes) }
            // The shared counter starts at zero for this run.
            progress[task.id] = AtomicLong(0)
            val now = System.currentTimeMillis()
            val chunks = (0 until task.chunkCount).map { index ->
                val start = index * task.chunkSize
                // End is inclusive. For 5242880 bytes the chunks are 0..2097151, 2097152..4194303
                // and 4194304..5242879, where the last end comes from min(6291456, 5242880) - 1.
                val end = minOf(start + task.chunkSize, task.totalBytes) - 1
                DownloadChunk("${task.id}-$index", task.id, index, start, end, 0L, DownloadStatus.PENDING, false, null, 0, 0L, now)
            }
            // Chunks are stored before any fetch. Without a store this step is skipped.
            database()?.chunkDao()?.insertChunks(chunks)
            val chunkSemaphore = Semaphore(task.maxConcurrentChunks)
            // coroutineScope returns only when every chunk coroutine has finished. A chunk that
            // throws cancels its siblings.
            val results = coroutineScope {
                chunks.map { chunk -> async { ChunkSemaphoreCoroutine(chunkSemaphore, this@DownloadManager, task, chunk)() } }
                    .awaitAll()
            }
            progress.remove(task.id)
            // Any chunk that exhausted its attempts turns the whole task into FAILED through
            // guarded.
            if (!results.all { it }) throw IOException("some chunks of ${task.fileName} failed")
        }
    }

    /** Fetches one chunk into its place in the file, trying again up to MAX_RETRIES times. */
    suspend fun downloadChunk(task: DownloadTask, chunk: DownloadChunk): Boolean {
        // At most three attempts in all. Only IOException leads to another attempt.
        repeat(MAX_RETRIES) { attempt ->
            try {
                // A later attempt resumes after the bytes already written. With start 2097152 and
                // 1000 bytes done, it asks for bytes=2098152-4194303.
                val from = chunk.startByte + chunk.downloadedBytes
                val request = Request.Builder().url(task.url).header("Range", "bytes=$from-${chunk.endByte}").build()
                ExecuteRequestCoroutine(this, request)().use { response ->
                    if (response.code != 206) throw IOException("HTTP ${response.code} for a range")
                    RandomAccessFile(task.filePath, "rw").use { file ->
                        file.seek(from)
                        val input = response.body!!.byteStream()
                        val buffer = ByteArray(BUFFER_SIZE)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            file.write(buffer, 0, read)
                            chunk.downloadedBytes += read
                            // The total comes from the counter shared by all chunks of the task.
                            // Without that counter, the task's own value is kept.
                            task.downloadedBytes = progress[task.id]?.addAndGet(read.toLong()) ?: task.downloadedBytes
                            report(task, DownloadStatus.DOWNLOADING)
                        }
                    }
                }
                // This returns from downloadChunk itself, ending the repeat.
                return true
            } catch (e: IOException) {
                Timber.tag(TAG).d(e, "chunk ${chunk.chunkIndex} of ${task.fileName}, try ${attempt + 1}")
                // Each failed attempt is counted in the store, when there is one.
                database()?.chunkDao()?.incrementRetry(chunk.id, System.currentTimeMillis())
            }
        }
        // Reached only when all three attempts failed.
        return false
    }

    /** Cancels every running task; each reports CANCELLED. */
    fun stopAll() {
        // Cancelling a job makes guarded store and report CANCELLED. Tasks still waiting in the
        // queue are not in this map and are not affected.
        tasks.values.forEach { it.cancel() }
        tasks.clear()
    }

    // DOWNLOADING is stored and reported before block runs. Exactly one of COMPLETED, CANCELLED or
    // FAILED follows.
    private suspend fun guarded(task: DownloadTask, block: suspend () -> Unit) {
        persist(task, DownloadStatus.DOWNLOADING)
        report(task, DownloadStatus.DOWNLOADING)
        try {
            block()
            persist(task, DownloadStatus.COMPLETED)
            report(task, DownloadStatus.COMPLETED)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // NonCancellable lets the suspending store call finish inside a cancelled coroutine.
            // Without it, that call would fail at once. Rethrowing keeps the cancellation going.
            withContext(NonCancellable) { persist(task, DownloadStatus.CANCELLED) }
            report(task, DownloadStatus.CANCELLED)
            throw e
        } catch (e: Exception) {
            // The exception's message is stored, then the exception is rethrown to the task's job.
            persist(task, DownloadStatus.FAILED, e)
            report(task, DownloadStatus.FAILED, e)
            throw e
        }
    }

    /** Writes the task's row as it now stands; a failing store is logged, the download goes on. */
    private suspend fun persist(task: DownloadTask, status: DownloadStatus, error: Throwable? = null) {
        // Without a store, nothing is written.
        val dao = database()?.taskDao() ?: return
        try {
            // A null error keeps any earlier errorDetails. The insert replaces the whole row with
            // the task's current fields.
            dao.insertTask(task.copy(status = status, errorDetails = error?.message ?: task.errorDetails))
        } catch (e: Exception) {
            Timber.tag(TAG).d(e, "storing task ${task.id} failed")
        }
    }

    private fun report(task: DownloadTask, status: DownloadStatus, error: Throwable? = null) {
        // tryEmit does not suspend, so report works from both suspending and plain code. Each
        // report copies the task's current byte counts.
        eventBus.state.tryEmit(
            DownloadProgress(task.id, task.url, task.filePath, task.fileName, task.downloadedBytes, task.totalBytes, status, error)
        )
    }

    companion object {
        private const val TAG = "Downloader"
        const val MAX_CONCURRENT_TASKS = 3
        const val MAX_CONCURRENT_CHUNKS = 3
        /**
         * 2 * 1024 * 1024 = 2097152 bytes.
         */
        const val CHUNK_SIZE = 2L * 1024 * 1024
        const val MAX_RETRIES = 3
        /**
         * A buffer of 16 * 1024 = 16384 bytes is read per loop step.
         */
        private const val BUFFER_SIZE = 16 * 1024
    }
}
