package com.ibm.mmconsole.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * Writes console agent log lines to <root>/logs/iru_consoleAgent.log, rotates it by size and keeps
 * at most MAX_NUM_LOGS matching files. The level flags are static, so all instances share them,
 * and the last constructor to read the properties file sets them for all.
 */
public class ConsoleAgentLogAdaptor extends GenericLogger {
   /**
    * Determines if the warnings are enabled
    */
   private static boolean bWarningEnabled = true;

   /**
    * Determines if the errors are enabled 
    */
   private static boolean bSevereEnabled = true;

   /**
    * Determines if the configs, infos and trace are enabled
    */
   private static boolean bTraceEnabled = false;

   private static final String copyright0 = "Licensed Materials - Property of Example Corp";
   private static final String copyright1 = "5724-J10 ";
   private static final String copyright2 = "(C) Copyright Example Corp 2005, 2007  All Rights Reserved.";
   private static final String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /** Class being logged in the trace */
   public static final String CLAS = "com.ibm.mmconsole.util.ConsoleAgentLogAdaptor";

   /** Debug flag */
   private static final boolean DEBUG = false;

   public static final String LOG_FILE_NAME = "iru_consoleAgent";
   /** When logging to the log, the log lock is gained on this object (needed when creating a new log) */
   private static final Integer SYNC_FOR_LOG = new Integer(0);

   /** The max file size logs are allowed to reach before being rotated */
   private static long lMaxLogLength = 1024000L;

   /** The max number of logs to keep in a directory, once this many builds up, the oldest is deleted */
   private static int MAX_NUM_LOGS = 30;

   /**
    * Always ends with File.separator once the constructor has run, because the log and properties
    * paths are built by plain concatenation.
    */
   private String sDocRoot = "";
   private FileOutputStream fosLog = null;
   private PrintStream psLog = null;
   private File fileLog = null;

   private static final String PROPERTIES_FILE_NAME = "iru_com.ibm.mmconsole.consoleAgent.properties";
   private Properties props = null;
   private static final String TRACE_LEVEL = "TraceLevelLogging";
   private static final String WARNING_LEVEL = "WarningLevelLogging";
   private static final String SEVERE_LEVEL = "SevereLevelLogging";
   private static final String LOG_SIZE = "LogSize";

   /**
    * Constructor loads prefs
    */
   public ConsoleAgentLogAdaptor() {

      // Find the root directory of the console agent
      sDocRoot = System.getProperty( "com.ibm.mmconsole.consoleAgent.rootDirectory" );
      if ( sDocRoot == null )
         sDocRoot = ".";   // We'd better at least try something...
      
      // Add a file separator to the end of the path name if it's not already there
      if ( !sDocRoot.endsWith( File.separator ) ) {
         sDocRoot += File.separator;
      }
      
      try {
         // If the file is missing or unreadable, the exception is logged and the static defaults
         // stay in force.
         FileInputStream inStream = new FileInputStream( sDocRoot + PROPERTIES_FILE_NAME );
         props = new Properties();
         try {
            props.load( inStream );
         } finally {
            inStream.close();
         }
         String sLevel = ( String ) props.get( TRACE_LEVEL );
         if ( sLevel != null )
            bTraceEnabled = new Boolean( sLevel ).booleanValue();

         sLevel = ( String ) props.get( WARNING_LEVEL );
         if ( sLevel != null )
            bWarningEnabled = new Boolean( sLevel ).booleanValue();

         sLevel = ( String ) props.get( SEVERE_LEVEL );
         if ( sLevel != null )
            bSevereEnabled = new Boolean( sLevel ).booleanValue();

         sLevel = ( String ) props.get( LOG_SIZE );
         if ( sLevel != null )
            lMaxLogLength = ( new Long( sLevel ) ).longValue() * 1024;

      } catch ( final Throwable t ) {
         LogFactory.getLogger( 0 ).exception( this, "ConsoleAgentLogAdaptor", UtilityResources.getString( "exceptionThrown", new String[] { t.getMessage() } ), t );
      }
   }

