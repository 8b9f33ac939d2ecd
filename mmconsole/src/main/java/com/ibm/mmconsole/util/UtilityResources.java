/*
 * Maps message keys to localized text: several hundred public String constants, nearly all of them
 * bundle keys, are resolved by the getString overloads against a resource bundle whose base name
 * is BUNDLE_NAME. Each short overload fills in the JVM default locale, a null argument array, or
 * both, and hands off to the four-argument getString. That method looks the key up, runs
 * MessageFormat only when an array is given, and falls back to the COMMON_RESOURCE_ERROR text on
 * any failure. Bundles come from getBundle, which keeps them in the static localizedBundles table
 * keyed by the requested Locale, so files are loaded only on the first successful call for a
 * locale. No setup call is needed before the first lookup, and every path through the
 * four-argument getString returns a non-null String.
 */
package com.ibm.mmconsole.util;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * NLS support. This class provides NLS messages looked up by key.
 *
 */
public class UtilityResources {
private static final String copyright0 = "Licensed Materials - Property of Example Vendor";
private static final String copyright1 = "5724-J10 ";
private static final String copyright2 = "(C) Copyright Example Vendor 2005, 2007  All Rights Reserved."; 
private static final String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * This class name is passed to the logger as the source in both failure paths, getBundle and
	 * getString.
	 */
	private static final String CLAS = UtilityResources.class.getName();
	private static final boolean DEBUG = false;

	/*
	 * Bundle name
	 */
	public static final String BUNDLE_NAME = "com.ibm.mmconsole.util.UtilityStrings"; //$NON-NLS-1$

	/**
	 * This is not a bundle key. It is a literal URL scheme prefix and is never passed through
	 * getString.
	 */
	public static final String HTTPS_PART = "https://";
	
	/*
	 * Common Dialog strings
	 */
	public static final String COMMON_INSUFFICIENT_AUTH = "commonInsufficientAuth";
	/**
	 * Every constant from here on, except HTTPS_PART, is a lookup key for the BUNDLE_NAME bundle.
	 * The quoted value, not the constant name, must match the property name in the bundle files.
	 * Changing a value without renaming the property makes getString fall back to the
	 * COMMON_RESOURCE_ERROR text.
	 */
	public static final String COMMON_INVALID_USERID_PASSWORD = "commonInvalidUserPassword";
	/**
	 * The common prefix in these keys is a naming habit only; getString never inspects a prefix,
	 * so a key of any spelling resolves as long as the bundle holds a property with exactly that
	 * name.
	 */
	public static final String COMMON_INVALID_USERID_PWD_DETAILS = "commonInvalidUserPwdDetails";
	/**
	 * Fetched through getString(key) or getString(key, l), this text is returned without a
	 * MessageFormat pass, so braces and doubled apostrophes come back as stored; fetched with an
	 * argument array, the same stored text is parsed as a pattern first.
	 */
	public static final String COMMON_SUCCESSFUL = "commonSuccessful";
	public static final String COMMON_TEST_CONNECTION = "commonTestConnection";
	public static final String COMMON_MORE_DETAILS = "commonMoreDetails";
	/**
	 * A key missing from a locale-specific properties file is still found when the base bundle has
	 * it, because ResourceBundle.getString searches the parent chain; only a key missing from the
	 * whole chain drops to the COMMON_RESOURCE_ERROR text.
	 */
	public static final String COMMON_SPECIFY_SERVER = "commonSpecifyServer";
	public static final String COMMON_SPECIFY_PORT = "commonSpecifyPort";
	public static final String COMMON_SPECIFY_AGENT_PORT = "commonSpecifyAgentPort";
	/**
	 * Placeholders in connection messages such as this one are filled by position when the caller
	 * passes a String array: {0} takes element 0 and {1} element 1, and a missing element leaves
	 * its placeholder in the output as written.
	 */
	public static final String COMMON_COULD_NOT_CONNECT_SERVER = "commonCouldNotConnectServer";
	public static final String COMMON_FAILED = "commonFailed";
	/**
	 * The server and agent success messages use two separate keys, so a translation change to one
	 * does not carry over to the other.
	 */
	public static final String COMMON_SUCCESSFUL_SERVER_CONNECTION = "commonSuccessfulServerConnection";
	public static final String COMMON_SUCCESSFUL_AGENT_CONNECTION = "commonSuccessfulAgentConnection";
	public static final String COMMON_COULD_NOT_CONNECT_AGENT = "commonCouldNotConnectAgent";
	/**
	 * This key and DISCOVERY_USER_LOCKED_OUT are separate properties even though both describe a
	 * locked-out user, so their texts can differ between screens.
	 */
	public static final String COMMON_USER_LOCKED_OUT = "commonUserLockedOut";
	/**
	 * CG_DUP_TITLE further down uses its own key, cgDupTitle; only constants whose quoted values
	 * are identical, such as COMMON_COMPLETED and COMMON_PROGRESSBAR_COMPLETED, share text.
	 */
	public static final String COMMON_DUP_TITLE = "commonDupTitle";
	public static final String COMMON_AGENT_UNREACHABLE = "commonAgentUnreachable";
	public static final String COMMON_NO_CONSOLE_AGENTS = "commonNoConsoleAgents";
	public static final String COMMON_OPERATIONAL_STATE = "commonOperationalState";
	/**
	 * The six failure keys for resource and solution start, stop and restart each have a success
	 * counterpart further down, twelve properties in all; no key is shared between a failure and
	 * its success message.
	 */
	public static final String COMMON_RESOURCE_START_FAILED = "commonResourceStartFailed";
	public static final String COMMON_RESOURCE_STOP_FAILED = "commonResourceStopFailed";
	public static final String COMMON_RESOURCE_RESTART_FAILED = "commonResourceRestartFailed";
	public static final String COMMON_SOLUTION_START_FAILED = "commonSolutionStartFailed";
	public static final String COMMON_SOLUTION_STOP_FAILED = "commonSolutionStopFailed";
	public static final String COMMON_SOLUTION_RESTART_FAILED = "commonSolutionRestartFailed";
	public static final String COMMON_INVALID_PORT_SPECIFIED = "commonInvalidPortSpecified";
	public static final String COMMON_NOTHING_SELECTED = "commonNothingSelected";
	public static final String COMMON_ZIPFILE_NOT_CREATED = "commonZipfileNotCreated";

	/**
	 * A missing label such as this one does not come back as its own key: the lookup failure sends
	 * getString to the COMMON_RESOURCE_ERROR text, or to an empty string when that text is missing
	 * as well.
	 */
	public static final String COMMON_STOP = "commonStop";
	public static final String COMMON_START = "commonStart";
	public static final String COMMON_STARTED = "commonStarted";
	public static final String COMMON_STOPPED = "commonStopped";
	public static final String COMMON_RUNNING = "commonRunning";
	/**
	 * The singular type labels here and the plural ones further down, such as
	 * COMMON_APPLICATION_SERVERS, are distinct keys, so each form needs its own property.
	 */
	public static final String COMMON_APPSERVER = "commonAppServer";
	public static final String COMMON_WEBSERVER = "commonWebServer";
	public static final String COMMON_DATABASE = "commonDatabase";
	public static final String COMMON_LOCAL_OS = "commonLocalOs";
	public static final String COMMON_UNAVAILABLE = "commonUnavailable";
	public static final String COMMON_UNKNOWN = "commonUnknown";
	/**
	 * The four severity labels from COMMON_NORMAL to COMMON_ALARM have image-URL keys of their own
	 * further down, along with one for COMMON_UNKNOWN; label and image entries are separate
	 * properties, so changing one leaves the other as it was.
	 */
	public static final String COMMON_NORMAL = "commonNormal";
	public static final String COMMON_ATTENTION = "commonAttention";
	public static final String COMMON_WARNING = "commonWarning";
	public static final String COMMON_ALARM = "commonAlarm";	
	public static final String COMMON_INFO = "commonInfo";
	/**
	 * The key is commonPercentSign rather than a copy of the constant name; searches of the bundle
	 * files should use the quoted value.
	 */
	public static final String COMMON_PERCENT = "commonPercentSign";
	/**
	 * Digits in a key are ordinary characters to the lookup: common100Percent and common0Percent
	 * are matched as whole strings and carry no numeric meaning for getString.
	 */
	public static final String COMMON_100_PERCENT = "common100Percent";
	public static final String COMMON_0_PERCENT = "common0Percent";
	public static final String COMMON_SYSTEM_CPU_USAGE = "commonSystemCPUUsage";
	public static final String COMMON_PROCESS_CPU_USAGE = "commonProcessCPUUsage";
	public static final String COMMON_ANALYZE_LOGS = "commonAnalyzeLogs";
	public static final String COMMON_ISC_SERVER = "commonIscServer";
	public static final String COMMON_MONITOR = "commonMonitor";
	public static final String COMMON_REFRESH = "commonRefresh";
	/**
	 * Hint keys such as this one end in Hint and sit next to the label they belong to, but
	 * getString treats them as unrelated properties; nothing derives a hint from its label.
	 */
	public static final String COMMON_REFRESH_HINT = "commonRefreshHint";
	public static final String COMMON_PASSWORD_HELP_LINK = "commonPasswordHelpLink";
	public static final String COMMON_PASSWORD_HELP_LINK_HINT = "commonPasswordHelpLinkHint";
	public static final String COMMON_PASSWORD_HELP_LINK_TABLE = "commonPasswordHelpLinkTable";
	public static final String COMMON_RESOURCE_START_SUCCESS = "commonResourceStartSuccess";
	public static final String COMMON_RESOURCE_STOP_SUCCESS = "commonResourceStopSuccess";
	public static final String COMMON_RESOURCE_RESTART_SUCCESS = "commonResourceRestartSuccess";
	public static final String COMMON_SOLUTION_START_SUCCESS = "commonSolutionStartSuccess";
	public static final String COMMON_SOLUTION_STOP_SUCCESS = "commonSolutionStopSuccess";
	public static final String COMMON_SOLUTION_RESTART_SUCCESS = "commonSolutionRestartSuccess";
	public static final String COMMON_NONE = "commonNone";
	/**
	 * COMMON_PROGRESSBAR_COMPLETED carries this same key. Both constants read one bundle entry, so
	 * editing that text changes both uses.
	 */
	public static final String COMMON_COMPLETED = "commonCompleted";
	/**
	 * The key shortens the constant name to commonTryUserRptProbs; only that quoted form is looked
	 * up.
	 */
	public static final String COMMON_TRY_USER_REPORTED_PROBLEMS_TASK = "commonTryUserRptProbs";
	public static final String COMMON_SUCCESS_TRACE_SET = "commonSuccessTraceSet";
	public static final String COMMON_LOGIN_OS_HEADER = "commonLoginOsHeader";
	public static final String COMMON_LOGIN_RESOURCE_HEADER = "commonLoginResourceHeader";
	public static final String COMMON_LOGIN_OS_INSTRUCTIONAL = "commonLoginOsInstructional";
	/**
	 * The quoted key is spelled commonLoginResIntstructional, and the bundle property must use
	 * that exact spelling, because lookups compare names character for character and are
	 * case-sensitive.
	 */
	public static final String COMMON_LOGIN_RES_INSTRUCTIONAL = "commonLoginResIntstructional";
	public static final String COMMON_LOGIN_INSTRUCTIONAL_MSG = "commonLoginInstructionalMsg";
	public static final String COMMON_DETAILS = "commonDetails";
	public static final String COMMON_CUSTOM_SOLUTION = "commonCustomSolution";
	public static final String COMMON_COMMON_NAME = "commonCommonName";
	public static final String COMMON_ORG = "commonOrg";
	public static final String COMMON_COUNTRY = "commonCountry";

