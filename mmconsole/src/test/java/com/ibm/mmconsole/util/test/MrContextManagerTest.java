/*
 * Tests a DefaultContextManager that stores named Properties contexts and saves them to a file
 * under target. The manager and the registered listener are static, so each test method picks up
 * the state left by the ones before it: testAddContextItem must run first to create the manager,
 * and the listener tests must run in the order add, notify, remove. The test class is itself the
 * ContextListener, and its contextChanged sets the static notified flag that the listener tests
 * check.
 */
package com.ibm.mmconsole.util.test;

import com.ibm.mmconsole.util.ContextListener;
import com.ibm.mmconsole.util.DefaultContextManager;
import com.ibm.mmconsole.util.JTraceAdaptor;
import com.ibm.mmconsole.util.LogFactory;

import java.io.File;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * <p><strong>com.ibm.mmconsole.util.test.MrContextManagerTest</strong></p>
 * <p>JUnit TestCase that listens for context changes.</p>
 */
public class MrContextManagerTest
	extends TestCase
	implements ContextListener
{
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
	 * Instance fields are not kept between test methods, so only the static manager carries data
	 * from one test to the next.
	 */
	private Properties props;
	private Properties props2;
	/**
	 * This is static because JUnit builds a new instance for each test method, and the flag must
	 * be set by whichever instance gets notified.
	 */
	private static boolean notified;
	
	private final String PROP1_KEY = "test";
	private final String PROP1_VALUE = "10000";

	private final String PROP2_KEY = "test2";
	private final String PROP2_VALUE = "Arrrr!";
	
	private final String PROP3_KEY = "test3";
	private final String PROP3_VALUE = "Arrr021!";

	private final String CONTEXT_ONE = "contextKeyOne";
	private final String CONTEXT_TWO = "contextKeyTwo";

	/** The manager that the tests, run in AllTests' order, build up one after another. */
	private static DefaultContextManager contextManager;
	private static ContextListener listener;
	
	public MrContextManagerTest()
	{
		// The default logger must be set before contextChanged logs through
		// LogFactory.getLogger().
		LogFactory.setDefaultLogger(new JTraceAdaptor());
	}
	
	public MrContextManagerTest(String methodName)
	{
		super(methodName);
		LogFactory.setDefaultLogger(new JTraceAdaptor());
	}
	

	public void contextChanged()
	{
		// The flag is set before logging, so the message shows the new value.
		notified = true;
		LogFactory.getLogger().message(this, "contextChanged", "Context changed.. notified is now: " + notified);
	}

	public void testAddContextItem()
	{
		File file = new File("target/mrContextManagerTest.properties");
		// Deleting any file left by an earlier run means the manager starts with no stored
		// contexts, and testGetContextKeys can expect exactly two keys.
		file.delete();
		contextManager = new DefaultContextManager(file.getPath());
		props = new Properties();
		props.setProperty(PROP1_KEY, PROP1_VALUE);
		contextManager.put(CONTEXT_ONE, props);
		assertEquals(PROP1_VALUE, contextManager.getAttribute(CONTEXT_ONE, PROP1_KEY));
	}

	public void testSetProperty()
	{
		contextManager.setAttribute(CONTEXT_ONE, PROP2_KEY, PROP2_VALUE);
		contextManager.setAttribute(CONTEXT_TWO, PROP3_KEY, PROP3_VALUE);
		// Three attributes are set across two contexts by this point, and the test expects the
		// returned Properties to hold two entries.
		props2 = contextManager.store(false);
		assertEquals(2, props2.size());
	}

	public void testGetProperty()
	{
		assertEquals(PROP1_VALUE, contextManager.getAttribute(CONTEXT_ONE, PROP1_KEY));
		assertEquals(PROP2_VALUE, contextManager.getAttribute(CONTEXT_ONE, PROP2_KEY));
		// The three-argument form returns its default only when the key is absent from an existing
		// context, as the next line checks.
		assertEquals(PROP3_VALUE, contextManager.getAttribute(CONTEXT_TWO, PROP3_KEY, "none"));
		assertEquals("none", contextManager.getAttribute(CONTEXT_TWO, PROP1_KEY, "none"));
		assertNull(contextManager.getAttribute("missing", PROP1_KEY));
	}

	public void testGetContextKeys()
	{
		assertEquals(2, contextManager.keySet().size());
		assertTrue(contextManager.keySet().contains(CONTEXT_ONE));
		assertTrue(contextManager.keySet().contains(CONTEXT_TWO));
	}

	public void testContainsKey()
	{
		assertTrue(contextManager.containsKey(CONTEXT_TWO));
		// PROP1_KEY names an attribute, not a context, so it must not show up as a context key.
		assertFalse(contextManager.containsKey(PROP1_KEY));
	}

	public void testRemoveContextItem()
	{
		// remove returns the Properties of the removed context, so removing the same context a
		// second time gives null.
		assertEquals(PROP3_VALUE, contextManager.remove(CONTEXT_TWO).getProperty(PROP3_KEY));
		assertFalse(contextManager.containsKey(CONTEXT_TWO));
		assertNull(contextManager.remove(CONTEXT_TWO));
	}

	public void testAddContextListener()
	{
		listener = this;
		contextManager.addContextListener(listener);
		// The listener is added twice, yet the single removal in testRemoveContextListener must
		// stop every notification for that test to pass.
		contextManager.addContextListener(listener);
		notified = false;
		contextManager.put(CONTEXT_TWO, new Properties());
		// put itself must not call listeners; only notifyContextChanged does.
		assertFalse(notified);
	}

	public void testNotifyContextListChanged()
	{
		contextManager.notifyContextChanged();
		assertTrue(notified);
	}

	public void testRemoveContextListener()
	{
		contextManager.removeContextListener(listener);
		// The flag is reset first so that only a call made after the removal could set it again.
		notified = false;
		contextManager.notifyContextChanged();
		assertFalse(notified);
	}
}
