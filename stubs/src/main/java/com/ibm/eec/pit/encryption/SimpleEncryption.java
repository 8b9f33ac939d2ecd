/*
 * Stand-in for the outside encryption library that the credential vault uses, which cannot be had
 * here. It does real password-based encryption with the JDK's javax.crypto: an AES key derived from
 * the key characters with PBKDF2, a random salt and IV kept with the text, Base64 text out.
 * Damaged text or another key makes decrypt throw.
 */
package com.ibm.eec.pit.encryption;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SimpleEncryption {

    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    private static final int ITERATIONS = 65536;

    private final SecureRandom random = new SecureRandom();

    public SimpleEncryption() {
    }

    /**
     * Encrypts the plain text with a key derived from the key characters.
     * @return Base64 of salt, IV and cipher text
     */
    public String encrypt(char[] key, String plain) throws Exception {
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, key, salt, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(
            ByteBuffer.allocate(salt.length + iv.length + cipherText.length).put(salt).put(iv).put(cipherText).array());
    }

    /**
     * Decrypts text made by encrypt with the same key characters.
     * @throws Exception when the text is damaged or the key is another
     */
    public String decrypt(char[] key, String encrypted) throws Exception {
        ByteBuffer data = ByteBuffer.wrap(Base64.getDecoder().decode(encrypted));
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        data.get(salt).get(iv);
        byte[] cipherText = new byte[data.remaining()];
        data.get(cipherText);
        return new String(cipher(Cipher.DECRYPT_MODE, key, salt, iv).doFinal(cipherText), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, char[] key, byte[] salt, byte[] iv) throws Exception {
        byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(new PBEKeySpec(key, salt, ITERATIONS, 128)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
