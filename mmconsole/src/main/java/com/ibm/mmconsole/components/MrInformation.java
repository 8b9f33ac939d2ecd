package com.ibm.mmconsole.components;

import com.ibm.mmconsole.util.ContextManager;
import com.ibm.mmconsole.util.PrefsConstants;

import java.util.Locale;

/**
 * The localized title and description of a component, read from the manager that holds it.
 */
public class MrInformation {

    private ContextManager manager;
    private String uid;

    public MrInformation(ContextManager manager, String uid) {
        this.manager = manager;
        this.uid = uid;
    }

    public String getTitle(Locale locale) {
        return manager.getAttribute(uid, PrefsConstants.TITLE, locale);
    }

    public String getDescription(Locale locale) {
        return manager.getAttribute(uid, PrefsConstants.DESCRIPTION, locale);
    }
}