	/**
	 * From here through COMMON_ERROR_SENDING_MESSAGE the keys drop the common prefix that the
	 * constant names keep, so a search of the bundle for common alone misses methodEntry,
	 * methodExit and the rest of this run.
	 */
	public static final String COMMON_METHOD_ENTRY = "methodEntry";
	public static final String COMMON_METHOD_EXIT = "methodExit";
	public static final String COMMON_EXCEPTION_THROWN = "exceptionThrown";
	public static final String COMMON_ERROR_INVOKING_UTM = "errorInvokingUTM";
	public static final String COMMON_SET_PORTLET_HELP_LINK = "setPortletHelpLink";
	public static final String COMMON_NULL_HELP_URL = "nullHelpURL";
	/**
	 * The key is the single word context; any other constant quoting the same word would read the
	 * same property and the same text.
	 */
	public static final String COMMON_CONTEXT = "context";
	public static final String COMMON_ERROR_HANDLING = "errorHandling";
	public static final String COMMON_ERROR_RESTARTING_ADAPTER = "errorRestartingAdapter";
	public static final String COMMON_NULL_USER = "nullUser";
	public static final String COMMON_ERROR_LAUNCHING_PAGE = "errorLaunchingPage";
	public static final String COMMON_ERROR_CLOSING_PAGE = "errorClosingPage";
	public static final String COMMON_ERROR_SENDING_MESSAGE = "errorSendingMessage";
	/**
	 * The common prefix returns in the keys here and holds through COMMON_LOGLEVEL_ERROR.
	 */
	public static final String COMMON_UNEXPECTED_DATA = "commonUnexpectedData";
	public static final String COMMON_INVALID_ARGUMENT = "commonInvalidArgument";
	public static final String COMMON_ACTION_CANCELLED = "commonActionCancelled";
	public static final String COMMON_NO_COMPONENT_UID = "commonNoComponentUid";
	public static final String COMMON_NO_HELP_PROPERTIES = "commonNoHelpProperties";
	public static final String COMMON_HELP_KEY_NOT_BUILT = "commonHelpKeyNotBuilt";
	public static final String COMMON_NO_HELP_FILE_FOUND = "commonNoHelpFileFound";
	public static final String COMMON_PREVIOUS_BREADCRUMB_INVALID = "commonPreviousBreadcrumbInvalid";
	/**
	 * These three log-level keys end in Debug, Warning and Error without the word Level, and they
	 * are distinct from the other four log-level keys declared later, which carry their own texts.
	 */
	public static final String COMMON_LOGLEVEL_DEBUG = "commonLogDebug";
	public static final String COMMON_LOGLEVEL_WARNING = "commonLogWarning";
	public static final String COMMON_LOGLEVEL_ERROR = "commonLogError";
	/**
	 * From baseAdminPage through sslCertDeclined the keys again lack the common prefix;
	 * COMMON_NODE_NAME, for example, looks up nodeName.
	 */
	public static final String COMMON_BASE_ADMIN_PAGE = "baseAdminPage";
	public static final String COMMON_DID_NOT_PROCESS_DOM = "didNotProcessDom";
	public static final String COMMON_NODE_NAME = "nodeName";
	public static final String COMMON_IN_PROMPT_USER = "inPromptUser";
	/**
	 * The four invoke keys differ only in Pre or Post and NonModal or Modal; a misspelt property
	 * is accepted when the bundle loads and only shows up at lookup, as the COMMON_RESOURCE_ERROR
	 * text.
	 */
	public static final String COMMON_SSL_PRE_INVOKE_NONMODAL = "sslPreInvokeNonModal";
	public static final String COMMON_SSL_POST_INVOKE_NONMODAL = "sslPostInvokeNonModal";
	public static final String COMMON_SSL_PRE_INVOKE_MODAL = "sslPreInvokeModal";
	public static final String COMMON_SSL_POST_INVOKE_MODAL = "sslPostInvokeModal";
	public static final String COMMON_SSL_CERT_ACCEPTED = "sslCertAccepted";
	public static final String COMMON_SSL_CERT_DECLINED = "sslCertDeclined";
	/**
	 * Keys return to the common prefix here, apart from the context and trust-manager keys a few
	 * lines down.
	 */
	public static final String COMMON_ACTION_COMMAND_NULL = "commonActionCommandNull";
	public static final String COMMON_ACTION_COMMAND_IS = "commonActionCommandIs";
	public static final String COMMON_NO_ERROR_MESSAGES = "commonNoErrorMessages";
	public static final String COMMON_SHOW_MESSAGES = "commonShowMessages";
	public static final String COMMON_EDIT_EVENT_NO_KEY = "commonEditEventNoKey";
	public static final String COMMON_REMOVE_EVENT_NO_ITEMS = "commonRemoveEventNoItems";
	public static final String COMMON_REMOVE_EVENT_ITEMS = "commonRemoveEventItems";
	public static final String COMMON_REMOVE_CONTEXT = "commonRemoveContext";
	public static final String COMMON_SENDING_MESSAGE = "commonSendingMessage";
	public static final String COMMON_GET_SELECTED_CONTEXT = "commonGetSelectedContext";
	public static final String COMMON_URL_VALUE = "commonUrlValue";
	public static final String COMMON_NO_LAST_SELECTED_CONTEXT = "commonNoLastSelectedContext";
	public static final String COMMON_PERSISTED_CONTEXT = "commonPersistedContext";
	public static final String COMMON_HELP_URL = "commonHelpUrl";
	/**
	 * These three keys begin with context rather than common, and the constant names do not follow
	 * their wording; COMMON_CONTEXT_NO_CHANGE, for one, reads contextListNoChange.
	 */
	public static final String COMMON_CONTEXT_NO_CHANGE = "contextListNoChange";
	public static final String COMMON_NO_CONTEXT = "contextNoContext";
	public static final String COMMON_CONTEXT_EMPTY = "contextEmpty";
	/**
	 * The trust-manager constant reads the key sslTrustManager.
	 */
	public static final String COMMON_TRUSTMANAGER = "sslTrustManager";
	public static final String COMMON_ISC_SAVE_CONTEXT_ACTION = "commonIscSaveContextAction";
	public static final String COMMON_ISC_CONTEXT_ACTION = "commonIscContextAction";
	public static final String COMMON_HANDLED_MESSAGE = "commonHandledMessage";
	public static final String COMMON_NULL_VALUE = "commonNullValue";
	public static final String COMMON_LET_SUPER_HANDLE = "commonLetSuperHandle";
	public static final String COMMON_KEY_VALUE = "commonKeyValue";
	public static final String COMMON_READ_LINE = "commonReadLine";
	public static final String COMMON_ADD_COOKIE = "commonAddCookie";
	public static final String COMMON_STRING_BUFFER = "commonStringBuffer";
	public static final String COMMON_SETTING_COOKIES = "commonSettingCookies";
	public static final String COMMON_OPENING_CONNECTION = "commonOpeningConnection";
	/**
	 * COMMON_KEY_VALUE and COMMON_KEY_VAL_PAIR are two separate keys, commonKeyValue and
	 * commonKeyValPair, each with its own text.
	 */
	public static final String COMMON_KEY_VAL_PAIR = "commonKeyValPair";
	public static final String COMMON_NO_MESSAGE_FOUND = "commonNoMessageFound";
	public static final String COMMON_REMOVE_MESSAGE_CONTEXT = "commonRemoveMessageContext";
	public static final String COMMON_PERSISTENT_CONTEXT_NULL_DATA = "commonPersistentContextNullData";
	public static final String COMMON_OBJECT_EMPTY = "commonObjectEmpty";
	public static final String COMMON_SEND_CONTEXT_TO = "commonSendContextTo";
	/**
	 * The credential keys in this run are all separate properties: create for a user, found user
	 * ID, delete, create, update and get.
	 */
	public static final String COMMON_CREATE_CREDS_USER = "commonCreateCredsUser";
	public static final String COMMON_FOUND_USER_ID = "commonFoundUserId";
	public static final String COMMON_DELETE_CREDS = "commonDeleteCreds";
	public static final String COMMON_CREATE_CREDS = "commonCreateCreds";
	public static final String COMMON_UPDATE_CREDS = "commonUpdateCreds";
	public static final String COMMON_GET_CREDS = "commonGetCreds";
	/**
	 * The constant is named COMMON_STRAT_SERVER while its key is commonStartServer; lookups use
	 * the key, which pairs with commonStopServer on the next line.
	 */
	public static final String COMMON_STRAT_SERVER = "commonStartServer";
	public static final String COMMON_STOP_SERVER = "commonStopServer";
	public static final String COMMON_VERSION = "commonVersion";
	public static final String COMMON_MULTI_CERT = "commonMultiCert";
	public static final String COMMON_NULL_UTM = "commonNullUTM";
	/**
	 * The two alive-check keys read commonStartAliveCheck and commonResultAliveCheck, not the
	 * ISALIVE wording of the constant names.
	 */
	public static final String COMMON_START_ISALIVE = "commonStartAliveCheck";
	public static final String COMMON_RESULT_ISALIVE = "commonResultAliveCheck";
	public static final String COMMON_SSL_STATUS_WORKING = "commonSSLStatusWorking";
	public static final String COMMON_UNSUPPORTED_FUNCTION = "commonUnsupportedFunction";
	public static final String COMMON_NULL_NODE = "commonNullNode";
	public static final String COMMON_BACKING_STORE_EXCEPTION = "commonBackingStoreException";
	public static final String COMMON_CREATE_COMPONENT_EXCEPTION = "commonCreateComponentException";
	public static final String COMMON_UNKNOWN_TYPE = "commonUnknownType";
	
	public static final String COMMON_UTILIZATION = "commonUtilization";
	public static final String COMMON_SYSTEM = "commonSystem";
	public static final String COMMON_PROCESS = "commonProcess";
	
	/**
	 * This key is also the fallback for every failed lookup or format in getString. Its text is
	 * formatted with whatever arguments the failed message was given, so it must tolerate any
	 * argument count. Unmatched placeholders appear literally.
	 */
	public static final String COMMON_RESOURCE_ERROR = "commonResourceError";
	/**
	 * Each of the four labels here is followed by its own Hint key, four pairs in all; the hint
	 * text is a separate property and is not built from the label.
	 */
	public static final String COMMON_COMPONENT_TYPE = "commonComponentType";
	public static final String COMMON_COMPONENT_TYPE_HINT = "commonComponentTypeHint";
	public static final String COMMON_COMPONENT_NAME = "commonComponentName";
	public static final String COMMON_COMPONENT_NAME_HINT = "commonComponentNameHint";
	/**
	 * The key ends in a capital ID, commonUserID, and the case must match in the bundle files.
	 */
	public static final String COMMON_USERID = "commonUserID";
	public static final String COMMON_USERID_HINT = "commonUserIDHint";
	public static final String COMMON_USER_PASSWORD = "commonUserPassword";
	public static final String COMMON_USER_PASSWORD_HINT = "commonUserPasswordHint";
	
	/**
	 * These plural type keys, such as commonApplicationServers, are distinct from the singular
	 * ones like commonAppServer declared earlier.
	 */
	public static final String COMMON_APPLICATION_SERVERS = "commonApplicationServers";
	public static final String COMMON_WEB_SERVERS = "commonWebServers";
	public static final String COMMON_DATABASES = "commonDatabases";
	public static final String COMMON_CONSOLE_AGENTS = "commonConsoleAgents";
	
//	Dashboard Resources Only
	public static final String COMMON_BASE_ADD_REMOVE_STATEMENT = "commonBaseAddRemoveStatement";
	/**
	 * The statement and confirm keys come in two pairs, one for the base add-remove text and one
	 * for the hostname removal text.
	 */
	public static final String COMMON_BASE_ADD_REMOVE_CONFIRM = "commonBaseAddRemoveConfirm";
	public static final String COMMON_HOSTNAME_REMOVE_STATEMENT = "commonHostnameRemoveStatement";
	public static final String COMMON_HOSTNAME_REMOVE_CONFIRM = "commonHostnameRemoveConfirm";
	public static final String COMMON_DASHBOARD_NO_SOLUTIONS = "commonDashboardNoSolutions";
	public static final String COMMON_DASHBOARD_NO_SOL_RESOURCES = "commonDashboardNoSolResources";
	
//	Progress Bar Constants
	public static final String COMMON_PROGRESSBAR_COMPLETED = "commonCompleted";
	/**
	 * The constant just above shares its key with COMMON_COMPLETED and resolves to the same bundle
	 * text.
	 */
	public static final String COMMON_PROGRESSBAR_PERCENT_COMPLETE = "commonProgressBarPercentComplete";

//	Trace and logs
	public static final String COMMON_TRACE = "commonTrace";
	public static final String COMMON_SEVERE = "commonSevere";
	
	/**
	 * The three keys here start with ant, a prefix shared with no other group; the constant names
	 * and keys match apart from case and underscores.
	 */
	public static final String ANT_PID = "antPid";
	public static final String ANT_PID_NOT_FOUND = "antPidNotFound";
	public static final String ANT_I5_KILL_SUBMITTED = "antI5KillSubmitted";

	/*
	 * Custom Solutions strings
	 */
	public static final String CG_NO_COMPONENTS_SELECTED = "cgNoComponentsSelected";
	/**
	 * Keys in this group begin with cg to match the CG constant names; the none-selected and
	 * too-many-selected messages are separate properties.
	 */
	public static final String CG_TOO_MANY_COMPONENTS_SELECTED = "cgTooManyComponentsSelected";
	public static final String CG_NO_TITLE = "cgNoTitle";
	/**
	 * Title and description keys come in three pairs, one pair for each of the all-servers and
	 * all-databases groupings.
	 */
	public static final String CG_ALL_APPSERVERS_TITLE = "cgAllAppserversTitle";
	public static final String CG_ALL_APPSERVERS_DESCRIPTION = "cgAllAppserversDescription";
	public static final String CG_ALL_WEBSERVERS_TITLE = "cgAllWebserversTitle";
	public static final String CG_ALL_WEBSERVERS_DESCRIPTION = "cgAllWebserversDescription";
	public static final String CG_ALL_DATABASES_TITLE = "cgAllDatabasesTitle";
	public static final String CG_ALL_DATABASES_DESCRIPTION = "cgAllDatabasesDescription";
	public static final String CG_NO_INSTANCES = "cgNoInstances";
	/**
	 * CG_GRAPH_HINT reads the key cgGraphAltText, not a key ending in Hint.
	 */
	public static final String CG_GRAPH_HINT = "cgGraphAltText";
	public static final String CG_THRESHOLDS_MODIFIED = "cgThresholdsModified";	
	/**
	 * The attention, warning and alarm hint keys mirror the severity labels declared earlier but
	 * are separate properties with their own texts.
	 */
	public static final String CG_ATTENTION_HINT = "cgAttentionHint";
	public static final String CG_WARNING_HINT = "cgWarningHint";
	public static final String CG_ALARM_HINT = "cgAlarmHint";
	
