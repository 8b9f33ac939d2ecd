/*
 * Builds locale-specific symptom database files from a symptom catalog by replacing %key%
 * placeholders with values from matching properties files. main checks four paths and runs the
 * tool in partial mode. In that mode createPartialDatabase cuts the definitions section out of the
 * catalog and adds an id line. findPropFiles loads each properties file tagged with its locale,
 * and createLangSpecificDatabase writes one substituted file per locale. The "default" properties
 * are applied to the merged symptom database instead, and progress and errors go to standard
 * error.
 */
package com.ibm.mmconsole.troubleShooting.symptom.test;

import com.ibm.mmconsole.util.MrStaticUtilities;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class MrSymptomBuildTool 
{

	private static final String CLAS = "com.ibm.mmconsole.consoleAgent.troubleShooting.symptom.tool.MrSymptomBuildTool";
	private static final String copyright0   = "Licensed Materials - Property of Example Corp";
	private static final String copyright1   = "5724-J10 ";
	private static final String copyright2   = "(C) Copyright Example Corp 2007  All Rights Reserved.";
	private static final String copyright3   = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	/**
	 * Inputs and mode are set once by the constructor and read by run and its helpers;
	 * fSymptomDB's name without its extension is the prefix for both the properties files searched
	 * and every output file name.
	 */
	File fSymptomDB = null;
	File fOutputDir = null;
	File fProp = null;
	File fMergedSymptom = null;
	boolean bPartial = true;

	
	public MrSymptomBuildTool(File fSymptomDB, File fOutputDir, File fProp, File fMergedSymptom, boolean bPartial) 
	{
		try
		{
			this.fOutputDir = fOutputDir;
			this.fSymptomDB = fSymptomDB;
			this.fProp = fProp;
			this.fMergedSymptom = fMergedSymptom;
			this.bPartial = bPartial;
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Runs both passes over the same list of properties files: all non-default locales against the
	 * base database, then the default entry against the merged database.
	 */
	public void run()
		throws Exception
	{
		File fBase = null;
		File fOutput = null;
		// In partial mode the locale files are built from the trimmed copy written to fOutputDir,
		// and the output goes to that copy's parent, which is fOutputDir again.
		if (bPartial)
		{
			fBase = createPartialDatabase();
			fOutput = fBase.getParentFile();
		}
		else
		{
			fBase = fSymptomDB;
			fOutput = fOutputDir;
		}
		
		ArrayList alProps = findPropFiles();
		Iterator it = alProps.iterator();
		Properties prop = null;
		while (it.hasNext())
		{
			prop = (Properties)it.next();
			if ("default".equalsIgnoreCase((String)prop.get("locale")))
				continue;
			System.err.println("[info] Working on locale: " + prop.get("locale"));
			// A null result means a placeholder could not be resolved; it is only logged, so the
			// remaining locales still run.
			if (createLangSpecificDatabase(prop, fBase, fOutput, true) != null)
				System.err.println("[info] Success for locale: " + prop.get("locale"));
			else
				System.err.println("[error] Failed for locale: " + prop.get("locale"));
		}
		// This pass comes after every locale is done: if the source database's extension is
		// .symptom, the merged output "<name>.symptom" has the same path as the partial copy,
		// which the locale files read first.
		it = alProps.iterator();
		while (it.hasNext())
		{
			prop = (Properties)it.next();
			if (!"default".equalsIgnoreCase((String)prop.get("locale")))
				continue;
			System.err.println("[info] Working on merged symptomDB.");
			if (createLangSpecificDatabase(prop, fMergedSymptom, fOutput, false) != null)
				System.err.println("[info] Success for locale en");
			// Only the first properties entry with locale "default" is used.
			break;
		}

	}
	
	/**
	 * Reads fSource, substitutes every placeholder and writes the result; the output name comes
	 * from fSymptomDB, so "catalog.xml" with locale fr gives "catalog_fr.symptom", and without a
	 * locale "catalog.symptom". Returns null on the first unresolvable placeholder, leaving no
	 * output file.
	 */
	public File createLangSpecificDatabase(Properties prop, File fSource, File fOutputDir, boolean bUseLocale)
		throws Exception
	{
		String sName = fSymptomDB.getName().substring(0, fSymptomDB.getName().lastIndexOf("."));
		if (bUseLocale)
			sName += "_" + prop.get("locale") + ".symptom";
		else
			sName +=  ".symptom";
		File fOut = new File(fOutputDir, sName);
		// The catalogs, and the partial one that createPartialDatabase writes, are UTF-8.
		FileReader fileReader = new FileReader(fSource, StandardCharsets.UTF_8);
		LineNumberReader lineReader = new LineNumberReader(fileReader);
		String sLine = null;
		StringBuffer sbFile = new StringBuffer();
		// Lines are joined again with "\r\n" whatever the source used, so the output always has
		// CRLF line endings.
		while ((sLine = lineReader.readLine() )!= null)
			sbFile.append(sLine + "\r\n");
		lineReader.close();
		fileReader.close();

		// Replace each %key% with its property value, rewriting the whole enclosing xml element
		int iIndex = -1;
		// Each %key% must sit directly inside a start tag with no attributes, because the tag name
		// is taken as everything between the last '<' and '>' before it. The whole element is
		// rebuilt, so any text around the key inside it is dropped. For example,
		// "<name>%title%</name>" becomes "<name>" + value + "</name>". The search goes on after the
		// value, so a '%' in a value is not taken for a keyword.
		int iFrom = 0;
		while ((iIndex = sbFile.indexOf("%", iFrom)) != -1)
		{
			int iEnd = sbFile.indexOf("%", iIndex + 1);
			if (iEnd == -1)
			{
				System.err.println("[Error] Could not find ending %. Corrupt keyword!");
				System.err.println(sbFile.substring(iIndex));
				return null;
			}
			String sKey = sbFile.substring(iIndex+1, iEnd);
			if (prop.getProperty(sKey) == null)
			{
				System.err.println("[Error] No value for " + sKey);
				return null;				
			}
			String sValue = prop.getProperty(sKey);
			// Both brackets are searched only in the text before the opening '%', giving the
			// nearest preceding tag.
			int iTagStart = sbFile.substring(0, iIndex).lastIndexOf("<");
			int iTagEnd = sbFile.substring(0, iIndex).lastIndexOf(">");
			if (iTagStart == -1 || iTagEnd == -1)
			{
				System.err.println("[Error] Could not find starting xml Tag that surrounds the ketword.");
				return null;
			}
			String sTag = sbFile.substring(iTagStart+1, iTagEnd);
			// If the closing tag is absent, indexOf returns -1 and iNextTagStart becomes iIndex -
			// 1, which the check below catches.
			int iNextTagStart = iIndex + sbFile.substring(iIndex).indexOf("</" + sTag + ">");
			int iNextTagEnd = iNextTagStart + ("</" + sTag + ">").length();
			if (iNextTagStart < iIndex)
			{
				System.err.println("[Error] Could not find ending xml Tag that surrounds the ketword.");
				return null;				
			}
			sbFile.replace(iTagStart, iNextTagEnd, "<" + sTag + ">" + sValue + "</" + sTag + ">");			
			// Resumes at the closing tag: for "<name>%title%</name>" at offset 0 with value "Hi",
			// 0 + 4 + 2 + 2 = 8, the index of "</name>".
			iFrom = iTagStart + sTag.length() + 2 + sValue.length();
		}
		
		Writer fw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fOut), "UTF8"));		
		fw.write(sbFile.toString());
		fw.flush();
		fw.close();
		return fOut;

	}
	
	/**
	 * Loads every properties file in fProp whose name starts with the database base name, and tags
	 * each with a "locale" entry taken from its file name.
	 */
	public ArrayList findPropFiles()
		throws Exception
	{
		final String sName = fSymptomDB.getName().substring(0, fSymptomDB.getName().lastIndexOf("."));
		System.err.println("[info] Searching for .properties files with filename of " + sName + "*");
		final File[] faKids = fProp.listFiles(new FilenameFilter() {
			  public boolean accept(File dir, String name) {
			     // A prefix match only, so the order of the list follows whatever listFiles
			     // returns.
			     if (name.endsWith(".properties") && name.startsWith(sName))
			    	 return true;
			     return false;
			  }
			});

		ArrayList alProps = new ArrayList();
		for (int i = 0; i < faKids.length; i++)
		{
			Properties prop = new Properties();
			FileInputStream in = new FileInputStream(faKids[i]);
			try {
				prop.load(in);
			} finally {
				in.close();
			}
			try
			{
				// The locale is the part of the file name between "<name>_" and ".properties"
				int indexStart = sName.length() + 1;
				int indexEnd = faKids[i].getName().lastIndexOf(".");
				String sLocale = "default";
				// With sName "catalog", "catalog_fr.properties" gives start 8 and end 10, so
				// locale "fr"; "catalog.properties" gives end 7, which is below 8, so locale stays
				// "default".
				if (indexStart < indexEnd)
					sLocale = faKids[i].getName().substring(indexStart, indexEnd);
				// Stored in the same Properties, so it replaces any "locale" key read from the
				// file and can itself fill a %locale% placeholder.
				prop.put("locale", sLocale);
				System.err.println("[info] Found prop file for locale: " + sLocale);
				alProps.add(prop);				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		
		return alProps;
	}
	
	/**
	 * Writes a copy of fSymptomDB into fOutputDir under the same name, keeping only the symptom
	 * definitions, preceded by an "id=" line that holds the last uuid in them.
	 */
	public File createPartialDatabase()
		throws Exception
	{
		FileReader reader = new FileReader(fSymptomDB, StandardCharsets.UTF_8);
		LineNumberReader lineReader = new LineNumberReader(reader);
		StringBuffer sbOut = new StringBuffer();
		String sLine = null;
		while ((sLine = lineReader.readLine()) != null)
		{
			sbOut.append(sLine + "\r\n");
		}
		lineReader.close();
		reader.close();
		
		int iStart = sbOut.indexOf("<symptom:symptomDefinition");
		// Index 0 is rejected along with -1, so the tag must not open the file.
		if (iStart < 1)
			throw new Exception("Could not find tag: <symptom:symptomDefinition>");
		int iEnd = sbOut.lastIndexOf("</symptom:symptomCatalog");
		if (iEnd < 1)
			throw new Exception("Could not find tag: </symptom:symptomCatalog>");
		// Keeps the text from the first definition up to, but not including, the last closing
		// catalog tag; the catalog header and closing tag are dropped.
		sbOut = new StringBuffer(sbOut.substring(iStart, iEnd));

		// Searched in the trimmed text, so this is the uuid of the last element that has one.
		iStart = sbOut.lastIndexOf("<uuid>");
		if (iStart < 1)
			throw new Exception("Could not find tag: <uuid>");
		iStart += "<uuid>".length();
		iEnd = sbOut.lastIndexOf("</uuid>");
		if (iEnd < 1)
			throw new Exception("Could not find tag: </uuid>");
		String sLastID = sbOut.substring(iStart, iEnd);
		
		File fOut = new File(fOutputDir, fSymptomDB.getName());
		FileWriter writer = new FileWriter(fOut, StandardCharsets.UTF_8);
		
		writer.write("id=" + sLastID + "\r\n");
		writer.write(sbOut.toString());
		writer.flush();
		writer.close();
		
		return fOut;
	}
	
	/**
	 * Needs four arguments: symptom database, destination directory, properties directory and
	 * merged database; each must exist before the build starts.
	 */
	static public void main(String[] argv)
	{
		try
		{
			System.err.println("Express Runtime v2.2.0 Symptom Build Tool");

			// Prints usage for fewer than four arguments, "?" or any first argument containing
			// "help".
			if (argv == null || argv.length < 4 || argv[0].equalsIgnoreCase("?") || MrStaticUtilities.trimUtil(argv[0]).contains("help"))
		    {
		    	System.err.println("SymptomBuildTool  symptomDb destinationDir propertiesDir mergedSymptomDb");
		    	return;				
		    }
			argv[0] = MrStaticUtilities.trimUtil(argv[0]);
			argv[1] = MrStaticUtilities.trimUtil(argv[1]);
			argv[2] = MrStaticUtilities.trimUtil(argv[2]);
			// Both slash styles become the platform separator, so paths can be given in either
			// form; argv[3] is used exactly as given.
			argv[0] = argv[0].replace('/', File.separatorChar);
			argv[0] = argv[0].replace('\\', File.separatorChar);
			argv[1] = argv[1].replace('/', File.separatorChar);
			argv[1] = argv[1].replace('\\', File.separatorChar);
			argv[2] = argv[2].replace('/', File.separatorChar);
			argv[2] = argv[2].replace('\\', File.separatorChar);
	
			File fSrc = new File(argv[0]);
			if (!fSrc.exists())
				throw new FileNotFoundException(argv[0]);
	
			File fDir = new File(argv[1]);
			if (!fDir.exists())
				throw new FileNotFoundException(argv[1]);
	
			File fProp = new File(argv[2]);
			if (!fProp.exists())
				throw new FileNotFoundException(argv[2]);
			
			File fMergedSymptom = new File(argv[3]);
			if (!fMergedSymptom.exists())
				throw new FileNotFoundException(argv[3]);
			
			// The command line always runs in partial mode.
			MrSymptomBuildTool tool = new MrSymptomBuildTool(fSrc, fDir, fProp, fMergedSymptom, true);
			tool.run();
			
			// Printed whenever run returns normally, even if some locales logged a failure.
			System.err.println("Success");
	
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}


}
