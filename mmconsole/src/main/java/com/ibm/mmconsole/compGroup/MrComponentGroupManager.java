package com.ibm.mmconsole.compGroup;

import com.ibm.mmconsole.util.JavaPrefsContextManager;
import com.ibm.mmconsole.util.PrefsConstants;

/**
 * Keeps the component groups (solutions) under PrefsConstants.SOLUTION_PATH, as the other
 * ContextManagerFactory slots keep application servers, web servers and databases.
 */
public class MrComponentGroupManager extends JavaPrefsContextManager {

    public MrComponentGroupManager() {
        super(PrefsConstants.SOLUTION_PATH);
    }
}
