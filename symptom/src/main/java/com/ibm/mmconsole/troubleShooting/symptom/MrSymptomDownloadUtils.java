/*
 * Downloads a symptom catalog file and its per-locale variants from a URL into a directory under
 * ./iru_symptoms, and finds catalogs already recorded in preferences or on disk.
 * downloadSymptomDbs takes the base name and extension of the URL's file, fetches that file, then
 * builds one name per supported locale key (base_key.ext) beside it and tries each;
 * readWriteFileSymptomDbContents does the copying and progress reporting for every fetch.
 * getLocaleFiles uses the same naming to find the downloaded locale files locally. Failures come
 * back as lists of localized messages.
 */
package com.ibm.mmconsole.troubleShooting.symptom;

import com.ibm.mmconsole.ajax.MrStatusStore;
import com.ibm.mmconsole.compGroup.MrEventManagementSettings;
import com.ibm.mmconsole.util.GenericLogger;
import com.ibm.mmconsole.util.LogFactory;
import com.ibm.mmconsole.util.UtilityResources;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class MrSymptomDownloadUtils
{
    private static final String CLAS = "com.ibm.mmconsole.troubleShooting.symptom.MrSymptomDownloadUtils"; //$NON-NLS-1$
    
    
    private static final String vcopy0 = "Licensed Materials - Property of Example Corp"; 
    private static final String vcopy1 = "5724-J10 "; 
    private static final String vcopy2 = "(C) Copyright Example Corp 2007  All Rights Reserved."; 
    private static final String vcopy3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
    
    public final static String SYMPTOM_SUBDIR = "iru_symptoms"; //$NON-NLS-1$
    public final static String SYMPTOM_DB_DIRECTORY = "." + File.separatorChar + "iru_symptoms";  //$NON-NLS-1$ //$NON-NLS-2$
    
    /**
     * Returns null when nothing failed; otherwise a list with the messages of the failure that
     * ended the call.
     */
    public static ArrayList downloadSymptomDbs(String urlString, Locale locale, String symptomSubDirName, MrStatusStore status) {
        ArrayList<String> errors = null;
        try {
            URL url = new URL(urlString);
            // The local file takes the base name of the remote file.
            String dbBaseName = getBaseSymptomFileName(urlString);
            // The split is taken at the last dot, e.g. symptoms.xml gives base symptoms and
            // extension xml.
            String baseName = getBaseExtStrings(dbBaseName)[0];
            String extName = getBaseExtStrings(dbBaseName)[1];
            
            // A name that does not contain iru_symptoms is put under ./iru_symptoms, e.g. db1
            // becomes ./iru_symptoms/db1; one that contains it is used as given.
            if (symptomSubDirName.indexOf(SYMPTOM_SUBDIR) < 0) {
                symptomSubDirName = SYMPTOM_DB_DIRECTORY + File.separatorChar + symptomSubDirName;
            }

            URLConnection connection = null;
            InputStream inputStream = null;
            try {
                connection = url.openConnection();
                inputStream = connection.getInputStream();
                // URLConnection gives -1 when the length is unknown; the value only feeds the
                // progress display.
                int length = connection.getContentLength();
                ArrayList msgs = readWriteFileSymptomDbContents(url.toString() ,dbBaseName, inputStream, symptomSubDirName, locale, status, length);
                if ( msgs!= null && !msgs.isEmpty() ) {
                    if ( errors == null ) {
                        errors = new ArrayList<String>();
                    }
                    errors.addAll(msgs);
                    return errors;
                }
            }
            catch(FileNotFoundException fnfe) {
                // A missing base file ends the whole download with a not-found message, so no
                // locale variant is tried.
                LogFactory.getLogger().log(GenericLogger.WARNING, 100, CLAS, "downloadSymptomDbs", UtilityResources.getString("exceptionThrown"), fnfe); //$NON-NLS-1$
                if ( errors == null ) {
                    errors = new ArrayList<String>();
                }
                errors.add(UtilityResources.getString("addCatalogFileNotFoundDownload", new String[] {urlString}, locale)); //$NON-NLS-1$
                return errors;
            }
            
            // Now we need to parse out the url path name.
            String urlWithOutFile = urlString.substring(0, urlString.indexOf(dbBaseName));
            
           
            // Each key becomes a suffix of the base name, e.g. key fr turns a URL ending in
            // /d/symptoms.xml into one ending in /d/symptoms_fr.xml; without an extension no dot
            // is added.
            HashMap locales = MrEventManagementSettings.getSupportedLocales();
            
            Iterator localesKeys = locales.keySet().iterator();
            while ( localesKeys.hasNext() )
            {
                String locKey = (String)localesKeys.next();
                
                String fileNlsName = baseName + "_" + locKey;
                
                if ( extName != null ) {
                    fileNlsName = fileNlsName + "." + extName;
                }
                
                url = new URL( urlWithOutFile + fileNlsName);

                // A missing locale variant is skipped silently and any other failure is logged and
                // skipped, so the loop goes on; only error messages returned by the copy end the
                // download.
                try {
                    connection = url.openConnection();
                    inputStream = connection.getInputStream();
                    int length = connection.getContentLength();

                    ArrayList msgs = readWriteFileSymptomDbContents(url.toString(), fileNlsName, inputStream, symptomSubDirName, locale, status, length);
                    if ( msgs!= null && !msgs.isEmpty() ) {
                        if ( errors == null ) {
                            errors = new ArrayList<String>();
                        }
                        errors.addAll(msgs);
                        return errors;
                    }
                    
                }
                catch(FileNotFoundException fnfe) { }
                catch(Throwable t) {
                    // This error will be dropped, as it may not be provided.  
                    LogFactory.getLogger().log(GenericLogger.WARNING, 100, CLAS, "downloadSymptomDbs", UtilityResources.getString("addCatalogDownloadFailed", new String[] {url.toString()}), t); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            
            
        }
        catch(MalformedURLException e) {
            LogFactory.getLogger().log(GenericLogger.WARNING, 200, CLAS, "downloadSymptomDbs", UtilityResources.getString("exceptionThrown"), e); //$NON-NLS-1$
            if ( errors == null ) {
                errors = new ArrayList<String>();
            }
            errors.add(UtilityResources.getString("cgBadUrlSpecified", new String[] {urlString}, locale)); //$NON-NLS-1$
            return errors;
        }
        catch(Throwable t) {
            // Other failures, such as an I/O error while copying the base file or a directory
            // outside ./iru_symptoms, are reported as a failed download of the whole URL.
            LogFactory.getLogger().log(GenericLogger.WARNING, 100, CLAS, "downloadSymptomDbs", UtilityResources.getString("exceptionThrown"), t); //$NON-NLS-1$
            if ( errors == null ) {
                errors = new ArrayList<String>();
            }
            errors.add(UtilityResources.getString("addCatalogDownloadFailed", new String[] {urlString}, locale)); //$NON-NLS-1$
            return errors;
        }
        return errors;
    }
    
    /**
     * URL.getFile keeps the path and any query, and File.getName keeps its last segment, e.g. a
     * path ending in /cat/symptoms.xml yields symptoms.xml. Throws for a malformed URL.
     */
    public static String getBaseSymptomFileName(String urlString) throws Throwable {
        // Now we need to parse out the url path name.
        URL url = new URL(urlString);
        String fileName = url.getFile();
        File dbFile = new File(fileName);
        return dbFile.getName();
    }
    
    /**
     * Splits at the last dot: a.b.xml gives {a.b, xml}, a name with no dot gives {name, null}, and
     * a trailing dot gives an empty extension.
     */
    public static String[] getBaseExtStrings(String filename) {
        int index = filename.lastIndexOf('.');
        String baseName = null;
        String extName = null;
        if ( index == -1 )
            baseName = filename;
        else {
            baseName = filename.substring(0, index);
            extName = filename.substring(index + 1);
        }
        return new String[] { baseName, extName };
    }
    
    /**
     * Copies the stream line by line as UTF-8 into symptomDirName/filename, overwriting any file
     * there, and updates status after each line. readBytes counts only the line text in the
     * platform default charset, without line ends.
     */
    private static ArrayList readWriteFileSymptomDbContents(String url, String filename, InputStream inputStream, String symptomDirName, Locale locale, MrStatusStore status, int sizeInBytes) throws Throwable {
        ArrayList errors = null;
        int readBytes = 0;
        
        File dbDir = new File(symptomDirName);
        // The containment check runs before mkdirs, so no directory is created outside
        // ./iru_symptoms.
        checkInsideSymptomDirectory(dbDir);
        if ( !dbDir.exists() )
            dbDir.mkdirs();
        
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8")); //$NON-NLS-1$
        PrintWriter bw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(dbDir.getAbsolutePath() + File.separatorChar + filename, false), "UTF-8"))); //$NON-NLS-1$
        
        try {
            String readLine = null;
            readLine = in.readLine();
            while (readLine != null) {
                readBytes += readLine.getBytes().length;
                bw.write(readLine);
                bw.println();
                readLine = in.readLine();
                
                // Progress text uses whole kilobytes by integer division, e.g. 3000 of 10240 bytes
                // shows 2 of 10.
                if ( status != null )
                    status.setState(readBytes, sizeInBytes, UtilityResources.getString("catalogDownloading", new String[] {((readBytes/1024) + ""), ((sizeInBytes/1024) + ""), filename}, locale)); //$NON-NLS-1$
            }
        } finally {
            // Closing in finally releases the output file and the input stream even when reading
            // or writing fails; that failure still reaches the caller.
            bw.flush();
            bw.close();
            in.close();
        }
        
        in = null;
        bw = null;
        
        File file = new File(dbDir.getAbsolutePath() + File.separatorChar + filename);
        
        if ( !file.exists() ) {
            if (errors == null) {
                errors = new ArrayList();
            }
            errors.add(UtilityResources.getString("downloadCatalogFileDoesNotExist", new String[] {filename, url}, locale)); //$NON-NLS-1$
        }
        
        return errors;
    }
    
    /**
     * Both paths are made canonical, so .. segments and symbolic links are resolved first; the
     * base itself or anything below it passes. The added separator keeps a sibling such as
     * ./iru_symptoms2 from matching the prefix ./iru_symptoms.
     */
    private static void checkInsideSymptomDirectory(File dir) throws IOException {
        File base = new File(SYMPTOM_DB_DIRECTORY).getCanonicalFile();
        File target = dir.getCanonicalFile();
        String basePath = base.getPath();
        if ( !target.equals(base) && !target.getPath().startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator) ) {
            throw new IOException(dir.getPath());
        }
    }
    
    /**
     * Returns the first direct child of symptomRootNode whose active value is true in any case and
     * whose filename and url match exactly. Missing keys read as empty strings. Null is returned
     * when none match or the children cannot be listed.
     */
    public final static Preferences doesSymptomExist(String filename, String location, Preferences symptomRootNode) {
        Preferences existingNode = null;
        try {
            String[] childrenNames = symptomRootNode.childrenNames();
            for ( int i = 0; i < childrenNames.length; i++ ) {
                Preferences childNode = symptomRootNode.node(childrenNames[i]);
                String file = childNode.get("filename", ""); //$NON-NLS-1$ //$NON-NLS-2$
                String url = childNode.get("url", ""); //$NON-NLS-1$ //$NON-NLS-2$
                String active = childNode.get("active", ""); //$NON-NLS-1$ //$NON-NLS-2$
                if ( active.equalsIgnoreCase("true") ) { //$NON-NLS-1$
                    if ( file.equals(filename) && url.equals(location) ) {
                        existingNode = childNode;
                        break;
                    }
                }
            }
        }
        catch(BackingStoreException e) {
            LogFactory.getLogger().log(GenericLogger.WARNING, 100, CLAS, "downloadSymptomDbs", UtilityResources.getString("exceptionThrown"), e); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return existingNode;
    }
    
    /**
     * Maps each supported locale's map value to the file subDirName/base_key.ext when it exists;
     * the base file itself is not included, and null is returned when no locale file is found.
     */
    public final static Hashtable getLocaleFiles(String filename, String subDirName)
    {
        Hashtable files = null;
        
        String baseName = getBaseExtStrings(filename)[0];
        String extName = getBaseExtStrings(filename)[1];
        
        HashMap locales = MrEventManagementSettings.getSupportedLocales();
        Iterator localesKeys = locales.keySet().iterator();
        while ( localesKeys.hasNext() )
        {
            String locKey = (String)localesKeys.next();
            
            String fileNlsName = baseName + "_" + locKey;
            
            if ( extName != null ) {
                fileNlsName = fileNlsName + "." + extName;
            }
            
            // The prefix is added at most once, since the prefixed name then contains
            // iru_symptoms.
            if (subDirName.indexOf(SYMPTOM_SUBDIR) < 0)
                subDirName = SYMPTOM_DB_DIRECTORY + File.separatorChar + subDirName;
            
            File catalog = new File(subDirName + File.separatorChar + fileNlsName);
            
            if ( catalog.exists() ) {
                if ( files == null ) {
                    files = new Hashtable();
                }
                files.put(locales.get(locKey), catalog);
            }
        }
        return files;
    }
}
