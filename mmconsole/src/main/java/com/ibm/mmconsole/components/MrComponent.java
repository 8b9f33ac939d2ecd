package com.ibm.mmconsole.components;

import com.ibm.mmconsole.util.ContextManager;

/**
 * A component as MrComponentManager hands it out: its type and uid in the manager that holds it.
 */
public class MrComponent implements IMrComponent {

    private ContextManager manager;
    private int type;
    private String uid;

    public MrComponent(ContextManager manager, int type, String uid) {
        this.manager = manager;
        this.type = type;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public MrInformation getInformation() throws MrComponentException {
        if (!manager.containsKey(uid))
            throw new MrComponentException(uid);
        return new MrInformation(manager, uid);
    }
}
