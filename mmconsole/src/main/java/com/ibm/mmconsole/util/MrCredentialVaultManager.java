package com.ibm.mmconsole.util;

import com.ibm.eec.pit.encryption.SimpleEncryption;
import com.ibm.mmconsole.IMrCredential;
import com.ibm.mmconsole.MrUserContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Hashtable;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Keeps console credentials per user and resource, and task credentials per task and subtask, in
 * system preferences with encrypted passwords. Console lookups are cached per user in hashCreds.
 */
public class MrCredentialVaultManager {

	private static final String CLAS = MrCredentialVaultManager.class.getName();
	
	private static Preferences consoleCredentials = Preferences.systemRoot().node("/com/ibm/iru_22/console/credentials");
	private static Preferences tasksCredentials = Preferences.systemRoot().node("/com/ibm/iru_22/consoleAgent/cross_admin");
	private static Hashtable	hashCreds = null;

	public MrCredentialVaultManager() {
		super();
		
		// Constructing an instance replaces the shared cache and drops every cached credential.
		hashCreds = new Hashtable();
	}

	public static synchronized IMrCredential getConsoleCredentials(MrUserContext user, String sResource) {
		Credential cred = null;
		
		LogFactory.getLogger().log( GenericLogger.FINE, 100, CLAS, "getCredential", UtilityResources.getString("commonGetCreds",new String[] {sResource,user.getUserid()}));		
		
		boolean bCheckPreferences = false;
		
		String userid = user.getUserid();
		
		if( hashCreds == null ){
			hashCreds = new Hashtable();			
		}
		
		Hashtable hashUserCreds = (Hashtable) hashCreds.get(userid);
		if(hashUserCreds == null){
			hashUserCreds = new Hashtable();
			hashCreds.put(userid, hashUserCreds);
		}
		
		if(sResource == null){
			sResource = "";
		}
		
		// The entry is cached only once it was read from the preferences, so a resource with no
		// node, or a read that failed, is looked up again on the next call.
		cred = (Credential) hashUserCreds.get(sResource);
		if(cred == null){
			bCheckPreferences = true;
			cred = new Credential();
			cred.setResourceID(sResource);
		}
		
		// We have not populated it.  So go and look into the preferences.
		if(bCheckPreferences){
		
			try {
				String resCreds = userid + "/" + sResource;
	
				if (consoleCredentials.nodeExists(resCreds)) {
					Preferences resCredsNode = consoleCredentials.node(resCreds);
	
					cred.setUserID(resCredsNode.get("userid", ""));
					cred.setEncryptedPassword(resCredsNode.get("password", ""));
					hashUserCreds.put(sResource, cred);
				}
	
			} catch (BackingStoreException bse) {
				LogFactory.getLogger().exception( CLAS, "getConsoleCredentials", 
						UtilityResources.getString("commonBackingStoreException"), bse);
			}
		}
		
		// Just to be safe
		if(cred.getUserID() == null){
			cred.setUserID("");
		}
		// A password that failed to decrypt comes back as null, so it is also turned into an empty
		// string here. Callers never get null from this method.
		if(cred.getPassword() == null){
			cred.setPassword("");
		}
		return cred;
	}

	public static IMrCredential getTaskCredentials(String taskid, String subtaskid) {
		Credential cred = null;
		
		cred = new Credential();
		
		try {
			String taskCreds = taskid + "/" + subtaskid;

			// Unlike console lookups, a missing node leaves the user ID and password null.
			if (tasksCredentials.nodeExists(taskCreds)) {
				Preferences taskCredsNode = tasksCredentials.node(taskCreds);

				cred.setUserID(taskCredsNode.get("userid", ""));
				cred.setEncryptedPassword(taskCredsNode.get("password", ""));
			}

		} catch (BackingStoreException bse) {
			LogFactory.getLogger().exception( CLAS, "getTaskCredentials", 
					UtilityResources.getString("commonBackingStoreException"), bse);
		}

		return cred;
	}

	public static void updateConsoleCredentials(MrUserContext userContext, Credential credential) {

		String userid = userContext.getUserid();
		
		String sResource = credential.getResourceID();
		try {
			String resCreds = userid + "/" + sResource;

			// Encryption failures return null, and then nothing is written. The cache in hashCreds
			// is not updated, so a credential cached earlier keeps its old values.
			// The password is encrypted once, for the check and the write.
			String password;
			if ((credential.getUserID() != null) && ((password = credential.getPasswordAsEncryptedString()) != null)) {
				Preferences resCredsNode = consoleCredentials.node(resCreds);
				resCredsNode.put("userid", credential.getUserID());
				resCredsNode.put("password", password);

				resCredsNode.flush();
			}
		} catch (BackingStoreException bse) {
			LogFactory.getLogger().exception( CLAS, "getConsoleCredentials", 
					UtilityResources.getString("commonBackingStoreException"), bse);
		}
		
	}

	public static void updateTaskCredentials(String taskid, String subtaskid, Credential credential) {
		
		try {
			String taskCreds = taskid + "/" + subtaskid;

			Preferences taskCredsNode = tasksCredentials.node(taskCreds);
			
			// As for console credentials, nothing is written when the user ID is null or the
			// encryption failed, since Preferences.put throws NullPointerException for a null value.
			String password;
			if ((credential.getUserID() != null) && ((password = credential.getPasswordAsEncryptedString()) != null)) {
				taskCredsNode.put("userid", credential.getUserID());
				taskCredsNode.put("password", password);

				taskCredsNode.flush();
			}

		} catch (BackingStoreException bse) {
			LogFactory.getLogger().exception( CLAS, "getConsoleCredentials", 
					UtilityResources.getString("commonBackingStoreException"), bse);
		}
		
	}

