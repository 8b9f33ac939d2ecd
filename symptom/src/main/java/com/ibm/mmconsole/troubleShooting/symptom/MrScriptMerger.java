package com.ibm.mmconsole.troubleShooting.symptom;

import com.ibm.mmconsole.util.LogFactory;
import com.ibm.mmconsole.util.UtilityResources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Scripts contain links to ANT files and properties.  The scripts and all of their dependencies
 * are merged back into the symptom database.<BR>
 * This process works as follows:
 * <UL>
 * 	<LI> We have a directory which contains <I>n</I> scripts (stored as individually XML files)
 *	<LI> We examine each script for references to message bundles (properties files) and ANT files
 *  <LI> <B>Any property files whose name contains that base name</B> are added to our processing list
 *		For example, if MSG_my_message_bundle is reference in a script, the list of processed
 *		property files would comprise of: <BR>
 * 		MSG_my_message_bundle.properties<BR>
 *		MSG_my_message_bundle_en.properties<BR>
 *		MSG_my_message_bundle_ja.properties<BR>
 *		etc...<BR>
 *		That being said, property files are <B>not</B> validated in any way (such as with a scheme)
 *	<LI> The ANT files and property files are attached to the first script processed
 *	<LI> All scripts are then written into a new symptom DB
 * </UL>
 */
public class MrScriptMerger {

	//Class Constants
	private static final String CLAS = "com.ibm.mmconsole.consoleAgent.troubleShooting.symptom.MrScriptMerger";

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
	private File fScheme = null;
	private ArrayList alScriptRefs = new ArrayList();
	private ArrayList alPropRefs = new ArrayList();
	private ArrayList alAntRefs = new ArrayList();

	/**
	 * Constructs the MrScriptMerger object.  This object merges all the scripts and dependent
	 * files back into the symptom database.
	 * 
	 * @param the original symptom database
	 * @param the directory containing all the scripts (as XML files)
	 * @param dir where the ANT files are unextracted
	 * @param dir where properties are unextracted
	 * @param the scheme file used to validate (as a file reference)
	 */
	public MrScriptMerger(File fSymptomdb, File fScripts, File fAntFiles, File fPropFiles, File fScheme) {
		this.fSymptomdb = fSymptomdb;
		this.fScriptDir = fScripts;
		this.fAntDir = fAntFiles;
		this.fPropDir = fPropFiles;
		this.fScheme = fScheme;
	}

	/**
	 * Verifies that all files and directories exist and that every referenced script validates,
	 * collecting the message bundle and ANT file references used by {@link #merge(File)}.
	 * 
	 * @throws Exception if a file is missing or a script fails validation
	 */
	public void validate() throws Exception {
		LogFactory.getLogger().message(CLAS, "validate", UtilityResources.getString("symBeginVal"));
		
		//Verify the directories
		LogFactory.getLogger().message(CLAS, "validate", UtilityResources.getString("symVerifyDirs"));
		if(this.fSymptomdb.exists() == false)
			throw new FileNotFoundException(fSymptomdb.getCanonicalPath());
		
		if(this.fScheme.exists() == false)
			throw new FileNotFoundException(fScheme.getCanonicalPath());
		
		if(this.fScriptDir.exists() == false)
			throw new FileNotFoundException(fScriptDir.getCanonicalPath());

		if(this.fAntDir.exists() == false)
			throw new FileNotFoundException(fAntDir.getCanonicalPath());

		// Only existence is checked here; fPropDir must also be a listable directory, because
		// merge() reads kids.length from listFiles().
		if(this.fPropDir.exists() == false)
			throw new FileNotFoundException(fPropDir.getCanonicalPath());
		
		//First get a list of all the scripts in this file (this returns a list of Strings (filenames))
		LogFactory.getLogger().message(CLAS, "validate", 
				UtilityResources.getString("symExtractScripts", new String[] { this.fSymptomdb.toString() } ));
		// The script list is replaced on each call, while the bundle and ANT lists keep growing
		// across calls; the contains checks keep them free of repeats.
		alScriptRefs = MrSymptomUtils.getAllScriptRefs(this.fSymptomdb);
		LogFactory.getLogger().message(CLAS, "validate", 
				UtilityResources.getString("symScriptsFound", new String[] { alScriptRefs.size() + "" } ));
		
		//Examine the scripts to see if all exist
		Iterator it = alScriptRefs.iterator();
		// Every referenced file must exist before any is parsed, so a missing script fails fast
		// with its name.
		while(it.hasNext()) {
			String sFile = (String) it.next();
			LogFactory.getLogger().message(CLAS, "validate", 
					UtilityResources.getString("symScriptExists", new String[] { sFile } ));
			File f = new File(fScriptDir, sFile);
			if(f.exists() == false) 
				throw new FileNotFoundException(sFile);
		}
		
		//Let's now validate the entries in the files and discover new file references
		it = alScriptRefs.iterator();
		while(it.hasNext()) {
			String sFile = (String) it.next();
			LogFactory.getLogger().message(CLAS, "validate", 
					UtilityResources.getString("symValidateXML", new String[] { sFile } ));
			MrScriptMetaData meta = new MrScriptMetaData(this.fScheme);
			meta.loadFromFile(new File(this.fScriptDir, sFile), this.fAntDir, this.fPropDir);
			// The first invalid script aborts validation, and references gathered from earlier
			// scripts stay in the lists.
			if(meta.validate() == false)
				throw new Exception(UtilityResources.getString("symValidateFailed", new String[] { meta.getName() } ));

			//Add the script's message bundle to the running list
			String sBundle = meta.getMsgBundleName();
			// Bundle names are deduplicated by exact text here but matched case-insensitively in
			// merge(), so "MSG_A" and "msg_a" would both select the same property files.
			if(alPropRefs.contains(sBundle) == false)
				alPropRefs.add(sBundle);
			
			//Add all the other ANT references that we found to our current reference array
			ArrayList antFiles = meta.findAllAntFileRefs();
			Iterator it2 = antFiles.iterator();
			while(it2.hasNext()) {
				File f = (File) it2.next();
				// File equality compares paths as given, so one file reached through two different
				// paths is listed twice.
				if(alAntRefs.contains(f) == false) {
					LogFactory.getLogger().message(CLAS, "validate", UtilityResources.getString("symDiscFile", new String[] { f.getName() } ));
					alAntRefs.add(f);
				}
			}
			
			LogFactory.getLogger().message(CLAS, "validate", UtilityResources.getString("symScriptValid"));
		}
		
		//Done!
		LogFactory.getLogger().message(CLAS, "validate", UtilityResources.getString("symEndValidation"));
	}

