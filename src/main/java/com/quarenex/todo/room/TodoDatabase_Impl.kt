/*
 * Room database implementation for the tasks and lists tables, declared as version 1. The open
 * helper is built from the configuration with a RoomOpenHelper whose delegate is a
 * ProductDetailsRequest bound to this database. onDatabaseOpened stores the open database and
 * starts the invalidation tracker for the two tables. Each DAO getter creates its object once and
 * caches it in a volatile field.
 */
package com.quarenex.todo.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.common.ProductDetailsRequest
import app.tasks.DaoHolder
import app.tasks.TaskRepository

import java.util.Collections

class TodoDatabase_Impl : TodoDatabase() {

    /**
     * Volatile so that the double-checked locking in the getters never sees a half-published
     * instance.
     */
    @Volatile
    @JvmField
    var taskDao: TaskRepository? = null

    @Volatile
    @JvmField
    var listDao: DaoHolder? = null

    companion object {
        const val VERSION = 1
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(
            this,
            HashMap(0),
            HashMap(0),
            "tasks",
            "lists",
        )
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val sqliteOpenHelperCallback = RoomOpenHelper(config,
            ProductDetailsRequest(28, this), ProductDetailsRequest.IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(sqliteOpenHelperCallback).build())
    }

    /**
     * No auto-migrations exist and none need specs, so both lists are empty.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return kotlin.collections.ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return kotlin.collections.HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return hashMapOf(
            TaskRepository::class.java to Collections.emptyList<Class<*>>(),
            DaoHolder::class.java to Collections.emptyList<Class<*>>(),
        )
    }

    /**
     * Must run off the main thread; both deletes share one transaction, and endTransaction in
     * finally rolls back if either throws before setTransactionSuccessful.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `tasks`")
            db.execSQL("DELETE FROM `lists`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }

    /** Called by the open-helper delegate once the database is open: mDatabase and the tracker's init are protected. */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    override fun getTaskDao(): TaskRepository {
        // The fast path reads without locking; the second check inside the lock stops two threads
        // from each creating a DAO.
        return taskDao ?: synchronized(this) {
            taskDao ?: TaskRepository(this).also { taskDao = it }
        }
    }

    override fun getListDao(): DaoHolder {
        return listDao ?: synchronized(this) {
            listDao ?: DaoHolder(this).also { listDao = it }
        }
    }
}
