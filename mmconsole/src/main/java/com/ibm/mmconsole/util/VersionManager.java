package com.ibm.mmconsole.util;

import java.util.ResourceBundle;

/**
 * 
 * Reads version of the console from a resource bundle 
 */
public final class VersionManager {

	/** Class name constant for tracing & logging */
	public static final String CLAS = "com.ibm.mmconsole.util.VersionManager";
	
	/** The name of the resource bundle containing API version string */
	private static final String BUNDLE_NAME = "com.ibm.mmconsole.util.version";
	
	/** Console version string */
	private static String sVersion = null;
	
	/** Console build string */
	private static String sBuild = null;
	
	/** Flag to only add the version string to the log once */
	private static boolean bVersionAdded = false;

	/**
	 * Add version level to log file
	 */
	public static void addVersionToLog(String sComp) {
		try {
			if (!bVersionAdded) {
				// Set before the bundle is read, so a failed lookup is never retried; later calls
				// log null version and build values.
				bVersionAdded = true;
				ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);
				sVersion = bundle.getString("Version");
				sBuild = bundle.getString("Build");
			}
			LogFactory.getLogger().log(GenericLogger.SEVERE, 300, CLAS, "addVersionToLog",
				UtilityResources.getString("commonVersion", new String[]{sVersion,sBuild,sComp}));
		} catch (Throwable t) {
			// The failure is logged with an empty message.
			LogFactory.getLogger().log(GenericLogger.SEVERE, 300, CLAS, "addVersionToLog", "", t);
		}
	}

	/**
	 * Returns version string for this build
	 */
	public static String getVersion() {
		ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);
		sVersion = bundle.getString("Version");
		return sVersion;
	}
}
