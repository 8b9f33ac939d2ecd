package com.ibm.mmconsole.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keeps a map of key to Properties record, persisted as one line per key whose value is the record
 * flattened to "attribute:value;" pairs. Listeners are only notified when notifyContextChanged is
 * called, never by put or setAttribute.
 */
public class DefaultContextManager implements ContextManager {

	public static final String CLAS = "com.ibm.mmconsole.util.DefaultContextManager";

	/* Default context */
	private Hashtable context;

	/* Path of the persistence file */
	private String persistedFile;

	/* List of context listeners */
	private Vector listeners;

	/**
	 * Default constructor
	 */
	private DefaultContextManager() {
		this.context=null;
		this.persistedFile=null;
		this.listeners=null;
	}
	/**
	 * Prints the contents of this instance
	 */
	public String toString() {
		StringBuffer contextString = new StringBuffer();

		contextString.append("[");
		contextString.append(this.context);
		contextString.append(" - ");
		contextString.append(this.listeners);
		contextString.append(" - ");
		contextString.append(this.persistedFile);
		contextString.append("]");

		return contextString.toString();
	}

	/**
	 * Constructor
	 * 
	 * @param persistenceFile
	 */
	public DefaultContextManager(String persistenceFile) {
		this.context = null;
		this.persistedFile = null;
		this.listeners = null;

		this.persistedFile = persistenceFile;
		// The listener list must exist before load runs, and load always leaves context non-null,
		// even when the file is missing or unreadable.
		this.listeners = new Vector();

		this.load(this.persistedFile);
	}

	/**
	 * Puts a key/value properties to the context. If the key exists,
	 * it's value will be replaced.
	 * 
	 * @param key The key to be stored
	 * @param properties The value associated with the key
	 */
	public void put(String key, Properties properties) {
		this.context.put(key, properties);
	}

	/**
	 * Removes the properties associated with a key.
	 * 
	 * @param key The key for which the value properties will be removed
	 * @return The value properties associated with the key
	 */
	public Properties remove(String key) {
		return (Properties) this.context.remove(key);
	}

	/**
	 * Sets an attribute in the properties associated with the key. If the
	 * key does not exist, a new properties object will be created and associated
	 * with the key. Otherwise, the existing properties will be updated with the
	 * specified attribute and value. If the attribute exists, its old value will
	 * be replaced with the new one.
	 * 
	 * @param key The properties key to be stored
	 * @param attribute The attribute to be set
	 * @param value The attribute value
	 */
	public synchronized void setAttribute(String key, String attribute, String value) {

		/* Get the object associated with the key */
		Properties properties = (Properties) this.context.get(key);

		/* Is this a new key */
		if (properties == null) {
			/* Create the object*/
			properties = new Properties();

			/* Now place it in the hashtable */
			this.context.put(key, properties);
		}			

		/* Now set the property */
		properties.setProperty(attribute, value);
	}

	/**
	 * Gets the value of an attribute from the context.
	 * 
	 * @param key The key whose properties hold the attribute
	 * @param attribute The name of the attribute to be retrieved from the context
	 * @return The value of the atribute or null if that attribute does not exist
	 */
	public synchronized String getAttribute(String key, String attribute) {
		Properties properties = (Properties) this.context.get(key);
		return (properties == null || this.context == null || attribute == null) ? null : properties.getProperty(attribute);
	}

	/**
	 * Gets the value of an attribute from the context. If the attribute is
	 * not present or its value is null, returns a default value.
	 * 
	 * @param key The key whose properties hold the attribute
	 * @param attribute The name of the attribute to be retrieved from the context
	 * @param defaultValue A default value to be returned if the attribute's value
	 *        is null
	 * @return The value of the atribute or the default value if the attribute's
	 *         value is null
	 */
	public String getAttribute(String key, String attribute, String defaultValue) {
		String value = this.getAttribute(key, attribute);
		return value != null ? value : defaultValue;
	}

	/**
	 * Gets the value of an attribute from the context.
	 * 
	 * @param key The key whose properties hold the attribute
	 * @param attribute The name of the attribute to be retrieved from the context.
	 * @param locale The locale; it is ignored.
	 * @return The value of the atribute or null if that attribute does not exist.
	 */
	public synchronized String getAttribute(String key, String attribute, Locale locale) {
		return this.getAttribute(key, attribute);
	}

	/**
	 * Gets the value of an attribute from the context.
	 * If the attribute is not present or its value is null, returns a default value.
	 * 
	 * @param key The key whose properties hold the attribute
	 * @param attribute The name of the attribute to be retrieved from the context.
	 * @param defaultValue A default value to be returned if the attribute's value is null.
	 * @param locale The locale; it is ignored.
	 * @return The value of the atribute or the default value if the attribute's value is null.
	 */
	public String getAttribute(String key, String attribute, String defaultValue, Locale locale) {
		return this.getAttribute(key, attribute, defaultValue);
	}

	/**
	 * Checks if the context contains the key
	 * 
	 * @param key The key in search
	 * @return true if the context contains the key
	 */
	public synchronized boolean containsKey(String key) {
		return this.context.containsKey(key);
	}

