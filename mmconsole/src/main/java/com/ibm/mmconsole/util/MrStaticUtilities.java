package com.ibm.mmconsole.util;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.UTF16;

import java.util.Calendar;
import java.util.StringTokenizer;

/**
 ********************************************************************************
 * MrStaticUtilities.java is a class that contains static utility methods.
 ********************************************************************************
 */
public class MrStaticUtilities {
	public static final String copyright0 = "Licensed Materials - Property of Example Corp";
	public static final String copyright1 = "5724-J10 ";
	public static final String copyright2 =	"(C) Copyright Example Corp 2007 All Rights Reserved.";
	public static final String copyright3 =	"US Government Users Restricted Rights - Use, duplication or disclosure" +
			" restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final  String	HOSTNAME_PROPS_FILE = "iru_hosts_discovery.properties";


	public MrStaticUtilities() {
	}

	

	
	/**
	 * compareVersion is a method which compares 2 versions using the version
	 * numbers delimited by '.'. For example: 1.2.3 and 1.0.1
	 * 
	 * @param  
	 *         version - version data for compare
	 * @param  
	 *         versionToCompare - target version for compare to
	 * 
	 * @return int - an int which indicates the result of the compare
	 *         (0=equal, 1=versionToCompare is greater, -1=versionToCompare is smaller)
	 */

	public static int compareVersion(String version, String versionToCompare) {

		// StringTokenizer skips empty tokens, so "1..2" has two parts and a leading or trailing
		// '.' adds none. Every part must be a decimal int, or Integer.parseInt below throws
		// NumberFormatException.
		StringTokenizer versionSt = new StringTokenizer(version, ".");
		StringTokenizer versionToCompareSt = new StringTokenizer(
				versionToCompare, ".");

		int versionTokens = versionSt.countTokens();
		int versionToCompareTokens = versionToCompareSt.countTokens();

		/* Make sure the number of tokens is the same. If not, add a zero */
		if (versionTokens < versionToCompareTokens) {
			// The shorter version is padded with ".0" parts so both have the same count. This
			// makes "1.2" equal to "1.2.0".
			int difference = versionToCompareTokens - versionTokens;

			if (difference > 0) {
				for (int i = 0; i < difference; i++) {
					version += ".0";
				}

				versionSt = new StringTokenizer(version, ".");
				versionTokens = versionSt.countTokens();
			}
		} else if (versionToCompareTokens < versionTokens) {
			int difference = versionTokens - versionToCompareTokens;

			if (difference > 0) {

				for (int i = 0; i < difference; i++) {
					versionToCompare += ".0";
				}

				versionToCompareSt = new StringTokenizer(versionToCompare, ".");
				versionToCompareTokens = versionToCompareSt.countTokens();
			}
		}

		/* Compare the number of tokens looking for larger or smaller */
		boolean smaller = false;
		boolean greater = false;
		int counter = 0;

		// Compares part by part, left to right, and stops at the first difference. For "1.2"
		// against "1.10.1", "1.2" is padded to "1.2.0". The second parts give 10 > 2, so the
		// result is 1.
		while (counter < versionTokens) {
			int versionNum = Integer.parseInt(versionSt.nextToken());
			int versionToCompareNum = Integer.parseInt(versionToCompareSt
					.nextToken());

			if (versionToCompareNum > versionNum) {
				smaller = false;
				greater = true;
				break;
			} else if (versionToCompareNum < versionNum) {
				smaller = true;
				greater = false;
				break;
			}
			counter++;
		}

		// A result of 1 means versionToCompare is the newer one. This is the reverse of the usual
		// compareTo sign for (version, versionToCompare).
		int result = 0;
		/* versionToCompare is smaller */
		if (smaller) {
			result = -1;
		} else if (greater) {
			// versionToCompare is greater
			result = 1;
		}
		return result;
	}

	

	/** Return 'true' when a string specified in the list is contained 
	 * in the specified message, otherwise return 'false'
	 * 
	 * @param message the message to check
	 * @return whether the message is an authentication message
	 */
	public static boolean isAuthenticationMessage(final String message) {
		// A null message gives false. Any listed code counts if it appears anywhere in the text,
		// and the search is case-sensitive.
		return ((message != null) 
				&& ((message.indexOf("SQL1092") != -1)
						|| (message.indexOf("SQL22201") != -1)
						|| (message.indexOf("SQL22287") != -1)
						|| (message.indexOf("SQL30060") != -1)
						|| (message.indexOf("SQL30082") != -1)
						|| (message.indexOf("IRU05000") != -1)
						|| (message.indexOf("IRU05001") != -1)
						|| (message.indexOf("IRU05023") != -1)
						|| (message.indexOf("IRU05800") != -1)
						|| (message.indexOf("IRU05815") != -1)
						|| (message.indexOf("IRU05628") != -1)
						|| (message.indexOf("ADMN0022E") != -1)
						|| (message.indexOf("Connection authorization failure occurred") != -1)
						));
	}  

	
	
