package com.ibm.mmconsole.util;

import java.io.File;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Holds node names, key names and absolute paths for the system preferences tree. Loading this
 * class first runs the static block below, so any use of a constant also sets the preferences
 * system root.
 */
public class PrefsConstants {

	private static final String CLAS="com.ibm.mmconsole.components.PrefsConstants";

	/**
	 * Every *_PATH constant below is built on this root, not on IRU_SYSTEM_ROOT_21.
	 */
	public static final String IRU_SYSTEM_ROOT = "/com/ibm/iru_22";
	public static final String IRU_SYSTEM_ROOT_21 = "/com/ibm/iru";

	// used to indicate system is already migrated
	public static final String MIGRATED_FLAG = "migrated";
	public static final String ALERT_RETAIN_DAYS = "alert_retain_days";
	public static final String ME_DEPLOYMENT_LEAVEFILES = "meDeploymentLeavefiles";
	public static final String AUTO_DISCOVERY_FLAG = "autoDiscovery";

	//Node Names of Preferences
	public static final String SYSTEM_NODE = "system";
	public static final String APPSERVER_NODE = "appserver";
	public static final String WEBSERVER_NODE = "webserver";
	public static final String DATABASE_NODE = "database";
	public static final String SOLUTION_NODE = "solution";
	public static final String INFORMATION_NODE = "information";
	public static final String DEFAULT_NODE = "default";
	/**
	 * Relative two-level path "information/default", meant to be resolved against a parent node
	 * rather than the root.
	 */
	public static final String DEFAULT_INFORMATION_NODE = INFORMATION_NODE + "/" + DEFAULT_NODE;
	public static final String CONTEXT_NODE = "context";
	public static final String CONSOLEAGENT_NODE = "consoleAgent";
	public static final String CREDENTIALS_NODE = "credentials";
	public static final String CROSS_ADMIN_NODE = "cross_admin";
	public static final String CONSOLE_NODE = "console";
	public static final String EVENT_MANAGEMENT_NODE = "eventManagement"; //$NON-NLS-1$
	public static final String ADDRESS_NODE = "addresses";
	public static final String PATTERNS_NODE = "logPatterns";
	public static final String LOG_MONITORS_NODE = "logMonitors";
	public static final String ACTIVE_MONITORING_SOLUTIONS_NODE = "activeMonitoringSolutions";
	public static final String SYMPTOM_CATALOG_NODE = "symptomCatalog";

	//paths of preferences
	public static final String CONSOLE_PATH = IRU_SYSTEM_ROOT + "/" + CONSOLE_NODE;
	public static final String CONSOLEAGENT_PATH = IRU_SYSTEM_ROOT + "/" + CONSOLEAGENT_NODE;

	public static final String SYSTEM_PATH = CONSOLE_PATH + "/" + SYSTEM_NODE;

	//Preferences for the middleware components
	public static final String APP_SERVER_PATH = CONSOLE_PATH + "/" + APPSERVER_NODE;
	public static final String WEB_SERVER_PATH = CONSOLE_PATH + "/" + WEBSERVER_NODE;
	public static final String DATABASE_PATH = CONSOLE_PATH + "/" + DATABASE_NODE;
	public static final String SOLUTION_PATH = CONSOLE_PATH + "/" + SOLUTION_NODE;
	public static final String CONTEXT_PATH = CONSOLE_PATH + "/" + CONTEXT_NODE;
	public static final String CREDENTIALS_PATH = CONSOLE_PATH + "/" + CREDENTIALS_NODE;

	/**
	 * The cross admin, pattern and log monitor paths sit under the consoleAgent branch; the
	 * symptom catalog sits under the console branch.
	 */
	public static final String CROSS_ADMIN_PATH = CONSOLEAGENT_PATH + "/" + CROSS_ADMIN_NODE;

	public static final String PATTERNS_PATH = CONSOLEAGENT_PATH + "/" + PATTERNS_NODE;

	public static final String LOG_MONITORS_PATH = CONSOLEAGENT_PATH + "/" + LOG_MONITORS_NODE;

	public static final String SYMPTOM_CATALOG_PATH = CONSOLE_PATH + "/" + SYMPTOM_CATALOG_NODE;

	//Node keys of system node
	public static final String SYSTEM = "system";
	public static final String OS_PLATFORM = "os_platform";
	public static final String OS_PLATFORM_UNTRANSLATED = "os_platform_untranslated";
	public static final String SERVER_PLATFORM = "server_platform";
	public static final String CONSOLE_AGENT_PORT = "consoleAgent_port";
	public static final String CPU_ATTENTION_THRESHOLD = "cpuAttentionThreshold";
	public static final String CPU_WARNING_THRESHOLD = "cpuWarningThreshold";
	public static final String CPU_ALARM_THRESHOLD = "cpuAlarmThreshold";
	public static final String RAC_PORT = "rac_port";
	public static final String CONSOLE_AGENT_VERSION = "consoleAgent_version";
	public static final String WSC_PORT = "wsc_port";
	public static final String WSC_SECURE_PORT = "wsc_secure_port";
	public static final String EMBEDDED = "embedded";
		
