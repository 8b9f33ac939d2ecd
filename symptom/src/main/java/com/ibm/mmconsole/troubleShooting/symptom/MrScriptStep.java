/*
 * Represents a troubleshooting step of the script kind: the constructor fixes the type to
 * SCRIPT_STEP, and the two setters hold an ant script file name and target that later appear in
 * the step's XML after the base step's attributes.
 */
package com.ibm.mmconsole.troubleShooting.symptom;

import com.ibm.mmconsole.util.MrStaticUtilities;

public class MrScriptStep extends MrStep {

	private static final String CLAS = "com.ibm.mmconsole.consoleAgent.troubleShooting.symptom.MrScriptStep"; //$NON-NLS-1$

	private final static String vcopy0 = "Licensed Materials - Property of Example Corp"; //$NON-NLS-1$
	private final static String vcopy1 = "5724-J10 "; //$NON-NLS-1$
	private final static String vcopy2 = "(C) Copyright Example Corp 2007  All Rights Reserved."; //$NON-NLS-1$
	private final static String vcopy3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// members
	// The filename of the ant script
	private String antFilename = null;

	// The target inside this ant script to run.
	private String antTarget = null;

	public MrScriptStep(MrScriptMetaData meta) {
		super(MrStep.SCRIPT_STEP, meta);

	}

	public String getAntFilename() {

		return antFilename;
	}

	public void setAntFilename(String antFilename) {
		this.antFilename = antFilename;

	}

	public String getAntTarget() {
		return antTarget;
	}

	public void setAntTarget(String antTarget) {
		this.antTarget = antTarget;
	}

	/**
	 * Called from the inherited toXML inside the opening tag; each attribute is written only when
	 * set, with XML characters escaped, and ends in a space so the next attribute stays separated.
	 */
	protected void writeAttribs(StringBuffer sb) {
		super.writeAttribs(sb);
		if (this.getAntFilename() != null) {
			sb.append("filename=\"" + MrStaticUtilities.substituteXmlChars(this.getAntFilename()) + "\" ");//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (this.getAntTarget() != null) {
			sb.append("target=\"" + MrStaticUtilities.substituteXmlChars(this.getAntTarget()) + "\" ");//$NON-NLS-1$ //$NON-NLS-2$
		}
	}

}
