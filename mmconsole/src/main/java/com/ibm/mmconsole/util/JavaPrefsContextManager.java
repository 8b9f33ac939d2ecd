package com.ibm.mmconsole.util;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Implementation of the ContextManager based on Java preferences.
 */
public class JavaPrefsContextManager implements ContextManager
{
    //private variables
    private static final String CLAS  = "com.ibm.mmconsole.util.JavaPrefsContextManagerTest";
    /**
     * Static, so every instance and getSystemKeys share one systems node; setSystems replaces it
     * for all of them.
     */
    private static Preferences systems = Preferences.systemRoot().node("/com/ibm/iru_22/console/system");

    private Preferences prefs;
    private Vector listeners;
    private boolean  listenerAdded; // to keep track if we already sign up a preference listener.
    private boolean isSystemManager;
   
    public JavaPrefsContextManager(String prefsPath)
    {
        prefs = null;
        listeners = null;
        listenerAdded = false;//default, we haven't signed up for notice yet.
        isSystemManager = false;
     
        // Exact string match; any other path, even one naming the same node differently, gives a
        // resource manager.
        if (prefsPath.equals("/com/ibm/iru_22/console/system"))
        	isSystemManager = true;

        prefs = Preferences.systemRoot().node(prefsPath);
        listeners = new Vector();
    }

  
    public void addPrefsListener() {
	       if ((listenerAdded == false)&&(prefs != null)) {
			 listenerAdded = true;        
	       }
	}
    
    /**
     * Adds or replaces the values of the identified node with those set in the given properties.
     * @param nodeName the identifier of the node.
     * @param properties the values to set on the identified node.
     */
    public void put(String nodeName, Properties properties)
    {
        // prefs.node creates the node if absent, even when properties is null; it is only flushed
        // when properties are given.
        Preferences newNode = prefs.node(nodeName);
        if (properties != null) {
           String systemName = properties.getProperty("system");
            if (systemName != null)
            {
                String temp;

                // Push the platform and agent values over into the system node since all resources of the
                // same system share them. If the system node has a value already, the
                // existing value is kept and the input value is discarded.
                Preferences sysNode = systems.node(systemName);
                // Each shared key is removed from the properties so the loop below does not also
                // write it on the resource node. The first value stored on the system node wins;
                // later non-empty inputs are discarded while the stored value is non-empty.
                if ((temp = (String) properties.remove("os_platform")) != null &&
                    sysNode.get("os_platform", "").length() == 0)
                    sysNode.put("os_platform", temp);
                if ((temp = (String) properties.remove("os_platform_untranslated")) != null &&
                    sysNode.get("os_platform_untranslated", "").length() == 0)
                    sysNode.put("os_platform_untranslated", temp);
                if ((temp = (String) properties.remove("server_platform")) != null &&
                    sysNode.get("server_platform", "").length() == 0)
                    sysNode.put("server_platform", temp);
                if ((temp = (String) properties.remove("consoleAgent_port")) != null &&
                    sysNode.get("consoleAgent_port", "").length() == 0)
                    sysNode.put("consoleAgent_port", temp);
                if ((temp = (String) properties.remove("consoleAgent_version")) != null &&
                    sysNode.get("consoleAgent_version", "").length() == 0)
                    sysNode.put("consoleAgent_version", temp);
                if ((temp = (String) properties.remove("rac_port")) != null &&
                    sysNode.get("rac_port", "").length() == 0)
                    sysNode.put("rac_port", temp);
                // The system node lives in a separate subtree from the resource, so it needs its
                // own flush. A failure here is logged and the resource is still written.
                try {
                    sysNode.flush();
                } catch (BackingStoreException e) {
                    LogFactory.getLogger().exception(this, "put", UtilityResources.getString("commonBackingStoreException"), e);
                }
            }

            // Determine if title and description NLS values were set. If so, store in information node.
            Preferences info = newNode.node("information/default");
            String temp;
            // Title and description are removed so they are stored only under information/default,
            // not on the resource node itself.
            if ((temp = (String) properties.remove("title")) != null)
                info.put("title", temp);
            if ((temp = (String) properties.remove("description")) != null)
                info.put("description", temp);

            // Whatever remains, including "system", is written on the resource node. Keys must be
            // Strings or the cast fails; a non-String value gives null from getProperty, which
            // Preferences.put rejects.
            Enumeration attribs = properties.keys();
            while(attribs.hasMoreElements())
            {
                String attrib = (String) attribs.nextElement();
                String value = properties.getProperty(attrib);
                newNode.put(attrib, value);
            }
            try
            {
                newNode.flush();
            } catch (BackingStoreException e)
            {
                LogFactory.getLogger().exception(this, "put", UtilityResources.getString("commonBackingStoreException"), e);
            }
        }
    }

