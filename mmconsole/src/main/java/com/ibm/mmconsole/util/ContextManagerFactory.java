/*
 * Keeps one lazily built ContextManager per slot in a shared static array and hands it out through
 * get, which builds the slot first. Slot 0 holds an MrComponentGroupManager; slots 1 to 4 each
 * hold a JavaPrefsContextManager on its own preference path, with a prefs listener attached once
 * on creation. initializeManager sends any index outside 0 to 4 to slot 5. destroy stores, then
 * destroys, each manager built so far.
 */
package com.ibm.mmconsole.util;

import com.ibm.mmconsole.compGroup.MrComponentGroupManager;

import java.util.Enumeration;
import java.util.Set;
import java.util.Vector;

/**
 * <p><strong>Description:</strong></p>
 * 
 * <p>
 * Factory returning ContextManagers
 * </p>
 * 
 */
public class ContextManagerFactory {

   private static final String copyright0 = "Licensed Materials - Property of Example Corp";
   private static final String copyright1 = "5724-H98 5724-J10 ";
   private static final String copyright2 = "(C) Copyright Example Corp 2004, 2007  All Rights Reserved.";
   private static final String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
   // class being logged in the trace
   public static final String CLAS = "com.ibm.mmconsole.util.ContextManagerFactory";

   private static ContextManager context = null;
   
   private static String persistenceFile = null;
   
   /**
    * Sizes contextManagers, so each slot index below must stay under this count.
    */
   public static final int NUM_CONTEXT = 6;
   public static final int COMP_GROUP_MANAGER = 0;
   public static final int APP_MANAGER = 1;
   public static final int WEB_MANAGER = 2;
   public static final int DB_MANAGER = 3;
   public static final int SYSTEMS_MANAGER = 4;
   public static final int IRU_MANAGER = 5;
   
   /**
    * Slots start null and are filled only by initializeManager, on first request.
    */
   private static ContextManager[] contextManagers = new ContextManager[ NUM_CONTEXT ];
   
   /**
    * default constructor
    */
   public ContextManagerFactory() {
      super();
   }
   
   /**
    * this method gets the registered context manager, creating it if needed
    * @param manager index of the manager
    * @return a ContextManager
    */
   public static synchronized ContextManager get( int manager ) {
      // Both methods are static synchronized on the same class lock, so two threads asking for a
      // new slot at once still create only one manager.
      initializeManager( manager );
      return contextManagers[ manager ];
   }

   public static synchronized void initializeManager( int manager ) {
      switch ( manager ) {
         case COMP_GROUP_MANAGER :
            if ( contextManagers[ COMP_GROUP_MANAGER ] == null )
               contextManagers[ COMP_GROUP_MANAGER ] = new MrComponentGroupManager();
            break;
         case APP_MANAGER :
            if ( contextManagers[ APP_MANAGER ] == null ) {
               // The listener is attached inside the null check, so a manager never gets a second
               // listener on later calls.
               contextManagers[ APP_MANAGER ] = new JavaPrefsContextManager( "/com/ibm/iru_22/console/appserver" );
               JavaPrefsContextManager appJavaManager = ( JavaPrefsContextManager ) contextManagers[ APP_MANAGER ];
               appJavaManager.addPrefsListener();
            }
            break;
         case WEB_MANAGER :
            if ( contextManagers[ WEB_MANAGER ] == null ) {
               contextManagers[ WEB_MANAGER ] = new JavaPrefsContextManager( "/com/ibm/iru_22/console/webserver" );
               JavaPrefsContextManager webJavaManager = ( JavaPrefsContextManager ) contextManagers[ WEB_MANAGER ];
               webJavaManager.addPrefsListener();
            }
            break;
         case DB_MANAGER :
            if ( contextManagers[ DB_MANAGER ] == null ) {
               contextManagers[ DB_MANAGER ] = new JavaPrefsContextManager( "/com/ibm/iru_22/console/database" );
               JavaPrefsContextManager dbJavaManager = ( JavaPrefsContextManager ) contextManagers[ DB_MANAGER ];
               dbJavaManager.addPrefsListener();
            }
            break;
         case SYSTEMS_MANAGER :
            if ( contextManagers[ SYSTEMS_MANAGER ] == null ) {
               contextManagers[ SYSTEMS_MANAGER ] = new JavaPrefsContextManager( "/com/ibm/iru_22/console/system" );
               JavaPrefsContextManager sysJavaManager = ( JavaPrefsContextManager ) contextManagers[ SYSTEMS_MANAGER ];
               sysJavaManager.addPrefsListener();
            }
            break;
         // Covers IRU_MANAGER as well as any other index; unlike slots 1 to 4, no prefs listener
         // is attached here.
         default :
            if ( contextManagers[ IRU_MANAGER ] == null ) {
               contextManagers[ IRU_MANAGER ] = new JavaPrefsContextManager( "/com/ibm/iru_22" );
            }
            break;
      }
   }
   
   public static synchronized void destroy(){
      for ( int i = 0; i < contextManagers.length; i++ ) {
         if ( contextManagers[ i ] != null ) {
            // store(true) runs before destroy so each manager commits cached data before it is
            // invalidated.
            contextManagers[ i ].store( true );
            contextManagers[ i ].destroy();
         }
      }            
   }
   
   public static Enumeration getContextKeys( int manager ) {
      Set set = get( manager ).keySet();
      Vector v = null;
      // A null key set yields an empty enumeration instead of an exception; otherwise the Vector
      // copies the set, so the enumeration reflects the keys as of this call.
      if ( set == null )
          v = new Vector( 1 );
      else
          v = new Vector( set );
      return v.elements();
   }

}
