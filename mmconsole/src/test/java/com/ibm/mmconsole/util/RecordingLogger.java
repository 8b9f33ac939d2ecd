/*
 * Records each call of GenericLogger's six-argument log as one pipe-joined string in entries,
 * which the tests compare whole, and sets a flag on destroy() that LoggingTest reads.
 */
package com.ibm.mmconsole.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: a logger that keeps each entry as "level|class|method|message|cause".
 */
public class RecordingLogger extends GenericLogger {

    public final List<String> entries = new ArrayList<String>();
    public boolean destroyed = false;

    public void log(int level, int priority, String clas, String method, String message, Throwable cause) {
        entries.add(level + "|" + clas + "|" + method + "|" + message + "|" + cause);
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isSevereEnabled() { return true; }
    public boolean isWarningEnabled() { return true; }
    public boolean isInfoEnabled() { return true; }
    public boolean isConfigEnabled() { return true; }
    public boolean isFineEnabled() { return true; }
    /**
     * The finer and finest checks say false, yet log still records every level; only callers that
     * ask first skip them.
     */
    public boolean isFinerEnabled() { return false; }
    public boolean isFinestEnabled() { return false; }
}
