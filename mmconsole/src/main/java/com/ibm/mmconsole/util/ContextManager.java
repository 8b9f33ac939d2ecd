package com.ibm.mmconsole.util;

import java.util.Locale;
import java.util.Properties;
import java.util.Set;

/**
 * <p><strong>Description:</strong></p>
 * 
 * <p>
 * This interface defines a generic set of APIs for any 
 * manager reading properties data. It is meant to be very similar
 * to the java.util.Properties() class, especially regarding the individual
 * get() and set() methods to allow it to act as a normal Propeties class does.
 * </p>
 * 
 */
public interface ContextManager {

   /**
    * ContextManagerFactory hands out implementations of this interface. On shutdown it calls
    * store(true) and then destroy() on each manager, in that order. Its getContextKeys turns a
    * null keySet() result into an empty enumeration. These fields are implicitly public static
    * final and are inherited by every implementer.
    */
   String copyright0 = "Licensed Materials - Property of Example Corp";
   String copyright1 = "5724-H98 5724-J10 ";
   String copyright2 = "(C) Copyright Example Corp 2005  All Rights Reserved.";
   String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
   /**
    * put a new context into the ContextManager
    * @param contextType
    * @param props (Properties)
    */
   void put( String contextType, Properties props );

   /**
    * remove an old context from the ContextManager
    * @param contextType
    * @return (Properties) removed
    */
   Properties remove( String contextType );

   /**
    * set a custom attribute in the ContextManager
    * @param key (String)
    * @param contextType (String)
    * @param value (String)
    */
   void setAttribute( String key, String contextType, String value );
   
   /**
    * get a custom attribute in the ContextManager
    * @param key (String)
    * @param contextType (String)
    * @return value (String)
    */
   public String getAttribute( String key, String contextType );
   
   /**
    * get a custom attribute in the ContextManager
    * @param key (String)
    * @param contextType (String)
    * @param defaultValue (String)
    * @return value (String)
    */
   public String getAttribute( String key, String contextType, String defaultValue );

   /**
    * get a value from the ContextManager given a key and contextType
    * @param key (String)
    * @param contextType (String)
    * @param locale (Locale)
    * @return value  (String)
    */
   public String getAttribute( String key, String contextType, Locale locale );
   
   /**
    * get a value from the ContextManager given a key, defaultValue, and contextType
    * @param key (String)
    * @param contextType (String)
    * @param defaultValue (String)
    * @param locale (Locale)
    * @return value  (String)
    */
   public String getAttribute( String key, String contextType, String defaultValue, Locale locale );

   /**
    * returns true if the ContextManager contains the given key 
    * @param key (String)
    * @return containsKey
    */
   boolean containsKey( String key );
   
   /**
    * returns the set of keys from the ContextManager
    * @return keySet 
    */
   Set keySet();
   
   /**
    * This issues the commit for the data. Prior to this point
    * the context manage could have cached information off at
    * any run level so a commit makes sure it has been stored off
    */
   Properties store( boolean destroy );
   
   /**
    * adds a ContextListener to the ContextManager
    * @param listener  (ContextListener)
    */
   void addContextListener( ContextListener listener );
   
   /**
    * removes a ContextListener from the ContextManager
    * @param listener  (ContextListener)
    */
   void removeContextListener( ContextListener listener );

   /**
    * notifies any ContextListeners that the Context has changed
    */
   void notifyContextChanged();
   
   /**
    * store off what's needed and invalidate everything
    */
   void destroy();

}
