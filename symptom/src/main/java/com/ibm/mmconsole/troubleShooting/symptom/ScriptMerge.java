package com.ibm.mmconsole.troubleShooting.symptom;

import com.ibm.mmconsole.troubleShooting.symptom.test.MrSymptomBuildTool;
import com.ibm.mmconsole.util.LogFactory;
import com.ibm.mmconsole.util.MrStaticUtilities;
import com.ibm.mmconsole.util.OutPrintlnAdaptor;
import com.ibm.mmconsole.util.UtilityResources;

import java.io.File;
import java.util.StringTokenizer;

/**

 * this class is a wrapper for the MrScriptMerger and MrSymptomBuildTool classes, 
 * this is a command line interface.
 *
 */
public class ScriptMerge
{
  private static final String CLAS = "com.ibm.mmconsole.consoleAgent.troubleShooting.symptom.ScriptMerge";

  private static final String copyright0 = "Licensed Materials - Property of IBM";
  private static final String copyright1 = "5724-J10 ";
  private static final String copyright2 = "(C) Copyright IBM Corporation 2007  All Rights Reserved.";
  private static final String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** this is the MrScriptMerger instance */
  private MrScriptMerger merger = null;

  /** this is the symptom db file  , -sym*/
  private File fSymptomdb = null;  
  /** the scripts location  ,  -scr*/
  private File fScripts = null;    
  /** this folder contains the ant files script used to enchance the script attributes  , -ant*/
  private File fAntFiles = null;  
  /** this folder contains the properties files used to lookup for text properties.  , -nls*/
  private File fPropFiles = null;  
  /** this is the file that has the xml scheme  , -xsd*/
  private File fScheme = null;  
  /** this is the folder where to place the new symptom db and the NLS files,  -dst*/
  private File fDest = null;  
  
  /**
   * Set by -mergeOnly, which takes no value; when true, translate() does nothing.
   */
  private boolean bMergeOnly = false;
  
