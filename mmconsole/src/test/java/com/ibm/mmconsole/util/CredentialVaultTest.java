/*
 * Checks the credential vault through MrCredentialVaultManager. Console credentials are kept per
 * user and resource in system preferences, with the password encrypted under the installation's
 * key file, and task credentials are kept per task and subtask. A system's console credential is
 * dropped once its last resource is removed. tearDown removes the preference nodes of alice and
 * backupTask so each run starts empty.
 */
package com.ibm.mmconsole.util;

import com.ibm.eec.pit.encryption.SimpleEncryption;
import com.ibm.mmconsole.IMrCredential;
import com.ibm.mmconsole.MrUserContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Properties;
import java.util.prefs.Preferences;

import junit.framework.TestCase;

public class CredentialVaultTest extends TestCase {

    private static final String CREDENTIALS = "/com/ibm/iru_22/console/credentials";

    private final MrUserContext user = new MrUserContext("alice");

    protected void tearDown() throws Exception {
        Preferences.systemRoot().node(CREDENTIALS).node("alice").removeNode();
        Preferences.systemRoot().node("/com/ibm/iru_22/consoleAgent/cross_admin").node("backupTask").removeNode();
    }

    private static void store(MrUserContext user, String resource, String userid, String password) {
        IMrCredential credential = MrCredentialVaultManager.getConsoleCredentials(user, resource);
        credential.setUserID(userid);
        credential.setPassword(password);
        credential.update(user);
    }

    public void testConsoleCredentialComesBackEncrypted() throws Exception {
        store(user, "appServer1", "wasadmin", "s3cret!");

        new MrCredentialVaultManager();
        IMrCredential read = MrCredentialVaultManager.getConsoleCredentials(user, "appServer1");
        assertEquals("appServer1", read.getResourceID());
        assertEquals("wasadmin", read.getUserID());
        assertEquals("s3cret!", read.getPassword());
        String stored = Preferences.systemRoot().node(CREDENTIALS + "/alice/appServer1").get("password", "");
        assertTrue(stored.length() > 0);
        assertFalse(stored.contains("s3cret"));
        // the key is the installation's own, in a file that only its owner reads
        Path keyFile = Paths.get(System.getProperty("com.ibm.mmconsole.consoleAgent.rootDirectory"), "iru_credentials.key");
        // getPosixFilePermissions throws UnsupportedOperationException on a file system without
        // POSIX attributes, so this check needs one.
        assertEquals(PosixFilePermissions.fromString("rw-------"), Files.getPosixFilePermissions(keyFile));
        // The stored value decrypts with the key file's text read as US-ASCII characters, which
        // ties it to that file.
        assertEquals("s3cret!", new SimpleEncryption().decrypt(new String(Files.readAllBytes(keyFile), "US-ASCII").toCharArray(), stored));

        // an unknown resource gives empty values, and a damaged password reads as empty
        IMrCredential unknown = MrCredentialVaultManager.getConsoleCredentials(user, "nothing");
        assertEquals("", unknown.getUserID());
        assertEquals("", unknown.getPassword());
        // Puts A at index 10, or B when it already is A, so the value always changes. The stored
        // text needs at least eleven characters for substring(11).
        Preferences.systemRoot().node(CREDENTIALS + "/alice/appServer1").put("password",
            stored.substring(0, 10) + (stored.charAt(10) == 'A' ? 'B' : 'A') + stored.substring(11));
        new MrCredentialVaultManager();
        assertEquals("", MrCredentialVaultManager.getConsoleCredentials(user, "appServer1").getPassword());
    }

    public void testTaskCredentials() {
        IMrCredential credential = MrCredentialVaultManager.getTaskCredentials("backupTask", "full");
        // A task credential that was never stored has a null user id, whereas an unknown console
        // credential gives empty strings.
        assertNull(credential.getUserID());
        credential.setUserID("db2admin");
        credential.setPassword("pa55");
        credential.update("backupTask", "full");

        IMrCredential read = MrCredentialVaultManager.getTaskCredentials("backupTask", "full");
        assertEquals("db2admin", read.getUserID());
        assertEquals("pa55", read.getPassword());
    }

    public void testRemovingTheLastResourceOfASystemDeletesItsCredentials() {
        ContextManager apps = ContextManagerFactory.get(ContextManagerFactory.APP_MANAGER);
        Properties props = new Properties();
        props.setProperty("system", "vault.host");
        apps.put("vaultApp1", props);
        // Properties.clone returns Object, hence the cast; each app gets its own Properties naming
        // the same system.
        apps.put("vaultApp2", (Properties) props.clone());
        store(user, "vaultApp1", "u1", "p1");
        store(user, "vaultApp2", "u2", "p2");
        // The system name is used as a resource id, which gives vault.host a credential of its
        // own.
        store(user, "vault.host", "root", "p3");

        apps.remove("vaultApp1");
        new MrCredentialVaultManager();
        assertEquals("", MrCredentialVaultManager.getConsoleCredentials(user, "vaultApp1").getUserID());
        // vault.host keeps its credential while vaultApp2 still names that system, and loses it
        // only with the last of them.
        assertEquals("root", MrCredentialVaultManager.getConsoleCredentials(user, "vault.host").getUserID());

        apps.remove("vaultApp2");
        new MrCredentialVaultManager();
        assertEquals("", MrCredentialVaultManager.getConsoleCredentials(user, "vaultApp2").getUserID());
        assertEquals("", MrCredentialVaultManager.getConsoleCredentials(user, "vault.host").getUserID());
    }
}
