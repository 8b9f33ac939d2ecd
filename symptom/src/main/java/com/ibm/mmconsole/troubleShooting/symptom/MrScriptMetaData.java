package com.ibm.mmconsole.troubleShooting.symptom;

import com.ibm.mmconsole.util.GenericLogger;
import com.ibm.mmconsole.util.LogFactory;
import com.ibm.mmconsole.util.MrStaticUtilities;
import com.ibm.mmconsole.util.UtilityResources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class MrScriptMetaData 
{
    private static final String CLAS = "com.ibm.mmconsole.consoleAgent.troubleShooting.symptom.MrScriptMetaData";

    private static final String copyright0 = "Licensed Materials - Property of Acme";
    private static final String copyright1 = "5724-J10 ";
    private static final String copyright2 = "(C) Copyright Acme Corporation 2007  All Rights Reserved.";
    private static final String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    public static final String SCRIPT_TAG = "script";
    public static final String MANUALSTEP_TAG = "manualStep";
    public static final String SCRIPTSTEP_TAG = "scriptStep";
    private static final String MSGBUNDLE_TAG = "messageBundle";
    public static final String LOCALMSG_TAG = "localizedMessage";
    private static final String EMBEDDED_TAG = "embeddedFile";
    private static final String LINK_TAG = "link";
    private static final String RECOM_TAG = "recommendation";
    private static final String VERIFY_TAG = "verification";

    public static final String RESOURCE_ATTRIB = "resource";
    public static final String HELPURI_ATTRIB = "helpURI";
    public static final String URI_ATTRIB = "URI";
    public static final String FILENAME_ATTRIB = "filename";

    public static final String APPSERVER_ATTRIB = "appserver";
    public static final String DATABASE_ATTRIB = "database";
    public static final String WEBSERVER_ATTRIB = "webserver";
    public static final String SYSTEM_ATTRIB = "system";
    public static final String CONSOLEAGENT_ATTRIB = "consoleAgent";
    
    public static final String TARGET_ATTRIB = "target";
    public static final String KEY_ATTRIB = "key";

    public static final String ANTFILE_ATTRIB = "antFile";  // XML only attribute for Embedded XML data
    public static final String PROPFILE_ATTRIB = "propFile"; // XML only attribute for Embedded XML data
    
    
    private String sMetaData = null;            // complete meta-data as read in
    private File   fScheme = null;              // the XML scheme file
    private String sName = null;                // name of the symptom (script name)
    private File fLocalFile = null;             // file name used to load symptom
    private File   fPropDir = null;             // directory to locate any properties files
	private File   fScriptDir = null;           // directory to location any scripts
    private String sMsgBundle = null;           // name of the property file that contains java.util.Message resources
    private MrScriptResources msgResources = null;  // name resources for above java.util.Message
    private ArrayList alSteps = new ArrayList();    // array list of MrStep for Recommendations
    private ArrayList alVerifySteps = new ArrayList(); // array list of MrStep for Verifications
    private  String msgID    = null;            // the key to the message string that identifies the symptom
    private  String sDefaultMsg = null;

    private String linkMsgID = null;
	private String sDefaultLinkMsg = null;
    private String linkUri = null;

    public MrScriptMetaData()
    {    }

    /** 
     * Single argument constructor. 
     * @param fScheme XML schema file.
     */
    public MrScriptMetaData(File fScheme)
    {
        this.fScheme = fScheme;
    }

    /** 
     * Load symptom from XML data file.
     * @param fData XML file name containing all data for symptom.
     * @param fScriptDir directory where scripts reside
     * @param fPropDir directory where the property (.resources) files reside  
     */
    public void loadFromFile(File fData, File fScriptDir, File fPropDir) throws Exception
    {
        // A null file fails before any state is changed; a missing file reports its canonical
        // path.
        if (fData == null)
            throw new FileNotFoundException();          // internal error if here
        if ( !fData.exists() )                            // check for exception condition
            throw new FileNotFoundException(fData.getCanonicalPath());
        setName( fData.getName() );
        fLocalFile = fData;                         // save file name

        // read in XML data file, in UTF-8 as its declaration says
        FileReader reader = new FileReader(fData, StandardCharsets.UTF_8);
        LineNumberReader lineReader = new LineNumberReader(reader);
        StringBuffer sbOut = new StringBuffer();
        String sLine = null;
        while ((sLine = lineReader.readLine()) != null) 
        {
            // Each line ends in "\n", so a tag or a text split across lines keeps its break.
            sbOut.append(sLine + "\n");  // append to buffer
        }
        lineReader.close();
        reader.close();
        setData(sbOut.toString(), fScriptDir, fPropDir);
    }

    /** 
     * Load symptom meta-data from XML string.
     * @param sData XML data to parse in and init symptom structure.
     * @param fScriptDir directory where scripts reside
     * @param fPropDir directory where the property (.resources) files reside  
     */
    private void setData(String sData, File fScriptDir, File fPropDir) 
        throws Exception
    {
        sMetaData = sData;
        this.fPropDir = fPropDir;
		this.fScriptDir = fScriptDir;
		parse();
    }

    /** 
     * Parse and validate the symptom meta-data. 
     * Uses XML defined in {@link #fScheme}.
     */
    private void parse() throws Exception
    {
		// Instantiate a Factory
		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();

		// create the parser
		fac.setIgnoringComments(true);
        // Namespace awareness is needed so getLocalName returns the element name; the tag checks
        // below all compare local names.
        fac.setNamespaceAware(true);

        // do not resolve external entities
        try
        {
            // External entities are switched off so the symptom file cannot pull in outside
            // content during parsing. If the parser lacks these features, parsing continues with
            // its defaults.
            fac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            fac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException e)
        {
            // parser does not support these features; continue with its defaults
        }
        fac.setExpandEntityReferences(false);
        
        boolean bValidate = true;
        // Validation is skipped when os.name contains "400" or when no schema file exists; the
        // document is then only checked for well-formedness.
        if ( System.getProperty("os.name").indexOf("400") != -1 )   // special check for iSeries OS
            bValidate = false;                                      // no schema validation there
        else if ( fScheme == null || !fScheme.exists() )            // just in case scheme cannot be created
            bValidate = false;                                      // gracefully live with it
            
		if (bValidate)
		{
			fac.setValidating(true);
			// These two attributes take effect only with validating set and a namespace-aware
			// factory, both of which are set above.
			fac.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", "http://www.w3.org/2001/XMLSchema");
			fac.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", fScheme); 
		}    
		// Per JAXP this only has an effect in validating mode, so without a schema, whitespace
		// text nodes stay in the DOM.
		fac.setIgnoringElementContentWhitespace(true);

		DocumentBuilder builder = fac.newDocumentBuilder();

		// Set an ErrorHandler before parsing
		builder.setErrorHandler(new EMrErrorHandler(getName())); 
		Document dom = builder.parse(new InputSource(new StringReader(sMetaData)));

        // process the parsed DOM into the symptom structure
		NodeList list = dom.getChildNodes();
        for (int iCount = 0; iCount < list.getLength(); iCount++)
        {
            Node node = list.item(iCount);

            // process the top-level tag for the symptom XML document
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                // Only top-level elements named "script", compared case-insensitively, are
                // processed; any other root is ignored without a log entry. Steps from several
                // script elements would accumulate in the same lists.
                if (node.getLocalName().equalsIgnoreCase(SCRIPT_TAG))
                    processScriptTag(node);
            }
        }
    }

    /** 
     * process '&lt;script&gt;' tag 
     */
    private void processScriptTag(Node node) throws Exception
    {
        String sFilename = MrSymptomUtils.getAttrib(FILENAME_ATTRIB, node); 
        // A filename attribute overrides the name taken from the data file.
        if (sFilename != null)
        	setName(sFilename);
        
        NodeList list = node.getChildNodes();
        for (int iCount = 0; iCount < list.getLength(); iCount++)
        {
            Node nodeChild = list.item(iCount);
            // Non-element children keep their node name, for example "#text", and reach the
            // logging branch below.
            String sName = nodeChild.getNodeName();
            if (nodeChild.getNodeType() == Node.ELEMENT_NODE)
                sName = nodeChild.getLocalName();

            if (sName.equalsIgnoreCase(MSGBUNDLE_TAG))
                setMsgBundleName(MrSymptomUtils.getAttrib(FILENAME_ATTRIB, nodeChild));
            else if (sName.equalsIgnoreCase(RECOM_TAG))			// recommendations are steps
            	processStepContiner(nodeChild, alSteps);       	// this may call processScriptStepTag 
            else if (sName.equalsIgnoreCase(VERIFY_TAG))		// verifications are steps
            	processStepContiner(nodeChild, alVerifySteps);
            else if (sName.equalsIgnoreCase(EMBEDDED_TAG))
            	processEmbeddedTag(nodeChild);
            else if (sName.equalsIgnoreCase(LINK_TAG))
            	processLinkTag(nodeChild);
            else if (sName.equalsIgnoreCase(LOCALMSG_TAG))
            {
                // process the LOCALMSG_TAG
                String sKey = MrSymptomUtils.getAttrib(KEY_ATTRIB, nodeChild);
                // A key attribute wins; the element text is used as the default message only when
                // no key is given.
                if (sKey != null)
                    setMsgID(sKey);
                else
                    setDefaultMsg(MrSymptomUtils.getNodeText(nodeChild));
            }
            else
                LogFactory.getLogger().log(GenericLogger.FINE,
                                            100,
                                            CLAS,
                                            "processDomL1",
                                            UtilityResources.getString("didNotProcessDom",
                                                new String[] {sName }));
        }
    }

    private void processStepContiner(Node node, ArrayList alSteps)
    {
        NodeList list = node.getChildNodes();
        for (int iCount = 0; iCount < list.getLength(); iCount++)
        {
            Node nodeChild = list.item(iCount);
            String sName = nodeChild.getNodeName();
            if (nodeChild.getNodeType() == Node.ELEMENT_NODE)
                sName = nodeChild.getLocalName();
            
            // Children other than the two step tags are ignored here without logging.
            if (sName.equalsIgnoreCase(MANUALSTEP_TAG))         // manual step
            	processManualStepTag(nodeChild, alSteps);
            else if (sName.equalsIgnoreCase(SCRIPTSTEP_TAG))    // script step
            	processScriptStepTag(nodeChild, alSteps);
        }
    }

    /** 
     * process '&lt;link&gt;' tag 
     */
    private void processLinkTag(Node node) throws Exception
    {
        // Stays null when the attribute is absent; toXML writes the link block only when this is
        // set.
        linkUri = MrSymptomUtils.getAttrib(URI_ATTRIB, node);

        // walk thru every tag beneath the <link> tag looking for processable nodes
        NodeList list = node.getChildNodes();
        for (int iCount = 0; iCount < list.getLength(); iCount++)
        {
            Node nodeChild = list.item(iCount);
            String sName = nodeChild.getNodeName();
            if (nodeChild.getNodeType() == Node.ELEMENT_NODE)
                sName = nodeChild.getLocalName();

            if (sName.equalsIgnoreCase(LOCALMSG_TAG))
            {
                // process the LOCALMSG_TAG
                String sKey = MrSymptomUtils.getAttrib(KEY_ATTRIB, nodeChild);
                if (sKey != null)
                    linkMsgID = sKey;
                else
                    sDefaultLinkMsg = MrSymptomUtils.getNodeText(nodeChild);
            }
        }
    }

    /** 
     * process '&lt;embeddedFile&gt;' tag 
     */
    private void processEmbeddedTag(Node nodeChild) throws Exception
    {
        // BASE64 data is CDATA node under the parent sName node         
        String sName, sType, sText = MrSymptomUtils.findFirstCDATAText(nodeChild);
        sName = MrSymptomUtils.getAttrib(FILENAME_ATTRIB, nodeChild);
        sType = MrSymptomUtils.getAttrib(RESOURCE_ATTRIB, nodeChild);

        // An embedded block with no CDATA text or no filename is skipped without a log entry.
        if ((sText == null) || sText.equals("") ||         // no data or name to embededXML
            (sName == null) || sName.equalsIgnoreCase(""))         // so skip section
            return;
        
        // now write back out to file system
        File f = null;
        // Only resource="propFile" selects the property directory; "antFile", every other value and
        // a missing resource write to the script directory.
        if (PROPFILE_ATTRIB.equalsIgnoreCase(sType))
            f = fPropDir;
        else
        	f = fScriptDir;
        if (f.exists() == false)
        	if (f.mkdirs() == false)
        		throw new FileNotFoundException(f.getCanonicalPath());
        
        File dir = f;
        // Any failure inside this block, including a name that escapes the directory, is logged
        // and swallowed so parsing continues. A failure to create the directory above is thrown to
        // the caller instead.
        try 
        {
	        f = new File(dir, sName);
	        if (!isWithinDir(dir, f))
	            throw new FileNotFoundException(f.getPath());
	        // An existing file of the same name is overwritten. FileWriter uses the platform
	        // default charset, so the text decoded here as UTF-8 is re-encoded on disk.
	        FileWriter writer = new FileWriter(f);
	        try {
	            writer.write(new String(Base64.getMimeDecoder().decode(sText), "UTF-8"));
	        } finally {
	            writer.close();
	        }
        }
        catch (Throwable t)
        {
            LogFactory.getLogger().exception(CLAS, "processEmbeddedTag", t);

        }
    }

    /**
     * True only when the canonical path of file lies beneath dir. This keeps an embedded file name
     * from writing outside the target directory.
     */
    private static boolean isWithinDir(File dir, File file) throws IOException
    {
        String sBase = dir.getCanonicalPath();
        if (!sBase.endsWith(File.separator))
            sBase += File.separator;
        // The separator is appended before the prefix test so a sibling directory sharing the name
        // prefix is rejected. Example: base "/opt/props" becomes "/opt/props/", so "/opt/props2/x"
        // fails while "/opt/props/x" passes. Canonical paths resolve ".." and links before
        // comparing.
        return file.getCanonicalPath().startsWith(sBase);
    }

    private int verifyResource(String s)
    {
        // Mapping: appserver 0, webserver 1, database 2, consoleAgent 3, system 4. Null, empty and
        // unrecognised values all give 1.
        int res = MrStep.WEBSERVER;            // webserver is the default resource
        if ((s == null) || s.equals(""))
            return (res);
        
        if (s.equalsIgnoreCase(APPSERVER_ATTRIB))
            res = MrStep.APPSERVER;
        else if (s.equalsIgnoreCase(DATABASE_ATTRIB))
            res = MrStep.DATABASE;
        else if (s.equalsIgnoreCase(SYSTEM_ATTRIB))
            res = MrStep.SYSTEM;
        else if (s.equalsIgnoreCase(CONSOLEAGENT_ATTRIB))
            res = MrStep.CONSOLEAGENT;
        
        return(res);
    }
    
    private void processManualStepTag(Node node, ArrayList stepList)
    {
        // Type 0 marks a manual step; findAntFile and validateStep treat type 1 as a script step.
        MrStep step = new MrStep(MrStep.MANUAL_STEP, this);
        stepList.add(step);

        step.setResource( verifyResource(MrSymptomUtils.getAttrib(RESOURCE_ATTRIB, node)) );
        step.setHelpURI( MrSymptomUtils.getAttrib(HELPURI_ATTRIB, node) );

        // walk thru every tag beneath the step tag looking for processable nodes
        NodeList list = node.getChildNodes();
        for (int iCount = 0; iCount < list.getLength(); iCount++)
        {
            Node nodeChild = list.item(iCount);
            String sName = nodeChild.getNodeName();
            if (nodeChild.getNodeType() == Node.ELEMENT_NODE)
                sName = nodeChild.getLocalName();

            if (sName.equalsIgnoreCase(LOCALMSG_TAG))
            {
                // process the LOCALMSG_TAG
                String sKey = MrSymptomUtils.getAttrib(KEY_ATTRIB, nodeChild);
                if (sKey != null)
                    step.setMsgID(sKey);
                else
                    step.setDefaultMsg(MrSymptomUtils.getNodeText(nodeChild));
            }
            else
                LogFactory.getLogger().log(GenericLogger.FINE,
                                            100,
                                            CLAS,
                                            "processDomL1",
                                            UtilityResources.getString("didNotProcessDom",
                                                new String[] {sName}));
        }
    }

    private void processScriptStepTag(Node node, ArrayList stepList)
    {
        MrScriptStep step = new MrScriptStep(this);
        stepList.add(step);

        step.setResource( verifyResource(MrSymptomUtils.getAttrib(RESOURCE_ATTRIB, node)) );
        step.setHelpURI( MrSymptomUtils.getAttrib(HELPURI_ATTRIB, node) );
        step.setAntFilename( MrSymptomUtils.getAttrib(FILENAME_ATTRIB, node) );
        step.setAntTarget( MrSymptomUtils.getAttrib(TARGET_ATTRIB, node) );

        // walk thru every tag beneath the step tag looking for processable nodes
        NodeList list = node.getChildNodes();
        for (int iCount = 0; iCount < list.getLength(); iCount++)
        {
            Node nodeChild = list.item(iCount);
            String sName = nodeChild.getNodeName();
            if (nodeChild.getNodeType() == Node.ELEMENT_NODE)
                sName = nodeChild.getLocalName();

            if (sName.equalsIgnoreCase(LOCALMSG_TAG))
            {
                // process the LOCALMSG_TAG
                String sKey = MrSymptomUtils.getAttrib(KEY_ATTRIB, nodeChild);
                if (sKey != null)
                    step.setMsgID(sKey);
                else
                    step.setDefaultMsg(MrSymptomUtils.getNodeText(nodeChild));
            }
            else
                LogFactory.getLogger().log(GenericLogger.FINE,
                                            100,
                                            CLAS,
                                            "processDomL1",
                                            UtilityResources.getString("didNotProcessDom",
                                                new String[] {sName}));
        }
    }

    /**
     * The name is resolved against the script directory and must exist; otherwise
     * FileNotFoundException carries the absolute path.
     */
    public File getAntFile(String sName) throws FileNotFoundException
    {
        File script = new File(fScriptDir, sName);
        if(!script.exists())
        {
            throw new FileNotFoundException(script.getAbsolutePath());
        }
        return(script);
    }
    public String getName()
    {
        return sName;
    }
    public void setName(String name)
    {
		sName = name;
    }
    
    public String getMsgBundleName()
    {
        return(sMsgBundle);
    }

    public void setMsgBundleName(String msgBundle)
    {
        sMsgBundle = msgBundle;
    }
    
	protected String getMessage (Locale l, String id) throws Exception
	{
	    // The resources are created once and cached. The bundle name and property directory are
	    // read only on this first call, so fPropDir must already be set by loadFromFile.
	    if (msgResources == null)                           // first time for read for this BUNDLE name
	    {
	        msgResources = new MrScriptResources(fPropDir.getCanonicalPath(), getMsgBundleName());
	        if (msgResources == null)
	            return "";
	    }
        return msgResources.getString(id, l);
	}	
	
	/**
	 * The live lists are returned, not copies, so changes by callers alter this symptom.
	 */
	public ArrayList getVerificationSteps()
	{
		return alVerifySteps;
	}

	public ArrayList getSteps()
	{
		return alSteps;
	}
    public void setSteps(ArrayList alSteps)
    {
        this.alSteps = alSteps;
    }
    public StringBuffer toXML()
    {
        // With null lists, embedFiles returns at once, so no files are embedded.
        return toXML(null, null);
    }
    public StringBuffer toXML(ArrayList alAntFiles, ArrayList alPropFiles)
    {
        try 
        {
            StringBuffer sb = new StringBuffer();
            // Output order: script, messageBundle, localizedMessage, embedded files, link,
            // recommendation, verification. Only message keys are written; default message texts
            // are not.
            // Attribute values are written with their XML special characters escaped.
            sb.append("<" + MrScriptMetaData.SCRIPT_TAG + " ");
            if (getName() != null)
                sb.append(MrScriptMetaData.FILENAME_ATTRIB + "=" + "\"" + MrStaticUtilities.substituteXmlChars(getName()) + "\"" + " ");
            sb.append(">");

            sb.append("<" + MrScriptMetaData.MSGBUNDLE_TAG + " ");
            if (getMsgBundleName() != null)
                sb.append(MrScriptMetaData.FILENAME_ATTRIB + "=" + "\"" + MrStaticUtilities.substituteXmlChars(getMsgBundleName()) + "\"" + " ");
            sb.append("/>");

            // The symptom message element is written only when a key exists.
            if (msgID != null)
                sb.append("<" + MrScriptMetaData.LOCALMSG_TAG + " " + MrScriptMetaData.KEY_ATTRIB + "=" + "\"" + MrStaticUtilities.substituteXmlChars(msgID) + "\" " + "/>");
            
            // embed in any ant files and properties file if needed
            embedFiles(sb, alAntFiles, ANTFILE_ATTRIB);
            embedFiles(sb, alPropFiles, PROPFILE_ATTRIB);

            if (linkUri != null)
            {
                sb.append("<" + MrScriptMetaData.LINK_TAG + " " + MrScriptMetaData.URI_ATTRIB + "=" + "\"" + MrStaticUtilities.substituteXmlChars(linkUri) +  "\"" + " " + ">");
                if (linkMsgID != null)
                    sb.append("<" + MrScriptMetaData.LOCALMSG_TAG + " " + MrScriptMetaData.KEY_ATTRIB + "=" + "\"" + MrStaticUtilities.substituteXmlChars(linkMsgID) +  "\"" + " " + "/>");
                sb.append("</" + MrScriptMetaData.LINK_TAG + ">");
            }

            if (getSteps().size() > 0)
            {
                sb.append("<" + RECOM_TAG + " " + ">");
                Iterator it = getSteps().iterator();
                while (it.hasNext())
                {
                    MrStep step = (MrStep) it.next();
                    sb.append(step.toXML());
                }
                sb.append("</" + RECOM_TAG+ ">");
            }

            if (getVerificationSteps().size() > 0)
            {
                sb.append("<" + VERIFY_TAG + " " + ">");
                Iterator it = getVerificationSteps().iterator();
                while (it.hasNext())
                {
                    MrStep step = (MrStep) it.next();
                    sb.append(step.toXML());
                }
                sb.append("</" + VERIFY_TAG + ">");
            }
            sb.append("</" + MrScriptMetaData.SCRIPT_TAG + ">");
            return(sb);
        }
        catch (Throwable t) 
        {
            // Any failure yields null rather than partial XML, so callers must check for null.
            LogFactory.getLogger().exception(CLAS, "toXML", t);
            return null;
        }
    }

    public String getLinkURI()
    {
        return(linkUri);
    }

    /**
     * embed list of files into an string buffer for addition to a xml data block
     */
    private void embedFiles(StringBuffer sb, ArrayList files, String sType) throws Exception
    {
        // avoid errors
        if ((files == null) || (sType == null))
            return;

        Iterator it = files.iterator();
        while (it.hasNext())                        // load each file 
        {
            File f = (File) it.next();           // grab next file name in list
            
            // avoid errors
            if ( !f.exists() )
                continue;
                
            // read in the current script file and 
            // then write it out to embeded area of xml file
            FileReader reader = new FileReader(f);
            LineNumberReader lineReader = new LineNumberReader(reader);
            StringBuffer sbOut = new StringBuffer();
            String sLine = null;
            while ((sLine = lineReader.readLine()) != null) 
            {
                // Every line gets "\n", so line terminators are normalised and a trailing newline
                // is added. Example: a file holding "a\r\nb" is embedded as "a\nb\n".
                sbOut.append(sLine + "\n");  // append to buffer
            }
            lineReader.close();
            reader.close();
            // append <embeddedFile> block to XML footprint
            sb.append("<" + MrScriptMetaData.EMBEDDED_TAG + " " + MrScriptMetaData.FILENAME_ATTRIB + "=" + "\"" + MrStaticUtilities.substituteXmlChars(f.getName()) + "\"" + " " +
                                            MrScriptMetaData.RESOURCE_ATTRIB + "=" + "\"" + sType + "\"" + " " + ">" );
            sb.append("<![CDATA[");
            // The text is encoded as UTF-8 bytes, then BASE64, inside CDATA; processEmbeddedTag
            // reverses this with a UTF-8 decode.
            sb.append(Base64.getMimeEncoder().encodeToString(sbOut.toString().getBytes("UTF-8")));
            sb.append("]]>");
            sb.append("</" + MrScriptMetaData.EMBEDDED_TAG + ">");
        }
    }
    
    /**
     * Finds any ant file referenced by a script step and adds it to the list
     */
    private void findAntFile(MrStep step, ArrayList files) throws Exception
    {
        // The cast relies on steps of type 1 being MrScriptStep instances, as processScriptStepTag
        // creates them.
        if (step.getType() == MrStep.SCRIPT_STEP)
        {
            MrScriptStep scriptStep = (MrScriptStep) step;
            // getAntFile throws when the file is missing, so one absent ant file aborts the whole
            // collection.
            files.add( getAntFile(scriptStep.getAntFilename()));
        }
    }
    /**
     * Validates a script file
     * Will verify that properties specified for location of ant file, and 
     * localized messages can be found
     * @throws Exception 
     */
    public boolean validate() throws Exception
    {
        // verify the basic localized message
        String sMsg = getLocalizedMessage(java.util.Locale.getDefault());
        // The symptom must have a non-empty message in the default locale. The link message is
        // checked only when a link key exists. Recommendation steps are checked before
        // verification steps, and the first failure returns false.
        if ((sMsg == null) || sMsg.equalsIgnoreCase(""))
        {
            LogFactory.getLogger().message(CLAS, "validate", UtilityResources.getString("symNoMsgId",
                new String[] {msgID}) );
            return(false);
        }
        // verify the link message
        if (linkMsgID != null)
        {
            sMsg = getLocalizedLinkMessage(java.util.Locale.getDefault());
            if ((sMsg == null) || sMsg.equalsIgnoreCase(""))
            {
                LogFactory.getLogger().message(CLAS, "validate", UtilityResources.getString("symNoLinkId",
                    new String[] {linkMsgID}) );
                return(false);
            }
        }
        // verify recommendation steps
        Iterator it = getSteps().iterator();
        while (it.hasNext())
        {
            MrStep step = (MrStep) it.next();
            if (!validateStep(step))
                return(false);
        }
        // verify verification steps
        it = getVerificationSteps().iterator();
        while (it.hasNext())
        {
            MrStep step = (MrStep) it.next();
            if (!validateStep(step))
                return(false);
        }
        
        return(true);
    }
    private boolean validateStep(MrStep step) throws Exception
    {
        if (step.getType() == MrStep.SCRIPT_STEP)
        {
            MrScriptStep scriptStep = (MrScriptStep) step;
            // A missing ant file surfaces as the FileNotFoundException from getAntFile, not as a
            // false result.
            if (getAntFile(scriptStep.getAntFilename()) == null)
                throw new FileNotFoundException(UtilityResources.getString("symNoScriptStep"));
                
        }
        // verify the basic localized message
        String sMsg = step.getLocalizedMessage(java.util.Locale.getDefault());
        if ((sMsg == null) || sMsg.equalsIgnoreCase(""))
        {
            LogFactory.getLogger().message(CLAS, "validate", UtilityResources.getString("symNoMsgId",
                new String[] {step.getMsgID()}) );
            return(false);
        }
        return(true);
    }
    
    /**
     * Finds any ant files referenced in script
     */
    public ArrayList findAllAntFileRefs() throws Exception
    {
        ArrayList list = new ArrayList();
        
        // collect from recommendation steps
        Iterator it = getSteps().iterator();
        while (it.hasNext())
        {
            MrStep step = (MrStep) it.next();
            findAntFile(step, list);
        }
        // collect from verification steps
        it = getVerificationSteps().iterator();
        while (it.hasNext())
        {
            MrStep step = (MrStep) it.next();
            findAntFile(step, list);
        }
        return(list);
    }
    private void setMsgID(String msgID)
    {
    	this.msgID = msgID;
    }

    private void setDefaultMsg(String defaultMsg)
    {
	     sDefaultMsg = defaultMsg;
    }

    public String getLocalizedMessage (Locale l) throws Exception
    {
        // if there is a msg id, use that
        if ((l != null) && (msgID != null) && !msgID.equals(""))
            return getMessage(l, msgID);
        else
            return(sDefaultMsg);
    }
    public String getLocalizedLinkMessage (Locale l) throws Exception
    {
        // if there is a msg id, use that
        if ((l != null) && (linkMsgID != null) && !linkMsgID.equals(""))
            return getMessage(l, linkMsgID);
        else
            return(sDefaultLinkMsg);
    }
    
    /******************************************************************************
     *
     * internal error handler; we are here when the parse finds a problem that it
     * does not like be it a <i>fatal</i>, <i>error</i>
     * or a <i>warning</i>.
     */
    public class EMrErrorHandler extends DefaultHandler
    {
        public boolean error = false;
        public SAXParseException exception = null;
        public String sFile = null;
        public EMrErrorHandler(String sName)
        {
            sFile = sName;
            // Falls back to "Unknown" when the symptom has no name yet.
            if (sFile == null)
                sFile = "Unknown";
        }
        public void error(SAXParseException exception)        throws SAXException
        {
            String sText = exception.getMessage();
            LogFactory.getLogger().log(GenericLogger.SEVERE,
                                        300,
                                        CLAS,
                                        "$ErrorHandler",
                                        sText);		
            // Rethrowing makes builder.parse fail on any reported problem; warnings are treated
            // the same as errors.
            throw exception;
        }
        public void fatalError(SAXParseException exception)        throws SAXException
        {
            String sText = exception.getMessage();
            LogFactory.getLogger().log(GenericLogger.SEVERE,
                                        300,
                                        CLAS,
                                        "$ErrorHandler",
                                        sText);		
            throw exception;
        }
        public void warning(SAXParseException exception)        throws SAXException
        {
            String sText = exception.getMessage();
            LogFactory.getLogger().log(GenericLogger.SEVERE,
                                        300,
                                        CLAS,
                                        "$ErrorHandler",
                                        sText);		
            throw exception;
        }
    }
}