	public static final String CG_GRAPH_SUMMARY = "cgGraphSummary";
	public static final String CG_GRAPH_SKIP_TEXT = "cgGraphSkipText";
	public static final String CG_PROCESS_NOT_SUPPORTED = "cgProcessNotSupported";
	
	/* BEGIN dashboard/overview strings */
	/* Graphing labels */
	public static final String CG_GRAPH_TIMESPAN = "cgGraphTimeSpan";
	public static final String CG_NO_PING_URL = "cgNoPingUrl";
	public static final String CG_URL_CONNECTED = "cgUrlConnected";	
	
	/* END dashboard/overview strings */
	
	/* Additional messages*/
	public static final String CG_DELETE_SOLUTION_MSG = "cgDeleteSolutionMsg";
	public static final String CG_SERVER_CERT_FAILED = "cgServerCertFailed";
	/**
	 * CG_DUP_TITLE and COMMON_DUP_TITLE name different keys, so each duplicate-title message is
	 * translated on its own.
	 */
	public static final String CG_DUP_TITLE = "cgDupTitle";
	public static final String CG_COMPONENTS_DELETED = "cgComponentsDeleted";
	public static final String CG_SOLUTION_BAD_URL = "cgSolutionBadUrl";
	public static final String CG_URL_CONNECTION_FAILED = "cgUrlConnectionFailed";
	
	/**
	 * CG_BAD_URL_SPECIFIED, CG_SOLUTION_BAD_URL and CG_URL_CONNECTION_FAILED are three separate
	 * keys for URL problems.
	 */
	public static final String CG_BAD_URL_SPECIFIED = "cgBadUrlSpecified";
	
	/* URLs of images */
	public static final String COMMON_UNKNOWN_IMAGE_URL = "commonUnknownImageUrl";
	/**
	 * Values under these image keys go through the same getString path as messages; if one is
	 * fetched with an argument array, the stored URL is parsed as a MessageFormat pattern, so a
	 * brace or apostrophe in it would be treated as syntax.
	 */
	public static final String COMMON_NORMAL_IMAGE_URL = "commonNormalImageUrl";
	public static final String COMMON_ATTENTION_IMAGE_URL = "commonAttentionImageUrl";
	public static final String COMMON_WARNING_IMAGE_URL = "commonWarningImageUrl";
	public static final String COMMON_ALARM_IMAGE_URL = "commonAlarmImageUrl";
	
	/*
	 * Server Administration strings
	 */
	public static final String SA_INITIALIZE_PORTLET = "saInitializePorlet";
    /**
     * The two portlet keys use the sa prefix; the one just above is spelled saInitializePorlet,
     * and bundle properties must match that spelling exactly.
     */
    public static final String SA_CLOSE_PORTLET = "saClosePortlet";
	public static final String SA_IHS_LOGIN_FAILED = "saIhsLoginFailed";
	public static final String SA_IHS_CONFIG_CHANGED = "saIhsConfigChanged";
	public static final String SA_CA_LOGON_FAILED = "saCaLogonFailed";
	public static final String SA_DB2_STARTSTOPCMD = "saDb2StartStopCmd";
	public static final String SA_DB2_BACKUPCMD = "saDb2BackupCmd";
	/**
	 * This constant says LOGIN but its key says Logon; the quoted value decides which property is
	 * read.
	 */
	public static final String SA_DB2_LOGIN_FAILED = "saDb2LogonFailed";
	
	public static final String DB2_DISPATCH_ERROR = "db2DispatchError";
	/**
	 * Several keys in this run reword their constant names: this one adds Backup, the next adds
	 * Result, and two further down read NoDBList and AdapterNullNoRefresh.
	 */
	public static final String DB2_ASYNC_NULL = "db2AsyncBackupNull";
	public static final String DB2_UTM_NULL = "db2ResultUtmNull";
	public static final String DB2_AUTHENTICATION_FAILED = "db2AuthenticationFailed";
	public static final String DB2_LOGON_ATTEMPT = "db2LogonAttempt";
	public static final String DB2_GET_DBLIST = "db2GetDbList";
	public static final String DB2_CANT_GET_DBLIST = "db2NoDBList";
	public static final String DB2_UTM_NULL_NO_REFRESH = "db2AdapterNullNoRefresh";
	
	public static final String DB2_GET_DIRECTORYLIST_FAIL = "db2GetDirectoryListFail";

	public static final String DB2_GET_NAME_NULL = "db2GetNameNull";
	public static final String DB2_ERROR_PARSING_TIME = "db2ErrorParsingTime";
	public static final String DB2_JDBC_LOAD_FAILED = "db2JDBCLoadFailed";
	
    /**
     * The connection-name constant reads a key ending in ConnectionDBName; the other connection
     * keys in this run keep the constant wording more closely.
     */
    public static final String DB2_JDBC_CONNECTION_NAME = "db2JDBCConnectionDBName";
    public static final String DB2_JDBC_CONNECTION_URL = "db2JDBCConnectionURL";
    public static final String DB2_JDBC_METADATA = "db2JDBCMetadata";
    public static final String DB2_JDBC_CONNECTION_FAILED = "db2JDBCConnectionFailed";
    public static final String DB2_JDBC_CONNECTION_CLOSED = "db2JDBCConnectionClosed";
    public static final String DB2_JDBC_CONNECTION_CLOSE_FAILED = "db2JDBCConnectionCloseFailed";
    /**
     * The admin-client key ends in AdminClientFailed and the message-retrieve key a few lines down
     * ends in SQLMessageRetrieveFailed, neither copying its constant name.
     */
    public static final String DB2_CANT_RETRIEVE_ADMIN_CLIENT = "db2AdminClientFailed";
    public static final String DB2_MBEAN_INVOKE_FAILED = "db2MBeanInvokeFailed";
    public static final String DB2_MBEAN_FIND_FAILED = "db2MBeanFindFailed";
    public static final String DB2_CANT_RECIEVE_MESSAGE = "db2SQLMessageRetrieveFailed";
    public static final String DB2_DAS_SYSTEM_SERVICE_FAILED = "db2DASSystemFailed";
    public static final String DB2_CATALOG = "db2Catalog";
    /**
     * The catalog-context and catalog-entries keys both start with DatabaseCatalog after the
     * prefix, while their constant names do not.
     */
    public static final String DB2_CATALOG_CONTEXT_REQUIRED = "db2DatabaseCatalogContext";
    public static final String DB2_CATALOG_ENTRIES = "db2DatabaseCatalogEntries";
    public static final String DB2_KEY_NOT_FOUND = "db2KeyNotFound";
    /**
     * Four separate invalid-argument keys exist in this group: this one, its Detailed form, the
     * Impl form just below, and one that reverses the words later on; each reads its own property.
     */
    public static final String DB2_INVALID_ARGUMENTS = "db2InvalidArguments";
    public static final String DB2_INVALID_ARGUMENTS_DETAILED = "db2InvalidArgumentsDetailed";
    public static final String DB2_JDBC_CALL_FAILED = "db2JDBCCallFailed";
    
    public static final String DB2_RECOVER_PORT_FAILED = "db2RecoverPortFailed";
    public static final String DB2_INVALID_ARGUMENTS_IMPL = "db2InvalidArgumentsImpl";
	/**
	 * The plain port and JMX port keys are distinct, so each validation message can carry its own
	 * text.
	 */
	public static final String DB2_INVALID_PORT = "db2InvalidPort";
	public static final String DB2_INVALID_JMX_PORT = "db2InvalidJMXPort";
	public static final String DB2_DAS_CHECK_FAILED = "db2DASCheckFailed";
	/**
	 * The Detailed start, stop and backup keys are named properties, unrelated to the numbered
	 * keys used by the plain start and backup constants further down.
	 */
	public static final String DB2_START_FAILED_DETAILED = "db2StartFailedDetailed";
	public static final String DB2_START_SUCCESS_DETAILED = "db2StartSuccessDetailed";
	public static final String DB2_STOP_FAILED_DETAILED = "db2StopFailedDetailed";
	public static final String DB2_STOP_SUCCESS_DETAILED = "db2StopSuccessDetailed";
	public static final String DB2_INSTANCE_ATTACH_FAILED = "db2InstanceAttachFailed";
	public static final String DB2_INSTANCE_ATTACH_SUCCESS = "db2InstanceAttachSuccess";
	public static final String DB2_DB_NOT_AVAILABLE = "db2DatabaseNotAvailable";
	public static final String DB2_TABLE_UDF_IMPL = "db2TableUDFImplementation";
	public static final String DB2_BACKUP_ARGS = "db2BackupArgs"; 
	public static final String DB2_CODESET_SETUP_FAILED = "db2CodeSetSetupFailed";
	public static final String DB2_DAS_EXECUTION_FAILED = "db2DASExecutionFailed";
	/**
	 * The detailed backup keys end in DatabaseBackupFailed and DatabaseBackupSuccess rather than
	 * copying the constant names.
	 */
	public static final String DB2_BACKUP_FAILED_DETAILED = "db2DatabaseBackupFailed";
	public static final String DB2_BACKUP_SUCCESS_DETAILED = "db2DatabaseBackupSuccess";
	public static final String DB2_ADMIN_COMMAND_FAILED = "db2AdminCommandFailed";
	public static final String DB2_ADMIN_COMMAND_FAILED_EXC = "db2AdminCommandFailedExc";
	public static final String DB2_ASYNCH_COMMAND_EXEC = "db2AsynchCommandExecute";
	public static final String DB2_ASYNCH_COMMAND_TIMEOUT = "db2AsynchCommandTimeout";
	public static final String DB2_COMMAND_EXEC_FAILED = "db2CommandExecFailed";
	public static final String DB2_COMMAND_EXEC_FAILED_UNEXP = "db2CommandExecFailedUnexp";
	public static final String DB2_DB_RETRIEVE_FAILED = "db2DbRetrieveFailed";
	public static final String DB2_CONFIG_RETRIEVAL_FAILED = "db2ConfigRetrievalFailed";
	/**
	 * The key reads RetrievedDbList, past tense, while the constant says RETRIEVE.
	 */
	public static final String DB2_RETRIEVE_DBLIST = "db2RetrievedDbList";
    public static final String DB2_RETRIEVE_TCPIP_FAILED = "db2RetrieveTCPIPFailed";
    /**
     * The key ends in NodeFound; the constant's spelling has no bearing on the lookup.
     */
    public static final String DB2_NODE_FOUD = "db2NodeFound";
    public static final String DB2_STORED_PROCEDURE_CALL = "db2StoredProcCall";
    public static final String DB2_SQLCA_ERROR = "db2SqlCaError";
	public static final String DB2_ERROR_RETRIEVAL_FAILED = "db2ErrorRetrievalFailed";
	public static final String DB2_SP_FAILURE = "db2SpFailure";
	/**
	 * The two udf keys use lowercase udf after the prefix, and case matters for lookup.
	 */
	public static final String DB2_UDFSTMT = "db2udfStmt";
	public static final String DB2_UDF_FAILURE = "db2udfFailure";
	public static final String DB2_RETRIEVED =  "db2Retrieved";
	public static final String DB2_QUERY_BUILD_FAILED = "db2QueryBuildFailed";
	public static final String DB2_MBEAN_QUERY_FAILED = "db2MbeanQueryFailed";
	public static final String DB2_MBEAN_SERVER_FIND_FAILED = "db2MbeanServerFindFailed";
	public static final String DB2_JMX_CONNECT_FAILED = "db2JMXConnectFailed";
	public static final String DB2_JMX_PORTS_FAILED = "db2JMXPortsFailed";
	public static final String DB2_INSTANCE_NODE_STATE = "db2InstanceNodeState";
	public static final String DB2_MGMT_SERVICES_INITIALIZATION = "db2MgmtServicesInitialization";
	/**
	 * The config-file key reads RetrieveConfigurationFile and the logger-type key below reads
	 * LoggerConfigType, each wording differing from its constant.
	 */
	public static final String DB2_GET_CONFIG_FILE = "db2RetrieveConfigurationFile";
	public static final String DB2_CONFIG_LOAD_FAILED = "db2ConfigLoadFailed";
	public static final String DB2_CONFIG_ACCESS_FAILED = "db2ConfigAccessFailed";
	public static final String DB2_INVALID_SERVICES_CONFIG = "db2InvalidServicesConfig";
	public static final String DB2_LOGGER_TYPE = "db2LoggerConfigType";
	public static final String DB2_INITIALIZE_TRACE = "db2InitializeTrace";
	public static final String DB2_TRACE_OPEN_FAILED = "db2TraceOpenFailed";
	public static final String DB2_TRACE_INITIALIZATION_FAILED = "db2TraceInitializationFailed";
	public static final String DB2_ASYNCH_RESPONSE_DELAY = "db2AsynchResponseDelay";
	public static final String DB2_MGMT_SERVICE_REGISTERED = "db2MgmtServiceRegistered";
	public static final String DB2_REGISTRATION_FAILED = "db2RegistrationFailed";
	/**
	 * The three library-load keys differ only in their endings, Load, LoadFailed and LoadSuccess.
	 */
	public static final String DB2_DB2SRVAPI_LOAD = "db2Db2srvapiLoad";
	public static final String DB2_DB2SRVAPI_LOAD_FAILED = "db2Db2srvapiLoadFailed";
	public static final String DB2_DB2SRVAPI_LOAD_SUCCESS = "db2Db2srvapiLoadSuccess";
	public static final String DB2_INTEGER_ERROR_CODE = "db2IntegerErrorCode";
	/**
	 * The key spells out InvalidDispatcherContext in full; lookups use that spelling.
	 */
	public static final String DB2_INVALID_DISPATCER_CONTEXT = "db2InvalidDispatcherContext";
	public static final String DB2_FOUND_IN_CATALOG = "db2FoundInCatalog";
	public static final String DB2_USER_RESPONSE = "db2UserResponse";
	public static final String DB2_UNSUPPORTED_PLATFORM = "db2UnsupportedPlatform";
	/**
	 * This key reverses the word order of the invalid-arguments key above, so the two are separate
	 * properties.
	 */
	public static final String DB2_ARGUMENTS_INVALID = "db2ArgumentsInvalid";
	public static final String DB2_BACKUP_ERROR = "db2BackupError";
	
