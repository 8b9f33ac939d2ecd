/*
 * Drives the symptom catalog tools end to end. ScriptMerge embeds scripts, ant files and message
 * bundles into a catalog and builds per-locale copies, MrScriptExtractor unpacks them again, and
 * MrSymptomBuildTool writes partial catalogs. MrScriptMetaData, MrSymptomUtils and
 * MrSymptomDownloadUtils are queried directly. setUp runs before each test and writes the catalog,
 * script, ant and nls files the tools read; tests that change one of them rewrite it after setUp.
 * Changes to the default locale are undone in tearDown.
 */
package com.ibm.mmconsole.troubleShooting.symptom;

import com.ibm.mmconsole.ajax.MrStatusStore;
import com.ibm.mmconsole.troubleShooting.symptom.test.MrSymptomBuildTool;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.prefs.Preferences;

import junit.framework.TestCase;

import org.w3c.dom.Node;

/**
 * Runs the symptom tools on a small catalog, script, ant file and bundles written by the test, in
 * a folder of the working directory (target/).
 */
public class SymptomToolsTest extends TestCase {

    /**
     * Holds two definitions: def1 carries a priority attribute, a rule and an effect whose
     * directive names restart.xml, while def2 has none of those, only comments holding priority
     * values; the %name% placeholders are filled from nls/catalog*.properties.
     */
    private static final String CATALOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<symptom:symptomCatalog xmlns:symptom=\"http://www.example.com/symptom\">\n"
        + "<name><message>%catalogName%</message></name>\n"
        + "<symptom:symptomDefinition priority=\"50\">\n<uuid>def1</uuid>\n"
        + "<description><message>%def1Description%</message></description>\n"
        + "<rule><uuid>rule1</uuid></rule><effect><uuid>effect1</uuid></effect>\n"
        + "</symptom:symptomDefinition>\n"
        + "<symptom:symptomDefinition>\n<uuid>def2</uuid>\n"
        + "<comment><message>priority=150</message></comment><comment><message>Priority=007</message></comment>\n"
        + "</symptom:symptomDefinition>\n"
        + "<symptom:symptomRule><uuid>rule1</uuid><xpathExpression>//event</xpathExpression></symptom:symptomRule>\n"
        + "<symptom:symptomEffect><uuid>effect1</uuid><action directive=\"restart.xml\"/></symptom:symptomEffect>\n"
        + "</symptom:symptomCatalog>\n";

    /**
     * Names its bundle MSG_restart and one scriptStep that runs target restart of restart_ant.xml;
     * both keys it uses are defined in MESSAGES and MESSAGES_DE.
     */
    private static final String SCRIPT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<script filename=\"restart.xml\">\n  <messageBundle filename=\"MSG_restart\"/>\n"
        + "  <localizedMessage key=\"restartTitle\"/>\n  <recommendation>\n"
        + "    <scriptStep resource=\"appserver\" filename=\"restart_ant.xml\" target=\"restart\">"
        + "<localizedMessage key=\"restartStep\"/></scriptStep>\n  </recommendation>\n</script>\n";

    private static final String ANT = "<project name=\"restart\" default=\"restart\">\n"
        + "  <target name=\"restart\"><echo message=\"restarting\"/></target>\n</project>\n";

    /**
     * English and German texts for the two keys; the round-trip test compares extracted bundles
     * with these strings exactly.
     */
    private static final String MESSAGES = "restartTitle=The server stopped\nrestartStep=Restart the server\n";
    private static final String MESSAGES_DE = "restartTitle=Der Server wurde gestoppt\nrestartStep=Server neu starten\n";

    private File dir;
    /**
     * Taken when JUnit creates the test instance, before any test changes the JVM-wide default
     * locale.
     */
    private final Locale defaultLocale = Locale.getDefault();

