/*
 * Exercises the registry, process and CPU calls of Win32APIHelper against a native library loaded
 * from the stubs build folder, writing two registry values and reading keys and values back.
 */
package com.ibm.mmconsole.util;

import java.io.File;

import junit.framework.TestCase;

public class Win32APIHelperTest extends TestCase {

    private static final String KEY = "SOFTWARE\\Example\\Agent";

    public void testNativeCallsOnTheStandIn() throws Exception {
        // the stand-in library is built into stubs/target
        System.setProperty("com.ibm.mmconsole.consoleAgent.rootDirectory", new File("../stubs/target").getCanonicalPath());
        // getInstance runs while the root-directory property points at that folder; the property
        // is cleared straight after so nothing later in the JVM picks it up.
        Win32APIHelper helper = Win32APIHelper.getInstance();
        System.clearProperty("com.ibm.mmconsole.consoleAgent.rootDirectory");

        assertEquals(Win32APIHelper.SUCCESS, helper.setRegStringValue(Win32APIHelper.HKEY_LOCAL_MACHINE, KEY + "\\Logs", "Path", "C:\\logs"));
        assertEquals(Win32APIHelper.SUCCESS, helper.setRegStringValue(Win32APIHelper.HKEY_LOCAL_MACHINE, KEY, "Version", "2.2"));
        assertEquals("C:\\logs", helper.getRegStringValue(Win32APIHelper.HKEY_LOCAL_MACHINE, KEY + "\\Logs", "Path"));
        // A value set under HKEY_LOCAL_MACHINE is not visible under HKEY_CURRENT_USER, and a
        // missing value reads as an empty string.
        assertEquals("", helper.getRegStringValue(Win32APIHelper.HKEY_CURRENT_USER, KEY + "\\Logs", "Path"));
        assertTrue(helper.doesRegKeyExist(Win32APIHelper.HKEY_LOCAL_MACHINE, "SOFTWARE\\Example"));
        assertFalse(helper.doesRegKeyExist(Win32APIHelper.HKEY_LOCAL_MACHINE, "SOFTWARE\\Other"));
        // Only the Logs subkey counts as a child; the Version value set on KEY does not.
        assertEquals(1, helper.getNumberChildNodes(Win32APIHelper.HKEY_LOCAL_MACHINE, KEY));
        assertEquals("Logs", helper.getChildNodeNameValue(Win32APIHelper.HKEY_LOCAL_MACHINE, KEY, 0));
        // An unknown hive number yields the error text as the returned value, not an exception.
        assertEquals("Invalid hKey.", helper.getRegStringValue(9, KEY, "Version"));
        assertEquals(Win32APIHelper.REGISTRY_FAILURE, helper.setRegStringValue(1, "", "Version", "x"));

        assertTrue(helper.isPidRunning((int) ProcessHandle.current().pid()));
        assertFalse(helper.isPidRunning(0));
        int usage = helper.getCPUUsage();
        // The usage is a percentage, from 0 to 100.
        assertTrue(usage >= 0 && usage <= 100);
    }
}
