/*
 * Packages one of three deferred actions in a single OneArgAction, chosen by mode and run when
 * invoke receives its argument. Modes 0 and 1 write a status, a network-pause flag and optional
 * error text to one row of download_chunks or download_tasks through a prepared statement. Any
 * other mode marks two shared BooleanRefs and pops a stack entry from an EntryStackHost. Every
 * mode reuses the same untyped fields and casts them back inside invoke, so the constructor used
 * must match the mode.
 */
package app.download

import action.OneArgAction
import core.UnitValue
import download.progress.DownloadStatus
import java.io.Serializable
import kotlin.jvm.internal.Ref
import naventry.StackEntry
import navstack.EntryStackHost
import sqlite.SqliteConnection

class DownloadStatusUpdate : OneArgAction {
    @JvmField val mode: Int
    @JvmField val source: Any?
    @JvmField val status: Serializable?
    @JvmField val flag: Boolean
    @JvmField val detail: Any?
    @JvmField val id: Any?

    constructor(source: Any?, status: DownloadStatus, flag: Boolean, detail: String?, id: String, mode: Int) {
        this.mode = mode
        this.source = source
        this.status = status
        this.flag = flag
        this.detail = detail
        this.id = id
    }

    /**
     * Always yields mode 2. It reuses source, status, detail and id to carry the two refs, the
     * host and the states.
     */
    constructor(
        handled: Ref.BooleanRef,
        updated: Ref.BooleanRef,
        host: EntryStackHost,
        flag: Boolean,
        states: kotlin.collections.p_2
    ) {
        mode = 2
        source = handled
        status = updated
        detail = host
        this.flag = flag
        id = states
    }

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val state = status as DownloadStatus
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                val pausedByNetwork = if (flag) 1 else 0
                val errorDetails = detail as String?
                val chunkId = id as String
                val db = value as SqliteConnection
                val statement = db.prepare("UPDATE download_chunks SET status = ?, isPausedByNetwork = ?, errorDetails = ? WHERE id = ?")
                try {
                    statement.bindText(1, ChunkConverters.statusToString(state))
                    statement.bindLong(2, pausedByNetwork.toLong())
                    // A null detail sets errorDetails to SQL NULL instead of binding text.
                    if (errorDetails == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, errorDetails)
                    }
                    statement.bindText(4, chunkId)
                    statement.step()
                } finally {
                    statement.close()
                }
                UnitValue
            }

            1 -> {
                val state = status as DownloadStatus
                val pausedByNetwork = if (flag) 1 else 0
                val errorDetails = detail as String?
                val taskId = id as String
                val db = value as SqliteConnection
                val statement = db.prepare("UPDATE download_tasks SET status = ?, isPausedByNetwork = ?, errorDetails = ? WHERE id = ?")
                try {
                    statement.bindText(1, DownloadTaskConverters.statusToString(state))
                    statement.bindLong(2, pausedByNetwork.toLong())
                    if (errorDetails == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, errorDetails)
                    }
                    statement.bindText(4, taskId)
                    statement.step()
                } finally {
                    statement.close()
                }
                UnitValue
            }

            else -> {
                val handled = source as Ref.BooleanRef
                val updated = status as Ref.BooleanRef
                val host = detail as EntryStackHost
                val states = id as kotlin.collections.p_2
                val entry = value as StackEntry
                // Both refs are set before popEntry runs, so callers see them as true even if the
                // pop throws.
                handled.element = true
                updated.element = true
                host.popEntry(entry, flag, states)
                UnitValue
            }
        }
    }
}