    protected void setUp() throws IOException {
        // Each test gets a folder named after its method, relative to the working directory, and
        // deleting it first removes leftovers from an earlier run.
        dir = new File("tools" + getName());
        delete(dir);
        write("catalog.symptom", CATALOG);
        write("scripts/restart.xml", SCRIPT);
        write("ant/restart_ant.xml", ANT);
        write("nls/MSG_restart.properties", MESSAGES);
        write("nls/MSG_restart_de.properties", MESSAGES_DE);
        write("nls/catalog.properties", "catalogName=Sample catalog\ndef1Description=The server stopped\n");
        write("nls/catalog_de.properties", "catalogName=Beispielkatalog\ndef1Description=Der Server wurde gestoppt\n");
        // Destination folder for the merge tests; out2 and built are made by the tests that use
        // them.
        new File(dir, "out").mkdirs();
    }

    /**
     * Restores the default locale that testScriptMetaDataMessagesByLocale sets to English.
     */
    protected void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    private void write(String name, String text) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        // Written as UTF-8 explicitly so the non-ASCII helpURI of the round-trip test has the same
        // bytes on any JVM; read decodes UTF-8 to match.
        FileWriter writer = new FileWriter(f, StandardCharsets.UTF_8);
        writer.write(text);
        writer.close();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty folder; listFiles gives null
     * for a plain file or a missing path, which ends the recursion and lets setUp start when the
     * folder does not exist yet.
     */
    private static void delete(File f) {
        File[] kids = f.listFiles();
        for (int i = 0; kids != null && i < kids.length; i++)
            delete(kids[i]);
        f.delete();
    }

    /**
     * Builds the ScriptMerge command line with each path under the test folder except the schema,
     * which is taken from classes/ under the working directory; callers add -mergeOnly when they
     * need it.
     */
    private String[] mergeArgs(String scripts, String ant, String nls, String dst) {
        return new String[] { "-sym", dir + "/catalog.symptom", "-scr", dir + "/" + scripts, "-ant", dir + "/" + ant,
            "-nls", dir + "/" + nls, "-dst", dir + "/" + dst, "-xsd", "classes/iru_actionScript.xsd" };
    }

    /**
     * Unpacks a merged catalog into scripts, ant and nls folders under the given subfolder, the
     * same layout the merge reads.
     */
    private void extract(String catalog, String into) throws Exception {
        new MrScriptExtractor(new File(dir, catalog), new File(dir, into + "/scripts"), new File(dir, into + "/ant"),
            new File(dir, into + "/nls")).extract();
    }

    public void testMergeOnlyEmbedsTheScriptWithItsFiles() throws Exception {
        String[] args = mergeArgs("scripts", "ant", "nls", "out");
        String[] mergeOnly = new String[args.length + 1];
        System.arraycopy(args, 0, mergeOnly, 0, args.length);
        mergeOnly[args.length] = "-mergeOnly";
        ScriptMerge.main(mergeOnly);

        String merged = read("out/catalog.symptom");
        // The script element is embedded with an empty default namespace, and the ant file and
        // each bundle become embeddedFile elements marked antFile or propFile.
        assertTrue(merged, merged.contains("<script xmlns=\"\" filename=\"restart.xml\">"));
        assertTrue(merged, merged.contains("<embeddedFile filename=\"restart_ant.xml\" resource=\"antFile\">"));
        assertTrue(merged, merged.contains("<embeddedFile filename=\"MSG_restart_de.properties\" resource=\"propFile\">"));
        // With -mergeOnly the placeholders stay unresolved and no locale catalog is written.
        assertTrue(merged, merged.contains("%catalogName%"));
        assertFalse(new File(dir, "out/catalog_de.symptom").exists());
    }

    public void testMergeBuildsTheLocaleCatalogs() throws Exception {
        ScriptMerge.main(mergeArgs("scripts", "ant", "nls", "out"));

        String german = read("out/catalog_de.symptom");
        assertTrue(german, german.contains("<name><message>Beispielkatalog</message></name>"));
        assertTrue(german, german.contains("<description><message>Der Server wurde gestoppt</message></description>"));
        // No percent sign may remain, so every placeholder of the German catalog was filled.
        assertFalse(german, german.contains("%"));
        String english = read("out/catalog.symptom");
        assertTrue(english, english.contains("<message>Sample catalog</message>"));
        assertTrue(english, english.contains("restart_ant.xml"));
    }

