/*
 * Pins the static string helpers and the OS platform mapping to expected outputs for chosen
 * inputs.
 */
package com.ibm.mmconsole.util;

import java.util.prefs.Preferences;

import junit.framework.TestCase;

public class StaticUtilitiesTest extends TestCase {

    public void testCompareVersion() {
        assertEquals(0, MrStaticUtilities.compareVersion("1.2", "1.2.0"));
        // Parts are compared as numbers, so 10 is above 2, and 1.2 equals 1.2.0; the result is 1
        // when the second version is newer and -1 when the first is.
        assertEquals(1, MrStaticUtilities.compareVersion("1.2", "1.10.1"));
        assertEquals(-1, MrStaticUtilities.compareVersion("2.0.1", "2"));
    }

    public void testIsAuthenticationMessage() {
        assertTrue(MrStaticUtilities.isAuthenticationMessage("SQL30082N Security processing failed"));
        // The match is case-sensitive, so the lowercase code alone is not recognized.
        assertFalse(MrStaticUtilities.isAuthenticationMessage("sql30082n"));
        assertFalse(MrStaticUtilities.isAuthenticationMessage(null));
    }

    public void testTrimUtilTrimsUnicodeSpaces() {
        // Unicode spaces such as U+3000 and U+2003 are trimmed along with tabs and ASCII spaces.
        assertEquals("a b", MrStaticUtilities.trimUtil("\u3000\u2003 a b\u2003\t"));
        assertEquals("", MrStaticUtilities.trimUtil("   "));
        assertNull(MrStaticUtilities.trimUtil(null));
    }

    public void testXmlCharacters() {
        String text = "a < b & \"c\" > 'd' &amp; e";
        // An existing &amp; is kept rather than escaped again, so resolving afterwards turns both
        // ampersands into a plain &; the round trip does not give back the input.
        assertEquals("a &lt; b &amp; &quot;c&quot; &gt; &apos;d&apos; &amp; e", MrStaticUtilities.substituteXmlChars(text));
        assertEquals("a < b & \"c\" > 'd' & e", MrStaticUtilities.resolveXmlChars(MrStaticUtilities.substituteXmlChars(text)));
    }

    public void testTranslateOsPlatform() {
        // opened first, so that loading PrefsConstants does not move the test JVM's preferences root
        Preferences.systemRoot();
        assertEquals(PrefsConstants.WINDOWS, PrefsConstants.translateOsPlatform("Windows Server 2003"));
        assertEquals(PrefsConstants.OS400, PrefsConstants.translateOsPlatform("i5/OS"));
        // A name that matches no known platform comes back lowercased.
        assertEquals("mac os x", PrefsConstants.translateOsPlatform("Mac OS X"));
    }
}
