package com.ibm.mmconsole.ajax;

/**
 * Holds the progress of a long running task: the last state reported, for its caller to read.
 */
public class MrStatusStore {

    private int done = 0;
    private int total = 0;
    private String message = null;

    /**
     * Reports progress: done of total units, with a message for the user.
     */
    public synchronized void setState(int done, int total, String message) {
        this.done = done;
        this.total = total;
        this.message = message;
    }

    public synchronized int getDone() {
        return done;
    }

    public synchronized int getTotal() {
        return total;
    }

    public synchronized String getMessage() {
        return message;
    }
}
