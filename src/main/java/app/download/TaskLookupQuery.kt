/*
 * Reads one download task row into a DownloadTask, looking it up by filePath when mode is 0 and by
 * id otherwise. invoke picks the SQL text. lookup then binds key, resolves every column index by
 * name, steps once and maps the row. It closes the statement in finally on both the found and the
 * empty path.
 */
package app.download

import app.download2.DownloadTask
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class TaskLookupQuery(
    @JvmField val key: String,
    @JvmField val dao: DownloadTaskConverters,
    @JvmField val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Any mode other than 0 falls through to the id lookup.
        return when (mode) {
            0 -> lookup(value as SQLiteConnection, "SELECT * FROM download_tasks WHERE filePath = ?")
            else -> lookup(value as SQLiteConnection, "SELECT * FROM download_tasks WHERE id = ?")
        }
    }

    private fun lookup(
        db: SQLiteConnection,
        query: String
    ): DownloadTask? {
        val statement = db.prepare(query)
        try {
            statement.bindText(1, key)
            // Indices are resolved by name before stepping, so the column order in the table does
            // not matter. A missing column fails here through getColumnIndexOrThrow before any row
            // is read.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val urlIndex = getColumnIndexOrThrow(statement, "url")
            val filePathIndex = getColumnIndexOrThrow(statement, "filePath")
            val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
            val downloadedBytesIndex = getColumnIndexOrThrow(statement, "downloadedBytes")
            val totalBytesIndex = getColumnIndexOrThrow(statement, "totalBytes")
            val statusIndex = getColumnIndexOrThrow(statement, "status")
            val eTagIndex = getColumnIndexOrThrow(statement, "eTag")
            val lastModifiedIndex = getColumnIndexOrThrow(statement, "lastModified")
            val pausedIndex = getColumnIndexOrThrow(statement, "isPausedByNetwork")
            val errorIndex = getColumnIndexOrThrow(statement, "errorDetails")
            val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
            val md5ExpectedIndex = getColumnIndexOrThrow(statement, "md5Expected")
            val md5FromServerIndex = getColumnIndexOrThrow(statement, "md5FromServer")
            val committedBytesIndex = getColumnIndexOrThrow(statement, "committedBytes")
            val lastCommitTimeIndex = getColumnIndexOrThrow(statement, "lastCommitTime")
            val integrityCheckIndex = getColumnIndexOrThrow(statement, "fileIntegrityCheck")
            val downloadModeIndex = getColumnIndexOrThrow(statement, "downloadMode")
            val chunkSizeIndex = getColumnIndexOrThrow(statement, "chunkSize")
            val maxChunksIndex = getColumnIndexOrThrow(statement, "maxConcurrentChunks")
            val rangeRequestsIndex = getColumnIndexOrThrow(statement, "supportsRangeRequests")
            val chunkCountIndex = getColumnIndexOrThrow(statement, "chunkCount")

            // Only the first row is read. When several rows share a filePath the rest are ignored,
            // and an empty result returns null.
            if (statement.step()) {
                val id = statement.getText(idIndex)
                val url = statement.getText(urlIndex)
                val filePath = statement.getText(filePathIndex)
                val fileName = statement.getText(fileNameIndex)
                val downloadedBytes = statement.getLong(downloadedBytesIndex)
                val totalBytes = statement.getLong(totalBytesIndex)
                // status and downloadMode are stored as text and turned back into values through
                // DownloadTaskConverters.
                val status =
                    DownloadTaskConverters.statusFromString(statement.getText(statusIndex))

                // Nullable text columns are checked with isNull first, so a missing value becomes
                // null instead of being read as text.
                val eTag = if (statement.isNull(eTagIndex)) null else statement.getText(eTagIndex)
                val lastModified =
                    if (statement.isNull(lastModifiedIndex)) null else statement.getText(lastModifiedIndex)
                // Booleans are stored as integers, and any nonzero value counts as true.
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
                // maxConcurrentChunks and chunkCount are read as Long and narrowed to Int.
                val maxChunks = statement.getLong(maxChunksIndex).toInt()
                val supportsRange = statement.getLong(rangeRequestsIndex).toInt() != 0
                val chunkCount = statement.getLong(chunkCountIndex).toInt()
                // The argument order must match the DownloadTask constructor, since the values are
                // passed by position.
                return DownloadTask(id, url, filePath, fileName, downloadedBytes, totalBytes, status, eTag, lastModified, isPaused, errorDetails, createdAt, md5Expected, md5FromServer, committedBytes, lastCommitTime, integrityCheck, downloadMode, chunkSize, maxChunks, supportsRange, chunkCount)
            } else {
                return null
            }
        } finally {
            // Runs on both return paths and when a read throws.
            statement.close()
        }
    }
}
