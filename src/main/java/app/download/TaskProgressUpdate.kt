/*
 * Updates the byte counters for one download task, chosen by flag. Mode 0 sets downloadedBytes and
 * totalBytes. Any other mode sets the downloaded and committed bytes plus lastCommitTime.
 */
package app.download

import androidx.sqlite.SQLiteConnection

class TaskProgressUpdate(
    @JvmField val flag: Int,
    @JvmField val bytes: Long,
    @JvmField val secondValue: Long,
    @JvmField val taskId: String
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (flag) {
            0 -> {
                val db = value as SQLiteConnection
                // bytes becomes downloadedBytes and secondValue becomes totalBytes.
                val statement = db.prepare("UPDATE download_tasks SET downloadedBytes = ?, totalBytes = ? WHERE id = ?")
                try {
                    statement.bindLong(1, this.bytes)
                    statement.bindLong(2, this.secondValue)
                    statement.bindText(3, this.taskId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            else -> {
                val db = value as SQLiteConnection
                // Here bytes fills both downloadedBytes and committedBytes, so the two match after
                // the update, and secondValue is the commit time.
                val statement = db.prepare("UPDATE download_tasks SET downloadedBytes = ?, committedBytes = ?, lastCommitTime = ? WHERE id = ?")
                try {
                    statement.bindLong(1, this.bytes)
                    statement.bindLong(2, this.bytes)
                    statement.bindLong(3, this.secondValue)
                    statement.bindText(4, this.taskId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
