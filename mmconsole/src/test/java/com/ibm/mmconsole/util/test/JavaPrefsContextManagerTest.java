/*
 * JUnit 3 test for JavaPrefsContextManager that stores property sets under uids in the system
 * preferences tree and then checks lookup, locale fallback, removal and listener notification
 * against that stored data. setUp builds a fresh manager on a fixed context path, attaches a
 * systems node and stores one item; each test works on that state, and tearDown deletes both nodes
 * and flushes so the next test starts from an empty tree. The test also implements ContextListener
 * itself, so its own callback counter shows how many notifications the manager delivered.
 */
package com.ibm.mmconsole.util.test;

import com.ibm.mmconsole.util.ContextListener;
import com.ibm.mmconsole.util.JavaPrefsContextManager;
import com.ibm.mmconsole.util.PrefsConstants;

import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.prefs.Preferences;

import junit.framework.TestCase;

public class JavaPrefsContextManagerTest
    extends TestCase
    implements ContextListener
{
    final static private String    copyright0 = "Licensed Materials - Property of Example Company";
    final static private String    copyright1 = "5724-J10";
    final static private String    copyright2 = "(C) Copyright Example Company 2004, 2005 All Rights Reserved.";
    final static private String    copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";

    private static final String CONTEXT_PATH = "com/ibm/mmconsole/tests/contextText";
    private static final String SYSTEMS_PATH = "com/ibm/mmconsole/tests/systems";

    private JavaPrefsContextManager contextManager;
    /**
     * Counts contextChanged callbacks; JUnit 3 creates a new test instance per test method, so it
     * starts at zero in every test.
     */
    private int contextChangedCount = 0;


    protected void setUp()
        throws Exception
    {
        super.setUp();
        contextManager = new JavaPrefsContextManager(CONTEXT_PATH);
        // Systems data lives under a separate path from the context data, so tearDown has to
        // remove both nodes.
        Preferences systems = Preferences.systemRoot().node(SYSTEMS_PATH);
        contextManager.setSystems(systems);
        Properties props = new Properties();
        props.setProperty("system", "test.host.example");
        props.setProperty("os_platform", "WinXP");
        props.setProperty("server_platform", "Intel");
        props.setProperty("consoleAgent_port", "1234");
        props.setProperty("description", "This is the description for item1");
        props.setProperty("title", "Item1");
        props.setProperty("Item_prop1", "prop 1 for Item1");
 
        // Every test starts with item1_uid present, and several assertions expect exactly these
        // seven values.
        contextManager.put("item1_uid", props);
    
    }

    public void testContainsKey() {
        assertTrue(contextManager.containsKey("item1_uid"));
        assertFalse(contextManager.containsKey("bogus"));
        assertFalse(contextManager.containsKey("bogus"));
    }
    public void testGetAttribute() {
       
        assertTrue(contextManager.getAttribute("item1_uid", "system").equals("test.host.example"));
        assertTrue(contextManager.getAttribute("item1_uid", "os_platform").equals("WinXP"));
        assertTrue(contextManager.getAttribute("item1_uid", "server_platform").equals("Intel"));
        assertTrue(contextManager.getAttribute("item1_uid", "consoleAgent_port").equals("1234"));
        assertTrue(contextManager.getAttribute("item1_uid", "description").equals("This is the description for item1"));
        assertTrue(contextManager.getAttribute("item1_uid", "title").equals("Item1"));
        assertTrue(contextManager.getAttribute("item1_uid", "Item_prop1").equals("prop 1 for Item1"));
        // The three-argument form returns the default only when the key is missing; the next
        // assertion shows a stored value wins over the default.
        assertTrue(contextManager.getAttribute("item1_uid", "nonExistentProperty", "defaultValue").equals("defaultValue"));
        assertFalse(contextManager.getAttribute("item1_uid", "Item_prop1", "defaultValue").equals("defaultValue"));


        //setup a bunch of locales and then do some checks
        Locale germany = new Locale("de", "DE");
        Locale german = new Locale("de");
        Locale france = new Locale("fr", "FR");
        Locale french = new Locale("fr");
        Locale italian = new Locale("it");
        
        // Locale-specific values are written straight into child nodes named by locale under the
        // item's information node, so getAttribute with a Locale is expected to search those
        // children before the base values.
        Preferences prefs = Preferences.systemRoot().node(CONTEXT_PATH).node("item1_uid/information");
        Preferences localePref = prefs.node("de_DE");
        localePref.put("description", "description for germany");
        localePref = prefs.node("de");
        localePref.put("title", "title for german");
        localePref = prefs.node("fr");
        localePref.put("description", "description for french");
        
        // Fallback goes from the full locale to the language to the base values: for de_DE the
        // description comes from the de_DE node, but the title is missing there and comes from the
        // de node.
        assertTrue(contextManager.getAttribute("item1_uid", "description", germany).equals("description for germany"));
        assertTrue(contextManager.getAttribute("item1_uid", "title", germany).equals("title for german"));
        
        // Plain de has no description of its own, so it falls back to the base value rather than
        // borrowing from de_DE.
        assertTrue(contextManager.getAttribute("item1_uid", "description", german).equals("This is the description for item1"));
        assertTrue(contextManager.getAttribute("item1_uid", "title", german).equals("title for german"));
        
        // No fr_FR node exists, so fr_FR resolves its description from fr and its title from the
        // base values.
        assertTrue(contextManager.getAttribute("item1_uid", "description", france).equals("description for french"));
        assertTrue(contextManager.getAttribute("item1_uid", "title", france).equals("Item1"));

        assertTrue(contextManager.getAttribute("item1_uid", "description", french).equals("description for french"));
        assertTrue(contextManager.getAttribute("item1_uid", "title", french).equals("Item1"));
        
        // Italian has no locale nodes at all, so both attributes resolve to the base values.
        assertTrue(contextManager.getAttribute("item1_uid", "description", italian).equals("This is the description for item1"));
        assertTrue(contextManager.getAttribute("item1_uid", "title", italian).equals("Item1"));

    }

   
    public void testSetAttribute() {
        // setAttribute is expected to both add a new key and overwrite existing ones on an already
        // stored item.
        contextManager.setAttribute("item1_uid", "testAttribute", "testAttributeValue");
        contextManager.setAttribute("item1_uid", "title", "myNewTitle");
        contextManager.setAttribute("item1_uid", "consoleAgent_port", "4321");
        
        assertTrue(contextManager.getAttribute("item1_uid", "testAttribute").equals("testAttributeValue"));
        assertTrue(contextManager.getAttribute("item1_uid", "title").equals("myNewTitle"));
        assertTrue(contextManager.getAttribute("item1_uid", "consoleAgent_port").equals("4321"));
        
        //reset values to make further testing easier ....
        contextManager.setAttribute("item1_uid", "title", "Item1");
        // Restoring the originals also confirms that an overwrite leaves untouched attributes such
        // as description unchanged.
        contextManager.setAttribute("item1_uid", "consoleAgent_port", "1234");
        assertTrue(contextManager.getAttribute("item1_uid", "consoleAgent_port").equals("1234"));
        assertTrue(contextManager.getAttribute("item1_uid", "description").equals("This is the description for item1"));
        assertTrue(contextManager.getAttribute("item1_uid", "title").equals("Item1"));
    }

    /**
     * store(true) is expected to return null.
     */
    public void testStore() {
        Properties storedProperties = contextManager.store(true);
        assertTrue(storedProperties == null);
    }

    public void testPut() {

        Properties props2 = new Properties();
        props2.setProperty("system", "test.host.example");
        props2.setProperty("description", "This is the description for item2");
        props2.setProperty("title", "Item2");
        props2.setProperty("Item_prop1", "prop 1 for Item2");
        
        // props2 sets no os_platform, server_platform or consoleAgent_port, yet the assertions
        // below expect item1's values for them, so this test relies on item1 having been stored in
        // setUp under the same system value.
        contextManager.put("item2_uid", props2);
        
        assertTrue(contextManager.getAttribute("item2_uid", "system").equals("test.host.example"));
        assertTrue(contextManager.getAttribute("item2_uid", "os_platform").equals("WinXP"));
        assertTrue(contextManager.getAttribute("item2_uid", "server_platform").equals("Intel"));
        assertTrue(contextManager.getAttribute("item2_uid", "consoleAgent_port").equals("1234"));
        assertTrue(contextManager.getAttribute("item2_uid", "description").equals("This is the description for item2"));
        assertTrue(contextManager.getAttribute("item2_uid", "title").equals("Item2"));
        assertTrue(contextManager.getAttribute("item2_uid", "Item_prop1").equals("prop 1 for Item2"));
        
    }

    public void testAddContextListener() {
       
        int startValue = contextChangedCount;
        // Registers this test, so contextChanged raises the counter.
        contextManager.addContextListener(this);
        
        //somehow trigger a context change
        Properties props2 = new Properties();
        props2.setProperty("system", "test.host.example");
        props2.setProperty("description", "This is the description for testAddContextListener");
        props2.setProperty("title", "testAddContextListener title");
       
        contextManager.put("testAddContextListener", props2);
        // The assertion expects exactly one callback, so put on its own must not notify registered
        // listeners or the count would be off.
        contextManager.notifyContextChanged();
        
        assertTrue ( (startValue+1) == contextChangedCount);
    }
    public void testRemoveContextListener() {
        
        int startValue = contextChangedCount;
        // This instance never registered itself, so removing an unregistered listener must not
        // fail, and notify must then reach no one.
        contextManager.removeContextListener(this);
        
        //somehow trigger a context change
        Properties props2 = new Properties();
        props2.setProperty("system", "test.host.example");
        props2.setProperty("description", "This is the description for testRemoveContextListener");
        props2.setProperty("title", "testRemoveContextListener title");
       
        contextManager.put("testRemoveContextListener", props2);
        contextManager.notifyContextChanged();
        
        assertTrue ( startValue == contextChangedCount);
    }
    
    public void testGetSystems() {
        Preferences prefs = contextManager.getSystems();
        // Equality here relies on node() returning the same cached object for a live path, so the
        // manager must hand back the node given to setSystems.
        assertTrue(prefs.equals(Preferences.systemRoot().node(SYSTEMS_PATH)));
    }
    public void testKeySet() {
        Set keyset = contextManager.keySet();
        assertTrue(keyset.contains("item1_uid"));
        // Only item uids are keys; attribute values such as the system name must not appear in the
        // key set.
        assertFalse(keyset.contains("test.host.example"));
    }
    public void testRemove() {
        Properties props2 = new Properties();
        props2.setProperty("system", "test.host.example");
        props2.setProperty("description", "This is the description for item3");
        props2.setProperty("title", "Item3");
        props2.setProperty("Item_prop1", "prop 1 for Item3");
        
        contextManager.put("item3_uid", props2);
        assertTrue(contextManager.containsKey("item3_uid"));
        // containsKey must reflect removal right away, not only after a flush.
        contextManager.remove("item3_uid");
        assertFalse(contextManager.containsKey("item3_uid"));
    }
    
    public void testCreateUid() {
        // Two calls on the same path must give distinct ids, and a freshly made id must not
        // collide with a stored item.
        String uid1 =PrefsConstants.createUID(SYSTEMS_PATH);
        String uid2 =PrefsConstants.createUID(SYSTEMS_PATH);
        assertFalse(uid1.equals(uid2));
        assertFalse(contextManager.containsKey(uid1));
        assertFalse(contextManager.containsKey(uid2));
        
        // Prints both ids for inspection; no assertion depends on their format.
        System.out.println(uid1 + ", " + uid2);
        
    }
    public void tearDown()
        throws Exception
    {
        //clean up ...
        Preferences contextNode = Preferences.systemRoot().node(CONTEXT_PATH);
        Preferences systemsNode = Preferences.systemRoot().node(SYSTEMS_PATH);
        
        // Removing the whole subtrees drops every item and locale node the tests wrote, including
        // extra items such as item2_uid and item3_uid.
        contextNode.removeNode();
        systemsNode.removeNode();
        
        Preferences prefs = Preferences.systemRoot().node("com/ibm/mmconsole");
        // Flushing the shared parent writes the removals to the backing store, so leftovers from
        // one run do not show up in the next.
        prefs.flush();
        
    }

    
    
    /** implementation of ContextListener */
    public void contextChanged() {
        // Called by the manager on each notification; the listener tests compare this count before
        // and after notifyContextChanged.
        contextChangedCount++;
    }

}