	/**
	 * These four keys put the action first, addDB and editDB, instead of the prefix-first style
	 * around them; the info keys append Info to each.
	 */
	public static final String DB_ADD = "addDB";
	public static final String DB_EDIT = "editDB";	
	public static final String DB_ADD_INFO = "addDBInfo";
	public static final String DB_EDIT_INFO = "editDBInfo";
	public static final String DB_BACKUP_INVALID_LOCATION = "dbBackupInvalidLocation";
	/**
	 * The native-error keys share one prefix and name the failing step in their suffix, from
	 * profile loading to fork.
	 */
	public static final String IDS_NATIVE_ERROR = "idsNativeError";
	public static final String IDS_NATIVE_LOAD_PROFILE_ERROR = "idsNativeLoadProfileError";
	public static final String IDS_NATIVE_UPDATE_TOKEN_ERROR = "idsNativeUpdateTokenError";
	public static final String IDS_NATIVE_IMPERSONATE_ERROR = "idsNativeImpersonateError";
	public static final String IDS_NATIVE_CREATE_ENV_ERROR = "idsNativeCreateEnvError";
	public static final String IDS_NATIVE_LAUNCH_PROCESS_ERROR = "idsNativeLaunchProcessError";
	public static final String IDS_NATIVE_PIPE_ERROR = "idsNativePipeError";
	public static final String IDS_NATIVE_FORK_ERROR = "idsNativeForkError";
	public static final String IDS_SERVER_DOWN = "idsServerDown";
	public static final String IDS_ONBAR_TSM_ERROR = "idsOnbarTsmError";
	public static final String IDS_ONBAR_ONBAR_ERROR = "idsOnbarOnbarError";
	public static final String IDS_ONTAPE_WRITE_ERROR = "idsOntapeWriteError";
	public static final String IDS_LOAD_LIBRARY_FAILED = "idsLoadLibraryFailed";
	/**
	 * The start, stop and backup authorization failures each have their own key.
	 */
	public static final String IDS_START_AUTH_FAILED = "idsStartAuthFailed";
	public static final String IDS_STOP_AUTH_FAILED = "idsStopAuthFailed";
	public static final String IDS_BACKUP_AUTH_FAILED = "idsBackupAuthFailed";
	
	/**
	 * The matching-database keys distinguish no match from several matches, giving two separate
	 * texts.
	 */
	public static final String DB_NO_MATCHING_DATABASE = "dbNoMatchingDatabase";
	public static final String DB_MULTIPLE_MATCHING_DATABASES = "dbMultipleMatchingDatabases";
	public static final String DB_BACKUP_STOPPED_DATABASE = "dbBackupStoppedDatabase";
	public static final String IDS_BACKUP_TO_DIRECTORY_NOT_ALLOWED = "idsBackupToDirectoryNotAllowed";

	/**
	 * These keys carry no meaning in their own text. Which message each resolves to is set only by
	 * the bundle file, and the numbering has gaps, so match keys exactly rather than by sequence.
	 */
	public static final String DB2_NO_SERVER = "db2s1";
	public static final String DB2_NO_DATABASE = "db2s2";
	public static final String DB2_NO_PORT = "db2s3";
	public static final String DB2_NO_JMX_PORT = "db2s4";
	public static final String DB2_NO_INSTANCE = "db2s11";
	public static final String DB2_BROWSE = "db2s12";
	public static final String DB2_BACKUP_IN_PROGRESS = "db2s13";
	public static final String DB2_BACKUP_FAILED = "db2s14";
	public static final String DB2_BACKUP_SUCCESSFUL = "db2s15";
	public static final String DB2_START_FAILED = "db2s17";
	public static final String DB2_START_SUCCESS_BACKUP_IN_PROGRESS = "db2s18";
	public static final String DB2_COULD_NOT_GET_DATABASE_LIST = "db2s19";
	public static final String DB2_BACKUP_SCHEMAS = "db2s20";
	public static final String DB2_NO_AGENT_PORT = "db2s21";
	public static final String DB2_UNMONITORED = "db2s22";
	public static final String DB2_NO_INSTALLPATH = "db2s23";
	/**
	 * Named keys resume after the numbered block; the instance and name labels come in pairs for
	 * two prefixes, followed by a lone name label.
	 */
	public static final String DB2_INSTANCE = "db2Instance";
	public static final String IDS_INSTANCE = "idsInstance";
	public static final String DB2_NAME = "db2Name";
	public static final String IDS_NAME = "idsName";
	public static final String DB400_NAME = "db2400Name";
	public static final String DB_ALERTS_NOT_SUPPORTED = "dbAlertsNotSupported";
	public static final String DB_LAST_BACKUP_TEXT = "dbLastBackupText";


	/*IHS Server Administration strings*/
	public static final String IHS_FILE_NOT_FOUND = "ihsFileNotFound";
	/**
	 * These four log-level keys are separate from the COMMON_LOGLEVEL keys declared earlier, so
	 * the two sets of labels are translated independently.
	 */
	public static final String IHS_LOG_ERROR = "ihsLogError";
	public static final String IHS_LOG_WARNING = "ihsLogWarning";
	public static final String IHS_LOG_INFO = "ihsLogInfo";
	public static final String IHS_LOG_DEBUG = "ihsLogDebug";
	public static final String IHS_VIRTUAL_SERVER = "ihsVirtualServer";
	public static final String IHS_LIST_NULL = "ihsListNull";
	public static final String IHS_NEW_NODE = "ihsNewNode";
	public static final String IHS_SELECTED_NODE = "ihsSelectedNode";
	public static final String IHS_SERVER_STATUS = "ihsServerStatus";
	public static final String IHS_AGENT_URL = "ihsAgentUrl";
	public static final String IHS_PID_VALUE = "ihsPidValue";
	public static final String IHS_PID_PATH = "ihsPidPath";
	public static final String IHS_LOG_LEVEL = "ihsLogLevel";
	public static final String IHS_HOSTLOOKUP_STATUS = "ihsHostlookupStatus";
	/**
	 * The key reverses the constant's word order to CookieStatusTracking; the quoted value is what
	 * the bundle must hold.
	 */
	public static final String IHS_COOKIE_TRACKIN_STATUS = "ihsCookieStatusTracking";
	
	public static final String IHS_ROOT_NODE = "ihsRootNode";
	public static final String IHS_NODE = "ihsNode";
	public static final String IHS_STRING = "ihsString";
	public static final String IHS_NODE_VALUE = "ihsNodeValue";
	public static final String IHS_ATTRIBUTES = "ihsAttributes";
	public static final String IHS_DOM_CONTENTS = "ihsDomContents";
	public static final String IHS_SERVER_INSTANCE = "ihsServerInstance";
	public static final String IHS_STATUS = "ihsStatus";
	public static final String IHS_ACTION = "ihsAction";
	public static final String IHS_INSTANCES = "ihsInstances";
	public static final String IHS_BROWSE = "ihsBrowse";
	public static final String IHS_ARROW = "ihsArrow";
	public static final String IHS_FILENAME = "ihsFilename";
	/**
	 * The edit and add resource keys and their info keys form two pairs; the edit info key two
	 * lines below starts with a lowercase e after the prefix, unlike its neighbours, and that case
	 * must be kept in the bundle.
	 */
	public static final String IHS_EDIT_RES = "ihsEditResource";
	public static final String IHS_ADD_RES = "ihsAddResource";
	public static final String IHS_EDIT_RES_INFO = "ihseditResourceInfo";
	public static final String IHS_ADD_RES_INFO = "ihsAddResourceInfo";
	/**
	 * The constant speaks of a resource while its key reads InstanceMissing after the prefix.
	 */
	public static final String IHS_RESOURCE_MISSING = "ihsInstanceMissing";
	public static final String IHS_ON = "ihsOn";
	public static final String IHS_OFF = "ihsOff";
	public static final String IHS_DOUBLE = "ihsDouble";
	/**
	 * The key reads NoServerInstancesFound with letters where the constant name carries a zero;
	 * only the quoted value is matched.
	 */
	public static final String IHS_N0_SERVER_INSTANCES_FOUND = "ihsNoServerInstancesFound";
	public static final String IHS_BACKUP_FAILED = "ihsBackupFailed";
	public static final String IHS_BACKUP_SUCCESSFUL = "ihsBackupSuccessful";
	/**
	 * The log-file constant reads the key ending ValidLocationRequired.
	 */
	public static final String IHS_LOG_FILE_REQUIRED = "ihsValidLocationRequired";	


	/* WAS  Administration strings */
	public static final String WAS_ADDREMOVE_CAPTION = "wasAddremoveCaption";
	public static final String WAS_ADD_RES = "wasAddResource";
	public static final String WAS_EDIT_RES = "wasEditResource";
	public static final String WAS_ADD_RES_INFO = "wasAddResourceInfo";
	/**
	 * The quoted key is spelled EditResrouceInfo after the prefix, and the bundle property must
	 * use that spelling to be found.
	 */
	public static final String WAS_EDIT_RES_INFO = "wasEditResrouceInfo";
	public static final String WAS_BACKUP_FAILED = "wasBackupFailed";
	public static final String WAS_BACKUP_SUCCESSFUL = "wasBackupSuccessful";
	public static final String WAS_NON_HTTP_PORT = "wasNonHttpPort";
	/**
	 * The key keeps the constant's wording, UnexceptedReturnCode, so the bundle must spell it the
	 * same way.
	 */
	public static final String WAS_UNEXCEPTED_RETURN_CODE = "wasUnexceptedReturnCode";
	
