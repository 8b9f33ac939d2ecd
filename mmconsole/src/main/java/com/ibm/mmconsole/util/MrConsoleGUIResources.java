package com.ibm.mmconsole.util;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class MrConsoleGUIResources 
{
    public MrConsoleGUIResources(){}
    
    /*
     * Constant Names
     */
  public static final String COMMON_HOST_NAME = "commonHostname";
  public static final String GATHER_FTP_PASS_ALT = "gatherFTPPassAlt";
  public static final String HELP_ME_PROB_SUMMARY_HEADER = "helpMeProblemSummaryHeader";

  public static final String HELP_ME_WHAT_WAS_PROBLEM = "helpMeWhatWasTheProblem";
  public static final String HELP_ME_HOW_WAS_IT_FIXED = "helpMeHowWasItFixed";
  public static final String HELP_ME_HOW_WAS_IT_FIXED_SUMMARY = "helpMeHowWasItFixedSummary";
  public static final String HELP_ME_WHAT_DID_I_TRY = "helpMeWhatDidITryToDo";
  public static final String HELP_ME_WHAT_DID_I_TRY_ACTION_FAILED = "helpMeWhatDidITryActionFailedText";
  public static final String HELP_ME_WHAT_DID_I_TRY_VERIFICATION_FAILED = "helpMeWhatDidITryVerifyFailedText";

  public static final String COMMON_HOST_MACHINE_IMG_ALT = "commonHostMachineImgAlt";
  public static final String BUNDLE_NAME = "com.ibm.mmconsole.MrConsoleGUI";
  public static final String COMMON_COLLAPSED = "commonCollapsed";
  public static final String COMMON_EXPANDED = "commonExpanded";

  

  /**
   * Alerts
   */
  public static final String ALERT_AFFECTED_SOLUTIONS = "alertAffectedSolutions"; // alerts nodes
  public static final String ALERT_AFFECTED_RESOURCES = "alertAffectedResources";
  public static final String ALERT_TIME = "alertTime";

  

  public static final String ALERT_SEVERITY = "alertSeverity";

  public static final String ALERT_DESCRIPTION = "alertDescription";
  private static final String CLAS = "com.ibm.mmconsole.util.MrConsoleGUIResources";
  /**
   * The cache is keyed by Locale and entries are never removed, so it grows by one entry per
   * distinct locale requested.
   */
  protected static final Hashtable localizedBundles = new Hashtable();
  
  /**
   * Fetch the String identified by the given key according to the given locale
   * @param key The key to fetch
   * @param l The locale used to fetch the version of the key.
   * @return The String mapped to the given key
   */
  public static String getString(String key, Locale l){
    return getString(key, null, l);
  }
  /**
   * Fetch the String identified by the given key according to the current default locale
   * @param key The key to fetch
   * @return The String mapped to the given key
   */
  public static String getString(String key)
  {
    return getString(key, Locale.getDefault());
  }
  
  /**
   * Fetch the String identified by the given key according to the current default locale
   * @param key The key to fetch
   * @return The String mapped to the given key
   */
  public static String getString(String key, String[] tokens)
  {
    return getString(key, tokens, Locale.getDefault());
  }
  
  /**
   * Fetch the String identified by the given key according to the given locale. If a bundle
   * for the given locale cannot be found, then the bundle for the default locale
   * will be used. If the bundle with the given key cannot be retrieved, then
   * the String for the UtilityResources key commonResourceError
   * will be rendered.
   * @param key The key to fetch
   * @param tokens The substitution tokens that should be inserted into the final String.
   * @param l The locale used to fetch the version of the key.
   * @return The String mapped to the given key
   */
  public static String getString(String key, String[] tokens, Locale l)
  {
    ResourceBundle resourceBundle = getBundle(l);
    return getString(key, tokens, l, resourceBundle);
  }
  
  /**
   * Fetch the String identified by the given key.  If the bundle with the given key 
   * cannot be retrieved, then the String for the UtilityResources key commonResourceError 
   * will be rendered.
   *
   *  @param key The key to fetch
   *  @param tokens The substitution tokens that should be inserted into the final String.
   *  @param bundle The default bundle to perform the lookup.
   *  @return The String mapped to the given key
   */
  public static String getString(String key, String[] tokens, ResourceBundle bundle)
  {
    // The default locale is passed along, but the lookup uses only the given bundle.
    return getString(key, tokens, Locale.getDefault(), bundle);
  }
  
  /**
   * Fetch the String identified by the given key.  If the bundle with the given key 
   * cannot be retrieved, then the String for the UtilityResources key commonResourceError 
   * will be rendered. If the given bundle is null, an empty String is returned.
   *
   *  @param key The key to fetch
   *  @param tokens The substitution tokens that should be inserted into the final String.
   *  @param locale Not used for the lookup.
   *  @param bundle The default bundle to perform the lookup.
   *  
   *  @return The String mapped to the given key
   */
  public static String getString(String key, String[] tokens, Locale locale, ResourceBundle bundle)
  {
    // This empty string is what callers get when the bundle is null, including when getBundle
    // could not load one.
    String returnString = "";
    try
    {
      // if bundle is null, return the empty String
      if(bundle == null)
        return returnString;
      // A missing key throws MissingResourceException, which the catch below turns into the
      // commonResourceError text.
      returnString = bundle.getString(key);
      if(tokens != null)
      {
        // make sure that none of the tokens are null:
        for(int i = 0; i < tokens.length; ++i)
        {
          // MessageFormat would print a null argument as "null". Null entries are replaced with ""
          // directly in the caller's array.
          if(tokens[i] == null) 
            tokens[i] = "";
        }
        // MessageFormat runs only when tokens is non-null. With tokens, a pattern such as "{0} of
        // {1}" with {"3","5"} gives "3 of 5", and a single quote in the text must be doubled.
        // Without tokens, the text is returned exactly as stored in the bundle.
        returnString = MessageFormat.format(returnString, tokens);
      }
    }
    catch(Throwable t)
    {
      // replace the bundle string with the Utility Resource String for resource error:
      try
      {
        // The fallback text is formatted with the same tokens. If this also fails, returnString
        // keeps whatever was last assigned to it, possibly an unformatted pattern, and the failure
        // is only logged.
        returnString = UtilityResources.getString("commonResourceError");
        if(tokens != null)
      {
        // make sure that none of the tokens are null:
        for(int i = 0; i < tokens.length; ++i)
        {
          if(tokens[i] == null) 
            tokens[i] = "";
        }
        returnString = MessageFormat.format(returnString, tokens);
      }
      } catch (Throwable e)
      {
        LogFactory.getLogger().exception(CLAS, "getString", e);
      }
    }
    return returnString;
  }
  
  /**
   * Retrieves the ResourceBundle object for the given locale. If the bundle cannot be
   * loaded, null is returned. Note that all retrieved ResourceBundle objects are
   * stored into a cache, so that each bundle is instantiated only once.
   * @param locale The Locale for obtaining the bundle
   * @return The localized version of the bundle with BUNDLE_NAME
   */
  protected static ResourceBundle getBundle(Locale locale)
  {
    ResourceBundle returnBundle = null;
    try
    {
      // check if the bundle has already been retrieved
      returnBundle = (ResourceBundle)MrConsoleGUIResources.localizedBundles.get(locale);
      if(returnBundle == null)
      {
        // not retrieved yet, so get a new bundle
        returnBundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
      }
      // store new bundle into the hashtable
      if(returnBundle != null)
      {
        // This also runs on a cache hit and stores the same value again. Concurrent first loads
        // may each put, and the last one wins.
        MrConsoleGUIResources.localizedBundles.put(locale, returnBundle);
      }
    }
    catch(Throwable t)
    {
      // ResourceBundle.getBundle throws rather than returning null, and a null locale makes the
      // Hashtable lookup throw. Both cases end here, so callers must handle a null bundle.
      returnBundle = null;
      LogFactory.getLogger().exception(CLAS, "getBundle", t);
    }
    return returnBundle;
  }
  static final public String copyright0= "Licensed Materials - Property of Acme";
  static final public String copyright1= "5724-J10 ";
  static final public String copyright2= "(C) Copyright Acme Corporation 2007 All Rights Reserved.";
  static final public String copyright3= "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
}