    /**
     * Removes the node with the given name
     * @param nodeName the name of the node to remove.
     * @return always null.
     */
    public Properties remove(String nodeName)
    {

        // Like put, this creates the node if it does not exist before removing it.
        Preferences resourceNode = prefs.node(nodeName);
        try
        {
        	//remove the system if its not used by other node.
        	
            String systemName = resourceNode.get("system", "");
            if(systemName.length()>0)
            {
            	//to remove the system, set this mr resource system value to empty
            	resourceNode.put("system", "");
            	
            	//if this system is not used by others, delete both the system and
            	//the credentials
            	if(!systemInUse(systemName))
                {
            		//remove the system
                    systems.node(systemName).removeNode();
                    
                    //delete credentials for the mr resource and their system
                    MrCredentialVaultManager.deleteConsoleCredentials(nodeName, true, systemName);
                }
                else //just delete credentials for the mr resource
                    MrCredentialVaultManager.deleteConsoleCredentials(nodeName);

            }
            
            // The parent is flushed so the removal of the resource node is persisted.
            resourceNode.removeNode();
            prefs.flush();
            
        } catch (BackingStoreException bse)
        {
            LogFactory.getLogger().exception(this, "remove", UtilityResources.getString("commonBackingStoreException"), bse);
        }
        return null;
    }
    
    /**
     * Check if the system is already used by other mr resources
     * @param systemName MR system name
     * @return true if the system is already used by one of the mr resouces, false otherwise.
     */
    private boolean systemInUse(String systemName)
    {
        boolean inUse = false;
    
        // Check to see if system in use by any resources.
        if(systemInUse(Preferences.systemRoot().node("/com/ibm/iru_22/console/appserver"), systemName))
            inUse = true;
        else if(systemInUse(Preferences.systemRoot().node("/com/ibm/iru_22/console/webserver"), systemName))
            inUse = true;
        else if(systemInUse(Preferences.systemRoot().node("/com/ibm/iru_22/console/database"), systemName))
            inUse = true;
            
        return inUse;
    }
    
    /**
     * Check if the given system is already being used by the resource
     * @param component MR resource to be checked
     * @param systemName  MR system name
     * @return true if the system is used by the given resource (or the check failed), false otherwise.
     */
    private boolean systemInUse(Preferences component, String systemName)
    {
        boolean foundIt = false;
        
        String childNodeName, childSystemName;
        Preferences childNode;
        
        try
        {
            String[] childrenNames = component.childrenNames();
          
            for(int i=0; i<childrenNames.length; i++)
            {
                childNodeName = childrenNames[i];
                childNode = component.node(childNodeName);
                childSystemName = childNode.get("system", "");
                
                if(childSystemName.equals(systemName))
                {
                    foundIt = true;
                    break;
                }
            }
       
        }
        catch(BackingStoreException e)
        {
            LogFactory.getLogger().exception(this, "systemInUse", UtilityResources.getString("commonBackingStoreException"), e);
            // A failed read counts as in use, so on a store error the system and its shared
            // credentials are kept rather than deleted.
            foundIt = true;
        }
        
        return foundIt;
    }
    
