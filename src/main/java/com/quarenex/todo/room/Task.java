/*
 * Serializable to-do task record whose constructors chain, each one adding fields to the one
 * before. Every constructor sets a uid: a new random UUID, or the source's uid when copied with
 * newUid false. The copy constructor duplicates every field, including the transient selection
 * flag. equals and hashCode cover every field, selected included, so two records of the same task
 * stop being equal while one of them is selected.
 */
package com.quarenex.todo.room;

import app.tasks.ReminderSlot;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public class Task implements Serializable {

    public String uid;
    public String listId = "";
    public String name = "";
    public String description;

    public long dateTime;
    public boolean allDay;
    public int repeat;

    public boolean completed;
    /**
     * Stays -1 unless a constructor is given an orderId.
     */
    public int orderId = -1;
    /**
     * Transient, so Java serialization drops it and a deserialized task reads false. It is still
     * copied by the copy constructor and compared in equals.
     */
    public transient boolean selected;

    public Task() {
        uid = generateNewId();
    }

    public Task(String listId, String name) {
        this();
        this.listId = listId;
        this.name = name;
    }

    public Task(String listId, String name, String description) {
        this(listId, name);
        this.description = description;
    }

    public Task(String listId,
            String name,
            String description,
            ReminderSlot reminderSlot) {
        this(listId, name, description);
        // reminderSlot must not be null. Its time, all-day flag and repeat value become the task's
        // schedule.
        this.dateTime = reminderSlot.timeMillis;
        this.allDay = reminderSlot.allDay;
        this.repeat = reminderSlot.repeat;
    }

    public Task(String listId,
            String name,
            String description,
            ReminderSlot reminderSlot,
            boolean completed,
            int orderId) {
        this(listId, name, description, reminderSlot);
        this.completed = completed;
        this.orderId = orderId;
    }

    public Task(Task other, boolean newUid) {
        // true gives a separate task with the same content. false gives a copy that equals the
        // source, selection state included.
        if (newUid) {
            this.uid = generateNewId();
        } else {
            this.uid = other.uid;
        }
        this.listId = other.listId;
        this.name = other.name;
        this.description = other.description;
        this.dateTime = other.dateTime;
        this.allDay = other.allDay;
        this.repeat = other.repeat;
        this.completed = other.completed;
        this.orderId = other.orderId;
        this.selected = other.selected;
    }

    public Task(Task other) {
        this(other, false);
    }

    private String generateNewId() {
        return UUID.randomUUID().toString();
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Task task = (Task) o;
        // uid, listId and name must be non-null on this task. description is compared null-safely.
        return dateTime == task.dateTime &&
                allDay == task.allDay &&
                repeat == task.repeat &&
                completed == task.completed &&
                orderId == task.orderId &&
                selected == task.selected &&
                uid.equals(task.uid) &&
                listId.equals(task.listId) &&
                name.equals(task.name) &&
                Objects.equals(description, task.description);
    }

    @Override public int hashCode() {
        // Hashes the same fields that equals compares, so equal tasks hash equally. Changing
        // selected changes the hash.
        return Objects.hash(uid,
                listId,
                name,
                description,
                dateTime,
                allDay,
                repeat,
                completed,
                orderId,
                selected);
    }

    @Override public String toString() {
        return "Task{" +
                "uid='" + uid + '\'' +
                ", listId='" + listId + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", dateTime=" + dateTime +
                ", allDay=" + allDay +
                ", repeat=" + repeat +
                ", completed=" + completed +
                ", orderId=" + orderId +
                ", selected=" + selected +
                '}';
    }
}
