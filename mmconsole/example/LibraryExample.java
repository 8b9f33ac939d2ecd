/*
 * Drives the library from one main method as the console agent would. It installs the agent's file
 * log as LogFactory's default and registers an application server, then reads its attributes
 * through the application and systems managers. It stores and rereads a console credential before
 * and after removing the server, prints resources and version helpers, and calls two logging
 * advices by hand at a join point built for main. The logger is destroyed last, so each earlier
 * step logs under the root directory.
 */
import com.ibm.mmconsole.IMrCredential;
import com.ibm.mmconsole.MrUserContext;
import com.ibm.mmconsole.aspect.CommonLogging;
import com.ibm.mmconsole.aspect.WASExtensionLogging;
import com.ibm.mmconsole.util.ConsoleAgentLogAdaptor;
import com.ibm.mmconsole.util.ContextManager;
import com.ibm.mmconsole.util.ContextManagerFactory;
import com.ibm.mmconsole.util.LogFactory;
import com.ibm.mmconsole.util.MrCredentialVaultManager;
import com.ibm.mmconsole.util.MrStaticUtilities;
import com.ibm.mmconsole.util.UtilityResources;
import com.ibm.mmconsole.util.VersionManager;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Properties;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Uses the library as the console does. Started as the README says, with
 * com.ibm.mmconsole.consoleAgent.rootDirectory naming the folder that receives logs/.
 */
public class LibraryExample {

    public static void main(String[] args) throws Exception {
        // the console agent's log settings, then its log as the default logger
        String root = System.getProperty("com.ibm.mmconsole.consoleAgent.rootDirectory");
        // With the root property unset, root is null and the file lands in the working directory,
        // because File(null, name) is just name. The file is written before the adaptor is
        // constructed, the same order LoggingTest keeps.
        FileWriter settings = new FileWriter(new File(root, "iru_com.ibm.mmconsole.consoleAgent.properties"));
        // TraceLevelLogging also governs info-level message() calls like the next one; LoggingTest
        // shows them dropped when it is false.
        settings.write("TraceLevelLogging=true\r\nWarningLevelLogging=true\r\nSevereLevelLogging=true\r\nLogSize=1000\r\n");
        settings.close();
        LogFactory.setDefaultLogger(new ConsoleAgentLogAdaptor());
        LogFactory.getLogger().message("LibraryExample", "main", "example started");

        // an application server on a system
        ContextManager apps = ContextManagerFactory.get(ContextManagerFactory.APP_MANAGER);
        Properties server = new Properties();
        // The system name ties this server to a system entry, so os_platform is later read from
        // SYSTEMS_MANAGER under example.host rather than under the server uid.
        server.setProperty("system", "example.host");
        server.setProperty("os_platform", "Linux");
        server.setProperty("title", "Example server");
        server.setProperty("wsc_port", "9080");
        apps.put("appServerExample", server);
        System.out.println("wsc_port: " + apps.getAttribute("appServerExample", "wsc_port"));
        System.out.println("os_platform of system example.host: "
            + ContextManagerFactory.get(ContextManagerFactory.SYSTEMS_MANAGER).getAttribute("example.host", "os_platform"));
        System.out.println("title: " + apps.getAttribute("appServerExample", "title", java.util.Locale.getDefault()));
        System.out.println("application servers: " + Collections.list(ContextManagerFactory.getContextKeys(ContextManagerFactory.APP_MANAGER)));

        // its console credential
        MrUserContext user = new MrUserContext("exampleUser");
        IMrCredential credential = MrCredentialVaultManager.getConsoleCredentials(user, "appServerExample");
        credential.setUserID("wasadmin");
        credential.setPassword("secret");
        credential.update(user);
        // A new MrCredentialVaultManager is made before each read that must see a store or a
        // removal, as CredentialVaultTest also does.
        new MrCredentialVaultManager();
        IMrCredential read = MrCredentialVaultManager.getConsoleCredentials(user, "appServerExample");
        System.out.println("credential: " + read.getUserID() + " / " + read.getPassword());

        // removing the server removes its system and credentials too
        apps.remove("appServerExample");
        new MrCredentialVaultManager();
        System.out.println("after remove: " + apps.containsKey("appServerExample") + ", credential user '"
            + MrCredentialVaultManager.getConsoleCredentials(user, "appServerExample").getUserID() + "'");

        // messages and helpers
        System.out.println(UtilityResources.getString("commonGetCreds", new String[] { "appServerExample", "exampleUser" }));
        System.out.println("version: " + VersionManager.getVersion());
        System.out.println("compareVersion(\"6.0.2\", \"6.1\"): " + MrStaticUtilities.compareVersion("6.0.2", "6.1"));

        // the logging aspects, as woven code calls them at the join point of LibraryExample.main
        Factory factory = new Factory("LibraryExample.java", LibraryExample.class);
        // "9" is the modifier bits of public static (1 + 8), and "[Ljava.lang.String;" is the JVM
        // name of String[].
        JoinPoint.StaticPart staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
            factory.makeMethodSig("9", "main", "LibraryExample", "[Ljava.lang.String;", "args", "java.lang.Exception", "void"), 28);
        LibraryExample example = new LibraryExample();
        // args is wrapped so the join point holds one argument, the array itself, instead of each
        // string as a separate argument.
        JoinPoint joinPoint = Factory.makeJP(staticPart, example, example, new Object[] { args });
        // This advice writes through LogFactory's default logger, here the agent log.
        // AspectLoggingTest shows it as a FINE (500) Method entry line with the target's class,
        // and the signature in place of the method.
        CommonLogging.aspectOf().ajc$before$com_ibm_mmconsole_aspect_CommonLogging$5$77133012(staticPart, joinPoint);
        WASExtensionLogging.aspectOf().ajc$before$com_ibm_mmconsole_aspect_WASExtensionLogging$3$308a349a(staticPart, joinPoint);
        System.out.println("aspects called at " + staticPart.getSignature());

        LogFactory.destroy(0);
        System.out.println("log: " + new File(root, "logs/iru_consoleAgent.log"));
    }
}
