/*
 * Room database exposing two DAO accessors, a volatile shared instance slot, and a four-thread
 * executor that runs repository work in the background.
 */
package com.quarenex.todo.room;

import androidx.room.RoomDatabase;

import app.tasks.TaskRepository;
import app.tasks.DaoHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TodoDatabase extends RoomDatabase {

    public static volatile TodoDatabase instance;
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public abstract DaoHolder getListDao();

    public abstract TaskRepository getTaskDao();
}
