/*
 * Checks message lookup in the utility and console bundles: placeholders filled from an argument
 * array, a null argument shown as nothing, and an unknown key answered with the shared not-found
 * text instead of an exception.
 */
package com.ibm.mmconsole.util;

import java.util.Locale;

import junit.framework.TestCase;

public class ResourcesTest extends TestCase {

    public void testMessagesFromTheBundles() {
        assertEquals("Getting the credentials of resource app1 for user alice.",
            UtilityResources.getString("commonGetCreds", new String[] { "app1", "alice" }));
        assertEquals("Exception thrown: ", UtilityResources.getString("exceptionThrown", new String[] { null }));
        // The fallback for an unknown key is compared with the commonResourceError text itself, so
        // the check holds whatever that text says.
        assertEquals(UtilityResources.getString("commonResourceError"), UtilityResources.getString("noSuchKey", Locale.ENGLISH));
        assertEquals("The message text could not be found.", UtilityResources.getString("commonResourceError"));

        assertEquals("Host name", MrConsoleGUIResources.getString(MrConsoleGUIResources.COMMON_HOST_NAME));
        assertEquals("The message text could not be found.", MrConsoleGUIResources.getString("noSuchKey", Locale.ENGLISH));
        assertEquals("2.2.0", VersionManager.getVersion());
    }
}
