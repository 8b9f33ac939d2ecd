package com.ibm.mmconsole.components;

import com.ibm.mmconsole.util.ContextManager;
import com.ibm.mmconsole.util.ContextManagerFactory;

import java.util.Enumeration;

/**
 * Lists and hands out the components that ContextManagerFactory holds. Component types: 0
 * application server, 1 web server, 2 database.
 */
public class MrComponentManager {

    /** The ContextManagerFactory manager of each component type, by type. */
    private static final int[] MANAGERS = { ContextManagerFactory.APP_MANAGER,
        ContextManagerFactory.WEB_MANAGER, ContextManagerFactory.DB_MANAGER };

    /**
     * Enumerates the uids of the components of the given type.
     */
    public static Enumeration getComponentUids(int type) {
        return ContextManagerFactory.getContextKeys(MANAGERS[type]);
    }

    /**
     * Returns the component of the given type and uid, or null when its manager does not hold it.
     */
    public static IMrComponent getComponent(int type, String uid) {
        ContextManager manager = ContextManagerFactory.get(MANAGERS[type]);
        if (!manager.containsKey(uid))
            return null;
        return new MrComponent(manager, type, uid);
    }
}