	//Node keys for appserver
	public static final String PROFILE_BIN_PATH = "profile_bin_path";
	public static final String PROFILE_NAME = "profile_name";
	public static final String INSTANCE_NAME = "instance_name";
	public static final String WAS_APP_PORT = "was_app_port";
	public static final String INSTANCE = "instance";
	public static final String PING_URL = "pingurl";

	public static final String FAIL_SCHEDULE_BACKUP = "fail_schedule_backup";
	public static final String FAIL_CLEAR_BACKUP = "fail_clear_backup";
	public static final String FAIL_CANCEL_DATES_BACKUP = "fail_cancel_dates_backup";
	public static final String FAIL_MODIFY_BACKUP = "fail_modify_backup";

	//Node keys for solution
	public static final String SOLUTION_URL = "solutionurl";
	public static final String FTP_SERVER = "ftpserver";
	public static final String FTP_USER_ID = "ftpuserid";
	public static final String FTP_PWD_HINT = "ftppwdhint";

	//Node keys for database
	public static final String DATABASE = "database";
	public static final String JDBC_PORT = "jdbc_port";
	public static final String JMX_PORT = "jmx_port";
	public static final String ALIAS = "alias";
	public static final String NODE_STATE = "node_state";
	public static final String EXTENSION_ID = "extension_id";
	public static final String INSTALL_PATH = "install_path";
	public static final String DB_CLIENT_TYPE = "dbclienttype";

	//Node keys that are common to all components
	public static final String VERSION = "version";
	public static final String ORDINAL = "ordinal";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";

	//common prefix of the UIDs of the nodes
	public static final String UID_PREFIX = "com.ibm.mmconsole.";

	//Platform constants
	public static final String WINDOWS = "Windows";
	public static final String LINUX = "Linux";
	public static final String LINUX_PPC = "Linux_PPC";
	public static final String OS400 = "OS400";
	public static final String WAS_6_0 = "6.0.0";
	public static final String WAS_6_0_2 = "6.0.2";
	public static final String WAS_6_1 = "6.1";

	//Node keys for context
	public static final String USERID = "userid";
	public static final String PASSWORD = "password";

	//Node Keys for cross admin node
	public static final String RUN_DAYS = "DAYS";
	public static final String RUN_TIME = "TIME";
	public static final String LOCATION = "LOCATION";

	//Node keys for the Properties node
	public static final String PROPERTIES_KEY = "properties";
	public static final String EXCLUDED_DATES = "ExcludedDates";
	public static final String SOLUTION_ID = "SolutionId";
	public static final String SOLUTION_TITLE = "SolutionTitle";
	public static final String CONSOLE_TIMEZONE_ID = "ConsoleTimezoneId";
	public static final String START_DATE = "StartDate";
	public static final String ERROR_MESSAGE = "errorMessage";
	public static final String STEP_COUNT = "StepCount";
	public static final String STEP_PREFIX = "Step";
	public static final String LAST_EXECUTION_COMPLETED = "LastExecutionCompleted";
	public static final String LAST_EXECUTION_RESULTS = "LastExecutionResults";



	//Node Keys for trigger node
	public static final String START_DAY = "startday";
	public static final String FULL_BACKUP_DAYS = "fullstartdays";
	public static final String FULL_BACKUP_TIME = "fullbackuptime";
	public static final String INCREMENTAL_BACKUP_DAYS = "incrementalbackupdays";
	public static final String INCREMENTAL_BACKUP_TIME = "incrementalbackuptime";

	//Node Keys for location node
	public static final String FULL_BACKUP_LOCATION = "fullbackuplocation";
	public static final String SCHEMA_BACKUP_LOCATION = "schemabackuplocation";
	public static final String FULL_BACKUP_TSM_SESSION = "fulltsmSessions";
	public static final String FULL_BACKUP_TSM_DIRECTORY = "fulltsmDirectory";
	public static final String INCREMENTAL_BACKUP_TSM_DIRECTORY = "incrtsmDirectory";
	public static final String SCHEMA_BACKUP_LIST = "schemaList";
	public static final String INCREMENTAL_BACKUP_LOCATION = "incrementalbackuplocation";
	public static final String INCREMENTAL_BACKUP_TSM_SESSION = "incrementaltsmsessions";

	public static final String FULL_EXCLUDED_DATES = "fullExcludedDates";
	public static final String INCREMENTAL_EXCLUDED_DATES = "incrementalExcludedDates";

	public static final String ENABLED = "enabled";

	//Node Keys for Event Management Node
	public static final String SMTP_SERVER = "smtpserver";
	public static final String SMTP_PORT = "smtpport";
	public static final String POLLING_INTERVAL = "pollinginterval";
	public static final String LOCALE = "locale";

	//Node Keys for patterns node
	public static final String PATTERN = "pattern";
	public static final String LOG_FILENAME = "logFile";
	public static final String ADAPTER_FILENAME = "adapterFile";
	public static final String ADAPTER_INSTANCE_FILENAME = "adapterInstanceFile";
	public static final String PATTERN_KEY = "patternKey";

