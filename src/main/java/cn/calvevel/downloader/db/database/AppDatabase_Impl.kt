/*
 * Room database implementation over the download_tasks and download_chunks tables. Each of the two
 * accessor objects is built once, on the first call to taskDao or chunkDao, from a lazy holder
 * tied to this database. The tracker, the clearing and the converter registration all name the
 * same two tables or classes, and schema opening is handed to SchemaCallback. There are no
 * auto-migrations.
 */
package cn.calvevel.downloader.db.database

import app.download.ChunkConverters
import app.download.DownloadTaskConverters
import db.schema.SchemaCallback
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

/**
 * 应用数据库实现类
 * 继承自 AppDatabase
 */
class AppDatabase_Impl : AppDatabase() {
    
    /**
     * 数据访问对象的延迟初始化
     * 使用线程安全的延迟初始化确保线程安全
     */
    val taskDaoLazy = lazy { 
        // Kotlin's default lazy is synchronized, so concurrent first calls still create one
        // instance.
        DownloadTaskConverters(this) 
    }
    
    val chunkDaoLazy = lazy { 
        ChunkConverters(this) 
    }
    
    override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(
            this, 
            LinkedHashMap(), 
            LinkedHashMap(), 
            "download_tasks", 
            "download_chunks"
        )
    }
    
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }
    
    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return SchemaCallback(this)
    }
    
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }
    
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Each converter class is listed with no dependent classes.
        map[DownloadTaskConverters::class] = emptyList()
        map[ChunkConverters::class] = emptyList()
        return map
    }
    
    override fun clearAllTables() {
        // Empties both tables named in the invalidation tracker.
        super.performClear(false, "download_tasks", "download_chunks")
    }

    /**
     * 获取区块数据访问对象
     * @return 区块数据访问对象实例
     */
    override fun chunkDao(): ChunkConverters {
        return chunkDaoLazy.value
    }
    
    /**
     * 获取任务数据访问对象
     * @return 任务数据访问对象实例
     */
    override fun taskDao(): DownloadTaskConverters {
        return taskDaoLazy.value
    }
}
