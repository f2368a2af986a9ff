package com.quarenex.todo.room;

import database.BaseDatabase;

import app.tasks.TaskRepository;
import app.tasks.TasksListDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TodoDatabase extends BaseDatabase {

    public static volatile TodoDatabase instance;
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public abstract TaskRepository getListDao();

    public abstract TasksListDao getTaskDao();
}