  public ScriptMerge()
  {}
  
  
  /**
   * Process the parms specified on the command line and set the
   * corresponding files, using defaults for the ones not given.
   * @param args - command line parms
   */
  public void extractParams(String[] args) throws Exception
  {
    // brute force get all the parms and append into 1 string
    String sAllParams = "";
    for (int i = 0; i < args.length; i++)
    {
      // Each argument gets a leading space, so all parameters form one string that is split on '-'
      // below.
      sAllParams += ' ' + args[i];
    }

    // Go through each parameter specified and set the value
    String sLastKey = null;
    // Splitting on '-' also cuts any hyphen inside a value. Such pieces come back as unknown keys,
    // and updateLastKey() glues them onto the previous value. E.g. "-sym my-db.xml" gives "sym my"
    // and "db.xml", rebuilt as the absolute path of "my" followed by "-db.xml".
    StringTokenizer st = new StringTokenizer(sAllParams, "-");

    while (st.hasMoreTokens())
    {
      String sParam = MrStaticUtilities.trimUtil(st.nextToken());
      StringTokenizer st2 = new StringTokenizer(sParam, " ");
      String sKey = null;

      // the string token is split into 2 strings.  the value of the first
      // is the key (stored in sKey).
      if (st2.hasMoreTokens())
        sKey = st2.nextToken();

      // The roll through any other tokens and get them into one
      // string to represent the value.  Place a space between
      // any white space found.
      String sValue = "";

      // Runs of spaces inside a value collapse to a single space.
      while (st2.hasMoreTokens())
      {
        sValue += st2.nextToken();
        if (st2.hasMoreTokens())
          sValue += ' ';
      }

      // Use the key to set a value accordingly.
      if (sKey != null && !sValue.equalsIgnoreCase(""))
      {
        // check the key found
        if ( sKey.equalsIgnoreCase("sym") )
            fSymptomdb = new File(sValue);
        
        else if ( sKey.equalsIgnoreCase("dst") )
          fDest = new File(sValue);
        
        else if ( sKey.equalsIgnoreCase("scr") )
          fScripts = new File(sValue);

        else if ( sKey.equalsIgnoreCase("xsd") )
          fScheme = new File(sValue);

        else if ( sKey.equalsIgnoreCase("ant") )
          fAntFiles = new File(sValue);

        else if ( sKey.equalsIgnoreCase("nls") )
          fPropFiles = new File(sValue);

        else if ( sKey.equalsIgnoreCase("mergeOnly") )
          bMergeOnly = true;

        else
        {
          // unknown key: it was part of the last value, keep the last key
          updateLastKey(sLastKey, sKey, sValue);
          // continue skips the sLastKey update, so further hyphen pieces still attach to the same
          // recognised key.
          continue;
        }
      }
      else if (sKey == null || !sKey.equalsIgnoreCase("mergeOnly"))
      {
        // A piece with no value, such as "db.xml" above, is appended without a trailing space.
        updateLastKey(sLastKey, sKey, null);
        continue;
      }
      else
      {
        /** the command -mergeOnly does not have any values */
        bMergeOnly = true;
      }
      // Only recognised keys become sLastKey.
      sLastKey = sKey;
    }

    // if any of these is not found then use defaults
    if (fAntFiles == null)
      fAntFiles = new File("." + File.separator );
    if (fPropFiles == null)
      fPropFiles = new File("." + File.separator);
    if (fScheme == null)
      fScheme = new File("." + File.separator + "iru_actionScript.xsd");
    if (fScripts == null)
      fScripts = new File("." + File.separator);
    // Only this default output folder is created; a folder given with -dst is used as is. -sym has
    // no default.
    if (fDest == null)
    {
      fDest = new File("." + File.separator + "output");
      if (!fDest.exists())
        fDest.mkdirs();
    }

  }
  
  
  /**
   * append a key and value that was split off by a "-" back to the value of the last key.
   * @param sLastKey - the key that was in the tokenizer
   * @param sKey - The new key to be added to the last key
   * @param sValue - The value for the new key.
   */
  private void updateLastKey(String sLastKey, String sKey, String sValue)
  {
    if (sKey == null)
      return;

    // A value gets its separating space back, so "-sym a-b c" (pieces "sym a" and "b c") is
    // rebuilt as the absolute path of "a" followed by "-b c".
    if (sValue != null)
      sValue = " " + sValue;
    if (sValue == null)
      sValue = "";

    // Pieces that come before any recognised key, or after -mergeOnly, are dropped. The rebuild
    // uses the absolute path, so a relative value becomes absolute.
    if (sLastKey != null)
    {
      // find the original key
      if ( sLastKey.equalsIgnoreCase("sym") )
        fSymptomdb = new File(fSymptomdb.getAbsolutePath() + "-" + sKey + sValue);
      
      else if ( sLastKey.equalsIgnoreCase("dst") )
        fDest = new File(fDest.getAbsolutePath() + "-" + sKey + sValue);
      
      else if ( sLastKey.equalsIgnoreCase("scr") )
        fScripts = new File(fScripts.getAbsolutePath() + "-" + sKey + sValue);
      
      else if ( sLastKey.equalsIgnoreCase("xsd") )
        fScheme = new File(fScheme.getAbsolutePath() + "-" + sKey + sValue);
    
      else if ( sLastKey.equalsIgnoreCase("ant") )
        fAntFiles = new File(fAntFiles.getAbsolutePath() + "-" + sKey + sValue);
      
      else if ( sLastKey.equalsIgnoreCase("nls") )
        fPropFiles = new File(fPropFiles.getAbsolutePath() + "-" + sKey + sValue);
    }
  }

  /**
   * validate and merge the scripts into the symptom db in the destination folder.
   */
  public void merge() throws Exception
  {    
    merger = new MrScriptMerger(fSymptomdb, fScripts, fAntFiles, fPropFiles, fScheme);    
    
    // do the validation
    merger.validate();
    
    // If validate() throws, merge(fDest) is not reached.
    merger.merge(fDest);
  }
  
