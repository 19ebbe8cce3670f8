/*
 * Runs one of two single-row UPDATE statements that take an id and a Long. The statement is chosen
 * by kind, and the result is Unit.
 */
package app.download

import androidx.sqlite.SQLiteConnection

class ChunkRetryUpdateFunction(
    val kind: Int,
    val id: String,
    val timestamp: Long,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            // Kind 0 increments retryCount in SQL, so concurrent callers do not need to read the
            // old count first. It also stores timestamp as lastRetryTime.
            0 -> {
                val connection = p0 as SQLiteConnection
                val _stmtcnt =
                    connection.prepare(
                        "UPDATE download_chunks SET retryCount = retryCount + 1, lastRetryTime = ? WHERE id = ?",
                    )
                try {
                    var _argIndex = 1
                    _stmtcnt.bindLong(_argIndex, timestamp)
                    // Arguments are bound in the order their placeholders appear in the SQL: the
                    // Long value first, then the id in the WHERE clause.
                    _argIndex = 2
                    _stmtcnt.bindText(_argIndex, id)
                    _stmtcnt.step()
                } finally {
                    _stmtcnt.close()
                }
                Unit
            }
            else -> {
                // Any other kind writes the timestamp field into totalBytes of the download_tasks
                // row whose id matches.
                val connection = p0 as SQLiteConnection
                val _stmtcnt = connection.prepare("UPDATE download_tasks SET totalBytes = ? WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmtcnt.bindLong(_argIndex, timestamp)
                    _argIndex = 2
                    _stmtcnt.bindText(_argIndex, id)
                    _stmtcnt.step()
                } finally {
                    _stmtcnt.close()
                }
                Unit
            }
        }
}
