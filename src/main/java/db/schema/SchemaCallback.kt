package db.schema

import delegate.DatabaseOpenDelegate

import androidx.room.A_2
import androidx.room.util.h_2
import androidx.room.util.i_2
import androidx.room.util.m_2

import cn.calvevel.downloader.db.database.AppDatabase_Impl

import java.util.concurrent.locks.ReentrantLock

import sqlite.SqliteConnection
import sqlite.SqliteUtil

class SchemaCallback(
    private val database: AppDatabase_Impl,
) : DatabaseOpenDelegate(
    1,
    "2e0a35c47edf36888e4e1c1fc02aebcd",
    "927bdc64a7999f46e7edc5798360d2ee"
) {
    override fun createAllTables(connection: SqliteConnection) {
        // IF NOT EXISTS leaves an existing table untouched even if its columns differ; such a
        // table is caught only by onValidateSchema.
        SqliteUtil.execSql(connection, "CREATE TABLE IF NOT EXISTS `download_tasks` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `status` TEXT NOT NULL, `eTag` TEXT, `lastModified` TEXT, `isPausedByNetwork` INTEGER NOT NULL, `errorDetails` TEXT, `createdAt` INTEGER NOT NULL, `md5Expected` TEXT, `md5FromServer` TEXT, `committedBytes` INTEGER NOT NULL, `lastCommitTime` INTEGER NOT NULL, `fileIntegrityCheck` INTEGER NOT NULL, `downloadMode` TEXT NOT NULL, `chunkSize` INTEGER NOT NULL, `maxConcurrentChunks` INTEGER NOT NULL, `supportsRangeRequests` INTEGER NOT NULL, `chunkCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        SqliteUtil.execSql(connection, "CREATE TABLE IF NOT EXISTS `download_chunks` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `chunkIndex` INTEGER NOT NULL, `startByte` INTEGER NOT NULL, `endByte` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `status` TEXT NOT NULL, `isPausedByNetwork` INTEGER NOT NULL, `errorDetails` TEXT, `retryCount` INTEGER NOT NULL, `lastRetryTime` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        SqliteUtil.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This identity hash must stay equal to the first hash passed to DatabaseOpenDelegate
        // above. INSERT OR REPLACE on fixed id 42 keeps exactly one row however often tables are
        // created.
        SqliteUtil.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e0a35c47edf36888e4e1c1fc02aebcd')")
    }

    override fun dropAllTables(connection: SqliteConnection) {
        // Only the two entity tables are dropped; room_master_table and its hash row remain.
        SqliteUtil.execSql(connection, "DROP TABLE IF EXISTS `download_tasks`")
        SqliteUtil.execSql(connection, "DROP TABLE IF EXISTS `download_chunks`")
    }

    override fun onCreate(connection: SqliteConnection) {

    }

    override fun onOpen(connection: SqliteConnection) {
        val driver = database.getInvalidationTracker()
        driver.b.javaClass.also {
            var _result_isQueryOnly = false
            // A nonzero query_only means the connection cannot write, so every statement below is
            // skipped for it.
            connection.prepare("PRAGMA query_only").use { stmt ->
                stmt.step()
                _result_isQueryOnly = (stmt.getLong(0)!=0L)
            }
            if (!_result_isQueryOnly) {
                SqliteUtil.execSql(connection, "PRAGMA temp_store = MEMORY")
                SqliteUtil.execSql(connection, "PRAGMA recursive_triggers = 1")
                // Dropping first means each open starts with an empty log table, since CREATE ...
                // IF NOT EXISTS alone would keep rows from an earlier open.
                SqliteUtil.execSql(connection, "DROP TABLE IF EXISTS room_table_modification_log")
                if (driver.b.c) {
                    // When driver.b.c is false, TEMP is stripped and the log table is created in
                    // the main schema instead of the temp schema.
                    SqliteUtil.execSql(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
                } else {
                    SqliteUtil.execSql(connection,
                        "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace(
                            "TEMP",
                            ""
                        ))
                }
                // Mark the observed table state under its lock
                val observedTables = driver.b.g
                // The cast throws ClassCastException if observedTables.d holds any other lock
                // type. The unlock in finally runs even if the write fails.
                val lock = observedTables.d as ReentrantLock
                lock.lock()
                try {
                    observedTables.c = true
                } finally {
                    lock.unlock()
                }
            }
        }
        synchronized(driver.g) {
        }
    }

    override fun onPostMigrate(connection: SqliteConnection) {

    }

    override fun onPreMigrate(connection: SqliteConnection) {
        // Names are collected and the statement closed before any trigger is dropped, so nothing
        // is dropped while sqlite_master is still being read.
        val triggerNames = buildList {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _stmt ->
                while (_stmt.step()) {
                    add(_stmt.getText(0))
                }
            }
        }
        for (trigger in triggerNames) {
            // Only triggers with this prefix are dropped; all other triggers survive migration.
            if (trigger.startsWith("room_fts_content_sync_")) {
                SqliteUtil.execSql(connection, "DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }

    override fun onValidateSchema(connection: SqliteConnection): A_2 {
        val _columnsDownloadTasks: MutableMap<String, h_2> = LinkedHashMap()
        // Each entry here mirrors a column in createAllTables; changing one without the other
        // makes validation fail with the Expected/Found text.
        _columnsDownloadTasks.put("id", h_2("id", "TEXT", true, 1, null, 1))
        _columnsDownloadTasks.put("url", h_2("url", "TEXT", true, 0, null, 1))
        _columnsDownloadTasks.put("filePath", h_2("filePath", "TEXT", true, 0,
            null, 1))
        _columnsDownloadTasks.put("fileName", h_2("fileName", "TEXT", true, 0,
            null, 1))
        _columnsDownloadTasks.put("downloadedBytes", h_2("downloadedBytes", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadTasks.put("totalBytes", h_2("totalBytes", "INTEGER", true,
            0, null, 1))
        _columnsDownloadTasks.put("status", h_2("status", "TEXT", true, 0, null,
            1))
        _columnsDownloadTasks.put("eTag", h_2("eTag", "TEXT", false, 0, null, 1))
        _columnsDownloadTasks.put("lastModified", h_2("lastModified", "TEXT", false,
            0, null, 1))
        _columnsDownloadTasks.put("isPausedByNetwork", h_2("isPausedByNetwork",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadTasks.put("errorDetails", h_2("errorDetails", "TEXT", false,
            0, null, 1))
        _columnsDownloadTasks.put("createdAt", h_2("createdAt", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadTasks.put("md5Expected", h_2("md5Expected", "TEXT", false, 0,
            null, 1))
        _columnsDownloadTasks.put("md5FromServer", h_2("md5FromServer", "TEXT", false,
            0, null, 1))
        _columnsDownloadTasks.put("committedBytes", h_2("committedBytes", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadTasks.put("lastCommitTime", h_2("lastCommitTime", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadTasks.put("fileIntegrityCheck", h_2("fileIntegrityCheck",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadTasks.put("downloadMode", h_2("downloadMode", "TEXT", true,
            0, null, 1))
        _columnsDownloadTasks.put("chunkSize", h_2("chunkSize", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadTasks.put("maxConcurrentChunks", h_2("maxConcurrentChunks",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadTasks.put("supportsRangeRequests", h_2("supportsRangeRequests",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadTasks.put("chunkCount", h_2("chunkCount", "INTEGER", true,
            0, null, 1))
        // Empty sets match the DDL, which declares no foreign keys or indices; adding either to a
        // table requires adding it here too.
        val _foreignKeysDownloadTasks: MutableSet<Nothing> = mutableSetOf()
        val _indicesDownloadTasks: MutableSet<Nothing> = mutableSetOf()
        val _infoDownloadTasks = m_2("download_tasks", _columnsDownloadTasks,
            _foreignKeysDownloadTasks, _indicesDownloadTasks)
        val _existingDownloadTasks = i_2.a(connection, "download_tasks")
        // The first mismatch returns at once, so download_chunks is never checked when
        // download_tasks differs.
        if (!_infoDownloadTasks.equals(_existingDownloadTasks)) {
            return A_2(false,
                "download_tasks(cn.calvevel.downloader.db.entity.DownloadTask).\n Expected:\n${_infoDownloadTasks}\n Found:\n${_existingDownloadTasks}")
        }
        val _columnsDownloadChunks: MutableMap<String, h_2> = LinkedHashMap()
        _columnsDownloadChunks.put("id", h_2("id", "TEXT", true, 1, null, 1))
        _columnsDownloadChunks.put("taskId", h_2("taskId", "TEXT", true, 0, null,
            1))
        _columnsDownloadChunks.put("chunkIndex", h_2("chunkIndex", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadChunks.put("startByte", h_2("startByte", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadChunks.put("endByte", h_2("endByte", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadChunks.put("downloadedBytes", h_2("downloadedBytes", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadChunks.put("status", h_2("status", "TEXT", true, 0, null,
            1))
        _columnsDownloadChunks.put("isPausedByNetwork", h_2("isPausedByNetwork",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadChunks.put("errorDetails", h_2("errorDetails", "TEXT", false,
            0, null, 1))
        _columnsDownloadChunks.put("retryCount", h_2("retryCount", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadChunks.put("lastRetryTime", h_2("lastRetryTime", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadChunks.put("createdAt", h_2("createdAt", "INTEGER", true,
            0, null, 1))
        val _foreignKeysDownloadChunks: MutableSet<Nothing> = mutableSetOf()
        val _indicesDownloadChunks: MutableSet<Nothing> = mutableSetOf()
        val _infoDownloadChunks = m_2("download_chunks", _columnsDownloadChunks,
            _foreignKeysDownloadChunks, _indicesDownloadChunks)
        val _existingDownloadChunks = i_2.a(connection, "download_chunks")
        if (!_infoDownloadChunks.equals(_existingDownloadChunks)) {
            return A_2(false,
                "download_chunks(cn.calvevel.downloader.db.entity.DownloadChunk).\n Expected:\n${_infoDownloadChunks}\n Found:\n${_existingDownloadChunks}")
        }
        // Reached only when both tables match their expected definitions.
        return A_2(true, null)
    }


}