	public static final String CA_LOAD_LIBRARY_FAIL = "caWin32apiLoadLibraryFail";
	public static final String CA_INVALID_CONFIGURATION = "caInvalidConfiguration";
	public static final String CA_REMOTE_OS = "caRemoteOs";
	/**
	 * The server-name key is spelled SeverName after the prefix; the quoted value is what is
	 * looked up.
	 */
	public static final String CA_SERVER_NAME = "caSeverName";
	public static final String CA_SERVER_STARTED = "caServerStarted";
	public static final String CA_SERVER_STOPPED = "caServerStopped";
	/**
	 * This key has no group prefix and sits apart from the keys around it.
	 */
	public static final String RESOURCES_MULTIPLE_HOSTS ="resourcesMultipleHosts";
	
	
	/* GUI Discovery Strings */
	public static final String DISCOVERED_ADDED = "discoveredAdded";
	/**
	 * The key reads discoveredUpdatedNeeded, with an extra d compared with the constant name.
	 */
	public static final String DISCOVERED_UPDATE_NEEDED = "discoveredUpdatedNeeded";
	public static final String DISCOVERED_NOT_ADDED = "discoveredNotAdded";
	public static final String DISCOVERED_STATE_TEXT = "discoveredStateText";
	/**
	 * The removal keys come as info and question pairs, one pair for resources and one for
	 * hostnames.
	 */
	public static final String DISCOVERY_ADD_UPDATE_CONFIRM = "discoveryAddUpdateConfirm";
	public static final String REMOVAL_RESOURCE_INFO_TEXT = "removalResourceInfoText";
	public static final String REMOVAL_HOSTNAME_INFO_TEXT = "removalHostnameInfoText";
	public static final String REMOVAL_RESOURCE_QUES_TEXT = "removalResourceQuesText";
	public static final String REMOVAL_HOSTNAME_QUES_TEXT = "removalHostnameQuesText";
	/**
	 * The keys from here on use the discovery prefix, while the first four keys of this group use
	 * discovered.
	 */
	public static final String DISCOVERY_PARSING_AGENT_RETURN ="discoveryParsingAgentReturn";
	public static final String DISCOVERY_SPECIFY_HOSTNAME ="discoverySpecifyHostname";
	public static final String DISCOVERY_NO_HOSTNAME_SELECTED_EDIT ="discoveryNoHostnameSelectedEdit";
	public static final String DISCOVERY_TOO_MANY_HOSTNAMES_SELECTED ="discoveryTooManyHostnamesSelected";
	public static final String DISCOVERY_NO_HOSTNAME_SELECTED ="discoveryNoHostnameSelected";
	public static final String DISCOVERY_NO_CREDENTIALS ="discoveryNoCredentials";
	public static final String DISCOVERY_STATUS_NOT_DETERMINED ="discoveryStatusNotDetermined";
	public static final String DISCOVERY_NO_CUSTOM_VIEW_SELECTED ="discoveryNoCustomViewSelected";
	public static final String DISCOVERY_NO_COMPS_VIEWS_FOUND ="discoveryNoCompsViewsFound";
	public static final String DISCOVERY_NO_COMPS_FOUND ="discoveryNoCompsFound";
	public static final String DISCOVERY_NO_VIEWS_FOUND ="discoveryNoViewsFound";
	public static final String DISCOVERY_CERT_FAILED ="discoveryCertFailed";
	public static final String DISCOVERY_CONNECTION_FAILED ="discoveryConnectionFailed";
	public static final String DISCOVERY_FUNCTION_NOT_SUPPORTED ="discoveryFunctionNotSupported";
	/**
	 * The invalid-password and locked-out keys here parallel COMMON_INVALID_USERID_PASSWORD and
	 * COMMON_USER_LOCKED_OUT but are separate properties.
	 */
	public static final String DISCOVERY_INVALID_USER_PASSWORD ="discoveryInvalidUserPassword";
	public static final String DISCOVERY_USER_LOCKED_OUT ="discoveryUserLockedOut";
	public static final String DISCOVERY_NO_STATUS_DISPLAY ="discoveryNoStatusDisplay";
	public static final String DISCOVERY_UNKNOWN_COMPONENT_TYPE ="discoveryUnknownComponentType";
	
	// View Logs
	public static final String LT_ALL_CONSOLE_AGENT_LOGS = "ltAllConsoleAgentLogs";
	public static final String LT_CONSOLE_AGENT = "ltConsoleAgent";
	public static final String LT_ALL_CONSOLE_LOGS = "ltAllConsoleLogs";
	public static final String LT_CONSOLE = "ltConsole";
	public static final String LT_ALL_WAS_LOGS = "ltAllWasLogs";
	public static final String LT_ALL_IHS_LOGS = "ltAllIhsLogs";
	public static final String LT_ALL_DB_LOGS = "ltAllDbLogs";
	public static final String LT_ALL_LOGS = "ltAllLogs";
	public static final String LT_NO_LOGS_ERROR = "ltNoLogsError";
	public static final String LT_FILENAME = "ltFilename";
	public static final String LT_VERSION = "ltVersion";
	/**
	 * The operating-system label reads ltOperatingSystem and the find-logs key below reads
	 * ltFindLogFiles.
	 */
	public static final String LT_OS = "ltOperatingSystem";
	public static final String LT_LAUNCH_RESULTS = "ltLaunchResults";
	public static final String LT_FIND_LOGS = "ltFindLogFiles";
	/**
	 * The two download keys differ only by a final s, ltDownloadLogFiles against
	 * ltDownloadLogFile, so the plural and singular texts live under separate keys.
	 */
	public static final String LT_DOWNOAD_LOGFILES = "ltDownloadLogFiles";
	public static final String LT_DOWNOAD_LOGFILE = "ltDownloadLogFile";
	/**
	 * This key uses the common prefix even though it sits among the log-view keys.
	 */
	public static final String COMMON_LOG_FILE_ERROR = "commonLogFileError";
	
	// About Dialog
	public static final String ABOUT_INFO_LINK = "aboutInfoLink";
	public static final String ABOUT_CONSOLE_VERSION = "aboutConsoleVersion";
	public static final String ABOUT_INFO_CENTER_LINK = "aboutInfoCenterLink";
	public static final String ABOUT_PRODUCT_SUPPORT_LINK = "aboutProductSupportLink";
	public static final String ABOUT_DASHBOARD_LINK = "aboutDashboardLink";
	
	// Solution Panel
	public static final String SOLUTION_VIEW_DETAILS_TEXT = "solutionViewDetailsText";
	/**
	 * The solution-panel action keys each end in Text after the action name.
	 */
	public static final String SOLUTION_RESTART_TEXT = "solutionRestartText";
	public static final String SOLUTION_START_TEXT = "solutionStartText";
	public static final String SOLUTION_STOP_TEXT = "solutionStopText";
	public static final String SOLUTION_ADD_RESOURCES_TEXT = "solutionAddResourcesText";
	public static final String SOLUTION_REMOVE_RESOURCES_TEXT = "solutionRemoveResourcesText";
	public static final String SOLUTION_DELETE_TEXT = "solutionDeleteText";
	public static final String SOLUTION_RESOURCES_HEADER = "solutionResourcesHeader";
	/**
	 * The remove-all confirm and delete-warning keys are separate from CG_DELETE_SOLUTION_MSG
	 * declared earlier.
	 */
	public static final String SOLUTION_REMOVE_ALL_CONFIRM  = "solutionRemoveAllConfirm";
	public static final String SOLUTION_DELETE_WARN_MSG = "solutionDeleteWarnMsg";
	
	// Discovery Session Strings
		public static final String DS_ADD_COMPONENTS = "dsAddComponents";
		public static final String DS_REMOVE_RESOURCES = "dsRemoveResources";
		public static final String DS_DEFINE_SOLUTION = "dsDefineSolution";
		public static final String DS_ENTER_SOLUTION_NAME = "dsEnterSolutionName";
		/**
		 * The two remove keys spell out FromSolution and FromConsole in full though the constants
		 * abbreviate them.
		 */
		public static final String DS_REMOVE_RESOURCES_FROM_SOL = "dsRemoveResourcesFromSolution";
		public static final String DS_REMOVE_RESOURCES_FROM_CON = "dsRemoveResourcesFromConsole";	
		public static final String DS_ADD_RESOURCES_TO_SOLUTION = "dsAddResourcesToSolution";	
		/**
		 * The two select-remove keys differ in form: one ends in ConTask, the other in
		 * ResourcesTask.
		 */
		public static final String DS_SELECT_REMOVE_CON_TASK = "dsSelectRemoveConTask";
		public static final String DS_SELECT_REMOVE_RES_TASK = "dsSelectRemoveResourcesTask";
		public static final String DS_SELECT_ADD_RESOURCES = "dsSelectAddResources";
		public static final String DS_REMOVE_FROM_SOLUTION = "dsRemoveFromSolution";
		public static final String DS_REMOVE = "dsRemove";
		public static final String DS_INCLUDE_IN_SOLUTION = "dsIncludeInSolution";
		/**
		 * The finish summary and header keys come in four matching pairs, for remove from
		 * solution, remove from console, define and add.
		 */
		public static final String DS_FINISH_REMOVE_SOL_SUMMARY = "dsFinishRemoveSolSummary";
		public static final String DS_FINISH_REMOVE_CON_SUMMARY = "dsFinishRemoveConSummary";	
		public static final String DS_FINISH_DEFINE_SUMMARY = "dsFinishDefineSummary";
		public static final String DS_FINISH_ADD_SUMMARY = "dsFinishAddSummary";
		public static final String DS_FINISH_REMOVE_SOL_HEADER = "dsFinishRemoveSolHeader";
		public static final String DS_FINISH_REMOVE_CON_HEADER = "dsFinishRemoveConHeader";	
		public static final String DS_FINISH_DEFINE_HEADER = "dsFinishDefineHeader";
		public static final String DS_FINISH_ADD_HEADER = "dsFinishAddHeader";
		public static final String DS_ADD_HOSTS_ENTER_INFO = "dsAddHostsEnterInfo";
		public static final String DS_NO_NEW_SOLUTIONS_FOUND = "dsNoNewSolutionsFound";
		public static final String DS_RESOURCES_IN_SOLUTION = "dsResourcesInSolution";
		
		// Backup Info Panel
		public static final String SB_NOT_SPECIFIED_DESCRIPTION = "solutionNoBackupSpecified";
		/**
		 * Backup constants in this group use SB in their names while their keys start with
		 * solutionBackup; a few lines further the sb prefix appears instead.
		 */
		public static final String SB_SPECIFIED_DESCRIPTION = "solutionBackupSpecified";
		public static final String SB_SETTINGS_LINK = "solutionBackupSettings";
		public static final String SB_SETTINGS_LINK_TITLE = "solutionBackupSettingsLinkTitle";
		public static final String SB_SCHEDULE_LINK = "solutionBackupSchedule";
		public static final String SB_SCHEDULE_LINK_TITLE = "solutionBackupScheduleLinkTitle";
		public static final String SB_SCHEDULE_BACKUP_DESC = "solutionBackupScheduleBackupDescription";
		/**
		 * The overview description has a NoIncrem variant on the next line; the two are separate
		 * keys.
		 */
		public static final String SB_SCHEDULE_BACKUP_OVERVIEW_DESC = "solutionBackupScheduleBackupDescriptionOverview";
		public static final String SB_SCHEDULE_BACKUP_OVERVIEW_DESC_NO_INCREM = "solutionBackupScheduleBackupDescriptionOverviewNoIncrem";
		public static final String SB_CANCEL_DATE = "solutionBackupCancelDate";
		public static final String SB_STATUS_UNKNOWN = "solutionBackupUnknownStatus";
		public static final String SB_STATUS_SUCCESS = "solutionBackupStatusSuccess";
		public static final String SB_STATUS_FAILED = "solutionBackupStatusFailed";
		public static final String SB_BACKUP_FAILED_NO_SCHEDULE = "solutionBackupFailedNoSchedule";
		public static final String SB_BACKUP_FULL = "solutionBackupFull";
		public static final String SB_BACKUP_INCREMENTAL = "solutionBackupIncremental";
		public static final String SB_BACKUP_CANCELED = "solutionBackupCanceled";
		public static final String SB_SCHEDULE_FAILED = "solutionBackupScheduleFailed";
		public static final String SB_CLEAR_FAILED = "solutionBackupClearFailed";
		public static final String SB_MODIFY_FAILED = "solutionBackupModifyFailed";
		public static final String SB_CANCEL_DATES_FAILED = "solutionBackupCancelDatesFailed";
		public static final String SB_FAILED_FIX_TEXT = "solutionBackupFailedFixText";
		/**
		 * The problems, hosts and click keys come in sets for schedule, clear, modify and cancel
		 * dates, with an extra text key for problems, and their keys drop the word Failed that the
		 * constant names carry.
		 */
		public static final String SB_FAILED_PROBLEMS_SCHEDULE = "solutionBackupProblemsSchedule";
		public static final String SB_FAILED_PROBLEMS_CLEAR = "solutionBackupProblemsClear";
		public static final String SB_FAILED_PROBLEMS_MODIFY = "solutionBackupProblemsModify";
		public static final String SB_FAILED_PROBLEMS_CANCEL_DATES = "solutionBackupProblemsCancelDates";
		public static final String SB_FAILED_PROBLEMS_TEXT = "solutionBackupProblemsText";
		public static final String SB_FAILED_HOSTS_SCHEDULE = "solutionBackupHostsSchedule";
		public static final String SB_FAILED_HOSTS_CLEAR = "solutionBackupHostsClear";
		public static final String SB_FAILED_HOSTS_MODIFY = "solutionBackupHostsModify";
		public static final String SB_FAILED_HOSTS_CANCEL_DATES = "solutionBackupHostsCancelDates";
		public static final String SB_FAILED_CLICK_SCHEDULE = "solutionBackupClickSchedule";
		public static final String SB_FAILED_CLICK_CLEAR = "solutionBackupClickClear";
		public static final String SB_FAILED_CLICK_MODIFY = "solutionBackupClickModify";
		public static final String SB_FAILED_CLICK_CANCEL_DATES = "solutionBackupClickCancelDates";
		public static final String SB_BACKUP_INCRE_CHANGED_TO_FULL = "solutionBackupIncreChangedToFull";
		
