/*
 * Declares Room storage for the chunks of chunked downloads: a bulk insert that replaces existing
 * rows, lookups by id or by task, and an update that counts retries.
 */
package cn.calvevel.downloader.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download2.DownloadChunk

/** The chunks of chunked tasks (implemented by app.download.ChunkConverters). */
@Dao
interface ChunkDao {
    /**
     * A chunk whose key already exists replaces the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChunks(chunks: List<DownloadChunk>)

    /**
     * Returns null when no chunk has this id.
     */
    @Query("SELECT * FROM download_chunks WHERE id = :id")
    suspend fun getChunkById(id: String): DownloadChunk?

    @Query("SELECT * FROM download_chunks WHERE taskId = :taskId ORDER BY chunkIndex")
    suspend fun getChunksForTask(taskId: String): List<DownloadChunk>

    /**
     * The count is raised inside SQL, so each call adds exactly one even when calls overlap. An id
     * with no row changes nothing.
     */
    @Query("UPDATE download_chunks SET retryCount = retryCount + 1, lastRetryTime = :time WHERE id = :id")
    suspend fun incrementRetry(id: String, time: Long)
}
