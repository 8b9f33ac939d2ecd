package com.ibm.mmconsole.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A GenericLogger that writes through java.util.logging, to the logger named after the class
 * passed, at the Level whose number is the level given.
 */
public class JTraceAdaptor extends GenericLogger {

    public static final String CLAS = "com.ibm.mmconsole.util.JTraceAdaptor";

    public void log(int level, int priority, String clas, String method, String message, Throwable cause) {
        getLogger(clas).logp(toLevel(level), clas, method, message, cause);
    }

    public boolean isSevereEnabled() {
        return isLoggable(Level.SEVERE);
    }

    public boolean isWarningEnabled() {
        return isLoggable(Level.WARNING);
    }

    public boolean isInfoEnabled() {
        return isLoggable(Level.INFO);
    }

    public boolean isConfigEnabled() {
        return isLoggable(Level.CONFIG);
    }

    public boolean isFineEnabled() {
        return isLoggable(Level.FINE);
    }

    public boolean isFinerEnabled() {
        return isLoggable(Level.FINER);
    }

    public boolean isFinestEnabled() {
        return isLoggable(Level.FINEST);
    }

    /**
     * The checks carry no class, so they ask the root logger.
     */
    private boolean isLoggable(Level level) {
        return Logger.getLogger("").isLoggable(level);
    }

    private static Logger getLogger(String clas) {
        return Logger.getLogger(clas == null ? "" : clas);
    }

    /**
     * 1000 severe, 900 warning, 800 info, 700 config, 500 fine, 400 finer, 300 finest; any other
     * number gives a Level of that number.
     */
    private static Level toLevel(int level) {
        return Level.parse(String.valueOf(level));
    }
}
