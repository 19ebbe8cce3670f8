/*
 * Stores and loads download tasks through Room on behalf of DownloadTaskDao. insertTask binds all
 * 22 task fields to one INSERT OR REPLACE statement, so every write replaces the task's whole row.
 * The lookups and the partial updates pass their arguments to query and update objects, together
 * with a selector number. Reads run read-only and writes run in a transaction, both through
 * performSuspending. The companion converts enums to and from their names and binds nullable text
 * as SQL NULL.
 */
package app.download

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.download2.DownloadTask
import cn.calvevel.downloader.db.dao.DownloadTaskDao
import cn.calvevel.downloader.entity.DownloadMode
import cn.calvevel.downloader.entity.DownloadStatus

/** Room's implementation of DownloadTaskDao; its statements run in the app.download query and update classes. */
class DownloadTaskConverters(
    __db: RoomDatabase,
) : DownloadTaskDao {
    private val __db: RoomDatabase = __db

    private val __insertAdapterOfDownloadTask: EntityInsertAdapter<DownloadTask> =
        object : EntityInsertAdapter<DownloadTask>() {
            // A task written again replaces its row entirely. Any column a partial update changed
            // earlier takes back whatever value the entity being inserted carries.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `download_tasks` (`id`,`url`,`filePath`,`fileName`,`downloadedBytes`,`totalBytes`,`status`,`eTag`,`lastModified`,`isPausedByNetwork`,`errorDetails`,`createdAt`,`md5Expected`,`md5FromServer`,`committedBytes`,`lastCommitTime`,`fileIntegrityCheck`,`downloadMode`,`chunkSize`,`maxConcurrentChunks`,`supportsRangeRequests`,`chunkCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Bind indexes 1 to 22 must follow the column order in createQuery. Change the query
            // and these binds together, or values land in the wrong columns.
            override fun bind(statement: SQLiteStatement, entity: DownloadTask) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.url)
                statement.bindText(3, entity.filePath)
                statement.bindText(4, entity.fileName)
                statement.bindLong(5, entity.downloadedBytes)
                statement.bindLong(6, entity.totalBytes)
                statement.bindText(7, statusToString(entity.status))
                // eTag, lastModified, errorDetails and both md5 fields may be null and are then
                // stored as SQL NULL.
                bindNullableText(statement, 8, entity.eTag)
                bindNullableText(statement, 9, entity.lastModified)
                // Booleans here and at indexes 17 and 21 are stored as 1 or 0.
                statement.bindLong(10, if (entity.isPausedByNetwork) 1L else 0L)
                bindNullableText(statement, 11, entity.errorDetails)
                statement.bindLong(12, entity.createdAt)
                bindNullableText(statement, 13, entity.md5Expected)
                bindNullableText(statement, 14, entity.md5FromServer)
                statement.bindLong(15, entity.committedBytes)
                statement.bindLong(16, entity.lastCommitTime)
                statement.bindLong(17, if (entity.fileIntegrityCheck) 1L else 0L)
                // The download mode is stored by its enum name, just as the status is.
                statement.bindText(18, modeToString(entity.downloadMode))
                statement.bindLong(19, entity.chunkSize)
                statement.bindLong(20, entity.maxConcurrentChunks.toLong())
                statement.bindLong(21, if (entity.supportsRangeRequests) 1L else 0L)
                statement.bindLong(22, entity.chunkCount.toLong())
            }
        }

    override suspend fun insertTask(task: DownloadTask) {
        // The insert runs in a write transaction, so the row is replaced completely or not at all.
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfDownloadTask.insert(_connection, task) }
    }

    override suspend fun getTaskById(id: String): DownloadTask? =
        performSuspending(__db, true, false, TaskLookupQuery(id, this, 1)) as DownloadTask?

    override suspend fun getTaskByFilePath(filePath: String): DownloadTask? =
        performSuspending(__db, true, false, TaskLookupQuery(filePath, this, 0)) as DownloadTask?

    override suspend fun updateProgress(id: String, downloadedBytes: Long, totalBytes: Long) {
        // This uses the same update class as commitProgress; only the first argument tells the two
        // apart.
        performSuspending(__db, false, true, TaskProgressUpdate(0, downloadedBytes, totalBytes, id))
    }

    override suspend fun commitProgress(id: String, bytes: Long, commitTime: Long) {
        performSuspending(__db, false, true, TaskProgressUpdate(1, bytes, commitTime, id))
    }

    override suspend fun updateCommit(id: String, downloaded: Long, committed: Long, commitTime: Long) {
        performSuspending(__db, false, true, TaskCommitUpdate(downloaded, committed, commitTime, id))
    }

    override suspend fun updateTotalBytes(id: String, totalBytes: Long) {
        performSuspending(__db, false, true, ChunkRetryUpdateFunction(1, id, totalBytes))
    }

    companion object {
        /**
         * Binds SQL NULL for a null value and text otherwise. This keeps each optional column at a
         * single bind call.
         */
        private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }

        /** Room stores enums by name. */
        fun statusToString(status: DownloadStatus): String = status.name

        /**
         * valueOf throws IllegalArgumentException for a stored name with no matching
         * DownloadStatus constant.
         */
        fun statusFromString(value: String): DownloadStatus = DownloadStatus.valueOf(value)

        fun modeToString(mode: DownloadMode): String = mode.name

        /**
         * Throws IllegalArgumentException for a stored name with no matching DownloadMode
         * constant.
         */
        fun modeFromString(value: String): DownloadMode = DownloadMode.valueOf(value)
    }
}
