package com.ibm.mmconsole.components;

/**
 * Thrown when a component can no longer be read.
 */
public class MrComponentException extends Exception {

    public MrComponentException(String message) {
        super(message);
    }
}
