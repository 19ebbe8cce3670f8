/*
 * Stores and loads download chunks through Room on behalf of ChunkDao. Inserts go through an
 * insert adapter that binds each chunk's fields to one fixed statement. Reads and the retry update
 * pass the connection to query and update objects, built from an id and a selector number. Every
 * call runs through performSuspending: its first flag marks a read-only call and its second a
 * transaction.
 */
package app.download

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.download2.DownloadChunk
import cn.calvevel.downloader.db.dao.ChunkDao
import cn.calvevel.downloader.entity.DownloadStatus

/** Room's implementation of ChunkDao; its statements run in the app.download query and update classes. */
class ChunkConverters(
    __db: RoomDatabase,
) : ChunkDao {
    private val __db: RoomDatabase = __db

    private val __insertAdapterOfDownloadChunk: EntityInsertAdapter<DownloadChunk> =
        object : EntityInsertAdapter<DownloadChunk>() {
            // With INSERT OR REPLACE, a chunk whose key already has a row replaces that whole row
            // instead of failing. Inserting the same chunk list twice therefore still leaves one
            // row per chunk.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `download_chunks` (`id`,`taskId`,`chunkIndex`,`startByte`,`endByte`,`downloadedBytes`,`status`,`isPausedByNetwork`,`errorDetails`,`retryCount`,`lastRetryTime`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Bind indexes 1 to 12 must follow the column order in createQuery. Adding or moving a
            // column means changing the query and these binds together.
            override fun bind(statement: SQLiteStatement, entity: DownloadChunk) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.taskId)
                statement.bindLong(3, entity.chunkIndex.toLong())
                statement.bindLong(4, entity.startByte)
                statement.bindLong(5, entity.endByte)
                statement.bindLong(6, entity.downloadedBytes)
                statement.bindText(7, statusToString(entity.status))
                // Booleans are stored as 1 or 0.
                statement.bindLong(8, if (entity.isPausedByNetwork) 1L else 0L)
                val errorDetails = entity.errorDetails
                // A null error is bound as SQL NULL, not as text.
                if (errorDetails == null) statement.bindNull(9) else statement.bindText(9, errorDetails)
                statement.bindLong(10, entity.retryCount.toLong())
                statement.bindLong(11, entity.lastRetryTime)
                statement.bindLong(12, entity.createdAt)
            }
        }

    override suspend fun insertChunks(chunks: List<DownloadChunk>) {
        // This write runs in a transaction, so a whole list of chunks is written together or not
        // at all. The insert adapter executes its statement once per chunk.
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfDownloadChunk.insert(_connection, chunks) }
    }

    override suspend fun getChunkById(id: String): DownloadChunk? =
        performSuspending(__db, true, false, ChunkQueryFunction(id, this, 0)) as DownloadChunk?

    @Suppress("UNCHECKED_CAST")
    override suspend fun getChunksForTask(taskId: String): List<DownloadChunk> =
        performSuspending(__db, true, false, ChunkQueryFunction(taskId, this, 1)) as List<DownloadChunk>

    override suspend fun incrementRetry(id: String, time: Long) {
        performSuspending(__db, false, true, ChunkRetryUpdateFunction(0, id, time))
    }

    companion object {
        /** Room stores enums by name. */
        fun statusToString(status: DownloadStatus): String = status.name

        /**
         * valueOf throws IllegalArgumentException for a stored name that no DownloadStatus
         * constant has.
         */
        fun toStatus(value: String): DownloadStatus = DownloadStatus.valueOf(value)
    }
}