   /**
    * Called when no stream is open or the file has passed lMaxLogLength. It closes the current
    * streams, renames an oversized log to a time-stamped name, reopens the base file for appending
    * and prunes old logs. All of this runs under SYNC_FOR_LOG so log() never writes to a
    * half-closed stream.
    */
   private void createLogPrintStream( ) {
      try {
         synchronized ( SYNC_FOR_LOG ) {
            if ( psLog != null ) {
               psLog.flush();
               psLog.close();
               psLog = null;
            }

            if ( fosLog != null ) {
               try {
                  fosLog.flush();
                  fosLog.close();
               } catch ( Throwable t ) {
                  t.printStackTrace();
               }
               fosLog = null;
            }

            String sLogDir = sDocRoot + "logs" + File.separator;
            File fileLogs = new File( sLogDir );
            fileLogs.mkdirs();
            String baseLogFileName = sLogDir + LOG_FILE_NAME + ".log";
            fileLog = new File( baseLogFileName );
            // Taken before the size check. A rotation below also sets it, so version information
            // is written at the top of each fresh file.
            boolean newFile = !( fileLog.exists() );

            if ( fileLog != null ) {
               if ( fileLog.exists() ) {
                  if ( fileLog.length() > lMaxLogLength ) {

                     SimpleDateFormat dateFormatter = new SimpleDateFormat( "yyyy.MM.dd'-'HH.mm.ss" );
                     Date date = new Date();
                     String newFileName = LOG_FILE_NAME + "_" + dateFormatter.format( date ) + ".log";
                     File destFile = new File( sLogDir + newFileName );

                     if ( !( fileLog.renameTo( destFile ) ) ) {
                        // The second name adds the millisecond clock so that two rotations in the
                        // same second do not collide on one name.
                        newFileName = LOG_FILE_NAME + "_" + System.currentTimeMillis() + "_" + dateFormatter.format( date ) + ".log";
                        destFile = new File( sLogDir + newFileName );

                        if ( !( fileLog.renameTo( destFile ) ) ) {
                           // Both renames failed and the file keeps growing. Doubling the limit
                           // (1,024,000 to 2,048,000 bytes) stops log() from reopening on every
                           // message.
                           lMaxLogLength *= 2; // Double the length so we don't try so often
                        }
                     }

                     newFile = true;

                     // Point at the base log file again for the next logging
                     fileLog = new File( baseLogFileName );
                  }
               }
            }

            fosLog = new FileOutputStream( fileLog, true );

            psLog = new PrintStream( fosLog );

            // Check if the current file is brand new we can add the version information
            if ( newFile == true ) {
               // Write the build and date information into this file
               VersionManager.addVersionToLog( "ConsoleAgentServer" );
            }

            // Cull old logs if too many exist
            File[] faChildren = fileLogs.listFiles( new EMrLogFilter() );
            // The filter also matches the base log, so it counts toward MAX_NUM_LOGS.
            if ( ( faChildren != null ) && ( faChildren.length > MAX_NUM_LOGS ) ) {

               // Sort the logs by last modified date desc
               Arrays.sort( faChildren, new EMrLogDateComparator() );

               // Delete every log beyond the number of logs we keep, oldest first
               for ( int i = faChildren.length - MAX_NUM_LOGS; i > 0; i-- ) {
                  // The list is sorted newest first, so indices from MAX_NUM_LOGS up are the
                  // extras. With 33 files and a limit of 30, i runs 3, 2, 1 and deletes indices
                  // 32, 31, 30.
                  faChildren[ ( MAX_NUM_LOGS + i ) - 1 ].delete();
               }
            }
         }
      } catch ( final Throwable t ) {
         LogFactory.getLogger( 0 ).exception( this, "ConsoleAgentLogAdaptor", UtilityResources.getString( "exceptionThrown", new String[] { t.getMessage() } ), t );
      }
   }

   /**
    * Filter used to get specific files from the list of files 
    */
   protected class EMrLogFilter implements FilenameFilter {
      /**
       * Accepts the console agent log files
       */
      public boolean accept( File dir, String name ) {
         // Uses contains, so any .log file whose name includes the base name anywhere is counted,
         // not only the rotated ones.
         if ( ( name != null ) && name.contains( LOG_FILE_NAME ) && name.endsWith( ".log" ) )
            return true;
         return false;
      }
   }

   /**
    * Comparator to sort the log files by date
    */
   protected class EMrLogDateComparator implements Comparator {
      public int compare( Object o1, Object o2 ) {
         final File d1 = ( File ) o1;
         final File d2 = ( File ) o2;

         // Newest first. A file deleted since listing reports lastModified 0 and sorts last.
         if ( d1.lastModified() > d2.lastModified() )
            return -1;
         else if ( d1.lastModified() == d2.lastModified() )
            return 0;
         else
            return 1;
      }
   }

   private void log( String message ) {
      // Checked on every call before taking the lock. The first message opens the file lazily.
      if ( ( fosLog == null ) || ( ( fileLog != null ) && ( fileLog.length() > lMaxLogLength ) ) )
         createLogPrintStream();

      String sThreadName = Thread.currentThread().getName();
      // A new formatter is created per call because DateFormat is not thread-safe. The English
      // locale keeps the line format fixed whatever the default locale is.
      DateFormat date = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.LONG, Locale.ENGLISH );
      Date time = new Date();
      message = sThreadName + ":<" + date.format( time ) + ">: " + message;

