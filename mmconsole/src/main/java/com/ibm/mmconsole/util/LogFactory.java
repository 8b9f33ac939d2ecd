package com.ibm.mmconsole.util;

/**
 * Hands out the loggers by number. Only the default logger, number 0, can be installed, so every
 * number gets it. Until one is installed with setDefaultLogger, the default is an OutPrintlnAdaptor.
 */
public class LogFactory {

    public static final String CLAS = "com.ibm.mmconsole.util.LogFactory";

    private static GenericLogger defaultLogger = null;

    /**
     * Returns the default logger.
     */
    public static GenericLogger getLogger() {
        return getLogger(0);
    }

    /**
     * Returns logger number n; the default logger is number 0.
     */
    public static synchronized GenericLogger getLogger(int n) {
        if (defaultLogger == null)
            defaultLogger = new OutPrintlnAdaptor();
        return defaultLogger;
    }

    /**
     * Installs the default logger.
     */
    public static synchronized void setDefaultLogger(GenericLogger logger) {
        defaultLogger = logger;
    }

    /**
     * Calls destroy() on logger number n and drops it; a later getLogger starts a new default.
     */
    public static synchronized void destroy(int n) {
        if (n == 0 && defaultLogger != null) {
            defaultLogger.destroy();
            defaultLogger = null;
        }
    }
}