		/**
		 * This key sits among the backup constants but uses the db prefix; from the next line the
		 * sb prefix replaces solutionBackup.
		 */
		public static final String DB_CHANGE_PASSWORD_MATCH = "dbChangePasswordMatch";
		public static final String SB_SPECIFY_BACKUP_LOCATION = "sbSpecifyBackupLocation";
		public static final String SB_SPECIFY_TSM_INSTALL = "sbSpecifyTsmInstall";
		public static final String SB_SPECIFY_START_DATE = "sbSpecifyStartDate";
		public static final String SB_INVALID_DATE = "sbInvalidDate";
		public static final String SB_SPECIFY_START_TIME = "sbSpecifyStartTime";
		public static final String SB_INVALID_TIME = "sbInvalidTime";
		public static final String SB_SPECIFY_BACKUP_DAYS = "sbSpecifyBackupDays";
		public static final String SB_INCREMENTAL_SPECIFY_ALL = "sbIncrementalSpecifyAll";
		/**
		 * This key, sbScheduleBackupFailed, differs from solutionBackupScheduleFailed used by
		 * SB_SCHEDULE_FAILED above, so the two failure texts are separate.
		 */
		public static final String SB_SCHEDULE_BACKUP_FAILED = "sbScheduleBackupFailed";
		public static final String SB_CANCEL_BACKUP_DATE_FAILED = "sbCancelBackupDateFailed";
		public static final String SB_BACKUP_CANCEL_FAILED = "sbBackupCancelFailed";
		public static final String SB_SPECIFY_SCHEMA = "sbSpecifySchema";
		
		//resource backup settings errors
		public static final String RES_SPECIFY_BACKUP_LOCATION = "resSpecifyBackupLocation";
		
		// Cross Admin
		public static final String PASSWORD_CHANGE_SUCCESSFUL = "passwordChangeSuccessful";
		/**
		 * The password-change outcome keys are separate for a bad password and a bad user.
		 */
		public static final String PASSWORD_CHANGE_BAD_PASSWORD = "passwordChangeBadPassword";
		public static final String PASSWORD_CHANGE_BAD_USER = "passwordChangeBadUser";
		public static final String CROSS_ADMIN_UNEXPECTED_ERROR  = "crossAdminUnexpectedError";
		/**
		 * CHANGE_DB_SERVICES carries this same key, so both constants read one bundle entry.
		 */
		public static final String UPDATE_SERVICES = "updateServices";
		
		// No data source found 
		public static final String NO_DATASOURCE_FOUND = "noDataSourceFound"; 
		/**
		 * UPDTATE_SERVICES carries this same key, so both constants read one bundle entry.
		 */
		public static final String UPDATE_DATASOURCE = "updateDatasource";
		public static final String NO_SERVICES_FOUND = "noServicesFound";
		public static final String SB_INVALID_INITIAL_FULL_BACKUP = "sbInvalidInitialFullBackup";
		
		public static final String WAS_START_REQUIRED = "wasStartRequired";
		public static final String DATASOURCE_START_FAILED= "datasourceStartFailed" ;
		public static final String FUNCTION_NOT_SUPPORTED_PLATFORM = "functionNotSupportedPlatform";
		public static final String WIN_2K = "win2k";
		/**
		 * CHANGE_DB_PASSWORD has its own key, unlike the two constants after it.
		 */
		public static final String CHANGE_DB_PASSWORD ="changeDbPassword"; 
		/**
		 * Same key as UPDATE_SERVICES; the two constants cannot carry different text.
		 */
		public static final String CHANGE_DB_SERVICES = "updateServices"; 
		/**
		 * Same key as UPDATE_DATASOURCE; the two constants cannot carry different text.
		 */
		public static final String UPDTATE_SERVICES = "updateDatasource";
		
		// Alerts strings
		public static final String ALERT_DETAILS_REPEAT_TEXT = "alertDetailsRepeatText";
		/**
		 * Every key in this alert group starts with alert, so a bundle search for that prefix
		 * finds all of them.
		 */
		public static final String ALERT_CAPTION = "alertCaption";
		public static final String ALERT_ENABLE_CHECKBOX_TEXT = "alertEnableCheckboxText";
		public static final String ALERT_LINK_TEXT = "alertLinkText";
		public static final String ALERT_UPDATE_DATABASE_ERROR = "alertUpdateDatabaseError";
		public static final String ALERT_EXECUTE_ERROR = "alertExecuteError";
		public static final String ALERT_SQL_WARNING = "alertSqlWarning";
		/**
		 * The key is spelled alertSuccessfullyParsed, which differs from the constant's spelling;
		 * the quoted value is what is looked up.
		 */
		public static final String ALERT_SUCCESFULLY_PARSED = "alertSuccessfullyParsed";
		public static final String ALERT_FAILURE_IN_PARSING = "alertFailureInParsing";
		public static final String ALERT_INVALID = "alertInvalid";
		public static final String ALERT_UNRECOGNIZED_RESOURCE = "alertUnrecognizedResource";
		public static final String ALERT_NOT_FOUND = "alertNotFound";
		public static final String ALERT_ALARM_COUNT = "alertAlarmCount";
		public static final String ALERT_WARNING_COUNT = "alertWarningCount";
		/**
		 * The no-active-alerts message has a Verbose variant under its own key a few lines down.
		 */
		public static final String ALERT_NO_ACTIVE_ALERTS = "alertNoActiveAlerts";
		public static final String ALERT_MONITORING_NOT_ENABLED = "alertMonitoringNotEnabled";
		public static final String ALERT_MON_DISABLED_BUT_OPEN_ALERTS = "alertMonDisabledButOpenAlerts";
		public static final String ALERT_SOLUTION_TEXT = "alertSolutionText";
		public static final String ALERT_RESOURCE_TEXT = "alertResourceText";
		public static final String ALERT_HISTORY_SOL_TEXT = "alertHistorySolText";
		public static final String ALERT_HISTORY_RES_TEXT = "alertHistoryResText";
		public static final String ALERT_NO_ACTIVE_ALERTS_VERBOSE = "alertNoActiveAlertsVerbose";
		public static final String ALERT_COULD_NOT_CLOSE = "alertCouldNotClose";
		public static final String ALERT_NO_CLOSED_ALERTS = "alertNoClosedAlerts";
		public static final String ALERT_ENTER_VALID_RANGE ="alertEnterValidRange";
		public static final String ALERT_REMOVED_ALERT = "alertRemovedAlert";
		public static final String ALERT_TEST_EMAIL_SUBJECT = "alertTestEmailSubject";
		public static final String ALERT_TEST_EMAIL_CONTENT = "alertTestEmailContent";
		/**
		 * The key reads NoMailServerProvided, spelled differently from the constant name.
		 */
		public static final String ALERT_NO_MAIL_SERVER_PROVIDVED = "alertNoMailServerProvided";
		public static final String ALERT_INVALID_MAIL_SERVER_PORT = "alertInvalidMailServerPort";
		public static final String ALERT_MAIL_SERVER_INVALID_DATA = "alertMailServerInvalidData";
		/**
		 * The key capitalizes UnReachable mid-word, and lookups are case-sensitive, so the bundle
		 * must match that case.
		 */
		public static final String ALERT_MAIL_SERVER_UNREACHABLE = "alertMailServerUnReachable";
		public static final String ALERT_EMAIL_ADDRESS_INVALID = "alertEmailAddressInvalid";
		public static final String ALERT_INVALID_POLLING_INTERVAL = "alertInvalidPollingInterval";
		public static final String ALERT_UNABLE_TO_SEND_EMAIL = "alertUnableToSendEmail";
		public static final String ALERT_TEST_ALL_EMAILS_SUCCESS = "alertTestAllEmailsSuccess";
		public static final String ALERT_NO_EMAILS_TO_TEST = "alertNoEmailsToTest";
		public static final String ALERT_EMAIL_MISSING_ARGS = "alertEmailMissingArgs";
		public static final String ALERT_MISSING_CONFIG = "alertMissingConfig";
		public static final String ALERT_UNABLE_TO_FIND_RESOURCE = "alertUnableToFindResource";
		public static final String ALERT_INVALID_PATTERN_STRING = "alertInvalidPatternString";
		public static final String ALERT_INVALID_RULE = "alertInvalidRule";
		
		// Catalogs
		public static final String ADD_CATALOG_MISSING_LOCATION = "addCatalogMissingLocation"; 
	    /**
	     * Catalog keys use three prefixes, addCatalog, downloadCatalog and catalog, with
	     * removeCatalogMsg as a fourth form.
	     */
	    public static final String ADD_CATALOG_FILE_NOT_FOUND_DOWNLOAD = "addCatalogFileNotFoundDownload";
		public static final String ADD_CATALOG_DOWNLOAD_FAILED = "addCatalogDownloadFailed";
		public static final String ADD_CATALOG_FILE_NOT_FOUND_CONSOLE = "addCatalogFileNotFoundConsole";
	    public static final String ADD_CATALOG_SYMPTOM_NOT_PROCESSED = "addCatalogSymptomNotProcessed";
	    public static final String DOWNLOAD_CATALOG_FILE_DOES_NOT_EXIST = "downloadCatalogFileDoesNotExist";
	    public static final String CATALOG_AGENT_NO_UPDATE_NO_CREDS ="catalogAgentNoUpdateNoCreds";
		public static final String CATALOG_AGENT_UPDATE_FAILED = "catalogAgentUpdateFailed";
		public static final String CATALOG_AGENT_UPDATED = "catalogAgentUpdated";
		public static final String CATALOG_UPDATED_NO_DEFS = "catalogUpdatedNoDefs";
		public static final String REMOVE_CATALOG_MSG = "removeCatalogMsg";
		public static final String CATALOGS_UPDATED = "catalogsUpdated";
		public static final String CATALOGS_NOT_UPDATED = "catalogsNotUpdated";
		public static final String CATALOG_ALREADY_EXISTS = "catalogAlreadyExists";
		/**
		 * The update and add retry messages are separate keys.
		 */
		public static final String CATALOG_AGENT_UPDATE_RETRY_MESSAGE = "catalogAgentUpdateRetryMessage";
		public static final String CATALOG_AGENT_ADD_RETRY_MESSAGE = "catalogAgentAddRetryMessage";
		public static final String CATALOG_PROCESSING_DESCRIPTIONS = "catalogProcessingDescriptions";
		public static final String CATALOG_UPDATING_AGENTS = "catalogUpdatingAgents";
		public static final String CATALOG_DOWNLOADING = "catalogDownloading";
		public static final String CATALOG_PROCESSING_PATTERNS = "catalogProcessingPatterns";
		
		//Symptom Dispatching alerts
		public static final String HELP_ME_STEPS_TAKEN = "helpMeStepsTaken";
		/**
		 * Help keys start with helpMe, but this group also holds two whatElse keys and several udp
		 * keys that follow other prefixes.
		 */
		public static final String HELP_ME_FAILED_STEP = "helpMeFailedStep";
		/**
		 * The key for this constant is just helpMeIncomplete, without Step.
		 */
		public static final String HELP_ME_INCOMPLETE_STEP = "helpMeIncomplete";
		public static final String HELP_ME_SUMMARY_FIXED = "helpMeSummaryFixed";
		public static final String HELP_ME_SUMMARY_SOME_VERS = "helpMeSummarySomeVers";
		public static final String HELP_ME_SUMMARY_INCOMPLETE = "helpMeSummaryIncomplete";
		public static final String HELP_ME_WHAT_ELSE_FIXED = "helpMeWhatElseFixed";
		public static final String HELP_ME_WHAT_ELSE_NOT_FIXED = "helpMeWhatElseNotFixed";
		public static final String HELP_ME_WHAT_ELSE_GATHER_DATA = "helpMeWhatElseGatherData";
		public static final String WHAT_ELSE_PROB_NOT_RESOLVED_MORE_ACTIONS = "whatElseProbNotResolvedMoreActions";
		public static final String WHAT_ELSE_PROB_NOT_RESOLVED_GATHER_DATA = "whatElseProbNotResolvedGatherData";
		public static final String HELP_ME_REC_RESULT_ERROR = "helpMeRecResultError";
		/**
		 * The four recommendation success keys cover each combination of verify or no verify with
		 * all auto or not all auto; the verification keys below cover two cases.
		 */
		public static final String HELP_ME_REC_RESULT_SUCCESS_VERIFY_ALL_AUTO = "helpMeRecResultSuccessVerifyAllAuto";
		public static final String HELP_ME_REC_RESULT_SUCCESS_NO_VERIFY_ALL_AUTO = "helpMeRecResultSuccessNoVerifyAllAuto";
		public static final String HELP_ME_REC_RESULT_SUCCESS_VERIFY_NOT_ALL_AUTO = "helpMeRecResultSuccessVerifyNotAllAuto";
		public static final String HELP_ME_REC_RESULT_SUCCESS_NO_VERIFY_NOT_ALL_AUTO = "helpMeRecResultSuccessNoVerifyNotAllAuto";
		public static final String HELP_ME_VER_RESULT_ERROR = "helpMeVerResultError";
		public static final String HELP_ME_VER_RESULT_SUCCESS_ALL_AUTO = "helpMeVerResultSuccessAllAuto";
		public static final String HELP_ME_VER_RESULT_SUCCESS_NOT_ALL_AUTO = "helpMeVerResultSuccessNotAllAuto";
		public static final String HELP_ME_NO_STEPS = "helpMeNoSteps";
		public static final String HELP_ME_CONFIGURATION_ERROR = "helpMeConfigurationError";
		public static final String HELP_ME_NO_SCRIPTS_ON_CONSOLE = "helpMeNoScriptsOnConsole";
		public static final String HELP_ME_METADATA_MISSING = "helpMeMetaDataMissing";
		public static final String HELP_ME_SCRIPTS_COPY_FAILED = "helpMeScriptsCopyFailed";
		public static final String UDP_AGENT_ERROR_OCCURRED = "udpAgentErrorOccurred";
		public static final String UDP_NO_SYMPTOM_ID = "udpNoSymptomId";
		/**
		 * The key spells out CouldNotRun where the constant abbreviates it.
		 */
		public static final String UDP_PROBLEM_TEST_COULDNT_RUN ="udpProblemTestCouldNotRun";
		public static final String UDP_PROBLEM_DESC_DIAG_FAILED = "udpProblemDescDiagFailed";
		public static final String UDP_PROBLEM_DESC_DIAG_SUCCESSFUL = "udpProblemDescDiagSuccessful";
		public static final String HELP_ME_STEP_NOT_EXECUTED = "helpMeStepNotExecuted";
		
