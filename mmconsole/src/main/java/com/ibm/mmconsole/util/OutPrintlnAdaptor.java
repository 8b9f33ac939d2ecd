package com.ibm.mmconsole.util;

/**
 * This class is an implementation of the GenericLogger class that uses
 * the System.out object to print to.
 * 
 */
public class OutPrintlnAdaptor extends GenericLogger {

    private static final String copyright0 = "Licensed Materials - Property of Example Corp";

    private static final String copyright1 = "5724-J10 ";

    private static final String copyright2 = "(C) Copyright Example Corp 2005  All Rights Reserved.";

    private static final String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The class name of this adapter
     */
    public static final String CLAS = "com.ibm.mmconsole.util.OutPrintlnAdaptor";

    private static final String LOGGER_NAME = "com.ibm.mmconsole.util.OutPrintlnAdapter";

    private static final String HANDLER_NAME = "System.out.println Logger";

    private static final String FORMATTER_NAME = "System.out.println Formatter";

    /**
     * Logs the Entry statement with just the method name and no parameters
     * 
     * @param clas
     *            (this) the class that called this method
     * @param method
     *            a unique name that represents the beginning of this method
     */
    public void entry(Object clas, String method) {
        // Every method writes one line to System.out. The level does not filter anything.
        System.out.println("Entry for " + getClassName(clas) + ": " + method);
    }

    /**
     * Logs the Entry statement with the method name and parameters
     * 
     * @param clas
     *            (this) the class that called this method
     * @param method
     *            a unique name that represents the beginning of this method
     * @param parms
     *            the parameters to record
     */
    public void entry(Object clas, String method, Object[] parms) {
        System.out.println("Entry for " + getClassName(clas) + ": " + method + ": " + java.util.Arrays.toString(parms));
    }

    /**
     * Method message.
     * 
     * @param clas
     *            (this) the class that called this method
     * @param method
     *            the method name
     * @param msg
     *            a message which can be any text string
     */
    public void message(Object clas, String method, String msg) {
        System.out.println(getClassName(clas) + ": " + method + ": " + msg);
    }

    /**
     * Logs the Message for this class, method and message text string
     * 
     * @param clas
     *            (this) the class that called this method
     * @param method
     *            the method name
     * @param msg
     *            a message which can be any text string
     * @param parms
     *            is any other parameters you wish to record. Can be null if no
     *            parameters.
     */
    public void message(Object clas, String method, String msg, Object[] parms) {
        // parms is accepted but not printed.
        System.out.println(getClassName(clas) + ": " + method + ": " + msg);
    }

    /**
     * This method has no effect in this implementation
     */
    public void setSynchronous(boolean isSynchronous) {
    }

    /**
     * Logs the Exit for this class and method name
     * 
     * @param clas
     *            (this) the class that called this method
     * @param method
     *            a unique name that represents the end of this method
     */
    public void exit(Object clas, String method) {
        System.out.println("Exit for " + getClassName(clas) + ": " + method);
    }

    /**
     * Logs the Exit for this class, method and exit's on a return variable.
     * 
     * @param clas
     *            (this) the class that called this method
     * @param method
     *            a unique name that represents the end of this method
     * @param retValue
     *            a return value
     */
    public void exit(Object clas, String method, Object retValue) {
        System.out.println("Exit for " + getClassName(clas) + ": " + method + ": " + retValue);
    }

    /**
     * Logs the Throwable exception object
     * 
     * @param clas
     *            (this) the class that caused the exception
     * @param method
     *            a unique name that represents the end of this method
     * @param throwable
     *            an exception object
     */
    public void exception(Object clas, String method, Throwable throwable) {
        System.out.println("Exception: " + getClassName(clas) + ": " + method + ": " + throwable);

    }

    /**
     * Logs the Throwable exception object
     * 
     * @param clas
     *            (this) the class that caused the exception
     * @param method
     *            a unique name that represents the end of this method
     * @param throwable
     *            an exception object
     * @param msg
     *            a message you wish to include in the log point that is unique
     *            to the throwable
     */
    public void exception(Object clas, String method, String msg, Throwable throwable) {
        // msg is accepted but not printed. The line matches the three-argument form.
        System.out.println("Exception: " + getClassName(clas) + ": " + method + ": " + throwable);
    }

    /**
     * Writes an "Exit for" line through exit(), with no stack trace. The class name string is
     * passed as the clas argument of exit.
     */
    public void stackTrace(Object clas, String method) {
        exit(getClassName(clas), method);
    }

    public void log(int level, int priority, String clas, String method, String message) {

        // priority is not printed. This form writes "Log (" with a space, while the Object-clas
        // forms below write "Log(" without one.
        System.out.println("Log (" + level + "): " + clas + ": " + method + ": " + message);
    }

    public void log(int level, int priority, String clas, String method, String message, Throwable cause) {

        System.out.println("Log (" + level + "): " + clas + ": " + method + ": " + message + ": " + cause);
    }

    /**
     * The byte data is not printed.
     */
    public void log(int level, Object clas, String method, String msg, byte[] data) {
        System.out.println("Log(" + level + "): " + getClassName(clas) + ": " + method + ": " + msg);
    }

    public void log(int level, Object clas, String method, String msg, Object[] parms) {
        System.out.println("Log(" + level + "): " + getClassName(clas) + ": " + method + ": " + msg + ": " + parms);
    }

    /**
     * Return true if logging with log level Severe is enabled
     */
    public boolean isSevereEnabled() {
        return true;
    }

    /**
     * Return true if logging with log level Warning is enabled
     */
    public boolean isWarningEnabled() {
        return true;
    }

    /**
     * Return true if logging with log level Info is enabled
     */
    public boolean isInfoEnabled() {
        return true;
    }

    /**
     * Return true if logging with log level Config is enabled
     */
    public boolean isConfigEnabled() {
        return true;
    }

    /**
     * Return true if logging with log level Fine is enabled
     */
    public boolean isFineEnabled() {
        return true;
    }

    /**
     * Return true if logging with log level Finer is enabled
     */
    public boolean isFinerEnabled() {
        return true;
    }

    /**
     * Return true if logging with log level Finest is enabled
     */
    public boolean isFinestEnabled() {
        return true;
    }

}
