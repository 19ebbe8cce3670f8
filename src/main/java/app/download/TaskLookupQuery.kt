package app.download

import action.OneArgAction
import app.download2.DownloadTask
import sqlite.SqliteConnection

/**
 * Mode 0 looks up a task by filePath, and any other mode looks it up by id. Both return the first
 * matching row, or null when no row matches.
 */
class TaskLookupQuery(
    @JvmField val key: String,
    @JvmField val dao: DownloadTaskConverters,
    @JvmField val mode: Int
) : OneArgAction {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> lookup(value as SqliteConnection, "SELECT * FROM download_tasks WHERE filePath = ?")
            else -> lookup(value as SqliteConnection, "SELECT * FROM download_tasks WHERE id = ?")
        }
    }

    private fun lookup(
        db: SqliteConnection,
        query: String
    ): DownloadTask? {
        val statement = db.prepare(query)
        try {
            // Both queries take a single parameter, so the key is bound as text in either case.
            statement.bindText(1, key)
            val idIndex = androidx.room.util.a_2.e(statement, "id")
            val urlIndex = androidx.room.util.a_2.e(statement, "url")
            val filePathIndex = androidx.room.util.a_2.e(statement, "filePath")
            val fileNameIndex = androidx.room.util.a_2.e(statement, "fileName")
            val downloadedBytesIndex = androidx.room.util.a_2.e(statement, "downloadedBytes")
            val totalBytesIndex = androidx.room.util.a_2.e(statement, "totalBytes")
            val statusIndex = androidx.room.util.a_2.e(statement, "status")
            val eTagIndex = androidx.room.util.a_2.e(statement, "eTag")
            val lastModifiedIndex = androidx.room.util.a_2.e(statement, "lastModified")
            val pausedIndex = androidx.room.util.a_2.e(statement, "isPausedByNetwork")
            val errorIndex = androidx.room.util.a_2.e(statement, "errorDetails")
            val createdAtIndex = androidx.room.util.a_2.e(statement, "createdAt")
            val md5ExpectedIndex = androidx.room.util.a_2.e(statement, "md5Expected")
            val md5FromServerIndex = androidx.room.util.a_2.e(statement, "md5FromServer")
            val committedBytesIndex = androidx.room.util.a_2.e(statement, "committedBytes")
            val lastCommitTimeIndex = androidx.room.util.a_2.e(statement, "lastCommitTime")
            val integrityCheckIndex = androidx.room.util.a_2.e(statement, "fileIntegrityCheck")
            val downloadModeIndex = androidx.room.util.a_2.e(statement, "downloadMode")
            val chunkSizeIndex = androidx.room.util.a_2.e(statement, "chunkSize")
            val maxChunksIndex = androidx.room.util.a_2.e(statement, "maxConcurrentChunks")
            val rangeRequestsIndex = androidx.room.util.a_2.e(statement, "supportsRangeRequests")
            val chunkCountIndex = androidx.room.util.a_2.e(statement, "chunkCount")

            // Only the first row is read; any further matching rows are ignored.
            if (statement.step()) {
                val id = statement.getText(idIndex)
                val url = statement.getText(urlIndex)
                val filePath = statement.getText(filePathIndex)
                val fileName = statement.getText(fileNameIndex)
                val downloadedBytes = statement.getLong(downloadedBytesIndex)
                val totalBytes = statement.getLong(totalBytesIndex)
                // status and downloadMode are stored as text and mapped back through
                // DownloadTaskConverters.
                val status =
                    DownloadTaskConverters.statusFromString(statement.getText(statusIndex))

                // Only eTag, lastModified, errorDetails and the two md5 columns are checked for
                // NULL; the other columns are read directly.
                val eTag = if (statement.isNull(eTagIndex)) null else statement.getText(eTagIndex)
                val lastModified =
                    if (statement.isNull(lastModifiedIndex)) null else statement.getText(lastModifiedIndex)
                // Flags are stored as integers, and any nonzero value counts as true.
                val isPaused = statement.getLong(pausedIndex).toInt() != 0
                val errorDetails = if (statement.isNull(errorIndex)) null else statement.getText(errorIndex)
                val createdAt = statement.getLong(createdAtIndex)
                val md5Expected =
                    if (statement.isNull(md5ExpectedIndex)) null else statement.getText(md5ExpectedIndex)
                val md5FromServer =
                    if (statement.isNull(md5FromServerIndex)) null else statement.getText(md5FromServerIndex)
                val committedBytes = statement.getLong(committedBytesIndex)
                val lastCommitTime = statement.getLong(lastCommitTimeIndex)
                val integrityCheck = statement.getLong(integrityCheckIndex).toInt() != 0
                val downloadMode =
                    DownloadTaskConverters.modeFromString(statement.getText(downloadModeIndex))
                val chunkSize = statement.getLong(chunkSizeIndex)
                val maxChunks = statement.getLong(maxChunksIndex).toInt()
                val supportsRange = statement.getLong(rangeRequestsIndex).toInt() != 0
                val chunkCount = statement.getLong(chunkCountIndex).toInt()
                // The arguments are positional, so their order must match the DownloadTask
                // constructor.
                return DownloadTask(id, url, filePath, fileName, downloadedBytes, totalBytes, status, eTag, lastModified, isPaused, errorDetails, createdAt, md5Expected, md5FromServer, committedBytes, lastCommitTime, integrityCheck, downloadMode, chunkSize, maxChunks, supportsRange, chunkCount)
            } else {
                return null
            }
        } finally {
            // The statement is closed on the found and not-found paths and when an exception is
            // thrown.
            statement.close()
        }
    }
}