      // Serialize the writes so that messages from two threads are not mixed together on one line
      synchronized ( SYNC_FOR_LOG ) {
         // Null when opening the file failed, in which case the message is dropped.
         if ( psLog != null ) {
            psLog.println( message );

            psLog.flush();
         }
      }
   }

   /**
    * Indicates whether trace is enabled 
    * @return boolean true if trace is enabled 
    */
   private boolean isTraceEnabled() {
      // Exclude perAgent threads from trace logging
      if ( bTraceEnabled ) {
         String tName = Thread.currentThread().getName();
         // Threads whose names start with "perAgent" never get trace, config or info output, even
         // with trace enabled.
         if ( ( tName == null ) || !( tName.startsWith( "perAgent" ) ) )
            return true;
      }

      return false;
   }

   /**
    * Destroy the file writer object and any other members that need to be destroyed
    */
   public void destroy() {
      // fosLog is left null, so a later log call reopens the file. destroy does not stop logging
      // for good.
      synchronized ( SYNC_FOR_LOG ) {
         if ( psLog != null ) {
            psLog.flush();
            psLog.close();
            psLog = null;
         }

         if ( fosLog != null ) {
            try {
               fosLog.flush();
               fosLog.close();
            } catch ( Throwable t ) {
               t.printStackTrace();
            }
            fosLog = null;
         }
      }
   }

   /**
    * 
    *  This is the main public api method for logging. This method determines
    * what time and type of log is being done. It then calls the individual
    * log methods
    * 
    * @param logLevel  Level to be logged
    * @param iSeverity     priority
    * @param sClass   name of class that is being logged
    * @param sMethod      name of method that is being logged
    * @param sDescription description to be put in the log
    * @param stack stack trace to be logged
    */
   public void log( final int logLevel, final int iSeverity, final String sClass, final String sMethod, String sDescription, final Throwable stack ) {
      try {
         // Integer.MAX_VALUE turns logging off for this call. The other level numbers are those of
         // java.util.logging.Level: 1000 SEVERE, 900 WARNING, 800 INFO, 700 CONFIG, 500 FINE, 400
         // FINER, 300 FINEST.
         if ( logLevel == Integer.MAX_VALUE )
            return;

         // determine the level of logging
         String sLogLevel;

         switch ( logLevel ) {
            case SEVERE:
               sLogLevel = UtilityResources.getString( "commonLogError" );
               break;

            case WARNING:
               sLogLevel = UtilityResources.getString( "commonLogWarning" );
               break;

            default:
               sLogLevel = UtilityResources.getString( "commonLogDebug" );
               break;
         }

         // For example, level 900 with severity 2 gives "[<warning text>-900,2]:".
         sLogLevel = "[" + sLogLevel + "-" + logLevel + "," + iSeverity + "]:";

         // Each entry must stay on one line. Stack traces go through stackTraceToSingleLine for
         // the same reason.
         if ( sDescription != null ) {
            // remove new lines, carraige returns and tabs from the description string before it gets logged
            sDescription = sDescription.replace( '\n', ' ' );
            sDescription = sDescription.replace( '\r', ' ' );
            sDescription = sDescription.replace( '\t', ' ' );
         }

         switch ( logLevel ) {
            case FINEST:
            case FINER:
            case FINE:
            case CONFIG:
            case INFO: // log only if trace is enabled
               if ( isTraceEnabled() ) {
                  // The description and the stack trace are written as two separate lines with the
                  // same prefix.
                  if ( sDescription != null )
                     log( sLogLevel + buildMessage( sClass, sMethod, sDescription ) );

                  if ( stack != null )
                     log( sLogLevel + buildMessage( sClass, sMethod, stackTraceToSingleLine( stack ) ) );
               }
               break;

            case WARNING: // log if warnings are enabled
               if ( isWarningEnabled() ) {
                  if ( sDescription != null )
                     log( sLogLevel + buildMessage( sClass, sMethod, sDescription ) );

                  if ( stack != null )
                     log( sLogLevel + buildMessage( sClass, sMethod, stackTraceToSingleLine( stack ) ) );
               }
               break;

            case SEVERE: // log if errors are enabled
               if ( isSevereEnabled() ) {
                  if ( sDescription != null )
                     log( sLogLevel + buildMessage( sClass, sMethod, sDescription ) );

                  if ( stack != null )
                     log( sLogLevel + buildMessage( sClass, sMethod, stackTraceToSingleLine( stack ) ) );
               }
               break;

            default:
               // Other values round down to the nearest handled level: 950 becomes 900, 1200
               // becomes 1000 and 600 becomes 300. Values below 300 are dropped. The recursion
               // ends after one step because each target is a handled case.
               if ( logLevel >= SEVERE )
                  log( SEVERE, iSeverity, sClass, sMethod, sDescription, stack );
               else if ( logLevel >= WARNING )
                  log( WARNING, iSeverity, sClass, sMethod, sDescription, stack );
               else if ( logLevel >= INFO )
                  log( INFO, iSeverity, sClass, sMethod, sDescription, stack );
               else if ( logLevel >= FINEST )
                  log( FINEST, iSeverity, sClass, sMethod, sDescription, stack );
               break;
         }

      } catch ( final Throwable t ) {
         // Logging failures are printed to standard error and never reach the caller.
         t.printStackTrace();
      }
   }

   public boolean isSevereEnabled() {
      return bSevereEnabled;
   }

   public boolean isWarningEnabled() {
      return bWarningEnabled;
   }

   public boolean isInfoEnabled() {
      return isTraceEnabled();
   }

   public boolean isConfigEnabled() {
      return isTraceEnabled();
   }

   public boolean isFineEnabled() {
      return isTraceEnabled();
   }

   public boolean isFinerEnabled() {
      return isTraceEnabled();
   }

   public boolean isFinestEnabled() {
      return isTraceEnabled();
   }

   /**
    * Takes effect at once for every instance. writeProperties must be called for the setting to
    * survive a restart.
    */
   public static final void setWarningLevelEnabled( final boolean enabled ) {
      bWarningEnabled = enabled;
   }

   public static final void setTraceLevelEnabled( final boolean enabled ) {
      bTraceEnabled = enabled;
   }

   public static final void setSevereLevelEnabled( final boolean enabled ) {
      bSevereEnabled = enabled;
   }
   
   /**
    * Writes the properties file out to disk to store the logging level settings
    */
   public final static void writeProperties() {
      // Must resolve the root exactly as the constructor does, or the settings are written to a
      // different file than the one read.
      String sDocRoot = System.getProperty( "com.ibm.mmconsole.consoleAgent.rootDirectory" );
      if ( sDocRoot == null )
         sDocRoot = ".";   // We'd better at least try something...
      
      // Add a file separator to the end of the path name if it's not already there
      if ( !sDocRoot.endsWith( File.separator ) ) {
         sDocRoot += File.separator;
      }
      
      final String fileName = sDocRoot + PROPERTIES_FILE_NAME;
      String fileContents = "";

      try {
         // A missing file throws and is logged, so this method never creates the file.
         BufferedReader in = new BufferedReader( new FileReader( fileName ) );
         try {
            String line;
            while ( ( line = in.readLine() ) != null )
               fileContents += ( line + "\r\n" );
         } finally {
            in.close();
         }

         // replaceFirst takes a regex, so only the first match changes and "." stops at the line
         // end. A key with an empty value, or with no line at all, is left untouched. LogSize is
         // never written back.
         fileContents = fileContents.replaceFirst( TRACE_LEVEL + "=.+", TRACE_LEVEL + "=" + bTraceEnabled );
         fileContents = fileContents.replaceFirst( WARNING_LEVEL + "=.+", WARNING_LEVEL + "=" + bWarningEnabled );
         fileContents = fileContents.replaceFirst( SEVERE_LEVEL + "=.+", SEVERE_LEVEL + "=" + bSevereEnabled );

         FileOutputStream outStream = new FileOutputStream( fileName );
         try {
            outStream.write( fileContents.getBytes() );
         } finally {
            outStream.close();
         }

      } catch ( final Throwable t ) {
         LogFactory.getLogger( 0 ).exception( CLAS, "writeProperties", t );
      }
   }

   /**
    * This method converts the exceptions stack trace into a string.
    * @param t  The throwable whose stack trace will be string-ified
    */
   protected static String stackTraceToSingleLine( final Throwable t ) throws Exception {
      // Configure the throwable
      final StringWriter sw = new StringWriter();
      // The whole trace, causes included, becomes one line so it fits the one-entry-per-line log
      // format.
      final PrintWriter pw = new PrintWriter( sw );
      t.printStackTrace( pw );
      pw.flush();

      // Grab the stack trace and convert it into one long run-on sentence
      String sStack = sw.toString();

      // Replace line breaks and tabs with spaces
      sStack = sStack.replace( '\n', ' ' );
      sStack = sStack.replace( '\r', ' ' );
      sStack = sStack.replace( '\t', ' ' );

      // Wrap in the exception message
      sStack = UtilityResources.getString( "exceptionThrown", new String[] { sStack } );

      return sStack;
   }
}
