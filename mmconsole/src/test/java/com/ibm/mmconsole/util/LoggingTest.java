/*
 * Tests LogFactory with a recording logger and with the console agent's file log. The second test
 * writes the agent's settings under a temporary root and logs at several levels. It then checks
 * which entries reached the log, that settings can be written back, and that the log rotates. The
 * adaptor's level flags are static, so tearDown resets them along with the root property and the
 * default logger.
 */
package com.ibm.mmconsole.util;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import junit.framework.TestCase;

public class LoggingTest extends TestCase {

    private static final String ROOT_PROPERTY = "com.ibm.mmconsole.consoleAgent.rootDirectory";

    protected void tearDown() {
        LogFactory.setDefaultLogger(null);
        System.clearProperty(ROOT_PROPERTY);
        ConsoleAgentLogAdaptor.setTraceLevelEnabled(false);
        ConsoleAgentLogAdaptor.setWarningLevelEnabled(true);
        ConsoleAgentLogAdaptor.setSevereLevelEnabled(true);
    }

    public void testInstalledDefaultLoggerReceivesEveryForm() {
        RecordingLogger logger = new RecordingLogger();
        LogFactory.setDefaultLogger(logger);
        Exception cause = new Exception("boom");

        LogFactory.getLogger().message(this, "run", "hello");
        LogFactory.getLogger(0).exception("a.B", "load", "failed", cause);
        // The five-argument log passes a null cause; RecordingLogger keeps the level but not the
        // priority 300.
        LogFactory.getLogger().log(1000, 300, "a.B", "m", "severe");

        assertEquals("800|" + LoggingTest.class.getName() + "|run|hello|null", logger.entries.get(0));
        assertEquals("900|a.B|load|failed|" + cause, logger.entries.get(1));
        assertEquals("1000|a.B|m|severe|null", logger.entries.get(2));

        LogFactory.destroy(0);
        assertTrue(logger.destroyed);
        // After destroy(0) LogFactory holds no logger, so getLogger makes a new OutPrintlnAdaptor.
        assertTrue(LogFactory.getLogger() instanceof OutPrintlnAdaptor);
    }

    public void testConsoleAgentLogHeedsLevelsAndRotates() throws Exception {
        // createTempDirectory needs target to exist already, relative to the working directory.
        File root = Files.createTempDirectory(new File("target").toPath(), "agent").toFile();
        FileWriter props = new FileWriter(new File(root, "iru_com.ibm.mmconsole.consoleAgent.properties"));
        // Only severe logging is on, and LogSize 1 gives the one-kilobyte limit that the fill loop
        // below runs past.
        props.write("TraceLevelLogging=false\r\nWarningLevelLogging=false\r\nSevereLevelLogging=true\r\nLogSize=1\r\n");
        props.close();
        System.setProperty(ROOT_PROPERTY, root.getPath());
        ConsoleAgentLogAdaptor adaptor = new ConsoleAgentLogAdaptor();
        LogFactory.setDefaultLogger(adaptor);

        LogFactory.getLogger().log(1000, 2, "a.B", "run", "first\nline");
        LogFactory.getLogger().log(900, 2, "a.B", "run", "a warning");
        LogFactory.getLogger().message("a.B", "run", "some trace");
        File log = new File(root, "logs/iru_consoleAgent.log");
        String text = new String(Files.readAllBytes(log.toPath()));
        // The adaptor writes a version line of its own at level 1000, priority 300, so it appears
        // even with warnings and trace off.
        assertTrue(text, text.contains("[ERROR-1000,300]:com.ibm.mmconsole.util.VersionManager: addVersionToLog: ConsoleAgentServer version"));
        // The newline inside the message is written as a space, keeping the entry on one line.
        assertTrue(text, text.contains("[ERROR-1000,2]:a.B: run: first line"));
        assertFalse(text, text.contains("a warning") || text.contains("some trace"));

        ConsoleAgentLogAdaptor.setTraceLevelEnabled(true);
        ConsoleAgentLogAdaptor.writeProperties();
        String settings = new String(Files.readAllBytes(new File(root, "iru_com.ibm.mmconsole.consoleAgent.properties").toPath()));
        assertTrue(settings, settings.contains("TraceLevelLogging=true"));

        // Each line is at least 81 characters: "[ERROR-1000,1]:" plus "a.B: fill: " plus the
        // 55-character text. Thirty of them pass 2,400 bytes, over twice the limit, so the logs
        // folder must end with a rotated file beside a current one under 1,224 bytes.
        for (int i = 0; i < 30; i++)
            LogFactory.getLogger().log(1000, 1, "a.B", "fill", "a line that fills the log past its size of one kilobyte");
        adaptor.destroy();
        assertTrue(new File(root, "logs").list().length >= 2);
        assertTrue(log.length() < 1024 + 200);
    }
}