	/** The input parameter is an untrimmed string. A string is passed into the method, 
	 * whitespaces were trimmed at the head and tail of passed in string using
	 * String.trim and validate the character as the whitespace. Unicode
	 * character set is used.
	 * 
	 * @param untrimmedString the string to trim
	 * @return the trimmed string
	 */
	public static String trimUtil(String untrimmedString){

		String trimmedString = null;

		if(untrimmedString == null || untrimmedString.equals("")){
			trimmedString =  untrimmedString;
			
		}else{
			// String.trim only strips chars up to U+0020. Here its result is used only to catch an
			// input that is blank by that rule. The real trimming below scans the original string.
			trimmedString = untrimmedString.trim();
			if(trimmedString.equals("")){
				return trimmedString;
			}else{
				int beginPos = 0;
				int endPos = 0;
				int cp = UTF16.charAt(untrimmedString, beginPos);
				if(UCharacter.isWhitespace(cp)){
					beginPos += UTF16.getCharCount(cp);
					while(beginPos<untrimmedString.length()){
						cp = UTF16.charAt(untrimmedString, beginPos);
						if(UCharacter.isWhitespace(cp)){
							beginPos += UTF16.getCharCount(cp);
						}else{
							break;
						}
					}
				}
				endPos = untrimmedString.length()-1;
				while(endPos>beginPos){
					cp = UTF16.charAt(untrimmedString, endPos);
					if(UCharacter.isWhitespace(cp)){
						endPos -= UTF16.getCharCount(cp);
					}else{
						break;
					}
				}
				// If the front scan ran to the end, beginPos equals length and endPos + 1 equals
				// length too, so the result is "".
				trimmedString = untrimmedString.substring(beginPos, endPos + 1);
			}
		}
		return trimmedString;
	}
	
	
	
	
	/**
	 * convertLongToSystemTime is a method that takes a time in milliseconds
	 * and converts it to a Calendar object.
	 * 
	 * @param  
	 *        time - the time expressed in milliseconds that will be converted to a Calendar object.
	 *        
	 * @return Calendar -  a Calendar object set to the passed in time in milliseconds.
	 */
	public static Calendar convertLongToSystemTime(long time) {
		
		// The Calendar uses the default time zone and locale. time is milliseconds since the
		// epoch.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time); 
		
	    return cal;
	}

	
	/**
	 * substituteXmlChars is a method that takes a string 
	 * and converts it's XML special characters to the correct XML syntax.
	 * The characters changed are the ampersand, the apostrophe, the double quote
	 * and the open and close brackets "<,>".
	 */
	public static String substituteXmlChars(String inputString) {
		
		/* Return if the input string is null */
		if (inputString == null){
			return null;
		}
		
		/* Replace the &amp; with the Character & */
		inputString = inputString.replaceAll("&amp;", "&");
		
		/* Replace the Character & with &amp */
		inputString = inputString.replaceAll("&", "&amp;");
		
		/* Replace the Character < with &lt */
		inputString = inputString.replaceAll("<", "&lt;");
		
		/* Replace the Character > with &gt */
		inputString = inputString.replaceAll(">", "&gt;");
		
		/* Replace the Character ' with &apos */
		inputString = inputString.replaceAll("'", "&apos;");
		
		/* Replace the Character " with &quot */
		inputString = inputString.replaceAll("\"", "&quot;");
		
	    return inputString;
	}
	
	/**
	 * resolveXmlChars is a method that takes a string 
	 * and converts it's XMLchar entities  to their actual character representations.
	 * The only characters currently changed are the apostrophe "'", double quote """, the ampersand "&", and the open and close brackets "<,>".  
	 * 
	 * Note that &amp is replaced after every other entity.
	 *
	 */
	public static String resolveXmlChars(String inputString) {

		/* Replace &lt with the Character < */
		inputString = inputString.replaceAll("&lt;", "<");
		
		/* Replace &gt with the Character > */
		inputString = inputString.replaceAll("&gt;", ">");
		
		/* Replace &apos with the Character ' */
		inputString = inputString.replaceAll("&apos;", "'");
		
		/* Replace &quot with the Character " */
		inputString = inputString.replaceAll("&quot;", "\"");
		
		/* Replace &amp with the Character & */
		inputString = inputString.replaceAll("&amp;", "&");
		
	    return inputString;
	}

}
