package com.ibm.mmconsole.troubleShooting.symptom;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Extracts all scripts (in XML format) into individual files. Then, the extracted scripts are analyzed for their 
 * dependencies (such as ANT files and message bundles).  The scripts are saved out with a filename corresponding to 
 * the script's name embedded in the XML.<BR>
 */
public class MrScriptExtractor {

	//Class Constants
	private static final String CLAS = "com.ibm.mmconsole.consoleAgent.troubleShooting.symptom.MrScriptExtractor";

	//********************************************************************************
	//** CONSTANTS
	//********************************************************************************
	private static final String copyright0 = "Licensed Materials - Property of Acme Works";
	private static final String copyright1 = "5724-J10 ";
	private static final String copyright2 = "(C) Copyright Acme Works 2007  All Rights Reserved.";
	private static final String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	//********************************************************************************
	//** MEMBER VARS
	//********************************************************************************
	private File fSymptomdb = null;
	private File fScriptDir = null;
	private File fAntDir = null;
	private File fPropDir = null;

	//********************************************************************************
	//** GLOBALS
	//********************************************************************************
	public static final String CONSOLE_TASKS_FOLDER = "." + File.separatorChar + "iru_tasks";
	public static final String CONSOLE_SCRIPTS_FOLDER = CONSOLE_TASKS_FOLDER + File.separatorChar + "scripts";
	

	/**
	 * Constructs an object - see MrScriptExtractor.extract()
	 * 
	 * @param a handle to the symptom database (File object)
	 * @param the directory into which to extract the scripts
	 * @param dir where the ANT files are unextracted
	 * @param dir where properties are unextracted
	 */
	public MrScriptExtractor(File fSymptomdb, File fScripts, File fAntFiles, File fPropFiles) {
		this.fSymptomdb = fSymptomdb;
		this.fScriptDir = fScripts;
		this.fAntDir = fAntFiles;
		this.fPropDir = fPropFiles;
	}

	/**
	 * Extracts out all the scripts (stored as an XML string into the symptom DB) into individual files.
	 * Each script is first saved to a temporary file, then loaded into a MrScriptMetaData object and
	 * MrScriptMetaData.validate() is called.  If the MrScriptMetaData object is validated, the script
	 * is saved out with its name embedded in the XML.  In either case the temporary file is removed.
	 * 
	 * @throws Exception if there was a general problem doing something
	 */
	public void extract() throws Exception {
		
		//First check that the DB exists and have the required locations
		if(!this.fSymptomdb.exists())
			throw new FileNotFoundException(fSymptomdb.getCanonicalPath());

		//Create the location of the scripts
		if(!fScriptDir.exists())
			fScriptDir.mkdirs();
			
		//Create the location of the ANT files
		if(!fAntDir.exists())
			fAntDir.mkdirs();
		
		//Create the location of the property files
		if(!fPropDir.exists())
			fPropDir.mkdirs();

		//Extract the scripts
		ArrayList scripts = MrSymptomUtils.extractScriptsFromSymptomDB(this.fSymptomdb);
		// Each element is one whole script held as an XML string.
		Iterator it = scripts.iterator();
		while(it.hasNext()) {
			String sData = (String) it.next();

			//Save the data out
			File fTemp = new File(fScriptDir, System.currentTimeMillis() + "");
			// The raw XML goes to a file first because MrScriptMetaData loads only from files; the
			// file sits in the script directory and is named by the current time in milliseconds.
			// Like the scripts, it is written in UTF-8, which loadFromFile reads.
			FileWriter writer = new FileWriter(fTemp, StandardCharsets.UTF_8);
			try {
				writer.write(sData);
			} finally {
				writer.close();
			}

			//Verify that this script is good
			MrScriptMetaData meta = new MrScriptMetaData();
			meta.loadFromFile(fTemp, this.fAntDir, this.fPropDir);
			// The temporary file is deleted whether or not the script validates; only validated
			// scripts get a permanent file.
			if(meta.validate()) {
				//Remove the temp
				fTemp.delete();
				
				//Create the permanent
				File f = new File(fScriptDir, meta.getName());
				// A script whose embedded name resolves outside the script directory is skipped
				// without notice, and its temporary file is already gone.
				if(isInsideDir(fScriptDir, f)) {
					writer = new FileWriter(f, StandardCharsets.UTF_8);
					// The XML declaration is written ahead of the serialized metadata, which is
					// rebuilt from the parsed object rather than copied from the raw data.
					try {
						writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
						writer.write(meta.toXML().toString());
					} finally {
						writer.close();
					}
				}
			}
			else {
				fTemp.delete();
			}
		}
	}

	/**
	 * Checks whether a file lies within the given directory.
	 */
	private static boolean isInsideDir(File dir, File f) throws IOException {
		// Canonical paths resolve ".." segments and symbolic links, so a script name such as
		// "../x" is judged by where it really points.
		String base = dir.getCanonicalPath();
		// The trailing separator keeps sibling directories out: with base "/tmp/scripts/",
		// "/tmp/scripts2/a" fails the test, and the script directory itself never counts as
		// inside.
		if(!base.endsWith(File.separator))
			base = base + File.separator;
		return f.getCanonicalPath().startsWith(base);
	}

	//********************************************************************************
	//** MAIN METHOD
	//********************************************************************************
	/**
	 * Allows this class to be run outside the scope of the console.
	 * The arguments are:<BR>
	 * 	args[0] - handle to the symptom DB (path + filename)<BR>
	 * 	args[1] - the directory into which to extract the scripts<BR>
	 * 	args[2] - dir where the ANT files are unextracted<BR>
	 * 	args[3] - dir where properties are unextracted<BR>
	 * 
	 * @param the command-line arguments described above
	 */
	public static void main(String[] argv) {
		try {
			// Fewer than four arguments raise ArrayIndexOutOfBoundsException, which the catch
			// below prints like any other failure; main then returns normally.
			File fSymptomdb = new File(argv[0]);
			File fScripts = new File(argv[1]);
			File fAntFiles = new File(argv[2]);
			File fPropFiles = new File(argv[3]);
			MrScriptExtractor ext = new MrScriptExtractor(fSymptomdb, fScripts, fAntFiles, fPropFiles);
			ext.extract();
		}
		catch(Throwable t) {
			t.printStackTrace();
		}
	}
}
