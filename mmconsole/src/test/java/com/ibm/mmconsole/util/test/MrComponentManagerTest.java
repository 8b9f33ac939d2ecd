/*
 * Builds a fixture in the machine-wide system preferences tree of two computer systems, two
 * application servers, one web server, one database server and two solutions bound to them, then
 * checks that MrComponentManager reads them back. The tests ask for component uids by numeric
 * type, fetch single components by type and uid, and read a component's title and description.
 * JUnit calls setUp before and tearDown after each test method, so every test sees the same
 * fixture and the shared preferences tree is emptied of these nodes afterwards.
 */
package com.ibm.mmconsole.util.test;

import com.ibm.mmconsole.components.IMrComponent;
import com.ibm.mmconsole.components.MrComponentException;
import com.ibm.mmconsole.components.MrComponentManager;
import com.ibm.mmconsole.components.MrInformation;

import java.util.Enumeration;
import java.util.Locale;
import java.util.prefs.Preferences;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * <p><strong>com.ibm.mmconsole.util.test.MrComponentManagerTest</strong></p>
 * <p>JUnit TestCase to test the MrComponentManager class.</p>
 *
 * @see com.ibm.mmconsole.components.MrComponentManager
 *
 */
public class MrComponentManagerTest extends TestCase {

	private final static
	String copyright0 = "Licensed Materials - Property of Example Corp";
	private final static
	String copyright1 = "5724-J10";
	private final static
	String copyright2 = "(C) Copyright Example Corp 2004, 2007 All Rights Reserved.";
	private final static
	String copyright3 = "Use, duplication " +
		"or disclosure restricted by contract with Example Corp.";

	
	/**
	 * JUnit 3 creates one instance per test method; with only a no-argument constructor it sets
	 * the test name after construction.
	 */
	public MrComponentManagerTest() {}
	
	/**
	 * Preferences.node creates any missing node on the path, intermediate ones included, and put
	 * overwrites existing keys, so running setUp again over leftover nodes gives the same tree.
	 */
	protected void setUp()
	throws Exception
	{
		super.setUp();
		// Preferences.systemRoot() is shared by every user and run on the machine; tearDown
		// removes the nodes below again.
		Preferences rootPrefs = Preferences.systemRoot();
		// define root nodes for system, application and database enteties
		Preferences systemPrefs = rootPrefs.node("/com/ibm/iru_22/console/system");
		// Each path starts with "/", so it resolves from the root no matter which node receives
		// the call.
		Preferences appPrefs = rootPrefs.node("/com/ibm/iru_22/console/appserver");
		Preferences dbPrefs = rootPrefs.node("/com/ibm/iru_22/console/database");
		Preferences webPrefs = rootPrefs.node("/com/ibm/iru_22/console/webserver");
		Preferences solutionPrefs = rootPrefs.node("/com/ibm/iru_22/console/solution");
		
		// create two "computer systems" for testing
		Preferences system = systemPrefs.node("test.example");
		// All values, ports included, are stored as strings.
		system.put("os_platform", "Windows");
		system.put("server_platform", "Intel");
		system.put("consoleAgent_port", "1111");
		
		// Reassigning the variable does not remove the first node; it stays in the tree under
		// systemPrefs.
		system = systemPrefs.node("test2.example");
		system.put("os_platform", "os400");
		system.put("server_platform", "iSeries");
		system.put("consoleAgent_port", "2222");		
		
		// add an application server on the first computer system
		//					a second (embedded) application server on the second computer system
		Preferences appServer1 = appPrefs.node("appServerUID-1");
		// The "system" value names a node created above, here test.example, linking the server to
		// that computer system.
		appServer1.put("system", "test.example");
		appServer1.put("wsc_port", "9999");
		appServer1.put("wsc_secure_port", "6666");
		// The two application servers differ here: the first is stored as "false", the second as
		// "true".
		appServer1.put("embedded", "false");
		// A relative path creates the "information" and "default" nodes below appServerUID-1;
		// testIMrComponent expects these title and description strings back for the default
		// locale.
		Preferences appServerInform01 = appPrefs.node("appServerUID-1/information/default");
		appServerInform01.put("title", "appserver1 title");
		appServerInform01.put("description", "appserver1 description");
		
		Preferences appServer2 = appPrefs.node("appServerUID-2");
		appServer2.put("system", "test2.example");
		appServer2.put("wsc_port", "8888");
		appServer2.put("wsc_secure_port", "5555");
		appServer2.put("embedded", "true");
		Preferences appServerInform02 = appPrefs.node("appServerUID-2/information/default");
		appServerInform02.put("title", "appserver2 title");
		appServerInform02.put("description", "appserver2 description");
		
		Preferences webServer1 = webPrefs.node("webServerUID-1");  // add a webserver
		webServer1.put("system", "test2.example");
		Preferences webServerInform01 = webPrefs.node("webServerUID-1/information/default");
		webServerInform01.put("title", "webserver title");
		webServerInform01.put("description", "webserver description");
		
		Preferences dbServer1 = dbPrefs.node("dbServerUID-1");  // add database server
		dbServer1.put("system", "test.example");
		dbServer1.put("database", "database");
		dbServer1.put("jdbc_port", "1000");
		dbServer1.put("jmx_port", "2000");
		dbServer1.put("version", "8.1");
		Preferences dbServerInform01 = dbPrefs.node("dbServerUID-1/information/default");
		dbServerInform01.put("title", "database title");
		dbServerInform01.put("description", "database description");
		
		// notice that we have two solutions defined below
		Preferences solution1 = solutionPrefs.node("solutionUID-1");
		// solution default information
		solution1 = solutionPrefs.node("solutionUID-1/information/default");
		solution1.put("title", "solution title");
		solution1.put("description", "solution description");
		// solution server bindings
		solution1 = solutionPrefs.node("solutionUID-1/appserver/appServerUID-1/server1");
		solution1 = solutionPrefs.node("solutionUID-1/appserver/appServerUID-2/server1");
		solution1 = solutionPrefs.node("solutionUID-1/webserver/webServerUID-1/http1");
		solution1 = solutionPrefs.node("solutionUID-1/database/dbServerUID-1");
		
		Preferences solution2 = solutionPrefs.node("solutionUID-2");
		// solution default information
		solution2 = solutionPrefs.node("solutionUID-2/information/default");
		solution2.put("title", "solution2 title");
		solution2.put("description", "solution2 description");
		//solution server bindings
		solution2 = solutionPrefs.node("solutionUID-2/appserver/appServerUID-1/server1");
		// The second solution binds only appServerUID-1 and the database server.
		solution2 = solutionPrefs.node("solutionUID-2/database/dbServerUID-1");		
	}
	
	
	public void testGetComponentUids()
	{
		String uid = "";
		// component types: 0 = application server, 1 = web server, 2 = database
		Enumeration uids = MrComponentManager.getComponentUids(
							0);
		Assert.assertNotNull(uids);
		Assert.assertTrue(uids.hasMoreElements());
		// No order is assumed; the loop fails as soon as type 0 yields any uid besides the two
		// application servers.
		while (uids.hasMoreElements())
		{
			uid = uids.nextElement().toString();
			if ( !uid.equals("appServerUID-1") &&
				 !uid.equals("appServerUID-2") )
			{
				Assert.fail("Possible failure: unexpected keys found.");
			}
		}
		// For types 1 and 2 only the first element is checked, since the fixture holds exactly one
		// web server and one database server.
		uids = MrComponentManager.getComponentUids(1);
		Assert.assertNotNull(uids);
		Assert.assertTrue(uids.hasMoreElements());
		uid = uids.nextElement().toString();
		// assertFalse of the negated comparison passes only when the uid equals "webServerUID-1".
		Assert.assertFalse(!uid.equals("webServerUID-1"));
		
		uids = MrComponentManager.getComponentUids(2);
		Assert.assertNotNull(uids);
		Assert.assertTrue(uids.hasMoreElements());
		uid = uids.nextElement().toString();
		Assert.assertFalse(!uid.equals("dbServerUID-1"));

	}
	
