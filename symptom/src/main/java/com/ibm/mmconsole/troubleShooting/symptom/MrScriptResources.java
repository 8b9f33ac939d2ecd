package com.ibm.mmconsole.troubleShooting.symptom;

import com.ibm.mmconsole.util.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Serves message strings from .properties files read directly from the root directory. Each loaded
 * bundle is cached in localizedBundles under its Locale. The base file is also cached under the
 * String key "default", which cannot clash with a Locale key.
 */
public class MrScriptResources {

	private static final String vcopy0 = "Licensed Materials - Property of Example Corp"; //$NON-NLS-1$
	private static final String vcopy1 = "5724-J10 "; //$NON-NLS-1$
	private static final String vcopy2 = "(C) Copyright Example Corp 2007  All Rights Reserved."; //$NON-NLS-1$
	private static final String vcopy3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static final String CLAS = MrScriptResources.class.getName();

	/**
	 * Map containing the ResourceBundle objects for all operating locales Key
	 * is the locale object (java.util.locale) Value is the ResourceBundle
	 * object.
	 */
	protected Hashtable localizedBundles = new Hashtable();

	/**
	 * The filename of the resource being represented
	 */
	protected String filename = null;

	/**
	 * directory where resource properties file can be found
	 */
	protected String root = null;

	/**
	 * The MrScriptResources object that encapsulates access to all resources
	 * for a given component. The constructor needs to receive as
	 * parameters the name for the directory in which the resources are
	 * contained (sRoot parameter) and the name for the resource file within
	 * this directory (sFile parameter).
	 */
	public MrScriptResources(String sRoot, String sFile) {
		super();
		filename = sFile;
		root = sRoot;
	}

	/**
	 * Return the resource string for the given key in the given locale. If a
	 * locale-specific file cannot be found, the default file is used for the
	 * resource.
	 */
	public String getString(String key, Locale l) {

		// With null tokens no MessageFormat pass runs, so braces and single quotes come back
		// exactly as written in the file.
		return getString(key, null, l);

	}

	/**
	 * Return the resource string for the given key in the default system
	 * locale.
	 */
	public String getString(String key) {
		return getString(key, Locale.getDefault());
	}

	/**
	 * Return the NLS string using tokenization for the given key in the
	 * default locale.
	 */
	public String getString(String key, String[] tokens) {
		return getString(key, tokens, Locale.getDefault());
	}

	/**
	 * Return the NLS string using tokenization for the given key in the
	 * specified locale.
	 */
	public String getString(String key, String[] tokens, Locale l) {
		ResourceBundle bundle = getBundle(l);
		return getString(key, tokens, l, bundle);
	}

	/**
	 * Return the NLS string using tokenization for the given key in the
	 * default locale. Use the specified resource bundle.
	 */
	public String getString(String key, String[] tokens, ResourceBundle bundle) {
		return getString(key, tokens, Locale.getDefault(), bundle);
	}

	/**
	 * Return the resource string for the given key in the given locale. If the
	 * key cannot be found in the bundle, the default file is used for the
	 * resource. Use the specified resource bundle.
	 */
	public String getString(String key, String[] tokens, Locale l,
			ResourceBundle bundle) {

		String returnString = ""; //$NON-NLS-1$
		try {
			// A missing bundle yields an empty string, while any failure further down yields null.
			// Callers can see either.
			if (bundle == null) {
				System.err
						.println("com.ibm.mmconsole.troubleShooting.symptom.MrScriptResources.getString() Cannot find bundle " //$NON-NLS-1$
								+ filename);
				return ""; //$NON-NLS-1$
			}
			try {
				returnString = bundle.getString(key);
			} catch (MissingResourceException mre) {

				// If the key is missing from the locale bundle, the base file is tried. That
				// lookup returns null when the key or file is absent.
				returnString = getDefaultString(key);
			}

			if (tokens != null) {
				for (int i = 0; i < tokens.length; i++) {
					if (tokens[i] == null) {
						// Null tokens are replaced in the caller's own array. This stops
						// MessageFormat from printing the word "null".
						tokens[i] = ""; //$NON-NLS-1$
					}
				}

				// For example, "Cannot open {0}" with {"a.xml"} gives "Cannot open a.xml". Single
				// quotes in the pattern act as MessageFormat quoting.
				returnString = MessageFormat.format(returnString, tokens);
			}
		} catch (Throwable t) {
			returnString = null;
		}
		return returnString;
	}

	/**
	 * Reads the base file name.properties once and caches it. If the file does not exist, the
	 * lookup fails, the error is logged and null is returned.
	 */
	private String getDefaultString(String key) {
		ResourceBundle bundle = null;
		try {
			bundle = (ResourceBundle) localizedBundles.get("default"); //$NON-NLS-1$

			if (bundle == null) {
				File f = new File(root, filename + ".properties"); //$NON-NLS-1$
				if (f.exists()) {
					FileInputStream in = new FileInputStream(f);
					// PropertyResourceBundle reads the whole stream in its constructor, so the
					// stream can be closed right away.
					try {
						bundle = new PropertyResourceBundle(in);
					} finally {
						in.close();
					}
					localizedBundles.put("default", bundle); //$NON-NLS-1$
				}
			}

			return bundle.getString(key);
		} catch (Throwable t) {
			LogFactory.getLogger().exception(CLAS, "getDefaultString", t); //$NON-NLS-1$
		}
		return null;

	}

	/**
	 * Returns the cached bundle for the locale, or loads the most specific matching file. A bundle
	 * found through a fallback file is still cached under the requested locale, so files added
	 * later are not seen by this instance. Any failure is logged and returns null.
	 */
	protected ResourceBundle getBundle(Locale l) {
		ResourceBundle bundle = null;
		try {
			bundle = (ResourceBundle) localizedBundles.get(l);

			if (bundle == null) {

				// get the bundle file in the current locale

				InputStream in = getInputStreamByLocale(l);
				try {
					bundle = new PropertyResourceBundle(in);
				} finally {
					in.close();
				}
			}
			if (bundle != null) {
				// save the bundle for future access
				localizedBundles.put(l, bundle);
			}
		} catch (Throwable t) {
			bundle = null;
			LogFactory.getLogger().exception(CLAS, "getBundle", t); //$NON-NLS-1$
		}
		return bundle;
	}

	/**
	 * Tries files from most to least specific. For filename "msgs" and Locale fr_CA the order is
	 * msgs_fr_CA.properties, msgs_fr.properties, msgs.properties. The caller must close the
	 * returned stream.
	 */
	protected InputStream getInputStreamByLocale(Locale l) throws Exception {
		// formulate the filename
		File f = new File(root, filename + "_" + l.getLanguage() + "_" //$NON-NLS-1$ //$NON-NLS-2$
				+ l.getCountry() + ".properties"); //$NON-NLS-1$

		if (!f.exists()) {
			f = new File(root, filename + "_" + l.getLanguage() //$NON-NLS-1$
					+ ".properties"); //$NON-NLS-1$
			if (!f.exists()) {
				f = new File(root, filename + ".properties"); //$NON-NLS-1$
				if (!f.exists()) {
					throw new FileNotFoundException(filename);
				}
			}
		}
		return new FileInputStream(f);

	}
}
