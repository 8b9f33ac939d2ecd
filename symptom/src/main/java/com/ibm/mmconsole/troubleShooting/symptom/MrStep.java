package com.ibm.mmconsole.troubleShooting.symptom;

import com.ibm.mmconsole.util.MrStaticUtilities;

import java.util.Locale;

/**
 * One troubleshooting step, either manual or script. Its text comes from the parent metadata by
 * msgID or falls back to the default message. toXML writes the step as an element.
 */
public class MrStep {

	private static final String CLAS = "com.ibm.mmconsole.consoleAgent.troubleShooting.symptom.MrStep"; //$NON-NLS-1$

	private final static String vcopy0 = "Licensed Materials - Property of Example Corp"; //$NON-NLS-1$
	private final static String vcopy1 = "5724-J10 "; //$NON-NLS-1$
	private final static String vcopy2 = "(C) Copyright Example Corp 2007  All Rights Reserved."; //$NON-NLS-1$
	private final static String vcopy3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	//constants
	//step types
	public static final int MANUAL_STEP = 0;
	public static final int SCRIPT_STEP = 1;

	//resource types
	public static final int APPSERVER = 0;
	/**
	 * The numbers are not in declaration order: WEBSERVER is 1 and DATABASE is 2.
	 */
	public static final int DATABASE = 2;
	public static final int WEBSERVER = 1;
	public static final int CONSOLEAGENT = 3;
	public static final int SYSTEM = 4;

	//private members, getters and setters
	private int iType = -1;
	private String urlHelp = null;
	/**
	 * An unset resource (-1) or any unknown value is written as "webserver" by writeAttribs.
	 */
	private int iResource = -1;
	private String msgID = null;
	private String sDefaultMsg = null;
	private MrScriptMetaData parentMetaData = null;

	/**
	 * Constructor
	 */
	public MrStep(int iType, MrScriptMetaData meta) {
		this.iType = iType;
		this.parentMetaData = meta;
	}

	public int getType() {
		return this.iType;
	}

	public void setType(int type) {
		this.iType = type;
	}

	public int getResource() {
		return this.iResource;
	}

	public void setResource(int resource) {
		this.iResource = resource;
	}

	public String getHelpURI() {
		return this.urlHelp;
	}

	public void setHelpURI(String urlHelp) {
		this.urlHelp = urlHelp;
	}

	/**
	 * There are a couple cases here.  If there is a messageid available, we will get the message using that id and parent.
	 * Otherwise the default message is returned.
	 */
	public String getLocalizedMessage(Locale l) throws Exception {
		String message = null;
		// A localized lookup needs a locale, a non-empty msgID and a parent. If any is missing,
		// the default message is returned, which is null if it was never set.
		if (l != null && msgID != null && !msgID.equals("") && parentMetaData != null) //$NON-NLS-1$
			{
			message = this.parentMetaData.getMessage(l, msgID);
		} else {
			message = this.sDefaultMsg;
		}
		return message;
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}

	public String getMsgID() {
		return this.msgID;
	}

	public void setDefaultMsg(String defaultMsg) {
		this.sDefaultMsg = defaultMsg;
	}

	/**
	 * With resource APPSERVER, msgID "m1" and no help URI, the output is <manualStep
	 * resource="appserver"  ><localizedMessage key="m1" /></manualStep>. The default message is
	 * never written.
	 */
	public StringBuffer toXML() throws Exception {

		StringBuffer sb = new StringBuffer();
		String sTag = "manualStep"; //$NON-NLS-1$
		// Every type other than SCRIPT_STEP is written as manualStep.
		if (this.getType() == MrStep.SCRIPT_STEP) {
			sTag = "scriptStep"; //$NON-NLS-1$
		}

		sb.append("<" + sTag + " "); //$NON-NLS-1$ //$NON-NLS-2$
		writeAttribs(sb);
		sb.append(" >"); //$NON-NLS-1$

		//write out the string id
		if (msgID != null) {
			sb.append("<localizedMessage key=\"" + MrStaticUtilities.substituteXmlChars(msgID) + "\" />"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		//write out the closing tag
		sb.append("</" + sTag + ">"); //$NON-NLS-1$ //$NON-NLS-2$

		return sb;
	}

	protected void writeAttribs(StringBuffer sb) {

		//write out help uri, its XML special characters escaped
		if (this.getHelpURI() != null) {
			sb.append("helpURI=\"" + MrStaticUtilities.substituteXmlChars(this.getHelpURI()) + "\" "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String sResource = "webserver"; //$NON-NLS-1$
		if (this.getResource() == MrStep.APPSERVER) {
			sResource = "appserver"; //$NON-NLS-1$
		} else if (this.getResource() == MrStep.DATABASE) {
			sResource = "database"; //$NON-NLS-1$
		} else if (this.getResource() == MrStep.SYSTEM) {
			sResource = "system"; //$NON-NLS-1$
		} else if (this.getResource() == MrStep.CONSOLEAGENT) {
			sResource = "consoleAgent"; //$NON-NLS-1$
		}
		sb.append("resource=\"" + sResource + "\" "); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
