package com.peldalix.torc.utility.crypto;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based ciphers for the stored language files. The key and IV come from PBKDF2 over the
 * password with the file's salt and 2^rounds iterations; without a salt a new one is made. The
 * salt and rounds of the last created ciphers are kept, since the files record them.
 */
public final class SecurityUtils {
    public static final String ENCRYPTION = "encryption";
    public static final String DECRYPTION = "decryption";
    private static final int SALT_LENGTH = 8;
    private static final int DEFAULT_ROUNDS = 10;

    private static byte[] salt;
    private static int rounds;
    private static Cipher encryptionCipher;
    private static Cipher decryptionCipher;

    private SecurityUtils() {
    }

    /**
     * Null salt or rounds outside 4..31 (what a missing file header gives) mean new ones. Returns an
     * empty map when the ciphers cannot be made.
     */
    public static synchronized Map<String, Cipher> createCiphers(String password, byte[] fileSalt, int fileRounds) {
        Map<String, Cipher> ciphers = new HashMap<>();
        if (fileSalt == null || fileRounds < 4 || fileRounds > 31) {
            fileSalt = new byte[SALT_LENGTH];
            new SecureRandom().nextBytes(fileSalt);
            fileRounds = DEFAULT_ROUNDS;
        }
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), fileSalt, 1 << fileRounds, 256);
            byte[] material = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(material, 16), "AES");
            IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(material, 16, 32));
            Cipher encryption = Cipher.getInstance("AES/CBC/PKCS5Padding");
            encryption.init(Cipher.ENCRYPT_MODE, key, iv);
            Cipher decryption = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryption.init(Cipher.DECRYPT_MODE, key, iv);
            ciphers.put(ENCRYPTION, encryption);
            ciphers.put(DECRYPTION, decryption);
            salt = fileSalt;
            rounds = fileRounds;
        } catch (Exception e) {
            ciphers.clear();
        }
        return ciphers;
    }

    public static synchronized void saveCiphers(Map<String, Cipher> ciphers) {
        encryptionCipher = ciphers.get(ENCRYPTION);
        decryptionCipher = ciphers.get(DECRYPTION);
    }

    public static synchronized Cipher getEncryptionCipher() {
        return encryptionCipher;
    }

    public static synchronized Cipher getDecryptionCipher() {
        return decryptionCipher;
    }

    public static synchronized byte[] getSalt() {
        return salt;
    }

    public static synchronized int getRounds() {
        return rounds;
    }
}
