package com.ibm.mmconsole;

/**
 * A credential kept in the credential vault: a user id and password for a resource, stored for a
 * console user or for a task and subtask.
 */
public interface IMrCredential {

    String getResourceID();

    String getUserID();

    String getPassword();

    void setUserID(String s);

    void setPassword(String s);

    /**
     * Stores this credential for the given console user (an MrUserContext).
     */
    void update(Object user);

    /**
     * Stores this credential for the given task and subtask.
     */
    void update(String task, String subtask);

    void delete();
}
