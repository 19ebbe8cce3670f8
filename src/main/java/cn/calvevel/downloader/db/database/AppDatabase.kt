package cn.calvevel.downloader.db.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.download2.DownloadChunk
import app.download2.DownloadTask
import cn.calvevel.downloader.db.dao.ChunkDao
import cn.calvevel.downloader.db.dao.DownloadTaskDao

/** The downloader's store: its tasks (download_tasks) and their chunks (download_chunks). */
@Database(entities = [DownloadTask::class, DownloadChunk::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun taskDao(): DownloadTaskDao

    abstract fun chunkDao(): ChunkDao

    /** For SchemaCallback, which Room would nest in AppDatabase_Impl: starts the invalidation tracker on open. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        const val DATABASE_NAME = "downloader.db"

        private var instance: AppDatabase? = null
        private var instanceContext: Context? = null

        /** The store of the running application (a new application, as in tests, opens its own). */
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            val app = context.applicationContext
            if (instance == null || instanceContext !== app) {
                instance = Room.databaseBuilder(app, AppDatabase::class.java, DATABASE_NAME).build()
                instanceContext = app
            }
            return instance!!
        }
    }
}