    /**
     * Sets the given value for the given attribute on the identified node.
     * @param nodeName the identifier of the node to set the attribute on
     * @param attribute the attribute to set
     * @param value the value to set
     */
    public void setAttribute(String nodeName, String attribute, String value)
    {
        if (nodeName != null && attribute != null)
        {
            // Make sure the value is set.
            if (value == null)
                value = "";

            Preferences updateNode = prefs.node(nodeName);
            Preferences sysNode = null;

            // Put the new value in the appropriate node/component.
            if (attribute.equals("system")) {
                // An empty system value removes the key; a non-empty one creates the system node,
                // which is flushed below so it persists even with no attributes yet.
                if (value.length() != 0) { // We're defining the system value, so write new value.
                    sysNode = systems.node(value);
                    updateNode.put(attribute, value);
                }
                else // We're removing this system, so remove it from the system field.
                    updateNode.remove(attribute);
            }
            else if (attribute.equals("os_platform") ||
                     attribute.equals("os_platform_untranslated") ||
                     attribute.equals("server_platform") ||
                     attribute.equals("consoleAgent_port") ||
                     attribute.equals("consoleAgent_version") ||
                     attribute.equals("rac_port")) {
                // Only the manager built on the system path keeps these attributes on its own
                // nodes; every other manager redirects them to the system node named by the
                // resource, and drops the value if the resource has no system.
                if(isSystemManager)
                    updateNode.put(attribute, value);
                else {
                    String system = updateNode.get("system", "");
                    if (system.length() > 0) {
                        sysNode = systems.node(system);
                        sysNode.put(attribute, value);
                        try { sysNode.flush(); }
                        catch (BackingStoreException e) {
                            LogFactory.getLogger().exception(this, "setAttribute",
                                UtilityResources.getString("commonBackingStoreException"), e);
                        }
                    }
                }
            }
            else if (attribute.equals("description") || attribute.equals("title")) {
                Preferences info = updateNode.node("information/default");
                info.put(attribute, value);
            }
            else
                updateNode.put(attribute, value);
            try { 
            	updateNode.flush();
            	if(sysNode != null)
            	{
            		sysNode.flush();
            	}
            }
            catch (BackingStoreException e) {
                LogFactory.getLogger().exception(this, "setAttribute",
                    UtilityResources.getString("commonBackingStoreException"), e);
            }
        }
    }

    /**
     * Retrieves the value set for the given attribute on the identified node.
     * Passing an empty string for the attribute will result in the default value being returned.
     * @param nodeName the identifier of the node to get the attribute from
     * @param attribute the attribute to get
     */
    public String getAttribute(String nodeName, String attribute)
    {
        return getAttribute(nodeName, attribute, "", null);
    }


    /**
     * Retrieves the value set for the given attribute on the identified node.
     * Passing an empty string for the attribute will result in the default value being returned.
     * @param nodeName the identifier of the node to get the attribute from
     * @param attribute the attribute to get
     * @param defaultValue the default value to return if no value was found
     */
    public String getAttribute(String nodeName, String attribute, String defaultValue)
    {
        return getAttribute(nodeName, attribute, defaultValue, null);
    }

    /**
     * Retrieves the value set for the given attribute on the identified node.
     * Passing an empty string for the attribute will result in the default value being returned.
     * @param nodeName the identifier of the node to get the attribute from
     * @param attribute the attribute to get
     * @param locale the locale to get the information for
     */
    public String getAttribute(String nodeName, String attribute, Locale locale)
    {
        return getAttribute(nodeName, attribute, "", locale);
    }