    public void testInvalidScriptStopsTheMerge() throws Exception {
        // The schema does not allow unknownStep, so validation must reject the script.
        write("scripts/restart.xml", SCRIPT.replace("<recommendation>", "<recommendation><unknownStep/>"));
        ScriptMerge merge = new ScriptMerge();
        // extractParams reads the same arguments as main; merge is then called directly so its
        // exception reaches the test.
        merge.extractParams(mergeArgs("scripts", "ant", "nls", "out"));
        try {
            merge.merge();
            fail("the script does not follow the schema");
        } catch (Exception e) {
            assertTrue(e.toString(), e.toString().contains("unknownStep"));
        }
        // A failed merge leaves no output catalog behind.
        assertFalse(new File(dir, "out/catalog.symptom").exists());
    }

    public void testExtractMergeExtractGivesTheSameFiles() throws Exception {
        // the scripts are UTF-8, whatever the default charset of the JVM (see the pom)
        write("scripts/restart.xml", SCRIPT.replace("<scriptStep ", "<scriptStep helpURI=\"http://help.example.com/\u00dcbersicht\" "));
        ScriptMerge.main(mergeArgs("scripts", "ant", "nls", "out"));
        extract("out/catalog.symptom", "x");
        assertEquals(ANT, read("x/ant/restart_ant.xml"));
        assertEquals(MESSAGES, read("x/nls/MSG_restart.properties"));
        assertEquals(MESSAGES_DE, read("x/nls/MSG_restart_de.properties"));
        String script = read("x/scripts/restart.xml");
        // The extracted script is rewritten rather than copied: attributes keep their order, the
        // tag ends with two spaces before >, and the Ü survives.
        assertTrue(script, script.contains("<scriptStep helpURI=\"http://help.example.com/\u00dcbersicht\" resource=\"appserver\" filename=\"restart_ant.xml\" target=\"restart\"  >"));

        new File(dir, "out2").mkdirs();
        // A second merge of the extracted files and a second extraction must give the same script
        // text, so the rewritten form is stable after one pass.
        ScriptMerge.main(mergeArgs("x/scripts", "x/ant", "x/nls", "out2"));
        extract("out2/catalog.symptom", "y");
        assertEquals(script, read("y/scripts/restart.xml"));
        assertEquals(ANT, read("y/ant/restart_ant.xml"));
        assertEquals(MESSAGES_DE, read("y/nls/MSG_restart_de.properties"));
    }

    public void testBuildToolWritesPartialAndLocaleCatalogs() throws Exception {
        new File(dir, "built").mkdirs();
        // A literal percent sign in a value checks that substitution does not take it for the
        // start of a placeholder.
        write("nls/catalog_de.properties", "catalogName=Beispielkatalog\ndef1Description=Der Server ist zu 100% ausgelastet\n");
        // The arguments are the catalog, the output folder, the nls folder and the catalog again.
        MrSymptomBuildTool.main(new String[] { dir + "/catalog.symptom", dir + "/built", dir + "/nls", dir + "/catalog.symptom" });

        String german = read("built/catalog_de.symptom");
        // The locale output is a partial catalog: a first line id=effect1 ended by CRLF, then the
        // definitions without the symptomCatalog wrapper.
        assertTrue(german, german.startsWith("id=effect1\r\n<symptom:symptomDefinition priority=\"50\">"));
        assertTrue(german, german.contains("<message>Der Server ist zu 100% ausgelastet</message>"));
        assertFalse(german, german.contains("symptomCatalog"));
        assertTrue(read("built/catalog.symptom").contains("<message>Sample catalog</message>"));
    }