	public static final String CONSOLE_URI = "consoleUri";

	public static final String ACTIVE = "active";
	public static final String MIDDLEWARE_CONTEXT = "middlewareContext";

	public static final String FILENAME = "filename";
	public static final String URL = "url";

	// Point the system preferences root to a writable location before any prefs are used
	static {
		setPreferencesSystemRoot();
	}

	/**
	 * Generates a unique node name.  The node name will contain a prefix and use a
	 * random number appended to ensure it's uniqueness.
	 *
	 * @param path The parent path under which to generated the name.
	 * @return The node name that can be used to create a prefs node.
	 */
	public static String createUID(String path) {
		return createUID(path, true);
	}

	/**
	 * Generates a unique node name.  The node name will contain a prefix and use a
	 * random number appended to ensure it's uniqueness.  If usePrefix = false, then you
	 * must ensure enough uniqueness based on the path alone if used for a key to store
	 * passwords in a different store, like a map.
	 *
	 * @param path The parent path under which to generated the name.
	 * @param usePrefix Indicates thether or not to use the name prefix for the name.
	 * @return The node name that can be used to create a prefs node.
	 */
	public static String createUID(String path, boolean usePrefix) {

		// node() creates the parent node if it is absent, so even a lookup of a new path adds it
		// to the tree.
		Preferences parent = Preferences.systemRoot().node(path);
		String base = "";
		if (usePrefix) {
			// For CONTEXT_PATH, parent.name() is "context", giving the base
			// "com.ibm.mmconsole.context".
			base = PrefsConstants.UID_PREFIX + parent.name();
		} else {
			base = parent.name();
		}

		// The suffix is a whole number from 0 to 10000 with no padding, for example
		// "com.ibm.mmconsole.context4821". The child is only checked here, never created, so the
		// caller must create it; until then another call may return the same name.
		String name = base + Math.round(Math.random() * 10000);

		try {
			// Make sure we didn't somehow end up with a name that already
			// exists.  If so, pick another number and try again.
			while (parent.nodeExists(name)) {
				name = base + Math.round(Math.random() * 10000);
			}
		} catch (BackingStoreException e) {
			// If the check fails, the last generated name is returned without any guarantee that
			// it is unused.
			LogFactory.getLogger().log(GenericLogger.SEVERE, 300, CLAS, "createUID", UtilityResources.getString("commonBackingStoreException"), e);
		}


		return name;
	}

	/**
	 * Translate the return value from System.getProperty("os.name") to a generic value
	 */
	public static String translateOsPlatform(String osPlatform) {
		// Null input returns null. Any other input is lowercased and then matched in this order:
		// Windows, Linux, then the OS/400 spellings with either slash direction. Input that
		// matches nothing is returned in lowercase, not as given. For example, "Mac OS X" returns
		// "mac os x".
		String _osPlatform = null;
		if (osPlatform == null) {
			_osPlatform = null;
		} else {
			_osPlatform = osPlatform.toLowerCase();
			if (_osPlatform.indexOf(WINDOWS.toLowerCase()) >= 0) {
				_osPlatform = WINDOWS;
			} else if (_osPlatform.indexOf(LINUX.toLowerCase()) >= 0) {
				_osPlatform = LINUX;
			} else if (_osPlatform.indexOf(OS400.toLowerCase()) >= 0) {
				_osPlatform = OS400;
			} else if (_osPlatform.indexOf("os/400") >= 0) {
				_osPlatform = OS400;
			} else if (_osPlatform.indexOf("i5/os") >= 0) {
				_osPlatform = OS400;
			} else if (_osPlatform.indexOf("os\\400") >= 0) {
				_osPlatform = OS400;
			} else if (_osPlatform.indexOf("i5\\os") >= 0) {
				_osPlatform = OS400;
			}
		}
		return _osPlatform;
	}

	/**
	 * Set PreferencesFactory.systemRoot based on runtime OS.
	 */
	public static void setPreferencesSystemRoot() {
		// Catches Throwable so that a failure cannot abort class initialization, which would make
		// every constant here unusable. If os.name is null, equals() throws, and that throw is
		// logged here.
		try {
			String osPlatform = System.getProperty("os.name");
			osPlatform = PrefsConstants.translateOsPlatform(osPlatform);
			// Only Linux and OS400 are redirected; other platforms keep the JDK default system
			// root.
			if (osPlatform.equals(PrefsConstants.LINUX) || osPlatform.equals(PrefsConstants.OS400)) {
				// The JDK's file-based system preferences live in ".systemPrefs" under the root,
				// so that directory is made ahead of time. The result of mkdirs is not checked.
				File f = new File("/etc/.java/.systemPrefs");
				if (!f.exists()) {
					f.mkdirs();
				}
				// Set even when the directory could not be created.
				System.setProperty("java.util.prefs.systemRoot","/etc/.java/");
			}
		} catch (Throwable t) {
			LogFactory.getLogger().log(GenericLogger.WARNING, 100, CLAS, "setPreferencesSystemRoot", UtilityResources.getString("exceptionThrown",new String[]{t.getMessage()}), t);
		}
	}
}