	/**
	 * Returns a set of the keys present in this context
	 * 
	 * @return A set of the keys present in this context
	 */
	public Set keySet() {
		// The set is a view backed by the Hashtable, so later puts and removes show through it.
		return this.context == null ? null : this.context.keySet();
	}


	/**
	 * Adds a Context change listener
	 * 
	 * @param listener ContextListener
	 */
	public void addContextListener(ContextListener listener) {
		// Duplicates, compared by equals, are ignored so a listener is notified once per change.
		if (!this.listeners.contains(listener))
			this.listeners.add(listener);
	}

	/**
	 * Removes a Context change listener 
	 * 
	 * @param listener ContextListener
	 */
	public void removeContextListener(ContextListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Notify all Context listener of a Context change
	 */
	public void notifyContextChanged() {
		if (this.listeners.isEmpty()) {
			LogFactory.getLogger().message(this, "notifyContextChanged", "empty listeners list");
		} else {
			try {
				synchronized(this.listeners) {
					// The listeners are notified from a copy, so a listener that removes itself
					// during contextChanged does not make the next one miss its call.
					Object[] notified = this.listeners.toArray();
					for (int i = 0; i < notified.length; i++) {
						((ContextListener) notified[i]).contextChanged();			
						LogFactory.getLogger().message(this, "notifyContextChanged", "listener was notified", new Object[] { notified[i] });
					}
				}
			} catch (ArrayIndexOutOfBoundsException aiobEx) {
				LogFactory.getLogger().exception(this, "notifyContextChanged", aiobEx);				
			}
		}
	}

	/**
	 * Stores the context in the persistence file
	 * 
	 * @return The store Properties object
	 */
	public Properties store(boolean clean) {

		/* Serialize the context */
		Properties properties = this.serializeContext(clean);

		/* Save the data to a file */
		if (this.persistedFile == null) {
			// Nothing is written, but the serialized properties are still returned, and with clean
			// set the context has already been emptied.
			LogFactory.getLogger().exception(this, "store", new IllegalArgumentException("Context requires a valid persistence file name: " + this.persistedFile)); 
		} else {
			/* Format the file name */
			this.persistedFile = FSPathFormatter.formatPath(this.persistedFile);

			/* Save to file */
			FileOutputStream fo = null;
			try {
				fo = new FileOutputStream(this.persistedFile);
				// Properties.store escapes ':' and '=' in keys and values, and Properties.load
				// reverses it, so the flattened string reads back unchanged.
				properties.store(fo, null);
				fo.close();
			} catch (FileNotFoundException fnfEx) {
				LogFactory.getLogger().exception(this, "store", new StringBuffer("Missing persistence file: ").append(this.persistedFile).toString(), fnfEx); 
				// the records that were not written go back into the context
				if (clean) this.initializeContext(properties);
			} catch (IOException ioEx) {
				LogFactory.getLogger().exception(this, "store", new StringBuffer("Falied to write persistence file: ").append(this.persistedFile).toString(), ioEx); 
				if (clean) this.initializeContext(properties);
			} finally {
				if (fo != null) {
					try {
						fo.close();
					} catch (IOException ioEx) {
						LogFactory.getLogger().exception(this, "loadPersistedContext", new StringBuffer("Failed to close written file: ").append(this.persistedFile).toString(), ioEx);
					}
				}
			}
		}

		return properties;
	}

	/**
	 * Serializes the context
	 * 
	 * @param clean If true, the context will be cleaned in memory, otherwise,
	 *        it will be left as is.
	 * @return A serialized version of the context
	 */
	private synchronized Properties serializeContext(boolean clean) {

		/* Convert the context to a properties object */
		Properties contextToStore = new Properties();
		Properties record;
		Enumeration keys = this.context.keys();
		String key, value;
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			value = "";

			/* Take the properties out of the context when cleaning, otherwise just read them */
			if (clean) {
				// With clean set, each record leaves the in-memory context as it is serialized, so
				// after store(true) the context is empty, unless the file could not be written.
				record = (Properties) this.context.remove(key);
			} else {
				record = (Properties) this.context.get(key);
			}

			/* Tokenize the record */
			if (record != null) {
				// Produces "a:1;b:2;" for {a=1, b=2}; pair order follows Hashtable enumeration and
				// is not fixed. A record with no attributes is written as an empty value, and
				// loadAttributes returns null for it, so such a key is dropped on the next load.
				value = this.serializeAttributes(record);
			}

			/* Add the key & attributes */
			contextToStore.setProperty(key, value);
		}

		return contextToStore;
	}

