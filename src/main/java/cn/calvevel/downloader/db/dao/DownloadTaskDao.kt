/*
 * Declares Room storage for download tasks: a full-row insert that replaces existing rows, lookups
 * by id or by file path, and updates that each change only the progress, commit or size columns of
 * one task.
 */
package cn.calvevel.downloader.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.download2.DownloadTask

/** The downloader's tasks (implemented by app.download.DownloadTaskConverters). */
@Dao
interface DownloadTaskDao {
    /**
     * Inserting a task that already exists replaces its whole row, status and error included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(task: DownloadTask)

    /**
     * Returns null when no task has this id.
     */
    @Query("SELECT * FROM download_tasks WHERE id = :id")
    suspend fun getTaskById(id: String): DownloadTask?

    @Query("SELECT * FROM download_tasks WHERE filePath = :filePath")
    suspend fun getTaskByFilePath(filePath: String): DownloadTask?

    @Query("UPDATE download_tasks SET downloadedBytes = :downloadedBytes, totalBytes = :totalBytes WHERE id = :id")
    suspend fun updateProgress(id: String, downloadedBytes: Long, totalBytes: Long)

    /**
     * One value goes to both downloadedBytes and committedBytes, so afterwards they are equal. For
     * example, bytes = 4096 sets both columns to 4096.
     */
    @Query("UPDATE download_tasks SET downloadedBytes = :bytes, committedBytes = :bytes, lastCommitTime = :commitTime WHERE id = :id")
    suspend fun commitProgress(id: String, bytes: Long, commitTime: Long)

    /**
     * Unlike commitProgress, this lets committed bytes trail the downloaded count, for example
     * downloaded 8192 with committed 4096.
     */
    @Query("UPDATE download_tasks SET downloadedBytes = :downloaded, committedBytes = :committed, lastCommitTime = :commitTime WHERE id = :id")
    suspend fun updateCommit(id: String, downloaded: Long, committed: Long, commitTime: Long)

    /**
     * An id with no row changes nothing. This holds for every update in this interface.
     */
    @Query("UPDATE download_tasks SET totalBytes = :totalBytes WHERE id = :id")
    suspend fun updateTotalBytes(id: String, totalBytes: Long)
}