		//GatherLogsTask and other log gathering messages
		public static final String GL_SEARCHING = "glSearching"; 
		/**
		 * Several log-gathering keys differ from their constant names: the table header reads
		 * glOperationHeader, gather info reads glGather, no files reads glNothing, and files may
		 * be missing reads glSomeFilesMayBeMissing.
		 */
		public static final String GL_TABLE_SUMMARY = "glTableSummary";
		public static final String GL_TABLE_HEADER = "glOperationHeader";
		public static final String GL_MAKE_ZIP = "glMakeZip";
		public static final String GL_GATHER_INFO = "glGather";
		public static final String GL_PREPARE ="glPrepare";
		/**
		 * The three FTP error keys separate a bad server, a bad password and a bad directory.
		 */
		public static final String GL_BAD_FTP_SERVER = "glBadFTPServer";
		public static final String GL_BAD_FTP_PASS = "glBadFTPPass";
		public static final String GL_BAD_FTP_DIR = "glBadFTPDir";
		public static final String GL_FTP_SUCCESS = "glFTPSuccess";
		public static final String GL_SEARCH_COMPLETE = "glSearchComplete";
		public static final String GL_ZIP_COMPLETE = "glZipComplete";
		public static final String GL_NO_FILES = "glNothing";
		public static final String GL_ZIP_ERROR = "glZipError";
		public static final String GL_FILES_MAY_BE_MISSING = "glSomeFilesMayBeMissing";

		// Diagnose problem strings
		public static final String UDP_IN_PROGRESS = "udpInProgress";
		public static final String UDP_PROBLEM_FOUND = "udpProblemFound";
		public static final String UDP_TABLE_PROBLEM_HEADER = "udpTableProblemHeader";
		public static final String UDP_TABLE_STATUS_HEADER = "udpTableStatusHeader";
		public static final String UDP_TABLE_DESCRIPTION_HEADER = "udpTableDescriptionHeader";
		public static final String UDP_TABLE_FAILED = "udpTableFailed";
		/**
		 * Connect-host, agent, web, app and database table keys come in success and failure pairs,
		 * with an extra hung-state key for the app server.
		 */
		public static final String UDP_TABLE_FAILED_CONNECT_HOST = "udpTableFailedConnectHost";
		public static final String UDP_TABLE_SUCCESS_CONNECT_HOST = "udpTableSuccessConnectHost";
		public static final String UDP_TABLE_SUCCESS_AGENT = "udpTableSuccessAgent";
		public static final String UDP_TABLE_FAILED_AGENT = "udpTableFailedAgent";
		public static final String UDP_TABLE_SUCCESS_WEB_SERVER = "udpTableSuccessWebServer";
		public static final String UDP_TABLE_FAILURE_WEB_SERVER = "udpTableFailureWebServer";
		public static final String UDP_TABLE_SUCCESS_APP_SERVER = "udpTableSuccessAppServer";
		public static final String UDP_TABLE_FAILURE_APP_SERVER = "udpTableFailureAppServer";
		public static final String UDP_TABLE_HUNG_APP_SERVER = "udpTableHungAppServer";
		public static final String UDP_TABLE_SUCCESS_DATABASE = "udpTableSuccessDatabase";
		public static final String UDP_TABLE_FAILURE_DATABASE  = "udpTableFailureDatabase";
		public static final String UDP_CONNECTIVITY_TO = "udpConnectivityTo";
		/**
		 * The availability keys spell AvailabilityOf in full where the constants say AVAIL.
		 */
		public static final String UDP_AVAIL_CONSOLE_AGENT = "udpAvailabilityOfConsoleAgent";
		public static final String UDP_AVAIL_RESOURCE = "udpAvailabilityOfResource";
		public static final String UDP_TABLE_DIAG_TEST_NOT_COMPLETED = "udpTableDiagTestNotCompleted";
		/**
		 * The key reads udpDiagTestFailed; the constant's letter order does not affect the lookup.
		 */
		public static final String UDP_DAIG_TEST_FAILED = "udpDiagTestFailed";
		public static final String UDP_FILE_NOT_FOUND = "udpFileNotFound";
		public static final String UDP_TABLE_SUMMARY = "udpTableSummary";
		
		//Mergescript strings
		public static final String SYM_NO_MSG_ID = "symNoMsgId";   
		public static final String SYM_NO_LINK_ID = "symNoLinkId"; 
		public static final String SYM_NO_SCRIPT_STEP = "symNoScriptStep"; 
		public static final String SYM_NO_EFFECT_FOUND = "symNoEffectFound"; 
		public static final String SYM_MERGE_TITLE = "symMergeTitle";
		/**
		 * The twelve option keys run from symMergeOpts1 to symMergeOpts12 without gaps; they are
		 * still fetched one key at a time, since getString does not build keys from numbers.
		 */
		public static final String SYM_OPTS_1 = "symMergeOpts1";
		public static final String SYM_OPTS_2 = "symMergeOpts2";
		public static final String SYM_OPTS_3 = "symMergeOpts3";
		public static final String SYM_OPTS_4 = "symMergeOpts4";
		public static final String SYM_OPTS_5 = "symMergeOpts5";
		public static final String SYM_OPTS_6 = "symMergeOpts6";
		public static final String SYM_OPTS_7 = "symMergeOpts7";
		public static final String SYM_OPTS_8 = "symMergeOpts8";
		public static final String SYM_OPTS_9 = "symMergeOpts9";
		public static final String SYM_OPTS_10 = "symMergeOpts10";
		public static final String SYM_OPTS_11 = "symMergeOpts11";
		public static final String SYM_OPTS_12 = "symMergeOpts12";
		public static final String SYM_BEGIN_VAL = "symBeginVal";          
		public static final String SYM_VERIFY_DIRS = "symVerifyDirs";       
		public static final String SYM_EXTRACT_SCRIPTS = "symExtractScripts";
		public static final String SYM_SCRIPTS_FOUND = "symScriptsFound";    
		public static final String SYM_SCRIPT_EXISTS = "symScriptExists";    
		public static final String SYM_VALIDATE_XML = "symValidateXML";      
		public static final String SYM_VALIDATE_FAILED = "symValidateFailed";
		public static final String SYM_DISC_FILE = "symDiscFile";          
		public static final String SYM_SCRIPT_VALID = "symScriptValid";   
		/**
		 * The end-of-validation key reads symEndValidation rather than the constant's
		 * SCRIPT_END_VAL wording.
		 */
		public static final String SYM_SCRIPT_END_VAL = "symEndValidation"; 
		public static final String SYM_BEGIN_MERG = "symBeginMerg";
		public static final String SYM_PROC_FILE = "symProcFile"; 
		public static final String SYM_PROC_FILE_COMP = "symProcFileComp";
		public static final String SYM_NEW_DB = "symNewDB";
		public static final String SYM_NEW_DB_CREATED = "symNewDBCreated";
		
		// CSV file column headers
		public static final String CSV_ALERT_ID="csvAlertId";
		/**
		 * Each column header has its own key; the declaration order here carries no meaning for
		 * getString.
		 */
		public static final String CSV_SYMPTOM_ID = "csvSymptomId";
		public static final String CSV_PROBLEM_TITLE ="csvProblemTitle";
		public static final String CSV_PROBLEM_DESCRIPTION = "csvProblemDescription";
		public static final String CSV_AFFECTED_SOLS = "csvAffectedSols";
		public static final String CSV_AFFECTED_RES = "csvAffectedRes";
		public static final String CSV_REPEAT_COUNT = "csvRepeatCount";
		public static final String CSV_EARLIEST_OCCURRENCE= "csvEarliestOccurrence";
		public static final String CSV_LATEST_OCCURRENCE = "csvLatestOccurrence";
		public static final String CSV_DATE_CLOSED = "csvDateClosed";
		public static final String CSV_SYMPTOM_CATALOGS = "csvSymptomCatalogs";
		public static final String CSV_SEVERITY = "csvSeverity";
		
		// Task names
		public static final String TASK_NAME_DASHBOARD = "taskNameDashboard";
		/**
		 * Task-name keys mostly start with taskName, but the gather-logs key below is
		 * taskGatherLogs and the password task key is taskNameDbPassword.
		 */
		public static final String TASK_NAME_WAS_LOG_SETTINGS = "taskNameWasLogSettings";
		public static final String TASK_NAME_ACTIVE_ALERTS = "taskNameActiveAlerts";
		public static final String TASK_NAME_ALERT_DETAILS = "taskNameAlertDetails";
		public static final String TASK_NAME_ALERT_HISTORY = "taskNameAlertHistory";
		public static final String TASK_NAME_ALERT_NOTIFICATION = "taskNameAlertNotification";
		public static final String TASK_NAME_UNDIAGNOSED = "taskNameUndiagnosed";
		public static final String TASK_NAME_COMMON_LOGS_TRACE = "taskNameCommonLogsTrace";
		public static final String TASK_NAME_DB_BACKUP = "taskNameDbBackup";
		public static final String TASK_NAME_IHS_BACKUP = "taskNameIhsBackup";
		public static final String TASK_NAME_WAS_BACKUP = "taskNameWasBackup";
		public static final String TASK_NAME_UPDATE_PROBLEM_DEFS = "taskNameUpdateProblemDefs";
		public static final String TASK_NAME_ADD_SYMPTOM_CATALOG = "taskNameAddSymptomCatalog";
		public static final String TASK_NAME_DB_CHANGE_PASSWORD = "taskNameDbPassword";
		public static final String TASK_NAME_SSL_AUTH_CHECK = "taskNameSSLAuthCheck";
		public static final String TASK_NAME_GATHER_LOGS = "taskGatherLogs";
		public static final String TASK_NAME_SCHEDULE_SOL_BACKUP = "taskNameScheduleSolBackup";
		public static final String TASK_NAME_MODIFY_SOL_BACKUP = "taskNameModifySolBackup";
		public static final String TASK_NAME_ME_UPDATE = "taskNameMeUpdate";
		public static final String TASK_NAME_CONSOLE_UPDATES = "taskNameConsoleUpdates";
		
		// Updates
		public static final String ME_UPDATE_SUCCESSFUL = "meUpdateSuccessful";
		/**
		 * Update, install and refresh each have a success key and a table-summary key.
		 */
		public static final String ME_INSTALL_SUCCESSFUL = "meInstallSuccessful";
		public static final String ME_REFRESH_SUCCESSFUL = "meRefreshSuccessful";
		public static final String ME_UPDATE_TABLE_SUMMARY = "meUpdateTableSummary";
		public static final String ME_INSTALL_TABLE_SUMMARY = "meInstallTableSummary";
		public static final String ME_REFRESH_TABLE_SUMMARY = "meRefreshTableSummary";
		
		// Console updates
		public static final String CON_UPDATE_PRODUCT_LICENSE_TITLE = "conUpdateProductLicenseTitle";
		/**
		 * Console update keys start with conUpdate; the progress and download texts are separate
		 * properties.
		 */
		public static final String CON_UPDATE_CHECKING_FOR_UPDATES = "conUpdateCheckingForUpdates";
		public static final String CON_UPDATE_FIX_PACK_NAME = "conUpdateFixPackName";
		public static final String CON_UPDATE_FIX_PACK_MINUTES = "conUpdateFixPackMinutes";
		public static final String CON_UPDATE_DOWNLOADING = "conUpdateDownloading"  ;
		public static final String CON_UPDATE_DOWNLOADING_FILE = "conUpdateDownloadingFile"  ;
		public static final String CON_UPDATE_CHANGE_FILE_PERMISSIONS = "conUpdateChangeFilePermissions"  ;
		public static final String CON_UPDATE_PRODUCT_INSTALL_TIME = "conUpdateProductInstallTime"  ;