	/**
	 * Gets a properties object to get a linear collection of all attributes
	 * 
	 * @param record A properties object to serialize
	 * @return linear collection of attributes ("attribute:value")
	 */
	private String serializeAttributes(Properties record) {
		StringBuffer sBuff = new StringBuffer();

		/* If there are attributes */
		if (record != null && !record.isEmpty()) {
			/* Loop trough all attributes */
			Enumeration keys = record.keys();
			String attribute, value;
			while (keys.hasMoreElements()) {
				attribute = (String) keys.nextElement();
				value = record.getProperty(attribute);

				/* Append to the buffer */
				sBuff.append(attribute);
				sBuff.append(DefaultContextManager.ATTRIBUTE_VALUE_SEPARATOR);
				sBuff.append(value);
				// The trailing ";" is always written; loadAttributes tolerates it because
				// StringTokenizer yields no empty token after the last separator.
				sBuff.append(DefaultContextManager.ATTRIBUTES_SEPARATOR);
			}			
		}

		return sBuff.toString();
	}

	/**
	 * Loads the context from persitence file
	 * 
	 * @param fileName The name of the persistence file
	 */
	private void load(String fileName) {

		/* Do we have a file to load */
		if (fileName == null) {
			LogFactory.getLogger().exception(this, "loadPersistedContext", new IllegalArgumentException("Context requires valid file name: " + fileName));
		} else {
			/* Format the path */
			fileName = FSPathFormatter.formatPath(fileName);

			/* Try to load the file */
			FileInputStream fi = null;
			try {
				fi = new FileInputStream(fileName);
				Properties storedContext = new Properties();
				storedContext.load(fi);

				/* Load the context */
				this.initializeContext(storedContext);
			} catch (FileNotFoundException fnfEx) {
				LogFactory.getLogger().exception(this, "loadPersistedContext", new StringBuffer("Context requires a valid file: ").append(fileName).toString(), fnfEx);
			} catch (IOException ioEx) {
				LogFactory.getLogger().exception(this, "loadPersistedContext", new StringBuffer("Failed to read file: ").append(fileName).toString(), ioEx);				
			} finally {
				if (fi != null) {
					try {
						fi.close();
					} catch (IOException ioEx) {
						LogFactory.getLogger().exception(this, "loadPersistedContext", new StringBuffer("Failed to close read file: ").append(fileName).toString(), ioEx);
					}
				}
			}
		}

		/* Instantiate the Hashtable */
		if (this.context == null) {
			this.context = new Hashtable();
		}
	}

	/**
	 * Initializes the context with a properties object
	 * 
	 * @param properties From where content will be loaded
	 */
	private synchronized void initializeContext(Properties properties) {

		/* Does the properties object exist */
		if (properties == null || properties.isEmpty()) {
			/* Just instantiate the context */
			this.context = new Hashtable();
		} else {
			String key, attributePair;
			Properties record;

			/* Instantiate the context if necessary. Pre--allocate the buckets */
			if (this.context == null) {
				this.context = new Hashtable(properties.size());
			}

			/* Loop through the properties object */
			Enumeration keys = properties.keys();
			while (keys.hasMoreElements()) {
				key = (String) keys.nextElement();

				/* Get the attributes */
				attributePair = properties.getProperty(key);

				/* Tokenize */
				record = this.loadAttributes(attributePair);

				/* Store in the context */
				if (key != null && record != null) {
					this.context.put(key, record);
				}
			}
		}
	}

	/**
	 * Loads all attributes from a single String that carries the properties
	 * specification.
	 * 
	 * @param attributePair The String that represents all attributes name/value pair.
	 * @return A Properties object with all the attribute/value pairs or null if the
	 *         attributePair holds no valid pair.
	 */
	private Properties loadAttributes(String attributePair) {
		Properties properties = null;

		/* Tokenize */
		StringTokenizer attributeTk = new StringTokenizer(attributePair, DefaultContextManager.ATTRIBUTES_SEPARATOR);
		while (attributeTk.hasMoreTokens()) {
			String token = MrStaticUtilities.trimUtil(attributeTk.nextToken());

			/* Only do this if there is an attribute name */
			if (token.length() > 0) {
				/* Make sure the format is correct */
				int separatorPosition = token.indexOf(DefaultContextManager.ATTRIBUTE_VALUE_SEPARATOR);
				// A malformed pair is logged and skipped; the remaining pairs of the same line are
				// still loaded.
				if (separatorPosition == -1) {
					LogFactory.getLogger().exception(this, "loadAttributes", new IllegalArgumentException("Invalid attribute pair: " + attributePair));
				} else {
					/* Instantiate the Properties object */
					if (properties == null) {
						properties = new Properties();
					}

					/* Place the value */
					String key = MrStaticUtilities.trimUtil(token.substring(0, separatorPosition));
					String value = MrStaticUtilities.trimUtil(token.substring(separatorPosition + 1));

					/* Now set the property */
					properties.setProperty(key, value);					
				}
			} else {
				// A token that trims to empty ends parsing of the whole line; pairs after it are
				// not read.
				break;
			}
		}

		return properties;
	}

	/**
	 * Does nothing; no resources are held
	 */
	public void destroy() {

	}

	private static final String copyright0 = "Licensed Materials - Property of Example";
	private static final String copyright1 = "5724-H98 5724-J10 ";
	private static final String copyright2 = "(C) Copyright Example Corporation 2005  All Rights Reserved.";
	private static final String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String ATTRIBUTES_SEPARATOR=";";
	private static final String ATTRIBUTE_VALUE_SEPARATOR=":";

}