    public void testScriptMetaDataMessagesByLocale() throws Exception {
        MrScriptMetaData meta = new MrScriptMetaData(new File("classes/iru_actionScript.xsd"));
        meta.loadFromFile(new File(dir, "scripts/restart.xml"), new File(dir, "ant"), new File(dir, "nls"));
        // Loaded with the schema file, the script validates.
        assertTrue(meta.validate());
        // de_DE finds the German bundle through its language, while French has no bundle and falls
        // back to the English base bundle.
        assertEquals("Der Server wurde gestoppt", meta.getLocalizedMessage(Locale.GERMANY));
        assertEquals("Restart the server", ((MrStep) meta.getSteps().get(0)).getLocalizedMessage(Locale.FRENCH));
        // Ant file references resolve against the ant folder passed to loadFromFile.
        assertEquals(new File(dir, "ant/restart_ant.xml"), meta.findAllAntFileRefs().get(0));
        // toXML writes a space before each > and before />, and drops the line breaks and
        // indentation of the file.
        assertEquals("<script filename=\"restart.xml\" ><messageBundle filename=\"MSG_restart\" />"
            + "<localizedMessage key=\"restartTitle\" /><recommendation ><scriptStep resource=\"appserver\" "
            + "filename=\"restart_ant.xml\" target=\"restart\"  ><localizedMessage key=\"restartStep\" /></scriptStep>"
            + "</recommendation></script>", meta.toXML().toString());

        // With restartTitle removed from the base bundle and the default locale fixed to English,
        // the script's title message has no text and validation fails; here the constructor
        // without a schema is used.
        write("nls/MSG_restart.properties", "restartStep=Restart the server\n");
        Locale.setDefault(Locale.ENGLISH);
        MrScriptMetaData noTitle = new MrScriptMetaData();
        noTitle.loadFromFile(new File(dir, "scripts/restart.xml"), new File(dir, "ant"), new File(dir, "nls"));
        assertFalse(noTitle.validate());
    }

    public void testScriptMetaDataReadsLineBreaksAndWritesWellFormedXml() throws Exception {
        // The message is inline text with a line break, the URIs hold entity references, the
        // embedded file is Base64 inside CDATA with no resource attribute, and a line break sits
        // between the attributes of manualStep.
        write("scripts/help.xml", "<script filename=\"help.xml\"><localizedMessage>The server\nstopped</localizedMessage>\n"
            + "<link URI=\"http://help.example.com/?topic=restart&amp;lang=en\"/>\n"
            + "<embeddedFile filename=\"notes.xml\"><![CDATA[" + Base64.getEncoder().encodeToString("<notes/>".getBytes("UTF-8")) + "]]></embeddedFile>\n"
            + "<recommendation><manualStep resource=\"system\"\nhelpURI=\"http://help.example.com/?q=&quot;a&quot;&amp;r=1\"/></recommendation></script>\n");
        MrScriptMetaData meta = new MrScriptMetaData();
        meta.loadFromFile(new File(dir, "scripts/help.xml"), new File(dir, "ant"), new File(dir, "nls"));
        // The line break inside the message survives loading.
        assertEquals("The server\nstopped", meta.getLocalizedMessage(Locale.ENGLISH));
        // an embedded file with no resource goes to the script directory
        assertEquals("<notes/>", read("ant/notes.xml"));

        // what toXML writes loads again, with the same values
        write("scripts/again.xml", meta.toXML().toString());
        MrScriptMetaData again = new MrScriptMetaData();
        again.loadFromFile(new File(dir, "scripts/again.xml"), new File(dir, "ant"), new File(dir, "nls"));
        // Entities are decoded on load and escaped again by toXML, so the reloaded URIs hold plain
        // & and quote characters.
        assertEquals("http://help.example.com/?topic=restart&lang=en", again.getLinkURI());
        assertEquals("http://help.example.com/?q=\"a\"&r=1", ((MrStep) again.getSteps().get(0)).getHelpURI());
    }

