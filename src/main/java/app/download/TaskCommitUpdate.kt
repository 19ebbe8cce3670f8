/*
 * Records commit progress for one download task. invoke binds the downloaded bytes, committed
 * bytes and commit time to the row with taskId, runs the update once, closes the statement in
 * finally and returns Unit.
 */
package app.download

import androidx.sqlite.SQLiteConnection

class TaskCommitUpdate(
    @JvmField val downloaded: Long,
    @JvmField val bytes: Long,
    @JvmField val commitTime: Long,
    @JvmField val taskId: String
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val db = value as SQLiteConnection
        val statement = db.prepare("UPDATE download_tasks SET downloadedBytes = ?, committedBytes = ?, lastCommitTime = ? WHERE id = ?")
        try {
            statement.bindLong(1, this.downloaded)
            statement.bindLong(2, this.bytes)
            statement.bindLong(3, this.commitTime)
            statement.bindText(4, this.taskId)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
