package com.ibm.mmconsole.util;

import java.io.File;

/**
 * Formats file system paths for the platform the code runs on.
 */
public class FSPathFormatter {

    /**
     * Gives the path this platform's separators: both '/' and '\' become File.separatorChar.
     * A null path is returned as null.
     */
    public static String formatPath(String path) {
        if (path == null)
            return null;
        return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }
}