	public void testGetComponent()
	{
		// Each component is looked up twice, once to check it is non-null and once to compare its
		// uid with the one requested.
		Assert.assertNotNull(
			MrComponentManager.getComponent(0, "appServerUID-1")
			);
		Assert.assertEquals(
			MrComponentManager.getComponent(0, "appServerUID-1").getUid(),
			"appServerUID-1"
			);
		Assert.assertNotNull(
			MrComponentManager.getComponent(0, "appServerUID-2")
			);
		Assert.assertEquals(
			MrComponentManager.getComponent(0, "appServerUID-2").getUid(),
			"appServerUID-2"
			);
		Assert.assertNotNull(
			MrComponentManager.getComponent(1, "webServerUID-1")
			);
		Assert.assertEquals(
			MrComponentManager.getComponent(1, "webServerUID-1").getUid(),
			"webServerUID-1"
			);
		Assert.assertNotNull(
			MrComponentManager.getComponent(2, "dbServerUID-1")
			);
		Assert.assertEquals(
			MrComponentManager.getComponent(2, "dbServerUID-1").getUid(),
			"dbServerUID-1"
			);
	}
	
	public void testIMrComponent()
	throws MrComponentException
	{
		IMrComponent component = MrComponentManager.getComponent(
			0, "appServerUID-1"
			);
		Assert.assertNotNull(component);
		// The component reports the same type code, 0, that was used to request it.
		Assert.assertEquals(0, component.getType());
		Assert.assertEquals("appServerUID-1", component.getUid());
		// test the component information
		MrInformation information = MrComponentManager.getComponent(
			0, 
			"appServerUID-1"
			).getInformation();
		Assert.assertNotNull(information);
		// The fixture stores text only under the "default" information node, so the assertions
		// expect those strings for whatever Locale.getDefault returns.
		Assert.assertEquals(
			"appserver1 description", information.getDescription(Locale.getDefault())
			);
		Assert.assertEquals(
			"appserver1 title", information.getTitle(Locale.getDefault())
			);		
	}
	
	public void testMrComponentGroupManager()
	{
	}

	
	/**
	 * <p>
	 * Removes the nodes of setUp and flushes the system preferences tree after a test.
	 * </p>
	 * @throws Exception if the preferences cannot be flushed
	 */
	public void tearDown()
	throws Exception
	{
		super.tearDown();
		Preferences rootPrefs = Preferences.systemRoot();
		// Paths are relative to the console node; removing a uid node also removes its information
		// and binding children, while the five category nodes created in setUp stay.
		String[] testNodes = { "system/test.example", "system/test2.example", "appserver/appServerUID-1",
			"appserver/appServerUID-2", "webserver/webServerUID-1", "database/dbServerUID-1",
			"solution/solutionUID-1", "solution/solutionUID-2" };
		for (int i = 0; i < testNodes.length; i++)
			rootPrefs.node("/com/ibm/iru_22/console/" + testNodes[i]).removeNode();
		// flush writes the removals to the backing store and throws BackingStoreException if that
		// write fails.
		rootPrefs.flush();
	}

}
