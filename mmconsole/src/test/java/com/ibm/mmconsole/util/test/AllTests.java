/*
 * Builds one JUnit suite named allTests: nine named MrContextManagerTest methods are added one by
 * one, then two whole test classes, each looked up by name once and cached in a static field.
 */
package com.ibm.mmconsole.util.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class AllTests extends TestCase{

    public AllTests() {
    }
    
    
    /**
     * Loaded on the first suite() call and reused on later calls.
     */
    static Class javaPrefsTestClass;
    static Class mrComponentTestClass;
    
    public static Test suite() {
   		TestSuite suite = new TestSuite("allTests");
    	
        // Each instance runs only the method named in its argument, so a new method in that class
        // runs only once it is listed here.
        suite.addTest(new MrContextManagerTest("testAddContextItem"));
        suite.addTest(new MrContextManagerTest("testSetProperty"));
        suite.addTest(new MrContextManagerTest("testGetProperty"));
        suite.addTest(new MrContextManagerTest("testGetContextKeys"));
        suite.addTest(new MrContextManagerTest("testContainsKey"));
        suite.addTest(new MrContextManagerTest("testRemoveContextItem"));
        suite.addTest(new MrContextManagerTest("testAddContextListener"));      
        suite.addTest(new MrContextManagerTest("testNotifyContextListChanged"));      
        suite.addTest(new MrContextManagerTest("testRemoveContextListener"));
        if ( javaPrefsTestClass == null ) {
			try {
				javaPrefsTestClass = Class.forName("com.ibm.mmconsole.util.test.JavaPrefsContextManagerTest");
			} catch (ClassNotFoundException e) {
				// Rethrown as an Error so suite() declares no checked exception; a missing class
				// stops the whole suite from being built.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// addTestSuite adds every test method in the class, found by reflection.
		suite.addTestSuite(javaPrefsTestClass);
		if ( mrComponentTestClass == null ) {
			try {
				mrComponentTestClass = Class.forName("com.ibm.mmconsole.util.test.MrComponentManagerTest");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		suite.addTestSuite(mrComponentTestClass);				
       return suite;
    }

}
