package com.ibm.mmconsole.components;

/**
 * A middleware component held by ContextManagerFactory: an application server (type 0), a web
 * server (type 1) or a database (type 2).
 */
public interface IMrComponent {

    String getUid();

    int getType();

    /**
     * @throws MrComponentException when the component is no longer held
     */
    MrInformation getInformation() throws MrComponentException;
}
