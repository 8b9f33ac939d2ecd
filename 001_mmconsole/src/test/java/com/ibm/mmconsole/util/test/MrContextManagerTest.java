package com.ibm.mmconsole.util.test;

import com.ibm.mmconsole.util.ContextListener;
import com.ibm.mmconsole.util.JTraceAdaptor;
import com.ibm.mmconsole.util.LogFactory;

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
}
