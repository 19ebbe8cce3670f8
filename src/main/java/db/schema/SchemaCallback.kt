/*
 * Tells Room how to build, drop, tidy before migration and check version 1 of a database with two
 * tables, download_tasks and download_chunks. createAllTables writes the table DDL and the
 * identity hash row. onValidateSchema rebuilds the same layout as TableInfo objects and compares
 * it with what the connection really holds, so these two methods must change together.
 * onPreMigrate removes triggers whose names start with room_fts_content_sync_, and onOpen hands
 * the connection to the database's invalidation tracker.
 */
package db.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import cn.calvevel.downloader.db.database.AppDatabase_Impl

/**
 * The constructor passes schema version 1, the identity hash and a legacy identity hash; Room
 * compares the hash stored in room_master_table against these when opening an existing database.
 */
class SchemaCallback(
    private val database: AppDatabase_Impl,
) : RoomOpenDelegate(
    1,
    "2e0a35c47edf36888e4e1c1fc02aebcd",
    "927bdc64a7999f46e7edc5798360d2ee"
) {
    /**
     * IF NOT EXISTS makes each statement a no-op for a table that already exists, and neither
     * table gets an index or foreign key, matching the empty sets in onValidateSchema.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Every NOT NULL column here needs notNull true in onValidateSchema; the five nullable
        // ones are eTag, lastModified, errorDetails, md5Expected and md5FromServer.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `download_tasks` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `status` TEXT NOT NULL, `eTag` TEXT, `lastModified` TEXT, `isPausedByNetwork` INTEGER NOT NULL, `errorDetails` TEXT, `createdAt` INTEGER NOT NULL, `md5Expected` TEXT, `md5FromServer` TEXT, `committedBytes` INTEGER NOT NULL, `lastCommitTime` INTEGER NOT NULL, `fileIntegrityCheck` INTEGER NOT NULL, `downloadMode` TEXT NOT NULL, `chunkSize` INTEGER NOT NULL, `maxConcurrentChunks` INTEGER NOT NULL, `supportsRangeRequests` INTEGER NOT NULL, `chunkCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // taskId has no REFERENCES clause, so SQLite keeps no link between a chunk and its task
        // row; errorDetails is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `download_chunks` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `chunkIndex` INTEGER NOT NULL, `startByte` INTEGER NOT NULL, `endByte` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `status` TEXT NOT NULL, `isPausedByNetwork` INTEGER NOT NULL, `errorDetails` TEXT, `retryCount` INTEGER NOT NULL, `lastRetryTime` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table is not an entity table: dropAllTables leaves it in place and
        // onValidateSchema never checks it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This identity hash must stay equal to the first hash passed to RoomOpenDelegate
        // above. INSERT OR REPLACE on fixed id 42 keeps exactly one row however often tables are
        // created.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e0a35c47edf36888e4e1c1fc02aebcd')")
    }

    /**
     * Drops only the two entity tables; a later createAllTables recreates them and rewrites the
     * hash row through INSERT OR REPLACE.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `download_tasks`")
        connection.execSQL("DROP TABLE IF EXISTS `download_chunks`")
    }

    override fun onCreate(connection: SQLiteConnection) {

    }

    override fun onOpen(connection: SQLiteConnection) {
        // Room's own start of the invalidation tracker on this connection (its temp log table and
        // the observed tables), which the generated code calls here.
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {

    }

    /**
     * Collects every trigger name first and drops only after the use block has closed the
     * statement, so no DROP runs while sqlite_master is still being stepped through.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        val triggerNames = buildList {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _stmt ->
                while (_stmt.step()) {
                    add(_stmt.getText(0))
                }
            }
        }
        for (trigger in triggerNames) {
            // Only this prefix is dropped: a trigger named
            // room_fts_content_sync_notes_BEFORE_UPDATE goes, one named audit_insert stays.
            if (trigger.startsWith("room_fts_content_sync_")) {
                connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }

    /**
     * Checks download_tasks first and returns at the first mismatch, so a bad download_chunks
     * table is reported only once download_tasks matches; true comes back only when both tables
     * equal their expected TableInfo.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsDownloadTasks: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The fourth argument is the column's position in the primary key: 1 for id, which is the
        // whole key, and 0 for every other column.
        _columnsDownloadTasks.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsDownloadTasks.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        _columnsDownloadTasks.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0,
            null, 1))
        _columnsDownloadTasks.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0,
            null, 1))
        _columnsDownloadTasks.put("downloadedBytes", TableInfo.Column("downloadedBytes", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadTasks.put("totalBytes", TableInfo.Column("totalBytes", "INTEGER", true,
            0, null, 1))
        _columnsDownloadTasks.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            1))
        // notNull false mirrors the missing NOT NULL on eTag in the CREATE statement; changing one
        // side without the other fails validation.
        _columnsDownloadTasks.put("eTag", TableInfo.Column("eTag", "TEXT", false, 0, null, 1))
        _columnsDownloadTasks.put("lastModified", TableInfo.Column("lastModified", "TEXT", false,
            0, null, 1))
        _columnsDownloadTasks.put("isPausedByNetwork", TableInfo.Column("isPausedByNetwork",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadTasks.put("errorDetails", TableInfo.Column("errorDetails", "TEXT", false,
            0, null, 1))
        _columnsDownloadTasks.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadTasks.put("md5Expected", TableInfo.Column("md5Expected", "TEXT", false, 0,
            null, 1))
        _columnsDownloadTasks.put("md5FromServer", TableInfo.Column("md5FromServer", "TEXT", false,
            0, null, 1))
        _columnsDownloadTasks.put("committedBytes", TableInfo.Column("committedBytes", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadTasks.put("lastCommitTime", TableInfo.Column("lastCommitTime", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadTasks.put("fileIntegrityCheck", TableInfo.Column("fileIntegrityCheck",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadTasks.put("downloadMode", TableInfo.Column("downloadMode", "TEXT", true,
            0, null, 1))
        _columnsDownloadTasks.put("chunkSize", TableInfo.Column("chunkSize", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadTasks.put("maxConcurrentChunks", TableInfo.Column("maxConcurrentChunks",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadTasks.put("supportsRangeRequests", TableInfo.Column("supportsRangeRequests",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadTasks.put("chunkCount", TableInfo.Column("chunkCount", "INTEGER", true,
            0, null, 1))
        // Both sets stay empty because the CREATE statement declares no foreign keys or indexes;
        // adding either in createAllTables without a matching entry here makes equals fail.
        val _foreignKeysDownloadTasks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadTasks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadTasks = TableInfo("download_tasks", _columnsDownloadTasks,
            _foreignKeysDownloadTasks, _indicesDownloadTasks)
        // read builds a TableInfo from the table as it exists on this connection, which after a
        // migration may differ from the expected layout.
        val _existingDownloadTasks = read(connection, "download_tasks")
        if (!_infoDownloadTasks.equals(_existingDownloadTasks)) {
            // The message names the table and entity class and prints both layouts, so a failed
            // check shows which column differs.
            return RoomOpenDelegate.ValidationResult(false,
                "download_tasks(cn.calvevel.downloader.db.entity.DownloadTask).\n Expected:\n${_infoDownloadTasks}\n Found:\n${_existingDownloadTasks}")
        }
        val _columnsDownloadChunks: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDownloadChunks.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        // NOT NULL but not a foreign key, matching the empty _foreignKeysDownloadChunks set below.
        _columnsDownloadChunks.put("taskId", TableInfo.Column("taskId", "TEXT", true, 0, null,
            1))
        _columnsDownloadChunks.put("chunkIndex", TableInfo.Column("chunkIndex", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadChunks.put("startByte", TableInfo.Column("startByte", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadChunks.put("endByte", TableInfo.Column("endByte", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadChunks.put("downloadedBytes", TableInfo.Column("downloadedBytes", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadChunks.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            1))
        _columnsDownloadChunks.put("isPausedByNetwork", TableInfo.Column("isPausedByNetwork",
            "INTEGER", true, 0, null, 1))
        _columnsDownloadChunks.put("errorDetails", TableInfo.Column("errorDetails", "TEXT", false,
            0, null, 1))
        _columnsDownloadChunks.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0,
            null, 1))
        _columnsDownloadChunks.put("lastRetryTime", TableInfo.Column("lastRetryTime", "INTEGER",
            true, 0, null, 1))
        _columnsDownloadChunks.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true,
            0, null, 1))
        val _foreignKeysDownloadChunks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadChunks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadChunks = TableInfo("download_chunks", _columnsDownloadChunks,
            _foreignKeysDownloadChunks, _indicesDownloadChunks)
        val _existingDownloadChunks = read(connection, "download_chunks")
        // Columns, foreign keys and indices must all match, as for download_tasks.
        if (!_infoDownloadChunks.equals(_existingDownloadChunks)) {
            return RoomOpenDelegate.ValidationResult(false,
                "download_chunks(cn.calvevel.downloader.db.entity.DownloadChunk).\n Expected:\n${_infoDownloadChunks}\n Found:\n${_existingDownloadChunks}")
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }


}
