package com.ibm.mmconsole.compGroup;

import java.util.HashMap;
import java.util.Locale;

/**
 * Event management settings of the console.
 */
public class MrEventManagementSettings {

    /** File-name suffixes of the languages the console supports, besides English. */
    private static final String[] LOCALE_KEYS = { "de", "es", "fr", "it", "ja", "ko", "pt_BR", "zh", "zh_TW" };

    /**
     * Maps the file-name suffix of each supported language, such as "de" or "pt_BR", to the
     * Locale it names.
     */
    public static HashMap getSupportedLocales() {
        HashMap locales = new HashMap();
        for (int i = 0; i < LOCALE_KEYS.length; i++) {
            String[] parts = LOCALE_KEYS[i].split("_");
            locales.put(LOCALE_KEYS[i], parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]));
        }
        return locales;
    }
}
