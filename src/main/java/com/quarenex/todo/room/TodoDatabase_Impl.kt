package com.quarenex.todo.room

import D0.l_2
import D0.r_2

import G0.b_2

import H0.h_2

import app.common.ProductDetailsRequest
import app.tasks.DaoHolder
import app.tasks.TaskRepository

import java.util.Collections

class TodoDatabase_Impl : TodoDatabase() {

    @Volatile
    @JvmField
    var taskDao: TaskRepository? = null

    @Volatile
    @JvmField
    var listDao: DaoHolder? = null

    companion object {
        const val VERSION = 0
    }

    override fun d(): l_2 {
        return l_2(
            this,
            HashMap(0),
            HashMap(0),
            "tasks",
            "lists",
        )
    }

    override fun e(config: D0.b_2): b_2 {
        val sqliteOpenHelperCallback = r_2(config,
            ProductDetailsRequest(28, this))
        return h_2(config.a, config.b, sqliteOpenHelperCallback)
    }

    override fun f(autoMigrationSpecs: LinkedHashMap<Any, Any>): List<Any> {
        return kotlin.collections.ArrayList()
    }

    override fun h(): Set<Any> {
        return kotlin.collections.HashSet()
    }

    override fun i(): Map<Any, Any> {
        return hashMapOf(
            TaskRepository::class.java to Collections.emptyList<Any>(),
            DaoHolder::class.java to Collections.emptyList<Any>(),
        )
    }

    override fun getTaskDao(): TaskRepository {
        // The second null check under the lock keeps two racing threads from each building a
        // TaskRepository; the volatile field lets readers skip the lock once it is set.
        return taskDao ?: synchronized(this) {
            taskDao ?: TaskRepository(this).also { taskDao = it }
        }
    }

    override fun getListDao(): DaoHolder {
        // Same double-checked pattern as getTaskDao, so at most one DaoHolder is created per
        // database.
        return listDao ?: synchronized(this) {
            listDao ?: DaoHolder(this).also { listDao = it }
        }
    }
}