    public void testCatalogQueries() throws Exception {
        ArrayList definitions = new ArrayList();
        HashMap effects = new HashMap();
        HashMap rules = new HashMap();
        // Fills the definitions list in catalog order, the effect nodes by uuid and the rule
        // expressions by uuid, and returns the catalog node.
        Node catalog = MrSymptomUtils.extractMonitoringData(new File(dir, "catalog.symptom"), definitions, effects, rules);

        // Metadata is read as stored, with its placeholder still in place.
        assertEquals("%catalogName%", MrSymptomUtils.getMetaData(catalog, MrSymptomUtils.META_DATA_NAME));
        assertEquals(2, definitions.size());
        assertEquals("restart.xml", MrSymptomUtils.getAttrib(MrSymptomUtils.DIRECTIVE_ATTRIB, (Node) effects.get("effect1")));
        assertEquals("//event", rules.get("rule1"));
        Node first = (Node) definitions.get(0);
        assertEquals("50", MrSymptomUtils.getPriority(first));
        // def2 has no priority attribute, and the test expects 7 from its Priority=007 comment,
        // not 150 from priority=150.
        assertEquals("7", MrSymptomUtils.getPriority((Node) definitions.get(1)));
        assertEquals(1, MrSymptomUtils.getEffects(first).size());
        assertEquals("rule", MrSymptomUtils.getRule(first).getLocalName());
        // A definition with no effect gives null rather than an empty list.
        assertNull(MrSymptomUtils.getEffects((Node) definitions.get(1)));
        // Script references are the directive attributes of the effects.
        assertEquals("[restart.xml]", MrSymptomUtils.getAllScriptRefs(new File(dir, "catalog.symptom")).toString());
    }

    public void testDownloadFetchesTheCatalogAndItsLocaleVariants() throws Exception {
        write("remote/catalog.symptom", CATALOG);
        write("remote/catalog_de.symptom", CATALOG.replace("%catalogName%", "Beispielkatalog"));
        // The catalog is served through a file: URL, so no network is used.
        String url = new File(dir, "remote/catalog.symptom").getAbsoluteFile().toURI().toString();
        // Downloads go to iru_symptoms/ plus the given name under the working directory; the
        // earlier copy is removed so the test sees freshly fetched files.
        delete(new File("iru_symptoms/" + dir));
        MrStatusStore status = new MrStatusStore();

        // Null means no errors; the German variant is fetched too even though English was asked
        // for.
        assertNull(MrSymptomDownloadUtils.downloadSymptomDbs(url, Locale.ENGLISH, dir.getPath(), status));
        assertEquals(CATALOG, new String(Files.readAllBytes(new File("iru_symptoms/" + dir + "/catalog.symptom").toPath()), "UTF-8"));
        // the last state reported is that of the last file fetched
        assertEquals("Downloading catalog_de.symptom: 0 KB of 0 KB", status.getMessage());
        // The total is the byte length of the last file, and because that file is under 1 KB the
        // message shows 0 KB of 0 KB.
        assertEquals(new File(dir, "remote/catalog_de.symptom").length(), status.getTotal());
        // Only locale variants are listed, keyed by Locale, so the base catalog is not counted.
        Hashtable files = MrSymptomDownloadUtils.getLocaleFiles("catalog.symptom", dir.getPath());
        assertEquals(1, files.size());
        assertEquals(new File("iru_symptoms/" + dir + "/catalog_de.symptom").getCanonicalFile(), ((File) files.get(Locale.GERMAN)).getCanonicalFile());

        // A missing catalog is reported in the returned list rather than thrown.
        ArrayList errors = MrSymptomDownloadUtils.downloadSymptomDbs(url.replace("catalog.symptom", "none.symptom"),
            Locale.ENGLISH, dir.getPath(), status);
        assertEquals("[The symptom catalog " + url.replace("catalog.symptom", "none.symptom") + " was not found.]", String.valueOf(errors));
    }

    public void testDoesSymptomExist() throws Exception {
        // Works on real system preferences under a test node, which finally removes so nothing is
        // left after the run.
        Preferences root = Preferences.systemRoot().node("/com/ibm/mmconsole/tests/symptomCatalog");
        root.node("c1").put("filename", "catalog.symptom");
        root.node("c1").put("url", "file:/catalogs/");
        root.node("c1").put("active", "TRUE");
        root.node("c2").put("filename", "other.symptom");
        root.node("c2").put("url", "file:/catalogs/");
        try {
            // c1 matches filename and URL and is active; c2 matches both too but has no active
            // key, and the test expects null for it.
            assertEquals("c1", MrSymptomDownloadUtils.doesSymptomExist("catalog.symptom", "file:/catalogs/", root).name());
            assertNull(MrSymptomDownloadUtils.doesSymptomExist("other.symptom", "file:/catalogs/", root));
        } finally {
            root.removeNode();
        }
    }
}