    /**
     * Retrieves the value set for the given attribute on the identified node.
     * Passing an empty string for the attribute will result in the default value being returned.
     * @param nodeName the identifier of the node to get the attribute from
     * @param attribute the attribute to get
     * @param defaultValue the default value to return if no value was found
     * @param locale the locale to get the information for
     */
    public String getAttribute(String nodeName, String attribute, String defaultValue, Locale locale)
    {
        // Null arguments return null, not the default value.
        if (nodeName == null || attribute == null)
            return null;

        // Make sure the node exists before getting the system field.
        try {
            // Checked first because prefs.node creates missing nodes, and a read should not create
            // one. If the check itself fails, execution falls through and the node may be created.
            if (!prefs.nodeExists(nodeName))
                return defaultValue;
        } catch (BackingStoreException e) {
            LogFactory.getLogger().exception(this, "getAttribute", UtilityResources.getString("commonBackingStoreException"), e);
        }

        Preferences childNode = prefs.node(nodeName);

        String value = null;

        // Get this resource's value of the given field.
        if (attribute.equals("os_platform") ||
            attribute.equals("os_platform_untranslated") ||
            attribute.equals("server_platform") ||
            attribute.equals("consoleAgent_port") ||
            attribute.equals("consoleAgent_version") ||
            attribute.equals("rac_port")) {
            if (isSystemManager)
                value = childNode.get(attribute, defaultValue);
            else {
                // A resource with no system yields null here, not defaultValue.
                String system = childNode.get("system", "");
                if (system.length() > 0) {
                    Preferences sysNode = systems.node(system);
                    value = sysNode.get(attribute, defaultValue);
                }
            }
        }
        else if (attribute.equals("description") || attribute.equals("title")) {
            // Perform the NLS value lookup.
            value = getLocalizedString(childNode.node("information"), attribute, locale);
            // An explicitly stored empty title or description reads the same as a missing one.
            if (value.length() == 0)
                value = defaultValue;
        }
        else
            value = childNode.get(attribute, defaultValue);

        return value;
    }

    /**
     * Returns true if a node with the given node name exists.
     * @param nodeName the name of the node to check for existence
     */
    public boolean containsKey(String nodeName)
    {
        boolean exists = false;
        try
        {
            // A store error is logged and reported as absent.
            exists = prefs.nodeExists(nodeName);
        }
        catch(BackingStoreException bse)
        {
            LogFactory.getLogger().exception(this, "containsKey", UtilityResources.getString("commonBackingStoreException"), bse);
        }
        return exists;
    }

    /**
     * Retrieves a set of node names for all identified nodes
     * @return the set of the names of all identified nodes
     */
    public Set keySet()
    {
        Set keys = null;
        try
        {
            // On a store error the result is null, not an empty set.
            String[] keyArray = prefs.childrenNames();
            int arrayLen = keyArray.length;
            keys = new HashSet(arrayLen);
            for(int i=0; i<arrayLen; i++)
            {
                keys.add(keyArray[i]);
            }
        }
        catch (BackingStoreException bse)
        {
            LogFactory.getLogger().exception(this, "keySet", UtilityResources.getString("commonBackingStoreException"), bse);
        }

        return keys;
    }

    /**
     * Causes the data store to synch with the internal data set.
     * @param clean not used
     * @return always null.
     */
    public Properties store(boolean clean)
    {
        try
        {
            // Flushes the whole subtree under prefs; the clean flag has no effect.
            prefs.flush();
        }
        catch (BackingStoreException e)
        {
            LogFactory.getLogger().exception(this, "store", UtilityResources.getString("commonBackingStoreException"), e);
        }
        return null;
    }

