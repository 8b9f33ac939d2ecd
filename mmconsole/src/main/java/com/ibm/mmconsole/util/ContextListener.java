package com.ibm.mmconsole.util;

/**
 * <p><strong>Description:</strong></p>
 * 
 * <p>
 * This interface should be implemented by any object needing
 * to know when a ContextManager notifies that its context has
 * changed.
 * </p>
 * 
 */
public interface ContextListener {

   /**
    * Fields of an interface are implicitly public static final, so every implementer inherits
    * these constants.
    */
   String copyright0 = "Licensed Materials - Property of Example Corp";
   String copyright1 = "5724-H98 5724-J10 ";
   String copyright2 = "(C) Copyright Example Corp 2005  All Rights Reserved.";
   String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
         
   /**
    * This method handles any objects needing to do something
    * when the Context changes
    */
   void contextChanged();
}
