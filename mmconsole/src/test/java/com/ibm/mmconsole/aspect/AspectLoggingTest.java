/*
 * Calls logging advices by hand with a join point built for a greet(String) execution, and checks
 * what each writes. CommonLogging writes through LogFactory's default logger, so its test installs
 * a RecordingLogger. WASExtensionLogging writes to java.util.logging, so its test hangs a handler
 * on the logger named after this class.
 */
package com.ibm.mmconsole.aspect;

import com.ibm.mmconsole.util.LogFactory;
import com.ibm.mmconsole.util.RecordingLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import junit.framework.TestCase;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AspectLoggingTest extends TestCase {

    // the join point of AspectLoggingTest.greet(String), as woven code makes it
    private static final Factory FACTORY = new Factory("AspectLoggingTest.java", AspectLoggingTest.class);
    /**
     * The static part only describes greet(String); the tests hand it straight to the advice, so
     * nothing is executed.
     */
    private static final JoinPoint.StaticPart GREET = FACTORY.makeSJP(JoinPoint.METHOD_EXECUTION,
        FACTORY.makeMethodSig("1", "greet", "com.ibm.mmconsole.aspect.AspectLoggingTest", "java.lang.String", "name", "", "java.lang.String"), 30);
    /**
     * The short string form of the signature, which both advices pass as the method name.
     */
    private static final String SIGNATURE = "String com.ibm.mmconsole.aspect.AspectLoggingTest.greet(String)";

    protected void tearDown() {
        // Null makes LogFactory create a fresh OutPrintlnAdaptor on its next getLogger.
        LogFactory.setDefaultLogger(null);
    }

    public void testCommonLoggingReachesTheInstalledLogger() {
        RecordingLogger logger = new RecordingLogger();
        LogFactory.setDefaultLogger(logger);
        JoinPoint joinPoint = Factory.makeJP(GREET, this, this, "Bob");
        Exception e = new IllegalStateException("no greeting");

        CommonLogging.aspectOf().ajc$before$com_ibm_mmconsole_aspect_CommonLogging$5$77133012(GREET, joinPoint);
        // The exception advice takes the exception first; its entry is level 900, with the
        // exception's message in the text and the exception itself as the cause.
        CommonLogging.aspectOf().ajc$before$com_ibm_mmconsole_aspect_CommonLogging$1$3012feb1(e, GREET, joinPoint);

        assertEquals("500|" + getClass().getName() + "|" + SIGNATURE + "|Method entry : Argument [0]=Bob|null", logger.entries.get(0));
        assertEquals("900|" + getClass().getName() + "|" + SIGNATURE + "|Exception thrown: no greeting|" + e, logger.entries.get(1));
    }

    public void testWASExtensionLoggingWritesFinestToTheClassLogger() {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Logger logger = Logger.getLogger(getClass().getName());
        Handler handler = new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() {}
            public void close() {}
        };
        logger.addHandler(handler);
        // FINEST lets the record past this logger's own level check. The finally block removes the
        // handler and sets the level back to null, so the logger inherits its parent's level
        // again.
        logger.setLevel(Level.FINEST);
        try {
            WASExtensionLogging.aspectOf().ajc$afterReturning$com_ibm_mmconsole_aspect_WASExtensionLogging$4$308a349a(
                "Hello Bob", GREET, Factory.makeJP(GREET, this, this, "Bob"));
        } finally {
            logger.removeHandler(handler);
            logger.setLevel(null);
        }
        assertEquals(1, records.size());
        assertEquals(Level.FINEST, records.get(0).getLevel());
        assertEquals(SIGNATURE, records.get(0).getSourceMethodName());
        assertEquals("Method exit : Return object=Hello Bob", records.get(0).getMessage());
    }
}