		// Middleware Installation ERROR
		
		public static final String ME_UPDATE_ME_INSTALL_BAD_CREDENTIALS = "meUpdateMeInstallBadCredentails" ;
		public static final String ME_UPDATE_UNEXPECTED_INSTALL_ERROR = "meUpdateUnexpectedInstallError" ;
		public static final String ME_UPDATE_COULD_NOT_RESTART_AGENT = "meUpdateCouldNotRestartAgent" ;
		public static final String ME_UPDATE_SPECIFY_ADMIN_ID_PASSWORD = "meUpdateSpecifyAdminIdPassword" ;
		public static final String ME_UPDATE_SPECIFY_OS = "meUpdateSpecifyOs" ;
		public static final String ME_UPDATE_SPECIFY_INSTALL_PATH = "meUpdateSpecifyInstallPath" ;
		/**
		 * The two valid-path messages are separate keys, so each platform's validation text is
		 * translated on its own.
		 */
		public static final String ME_UPDATE_SPECIFY_VALID_WINDOWS_PATH = "meUpdateSpecifyValidWindowsPath" ;
		public static final String ME_UPDATE_SPECIFY_VALID_LINUX_PATH = "meUpdateSpecifyValidLinuxPath" ;
		public static final String ME_UPDATE_FAILED_INVALID_OS = "meUpdateFailedInvalidOs" ;
		public static final String ME_UPDATE_FAILED_INVALID_INSTALL_PATH = "meUpdateFailedInvalidInstallPath" ;
		public static final String ME_UPDATE_FAILED_NO_CONNECTION = "meUpdateFailedNoConnection" ;
		public static final String ME_UPDATE_FAILED_NO_MIDDLEWARE_FOUND = "meUpdateFailedNoMiddlewareFound" ;
		public static final String ME_UPDATE_AGENT_OLD = "meUpdateAgentOld" ;
		public static final String ME_UPDATE_NO_AGENT = "meUpdateNoAgent" ;
		public static final String ME_UPDATE_AGENT_NEEDS_REFRESH = "meUpdateAgentNeedsRefresh" ;
		public static final String ME_UPDATE_START_AUTH_CHECK = "meUpdateStartAuthCheck" ;
		public static final String ME_UPDATE_FINISH_AUTH_CHECK = "meUpdateFinishAuthCheck" ;
		/**
		 * The start and finish deployment keys end in the spelling Deployemnt, which the bundle
		 * properties must copy exactly.
		 */
		public static final String ME_UPDATE_START_ME_DEPLOYMENT = "meUpdateStartDeployemnt" ;
		public static final String ME_UPDATE_FINISH_ME_DEPLOYMENT = "meUpdateFinishDeployemnt" ;
		public static final String ME_UPDATE_ADDING_LEAVEFILES_FLAG = "meUpdateAddingLeavefilesFlag" ;
		
		//Console updates strings
		
		public static final String CON_UPDATE_SPECIFY_CONSOLE_CRED  = "conUpdateSpecifyConsoleCred" ;
		/**
		 * The select-update, starting-install and file-processing keys complete the console update
		 * set begun with the console credential key above.
		 */
		public static final String CON_UPDATE_SELECT_UPDATE = "conUpdateSelectUpdate";
		public static final String CON_UPDATE_STARTING_INSTALL = "conUpdateStartingInstall";
		public static final String CON_UPDATE_ERROR_PROCESSING_FILE = "conUpdateErrorProcessingFile";
		
	/**
	 * Cache of loaded resource bundles, keyed by Locale.
	 */
	protected static final Hashtable localizedBundles = new Hashtable();

	/**
	 * Gets a string for the given key from the resource bundle.
	 * 
	 * @return String 
	 * @param key String
	 */
	public static String getString(String key,Locale l) {

		// Without an array, MessageFormat is not applied, so the text comes back exactly as
		// stored. A stored "Port {0} isn''t valid" keeps both the {0} and the doubled apostrophe.
		return getString(key, null, l);
	}

	/**
	 * Gets a string for the given key from the resource bundle, which is 
	 * localized to the default Locale of the caller.
	 * 
	 * @return String 
	 * @param key String
	 */
	public static String getString(String key) {

		// Locale.getDefault() is read on every call. Changing the JVM default locale switches
		// later lookups to that locale's cached or newly loaded bundle.
		return(getString(key, Locale.getDefault()));
	}

	/**
	 * Gets a string for the given key from the bundle of the default Locale,
	 * specifying an array of String substitution parameters.
	 * 
	 * @return String
	 * @param key ResourceKey
	 * @param substitution String[]
	 */
	public static String getString(String key, String[] substitution) {

		// Uses the JVM default locale at call time. Null elements of substitution are rewritten to
		// "" in place before formatting.
		return(getString(key, substitution, Locale.getDefault()));
	}

	/**
	 * Gets a string for the given key from the bundle, specifying an array of
	 * String substitution parameters.
	 * 
	 * @return String     String retrieved from the ResourceBundle of the given Locale.
	 * @param key ResourceKey Key to use in the lookup.
	 * @param substitution String[] Array of strings to be used for substitution.
	 * @param l Locale Locale of the bundle to use.
	 */
	public static String getString(String key, String[] substitution,Locale l) {
		// getBundle returns null for a null Locale or when no bundle with BUNDLE_NAME can be
		// loaded. The four-argument overload turns that null into "".
		ResourceBundle bundle = getBundle(l);
		// The Locale given here selects the bundle through getBundle and is then passed along
		// unchanged; a cached bundle for that Locale is reused, so repeated calls with one Locale
		// load files only once unless the load fails.
		return getString(key, substitution, l, bundle);
	}

	/**
	 * Lets a caller supply its own bundle and skip getBundle and the localizedBundles cache; a
	 * null bundle gives "" with nothing logged. Any MessageFormat pass still runs with the JVM
	 * default locale, but since each argument is a String, the locale has no effect on how
	 * arguments are rendered.
	 */
	public static String getString(String key, String[] substitution, ResourceBundle bundle) {
		// The text comes from the bundle argument, whatever locale that bundle was loaded for.
		return getString(key, substitution, Locale.getDefault(), bundle);
	}

	/**
	 * Resolves the key against the given bundle and, when substitution is non-null, runs the text
	 * through MessageFormat. This method never throws: any Throwable is caught, and the result is
	 * the COMMON_RESOURCE_ERROR text, the raw text, or "". A null bundle yields "".
	 */
	public static String getString(String key, String[] substitution, 
		Locale l, ResourceBundle bundle) {
		// This empty string is returned when the key lookup throws and the fallback lookup throws
		// as well.
		String returnString = "";
		// One try block covers the null check, the lookup and the formatting, so a failure at any
		// step lands in the same fallback. A caller-supplied bundle can have any base name, and
		// both the key and COMMON_RESOURCE_ERROR are then resolved in it, so the fallback yields
		// text only if that bundle defines the error key too.
		try {
			// A null bundle comes from a failed load in getBundle, or from a caller passing null.
			// It yields "" at once, with no fallback text and no log entry, because the fallback
			// also needs a bundle.
			if (bundle == null){
				// Returning inside the try skips the catch entirely, so this path neither formats
				// nor logs, and the substitution array keeps any nulls it held.
				return "";
			}
			// Throws MissingResourceException when the key is absent, NullPointerException when
			// the key is null, and ClassCastException when the stored value is not a String. Each
			// of these lands in the catch below, which switches to the COMMON_RESOURCE_ERROR text.
			returnString = bundle.getString(key);
			// When this branch runs, the stored text is parsed as a pattern: "Can't reach {0}"
			// with {"host1"} gives "Cant reach {0}", since a lone apostrophe starts literal text
			// and is dropped. A typed placeholder such as {0,number} throws, because each argument
			// is a String, and the call falls back to the error text.
			if(substitution != null){
				// With a zero-length array this loop does nothing but formatting still runs:
				// "Can''t find {0}" becomes "Can't find {0}", the doubled apostrophe collapsing
				// and the placeholder staying as written.
				for (int i=0; i<substitution.length; i++){
					// Null entries are replaced in the caller's own array, so the caller sees
					// empty strings where it passed nulls. Without this, MessageFormat would print
					// the word "null" into the message.
					if (substitution[i] ==  null){
						// Writing into the caller's array means an array reused for a second
						// message already holds "" where it held null; a caller that checks its
						// own array for nulls after the call will find none.
						substitution[i] = "";
					}
				}
				// Formatting happens only when an array is given. With pattern "Started {0} on
				// {1}" and arguments {"inst1", null}, the result is "Started inst1 on ". A
				// placeholder with no matching argument, such as {2} here, stays in the text
				// literally. A malformed pattern throws IllegalArgumentException and goes to the
				// fallback.
				returnString = MessageFormat.format(returnString, (Object[]) substitution);
			}
		} catch (Throwable e) {
			// The fallback runs for any Throwable from the lookup or the formatting, including
			// Errors, since the catch above is not narrowed.
			try {
				// The fallback text is formatted with the same substitution array as the failed
				// message. Placeholders in the COMMON_RESOURCE_ERROR text therefore receive the
				// original message's arguments in the same positions.
				returnString = bundle.getString(COMMON_RESOURCE_ERROR); 
				// The null-replacement loop is repeated because the first attempt may have thrown
				// before reaching it, for example on a missing key.
				if(substitution != null){
					// Array length is not matched against the error text: if the failed message
					// had two arguments and the error text uses only {0}, the second argument is
					// ignored, and an error text with {2} would show {2} literally.
					for (int i=0; i<substitution.length; i++){
						// Same in-place replacement as the first pass, so the caller's array is
						// changed even when the call ends in the fallback.
						if (substitution[i] ==  null){
							substitution[i] = "";
						}
					}
					// If this formatting throws, for example because the error text holds a typed
					// placeholder or an unmatched brace, returnString already holds the
					// unformatted error text, and that is what the caller receives.
					returnString = MessageFormat.format(returnString, (Object[]) substitution);
				}
			} catch (Throwable e1) {
				// Only this second failure is logged; the first throwable is dropped. What comes
				// back depends on where things failed. If the key lookup threw, the result is "".
				// If formatting the real message threw, the result is its raw pattern. If only the
				// error text's formatting failed, the result is the raw error text.
				LogFactory.getLogger().exception(CLAS, "getString", e1);
			}
		}
		// Never null on any path: an empty string, raw text, or formatted text.
		return returnString;
	}

	/**
	 * Obtain a Locale appropriate resource bundle for the Locale passed.
	 * Loaded bundles are cached per Locale, to avoid loading
	 * resource bundles more than necessary.
	 */
	protected static ResourceBundle getBundle(Locale l) {
		// Starts as null so that the catch path and the return agree: the method ends with either
		// a bundle from the cache or the loader, or null after a logged failure.
		ResourceBundle bundle = null;

		// ResourceBundle.getBundle with a base name and Locale resolves through the class loader
		// of this class, so the UtilityStrings properties files or class must be visible to it;
		// locale variants are found by suffix, such as _de or _fr_CA, with the base bundle as the
		// last parent.
		try {
				// Hashtable rejects a null key with NullPointerException. A null Locale therefore
				// ends in the catch below, gets logged, and every getString variant returns "".
				bundle = (ResourceBundle)localizedBundles.get(l);
				// Check-then-load is not atomic. Two threads missing the cache together both call
				// ResourceBundle.getBundle for the same name and locale, and the later put wins.
				// The library keeps its own cache, so both calls normally yield the same instance.
				if (bundle == null) {
					// do the work to find and load a new bundle
						bundle = ResourceBundle.getBundle(BUNDLE_NAME, l);				
				}
				// This put also runs on a cache hit and stores the same entry again. A failed load
				// throws before reaching here, so failures are never cached. Every later call for
				// that locale retries the load and logs again.
				if (bundle != null) {
					// Keys are compared with Locale.equals, so two equal Locale instances built
					// separately share one entry. Nothing in this class removes entries, so the
					// table grows by one entry for each distinct Locale that loads successfully.
					localizedBundles.put(l, bundle);
				}
		}
		catch (Throwable t) {
			// Callers treat a null bundle as "no text" and return "", so one load failure produces
			// a log entry plus empty messages.
			bundle = null;
			// The throwable is passed to the logger and not rethrown, so no caller of getString
			// sees an exception from bundle loading; the only sign at the call site is an empty
			// result.
			LogFactory.getLogger().exception(CLAS, "getBundle", t);
		}

		// The returned bundle may belong to a fallback locale. The cache key stays the requested
		// Locale, so several Locales can map to one bundle instance.
		return bundle;
	}
}