	/**
	 * <B>Warning:</B>This method assumes {@link #validate()} was called to ensure no files are missing<BR>
	 * 
	 * @param the destination file to create with all the merged files inside it 
	 * @throws Exception if something went wrong
	 */
	public void merge(File fDest) throws Exception {
		LogFactory.getLogger().message(CLAS, "validate", UtilityResources.getString("symBeginMerg"));

		//First obtain a list of all the property files to merge back into the source
		final ArrayList alPropFiles = new ArrayList();
		Iterator it = this.alPropRefs.iterator();
		while(it.hasNext()) {
			// Lower-casing both the base name and each file name makes the match case-insensitive.
			final String sBaseName = ((String) it.next()).toLowerCase();
			File[] kids = fPropDir.listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name) { 
					name = name.toLowerCase();
					// The bundle name may appear anywhere in the file name, compared
					// case-insensitively, so "MSG_a" picks up "msg_a_en.properties" and also
					// "msg_ab.properties". A file that matches two bundle names is added once.
					if(name.contains(sBaseName) == true && name.endsWith(".properties") == true) {
						LogFactory.getLogger().message(CLAS, "merge", UtilityResources.getString("symProcFile", new String[] { name }));
						return true;
					}
					return false;
				}
			});
			for(int i = 0; i < kids.length; i++)
				if(alPropFiles.contains(kids[i]) == false)
					alPropFiles.add(kids[i]);
		}

		//Now obtain a list of all the scripts we have on file		
		ArrayList metaData = new ArrayList();
		boolean bFirstMeta = true;
		// alScriptRefs is filled by validate(); before that it is empty and the new database
		// receives no scripts.
		it = this.alScriptRefs.iterator();
		while(it.hasNext()) {
			String sFile = (String) it.next();
			LogFactory.getLogger().message(CLAS, "merge", UtilityResources.getString("symProcFile", new String[] { sFile } ));
			MrScriptMetaData meta = new MrScriptMetaData(this.fScheme);
			// Scripts are parsed again here instead of reusing the metadata from validate().
			meta.loadFromFile(new File(this.fScriptDir, sFile), this.fAntDir, this.fPropDir);

			//We attach the ANT script and property files to the first file we process
			if(bFirstMeta) {
				bFirstMeta = false;
				metaData.add(meta.toXML(this.alAntRefs, alPropFiles));
			}
			else
				metaData.add(meta.toXML(null, null));
			LogFactory.getLogger().message(CLAS, "merge", UtilityResources.getString("symProcFileComp", new String[] { sFile } ));
		}
		
		//As a result of the serialization, create a new symptom file
		LogFactory.getLogger().message(CLAS, "merge", UtilityResources.getString("symNewDB", new String[] { this.fSymptomdb.getName() }));
		// The original database is the source, and the merged result is written to fDest.
		MrSymptomUtils.updateSymptomDB(this.fSymptomdb, fDest, metaData);
		LogFactory.getLogger().message(CLAS, "merge", UtilityResources.getString("symNewDBCreated"));
	}
}