	public static void deleteConsoleCredentials( String resourceID ) {
		deleteConsoleCredentials( resourceID, false, null );
	}
	
	/**
	 * Removes the resource node, and the system node when deleteSystem is set, under every user.
	 * systemName is only read when deleteSystem is true.
	 */
	public static void deleteConsoleCredentials( String resourceId, boolean deleteSystem, String systemName ) {

		// Drops the cached credentials, so that lookups read the preferences again.
		hashCreds = new Hashtable();
		try {
			String[] consoleUsers = consoleCredentials.childrenNames();

			for( int i = 0; i < consoleUsers.length; i++ ) {
				Preferences userNode = consoleCredentials.node(consoleUsers[i]);

				if( userNode.nodeExists( resourceId )) {
					Preferences resCredNode = userNode.node(resourceId);
					resCredNode.removeNode();
				}
				
				if( deleteSystem && userNode.nodeExists( systemName )) {
					Preferences sysCredNode = userNode.node(systemName);
					sysCredNode.removeNode();
				}
			} // end for each user

			// Flushing the root once persists the removals for all users.
			consoleCredentials.flush();
			
		} catch (BackingStoreException bse) {
			LogFactory.getLogger().exception( CLAS, "deleteConsoleCredentials", 
					UtilityResources.getString("commonBackingStoreException"), bse);
		}

		
	}

	public static class Credential implements IMrCredential {
		
		private transient String sResourceID;
		private transient String sUID;
		private transient String sPassword;

		/**
		 * Shared by all instances and created on first construction, after the vault's key is
		 * read. If either fails it stays null and each new instance retries. Until then, encrypt
		 * and decrypt return null because their catch blocks take any Throwable.
		 */
		private static transient SimpleEncryption encryptObject = null;
		/** The vault's own key, read from KEY_FILE in the console agent's root folder. */
		private static transient char[] vaultKey = null;
		private static final String KEY_FILE = "iru_credentials.key";
		/** Only read: the key of passwords stored before the vault had a key of its own. */
		private static final transient String PASS = "!b#30*06huJik$#@)(#$OKthgYfdgJ;";
		
		public Credential() {
			super();
			sResourceID = null;
			sUID = null;
			sPassword = null;
			
			// Should only get set up once when we load this class.
			if(encryptObject == null){
				this.setupEncryption();
			}

		}

		public void setPassword(String s) {
			sPassword = s;
		}

		public void setEncryptedPassword(String s) {
			sPassword = decryptPassword(s);
		}
		
		public String getPassword() {
			return sPassword;
		}
		
		public String getPasswordAsEncryptedString() {
			return encryptPassword( sPassword );
		}
		
		public String getResourceID() {
			return sResourceID;
		}

		public void setResourceID(String s) {
			sResourceID = s;
		}

		public String getUserID() {
			return sUID;
		}

		public void setUserID(String s) {
			sUID = s;
		}		

		public void delete() {

		}

		public void update(Object oUser) {

			// Any argument other than an MrUserContext throws ClassCastException.
			updateConsoleCredentials( (MrUserContext) oUser, this );

		}

		public void update(String task, String subtask) {
			updateTaskCredentials( task, subtask, this );
		}
		
		private String encryptPassword( String plain ) {
			String rc = null;
			
			try {
				rc = encryptObject.encrypt(vaultKey, plain); 
			} catch (Throwable t) {
				LogFactory.getLogger().exception( CLAS, "encryptPassword", t);
			}
			
			return rc;
		}
		
		private String decryptPassword( String str ){
			String rc = null;
			
			try {
				rc = encryptObject.decrypt(vaultKey, str);
			} catch (Throwable t) { 
				try {
					rc = encryptObject.decrypt(PASS.toCharArray(), str);
				} catch (Throwable t2) {
					LogFactory.getLogger().exception( CLAS, "decryptPassword", t);
				}
			}
			
			return rc;
		}
		
		private synchronized void setupEncryption(){
			try {
				vaultKey = readVaultKey();
				encryptObject = new SimpleEncryption();
			} catch (Throwable t) {
				LogFactory.getLogger().exception( CLAS, "setupEncryption", t);
			}
			
		}

		/**
		 * Reads the vault's key from KEY_FILE in the console agent's root folder. When the file is
		 * missing, it is made with a random key, as a temporary file (readable by its owner alone
		 * where the file system has POSIX permissions) that is then given its name.
		 */
		private static char[] readVaultKey() throws IOException {
			Path keyFile = Paths.get(System.getProperty("com.ibm.mmconsole.consoleAgent.rootDirectory", "."), KEY_FILE).toAbsolutePath();
			if (Files.notExists(keyFile)) {
				byte[] key = new byte[32];
				new SecureRandom().nextBytes(key);
				Path newKey = Files.createTempFile(keyFile.getParent(), KEY_FILE, null);
				Files.write(newKey, Base64.getEncoder().encode(key));
				Files.move(newKey, keyFile);
			}
			return new String(Files.readAllBytes(keyFile), StandardCharsets.US_ASCII).toCharArray();
		}
		
	}
}