    /**
     * Adds a ContextListener to the ContextManager.
     * @param listener the ContextListener to add to the ContextManager.
     */
    public void addContextListener(ContextListener listener)
    {
        // A listener already present, by equals, is not added twice.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * Removes the given ContextListener.
     * @param listener the ContextListener to remove.
     */
    public void removeContextListener(ContextListener listener)
    {
        // Tolerates being called after destroy has cleared the listener list.
        if (listeners != null && listener != null)
            listeners.remove(listener);
    }

    /**
     * Notifies all of the listeners that the ContextManager has changed.
     */
    public void notifyContextChanged()
    {
        try
        {
            // Locks the Vector itself, the same lock its own methods use, so add and remove from
            // other threads wait until all listeners are notified.
            synchronized(listeners)
            {
                for (int i = 0; i < listeners.size(); i++)
                {
                    ContextListener target = (ContextListener) listeners.elementAt(i);
                    target.contextChanged();
                }
            }
        } catch (ArrayIndexOutOfBoundsException aiobEx)
        {
            LogFactory.getLogger().exception(this, "notifyContextChanged", aiobEx);
        }
    }

    /**
     * Returns the root of the 'systems' node of the current manager instance.
     * @return the root of the 'systems' node.
     */
    public Preferences getSystems()
    {
        return systems;
    }

    /**
     * Sets 'systems' node set of the current manager instance based on the given node.
     * @param preferences the node to set as the 'systems' node.
     */
    public void setSystems(Preferences preferences)
    {
        systems = preferences;
    }

    /*
     * Retrieves the localized value for the given key.
     * @param infoNode The preferences information node to get locale information from.
     * @param attribute The key to lookup.
     * @param locale The locale to retrieve information for.
     */
    private String getLocalizedString(Preferences infoNode, String attribute, Locale locale) {
        String cntry = "", lang = "", val = "";
        if (infoNode == null || attribute == null)
            return val;

        // With no locale only the non-localized default is read.
        if (locale == null) { // If the locale is "default", get the value directly.
            val = getDefaultString(infoNode, attribute);
        }
        else {
            String lookupLocale = "";
            cntry = locale.getCountry();
            lang = locale.getLanguage();
            // Lookup order, e.g. for fr_CA: node "fr_CA", then "fr", then "default". A locale
            // without a country, e.g. "de", gives "de_", trimmed to "de", so the first two lookups
            // hit the same node.
            lookupLocale = lang + "_" + cntry;
            if (lookupLocale.endsWith("_"))
                lookupLocale = lang;

            try {
                // Lookup the language/country combination first.
                if (infoNode.nodeExists(lookupLocale))
                    val = infoNode.node(lookupLocale).get(attribute, "");

                // If the combination gave no value, check for a locale w/ just the language.
                if (val.length() == 0 && infoNode.nodeExists(lang))
                    val = infoNode.node(lang).get(attribute, "");

                // If we didn't get an nls value, just get the default (NON nls) value set for that attribute.
                if (val.length() == 0)
                    val = getDefaultString(infoNode, attribute);
            } catch (BackingStoreException e) {
                LogFactory.getLogger().exception(this, "getLocalizedString", UtilityResources.getString("commonBackingStoreException"), e);
                // On a store error the non-localized default is returned instead of an empty
                // string.
                val = getDefaultString(infoNode, attribute);
            }
        }
        return val;
    }

    private String getDefaultString(Preferences infoNode, String attribute) {
        // This creates the default node if it does not exist yet.
        Preferences defaultNode = infoNode.node("default");
        return defaultNode.get(attribute, "");
    }

    public void destroy()
    {
        // Only references are dropped; stored preferences are left untouched.
        prefs =  null;
        if(listeners != null)
        {
            listeners.clear();
            listeners = null;
        }
        listenerAdded = false;
    }
    
	public static Set getSystemKeys()
	{
		Set keys = null;
		try
		{
			// On a store error the result is null, not an empty set.
			String[] keyArray = systems.childrenNames();
			int arrayLen = keyArray.length;
			keys = new HashSet(arrayLen);
			for(int i=0; i<arrayLen; i++)
			{
				keys.add(keyArray[i]);
			}
		}
		catch (BackingStoreException bse)
		{
			// CLAS stands in for the logging source, as a static method has no instance.
			LogFactory.getLogger().exception(CLAS, "getSystemKeys", UtilityResources.getString("commonBackingStoreException"), bse);
		}

		return keys;
	}
	  
    
}
