/*
 * Runs one of two SELECTs on download_chunks and maps each row into a DownloadChunk, with key
 * bound as the only text argument. The instance is a function of the connection, so the key and
 * mode are fixed when it is built and the connection is supplied later. Both branches read the
 * same twelve columns in the same way. They differ only in the WHERE clause and in returning one
 * nullable chunk or a list.
 */
package app.download

import androidx.room.util.getColumnIndexOrThrow
import app.download2.DownloadChunk
import androidx.sqlite.SQLiteConnection
import cn.calvevel.downloader.entity.DownloadStatus

/**
 * Reads download chunks: kind 0 loads one chunk by id, any other kind loads all chunks of a task ordered by index.
 */
class ChunkQueryFunction(
    val key: String,
    val store: ChunkConverters,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * p0 must be a SQLiteConnection. Both branches close the statement in finally, including when
     * a row read throws.
     */
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            // Single-row mode treats key as a chunk id. Only the first row from step is read, so
            // the result is one DownloadChunk or null.
            0 -> {
                // The cast runs before prepare, so a wrong argument type throws ClassCastException
                // without leaving any statement open.
                val connection = p0 as SQLiteConnection
                val _stmtcnt = connection.prepare("SELECT * FROM download_chunks WHERE id = ?")
                try {
                    var _argIndex = 1
                    // Placeholders are 1-based, so the id goes into index 1, the only placeholder
                    // in the query.
                    _stmtcnt.bindText(_argIndex, key)
                    // Column positions are looked up by name once, before stepping.
                    // getColumnIndexOrThrow throws if the result lacks a column. Because it runs
                    // inside try, the statement is still closed in that case.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmtcnt, "id")
                    val _columnIndexOfTaskId = getColumnIndexOrThrow(_stmtcnt, "taskId")
                    val _columnIndexOfChunkIndex = getColumnIndexOrThrow(_stmtcnt, "chunkIndex")
                    val _columnIndexOfStartByte = getColumnIndexOrThrow(_stmtcnt, "startByte")
                    val _columnIndexOfEndByte = getColumnIndexOrThrow(_stmtcnt, "endByte")
                    val _columnIndexOfDownloadedBytes = getColumnIndexOrThrow(_stmtcnt, "downloadedBytes")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmtcnt, "status")
                    val _columnIndexOfIsPausedByNetwork = getColumnIndexOrThrow(_stmtcnt, "isPausedByNetwork")
                    val _columnIndexOfErrorDetails = getColumnIndexOrThrow(_stmtcnt, "errorDetails")
                    val _columnIndexOfRetryCount = getColumnIndexOrThrow(_stmtcnt, "retryCount")
                    val _columnIndexOfLastRetryTime = getColumnIndexOrThrow(_stmtcnt, "lastRetryTime")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmtcnt, "createdAt")
                    // _result is declared without a value, so each branch of the step check must
                    // assign it exactly once, either a mapped chunk or null.
                    val _result: DownloadChunk?
                    if (_stmtcnt.step()) {
                        val _tmpId: String
                        _tmpId = _stmtcnt.getText(_columnIndexOfId)
                        val _tmpTaskId: String
                        _tmpTaskId = _stmtcnt.getText(_columnIndexOfTaskId)
                        val _tmpChunkIndex: Int
                        // SQLite returns integers as 64-bit longs. chunkIndex is narrowed with
                        // toInt to fit the Int field.
                        _tmpChunkIndex = _stmtcnt.getLong(_columnIndexOfChunkIndex).toInt()
                        val _tmpStartByte: Long
                        _tmpStartByte = _stmtcnt.getLong(_columnIndexOfStartByte)
                        val _tmpEndByte: Long
                        _tmpEndByte = _stmtcnt.getLong(_columnIndexOfEndByte)
                        val _tmpDownloadedBytes: Long
                        _tmpDownloadedBytes = _stmtcnt.getLong(_columnIndexOfDownloadedBytes)
                        val _tmpStatus: String
                        _tmpStatus = _stmtcnt.getText(_columnIndexOfStatus)
                        val _tmpStatus_1: DownloadStatus
                        // Stored status text is mapped to DownloadStatus through
                        // ChunkConverters.toStatus.
                        _tmpStatus_1 = ChunkConverters.toStatus(_tmpStatus)
                        val _tmpIsPausedByNetwork: Boolean
                        val _tmp: Int
                        _tmp = _stmtcnt.getLong(_columnIndexOfIsPausedByNetwork).toInt()
                        // Booleans are stored as integers: 0 reads as false and any other stored
                        // value, such as 1, reads as true.
                        _tmpIsPausedByNetwork = _tmp != 0
                        val _tmpErrorDetails: String?
                        if (_stmtcnt.isNull(_columnIndexOfErrorDetails)) {
                            _tmpErrorDetails = null
                        } else {
                            _tmpErrorDetails = _stmtcnt.getText(_columnIndexOfErrorDetails)
                        }
                        val _tmpRetryCount: Int
                        // retryCount is incremented in SQL by ChunkRetryUpdateFunction kind 0 and
                        // reset to 0 by DownloadActionFunction kind 2.
                        _tmpRetryCount = _stmtcnt.getLong(_columnIndexOfRetryCount).toInt()
                        val _tmpLastRetryTime: Long
                        // lastRetryTime holds the timestamp bound by ChunkRetryUpdateFunction kind
                        // 0, or 0 after DownloadActionFunction kind 2 resets it.
                        _tmpLastRetryTime = _stmtcnt.getLong(_columnIndexOfLastRetryTime)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmtcnt.getLong(_columnIndexOfCreatedAt)
                        _result =
                            DownloadChunk(
                                id = _tmpId,
                                taskId = _tmpTaskId,
                                chunkIndex = _tmpChunkIndex,
                                startByte = _tmpStartByte,
                                endByte = _tmpEndByte,
                                downloadedBytes = _tmpDownloadedBytes,
                                status = _tmpStatus_1,
                                isPausedByNetwork = _tmpIsPausedByNetwork,
                                errorDetails = _tmpErrorDetails,
                                retryCount = _tmpRetryCount,
                                lastRetryTime = _tmpLastRetryTime,
                                createdAt = _tmpCreatedAt,
                            )
                    } else {
                        // If no row has that id, the result is null rather than an exception, so
                        // callers must handle a missing chunk.
                        _result = null
                    }
                    _result
                } finally {
                    _stmtcnt.close()
                }
            }
            else -> {
                // List mode treats key as a task id and collects every chunk that matches it.
                val connection = p0 as SQLiteConnection
                // ORDER BY chunkIndex makes the list follow chunk position within the task. Rows
                // inserted with indexes 2, 0, 1 come back as 0, 1, 2.
                val _stmtcnt = connection.prepare("SELECT * FROM download_chunks WHERE taskId = ? ORDER BY chunkIndex")
                try {
                    var _argIndex = 1
                    _stmtcnt.bindText(_argIndex, key)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmtcnt, "id")
                    val _columnIndexOfTaskId = getColumnIndexOrThrow(_stmtcnt, "taskId")
                    val _columnIndexOfChunkIndex = getColumnIndexOrThrow(_stmtcnt, "chunkIndex")
                    val _columnIndexOfStartByte = getColumnIndexOrThrow(_stmtcnt, "startByte")
                    val _columnIndexOfEndByte = getColumnIndexOrThrow(_stmtcnt, "endByte")
                    val _columnIndexOfDownloadedBytes = getColumnIndexOrThrow(_stmtcnt, "downloadedBytes")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmtcnt, "status")
                    val _columnIndexOfIsPausedByNetwork = getColumnIndexOrThrow(_stmtcnt, "isPausedByNetwork")
                    val _columnIndexOfErrorDetails = getColumnIndexOrThrow(_stmtcnt, "errorDetails")
                    val _columnIndexOfRetryCount = getColumnIndexOrThrow(_stmtcnt, "retryCount")
                    val _columnIndexOfLastRetryTime = getColumnIndexOrThrow(_stmtcnt, "lastRetryTime")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmtcnt, "createdAt")
                    // The list starts empty and is returned as is when the task has no chunks, so
                    // this branch yields an empty list and never null.
                    val _result = kotlin.collections.ArrayList<DownloadChunk>()
                    // Each step moves to the next row and returns false after the last one, which
                    // ends the loop. The per-row mapping below matches the single-row branch field
                    // for field.
                    while (_stmtcnt.step()) {
                        val _item: DownloadChunk
                        val _tmpId: String
                        _tmpId = _stmtcnt.getText(_columnIndexOfId)
                        val _tmpTaskId: String
                        _tmpTaskId = _stmtcnt.getText(_columnIndexOfTaskId)
                        val _tmpChunkIndex: Int
                        _tmpChunkIndex = _stmtcnt.getLong(_columnIndexOfChunkIndex).toInt()
                        val _tmpStartByte: Long
                        _tmpStartByte = _stmtcnt.getLong(_columnIndexOfStartByte)
                        val _tmpEndByte: Long
                        _tmpEndByte = _stmtcnt.getLong(_columnIndexOfEndByte)
                        val _tmpDownloadedBytes: Long
                        _tmpDownloadedBytes = _stmtcnt.getLong(_columnIndexOfDownloadedBytes)
                        val _tmpStatus: String
                        _tmpStatus = _stmtcnt.getText(_columnIndexOfStatus)
                        val _tmpStatus_1: DownloadStatus
                        // Status text goes through the same ChunkConverters.toStatus mapping as in
                        // single-row mode.
                        _tmpStatus_1 = ChunkConverters.toStatus(_tmpStatus)
                        val _tmpIsPausedByNetwork: Boolean
                        val _tmp: Int
                        _tmp = _stmtcnt.getLong(_columnIndexOfIsPausedByNetwork).toInt()
                        // As above, any nonzero integer becomes true.
                        _tmpIsPausedByNetwork = _tmp != 0
                        val _tmpErrorDetails: String?
                        if (_stmtcnt.isNull(_columnIndexOfErrorDetails)) {
                            _tmpErrorDetails = null
                        } else {
                            _tmpErrorDetails = _stmtcnt.getText(_columnIndexOfErrorDetails)
                        }
                        val _tmpRetryCount: Int
                        _tmpRetryCount = _stmtcnt.getLong(_columnIndexOfRetryCount).toInt()
                        val _tmpLastRetryTime: Long
                        _tmpLastRetryTime = _stmtcnt.getLong(_columnIndexOfLastRetryTime)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmtcnt.getLong(_columnIndexOfCreatedAt)
                        _item =
                            DownloadChunk(
                                id = _tmpId,
                                taskId = _tmpTaskId,
                                chunkIndex = _tmpChunkIndex,
                                startByte = _tmpStartByte,
                                endByte = _tmpEndByte,
                                downloadedBytes = _tmpDownloadedBytes,
                                status = _tmpStatus_1,
                                isPausedByNetwork = _tmpIsPausedByNetwork,
                                errorDetails = _tmpErrorDetails,
                                retryCount = _tmpRetryCount,
                                lastRetryTime = _tmpLastRetryTime,
                                createdAt = _tmpCreatedAt,
                            )
                        _result.add(_item)
                    }
                    // The list is returned after the loop has copied every row's values into
                    // DownloadChunk objects, so the statement can be closed in finally.
                    _result
                } finally {
                    _stmtcnt.close()
                }
            }
        }
}
