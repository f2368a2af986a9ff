/*
 * Serializable to-do list record holding a uid, a display name, an order position and two
 * collaborator fields, which the messaging service fills with device tokens. The no-argument and
 * name constructors generate a random UUID. The full constructors take the uid as given, so a list
 * received from another device keeps its identity. isCollaborated holds only when both
 * collaborator fields are set.
 */
package com.quarenex.todo.room;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public class TasksList implements Serializable {

    public String uid;
    public String name = "";

    public int orderId = -1;
    public String collaboratorA;
    public String collaboratorB;

    /**
     * Not serialized, but compared in equals and hashCode, so selecting a list changes its
     * equality and hash.
     */
    public transient boolean selected;

    public TasksList() {
        uid = UUID.randomUUID().toString();
    }

    public TasksList(String name) {
        this.uid = UUID.randomUUID().toString();
        this.name = name;
    }

    public TasksList(String uid,
            String name,
            int orderId,
            String collaboratorA,
            String collaboratorB) {
        this.uid = uid;
        this.name = name;
        this.orderId = orderId;
        this.collaboratorA = collaboratorA;
        this.collaboratorB = collaboratorB;
    }

    public TasksList(String uid,
            String name,
            int orderId,
            String collaboratorA,
            String collaboratorB,
            boolean selected) {
        this(uid, name, orderId, collaboratorA, collaboratorB);
        this.selected = selected;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TasksList list = (TasksList) o;
        // uid and name must be non-null on this list. The collaborator fields are compared
        // null-safely.
        return orderId == list.orderId &&
                selected == list.selected &&
                uid.equals(list.uid) &&
                name.equals(list.name) &&
                Objects.equals(collaboratorA, list.collaboratorA) &&
                Objects.equals(collaboratorB, list.collaboratorB);
    }

    @Override public int hashCode() {
        return Objects.hash(uid, name, orderId, collaboratorA, collaboratorB, selected);
    }

    public boolean isCollaborated() {
        return collaboratorA != null && collaboratorB != null;
    }
}
