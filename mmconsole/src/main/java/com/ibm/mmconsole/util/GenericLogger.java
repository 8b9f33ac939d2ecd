package com.ibm.mmconsole.util;

/**
 * Base class of the loggers handed out by LogFactory. Every form below ends in
 * log(level, priority, clas, method, message, cause), with the java.util.logging level numbers:
 * 1000 severe, 900 warning, 800 info, 700 config, 500 fine, 400 finer, 300 finest.
 */
public abstract class GenericLogger {

    public static final int SEVERE = 1000;
    public static final int WARNING = 900;
    public static final int INFO = 800;
    public static final int CONFIG = 700;
    public static final int FINE = 500;
    public static final int FINER = 400;
    public static final int FINEST = 300;

    /**
     * Writes one entry; every other logging method of this class ends here.
     */
    public abstract void log(int level, int priority, String clas, String method, String message, Throwable cause);

    public abstract boolean isSevereEnabled();

    public abstract boolean isWarningEnabled();

    public abstract boolean isInfoEnabled();

    public abstract boolean isConfigEnabled();

    public abstract boolean isFineEnabled();

    public abstract boolean isFinerEnabled();

    public abstract boolean isFinestEnabled();

    public void log(int level, int priority, String clas, String method, String message) {
        log(level, priority, clas, method, message, null);
    }

    public void log(int level, Object clas, String method, String msg, byte[] data) {
        log(level, 0, getClassName(clas), method, msg, null);
    }

    public void log(int level, Object clas, String method, String msg, Object[] parms) {
        log(level, 0, getClassName(clas), method, msg + ": " + toString(parms), null);
    }

    public void entry(Object clas, String method) {
        log(FINER, 0, getClassName(clas), method, "Entry", null);
    }

    public void entry(Object clas, String method, Object[] parms) {
        log(FINER, 0, getClassName(clas), method, "Entry: " + toString(parms), null);
    }

    public void exit(Object clas, String method) {
        log(FINER, 0, getClassName(clas), method, "Exit", null);
    }

    public void exit(Object clas, String method, Object retValue) {
        log(FINER, 0, getClassName(clas), method, "Exit: " + retValue, null);
    }

    public void message(Object clas, String method, String message) {
        log(INFO, 0, getClassName(clas), method, message, null);
    }

    public void message(Object clas, String method, String message, Object[] parms) {
        log(INFO, 0, getClassName(clas), method, message + ": " + toString(parms), null);
    }

    public void exception(Object clas, String method, Throwable throwable) {
        log(WARNING, 0, getClassName(clas), method, String.valueOf(throwable), throwable);
    }

    public void exception(Object clas, String method, String message, Throwable throwable) {
        log(WARNING, 0, getClassName(clas), method, message, throwable);
    }

    /**
     * Logs the current call stack at the finest level.
     */
    public void stackTrace(Object clas, String method) {
        log(FINEST, 0, getClassName(clas), method, "Stack trace", new Throwable());
    }

    /**
     * Every entry is written as it is logged; there is no queue to switch.
     */
    public void setSynchronous(boolean isSynchronous) {
    }

    /**
     * Releases what the logger holds; nothing by default.
     */
    public void destroy() {
    }

    /**
     * A String passed as clas is the class name itself; for any other object it is its class name.
     */
    protected String getClassName(Object clas) {
        if (clas == null || clas instanceof String)
            return (String) clas;
        return clas.getClass().getName();
    }

    /**
     * The text written after a level prefix: "class: method: message".
     */
    protected String buildMessage(String clas, String method, String message) {
        return clas + ": " + method + ": " + message;
    }

    private static String toString(Object[] parms) {
        return parms == null ? "null" : java.util.Arrays.asList(parms).toString();
    }
}
