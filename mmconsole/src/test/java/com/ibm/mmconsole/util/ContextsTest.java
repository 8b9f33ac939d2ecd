/*
 * Exercises the context managers through ContextManagerFactory and directly. A solution is stored,
 * listed and read back, and an application server and a web server share one system entry. A
 * DefaultContextManager round-trips its attributes through a properties file. The first two tests
 * undo their puts in finally blocks, so the stored entries do not outlast the test.
 */
package com.ibm.mmconsole.util;

import java.io.File;
import java.util.Collections;
import java.util.Locale;
import java.util.Properties;

import junit.framework.TestCase;

public class ContextsTest extends TestCase {

    public void testSolutionIsListedAndReadThroughFactory() {
        Properties props = new Properties();
        props.setProperty("title", "Shop solution");
        props.setProperty("solutionurl", "http://localhost/shop");
        ContextManager solutions = ContextManagerFactory.get(ContextManagerFactory.COMP_GROUP_MANAGER);
        solutions.put("solutionUID-test", props);
        try {
            assertTrue(Collections.list(ContextManagerFactory.getContextKeys(ContextManagerFactory.COMP_GROUP_MANAGER)).contains("solutionUID-test"));
            // A title stored with no locale is still returned when Locale.GERMAN is asked for.
            assertEquals("Shop solution", solutions.getAttribute("solutionUID-test", "title", Locale.GERMAN));
            assertEquals("http://localhost/shop", solutions.getAttribute("solutionUID-test", "solutionurl"));
        } finally {
            solutions.remove("solutionUID-test");
        }
        assertFalse(solutions.containsKey("solutionUID-test"));
    }

    public void testPlatformIsSharedThroughItsSystem() {
        ContextManager apps = ContextManagerFactory.get(ContextManagerFactory.APP_MANAGER);
        ContextManager webs = ContextManagerFactory.get(ContextManagerFactory.WEB_MANAGER);
        Properties app = new Properties();
        app.setProperty("system", "shared.host");
        app.setProperty("os_platform", "Linux");
        apps.put("appShared", app);
        Properties web = new Properties();
        web.setProperty("system", "shared.host");
        web.setProperty("os_platform", "Windows");
        webs.put("webShared", web);
        try {
            // the first value stored on the system wins, and the system manager sees it too
            assertEquals("Linux", webs.getAttribute("webShared", "os_platform"));
            assertEquals("Linux", ContextManagerFactory.get(ContextManagerFactory.SYSTEMS_MANAGER).getAttribute("shared.host", "os_platform"));
        } finally {
            apps.remove("appShared");
            webs.remove("webShared");
        }
        // Once both components that named shared.host are removed, the system entry itself is
        // gone.
        assertFalse(JavaPrefsContextManager.getSystemKeys().contains("shared.host"));
    }

    public void testDefaultContextManagerStoresAndLoadsItsFile() {
        File file = new File("target/contexts-test.properties");
        // Deleted first, so the manager starts from no file and the existence check below proves
        // that store wrote it.
        file.delete();
        DefaultContextManager manager = new DefaultContextManager(file.getPath());
        manager.setAttribute("server1", "port", "9080");
        manager.setAttribute("server1", "host", "localhost");
        manager.setAttribute("server2", "port", "9443");
        manager.store(false);
        assertTrue(file.exists());

        // A second manager on the same path loads what the first stored: both keys and all three
        // attributes.
        DefaultContextManager loaded = new DefaultContextManager(file.getPath());
        assertEquals(manager.keySet(), loaded.keySet());
        assertEquals("9080", loaded.getAttribute("server1", "port"));
        assertEquals("localhost", loaded.getAttribute("server1", "host"));
        assertEquals("9443", loaded.getAttribute("server2", "port"));
    }
}