  /**
   * run the MrSymptomBuildTool on the merged symptom db,
   * unless -mergeOnly was given
   *
   */
  public void translate() throws Exception
  {
    if (!bMergeOnly)
    {
      // Expects the merged file under fDest, with the same name as the source symptom db.
      File fMerged = new File(fDest, fSymptomdb.getName());
      MrSymptomBuildTool tool = new  MrSymptomBuildTool(fSymptomdb, fDest, fPropFiles, fMerged, false);
      tool.run();
    }
  }

  /**
   * log wrapper
   */
  public class ModifiedOutPrintlnAdaptor extends OutPrintlnAdaptor
  {
    public boolean bTraceOn = false;

    @Override
    public void message(Object clas, String method, String msg)
    {
      System.err.println("[info] " + msg);
    }

    @Override
    public void log(int level, int priority, String clas, String method, String message)
    {
      // bTraceOn defaults to false, so only level 1000 entries are printed. All output goes to
      // stderr.
      if (level != SEVERE && !bTraceOn)
        return;
      System.err.println("[info] " + message);
    }

    @Override
    public void log(int level, int priority, String clas, String method, String message, Throwable cause)
    {
      if (level != SEVERE && !bTraceOn)
        return;
      System.err.println("[info] " + message + ": " + cause);
    }

    public void log(int level, Object clas, String method, String msg, byte[] data)
    {
      if (level != SEVERE && !bTraceOn)
        return;
      System.err.println("[info] " + msg);
    }

    public void log(int level, Object clas, String method, String msg, Object[] parms)
    {
      if (level != SEVERE && !bTraceOn)
        return;
      System.err.println("[info] " + msg + ": " + parms);
    }

  }
    
 
  /**
   * Start point where the parms are twisted and put together      
   * 
   * -sym is the path to the symptom
   * -scr is the path to the folder to get all the scripts  
   * -ant is the path to the unique ant script to apply to the tags
   * -nls is the path to the properties script 
   * -dst is the output folder to put the new symptom db and properties files
   * -xsd is the path to the xml schema 
   * -mergeOnly only merges the scripts, the translation step is skipped
   *  
   * @param argv - command line parms:  -sym <file> -scr <folder> -dst <folder> -xsd <file>
   */
  public static void main(String[] argv)
  {
    try
    {
      System.err.println(UtilityResources.getString("symMergeTitle"));
    
      
      // Usage is shown and the exit status is 1 for fewer than two arguments, a first argument of
      // "?", or a first argument containing "help".
      if (argv == null || argv.length < 2 || argv[0].equalsIgnoreCase("?") || MrStaticUtilities.trimUtil(argv[0]).contains("help") )
      {
        System.err.println("   " + UtilityResources.getString("symMergeOpts1"));
        System.err.println("   " + UtilityResources.getString("symMergeOpts2"));
        System.err.println("   " + UtilityResources.getString("symMergeOpts3"));
        System.err.println("        " + UtilityResources.getString("symMergeOpts4"));
        System.err.println("   " + UtilityResources.getString("symMergeOpts5"));
        System.err.println("        " + UtilityResources.getString("symMergeOpts6"));
        System.err.println("   " + UtilityResources.getString("symMergeOpts7"));
        System.err.println("        " + UtilityResources.getString("symMergeOpts8"));
        System.err.println("   " + UtilityResources.getString("symMergeOpts9"));
        System.err.println("        " + UtilityResources.getString("symMergeOpts10"));
        System.err.println("   " + UtilityResources.getString("symMergeOpts11"));
        System.err.println("        " + UtilityResources.getString("symMergeOpts12"));
        System.exit(1);
        return;
        
      }    
      ScriptMerge merge = new ScriptMerge();
      // start log process      
      ModifiedOutPrintlnAdaptor logger = merge.new ModifiedOutPrintlnAdaptor();
      // Installed before extractParams() so that every later log call goes through the stderr
      // adaptor.
      LogFactory.setDefaultLogger(logger);
      merge.extractParams(argv);
      merge.merge();
      // translate() reads the file written by merge(), so merge() must run first.
      merge.translate();
      // Reached only on success. Any Throwable skips it and exits with status 1.
      LogFactory.destroy(0);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      System.exit(1);
    }      
    
  }  
  
}
