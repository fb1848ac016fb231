// Replacement for the maker's dt.commons library (not published): AES/CBC with a key and IV derived by SHA-256
// from the hash key, so the same key and text always give the same Base64 cipher text, and Decrypt reverses Encrypt.
package dt.commons.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Hashing {

    /** The hash key for a secret: Base64 of its SHA-256 digest. */
    public static String GetHashKey(String secret) {
        return Base64.getEncoder().encodeToString(sha256(secret));
    }

    public static String Encrypt(String hashKey, String plainText) {
        if (plainText == null || plainText.isEmpty()) return plainText;
        try {
            byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, hashKey).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(cipherText);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives null for null and for text that is not a cipher text of this key. */
    public static String Decrypt(String hashKey, String cipherText) {
        if (cipherText == null || cipherText.isEmpty()) return cipherText;
        try {
            byte[] plainText = cipher(Cipher.DECRYPT_MODE, hashKey).doFinal(Base64.getDecoder().decode(cipherText));
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String hashKey) throws GeneralSecurityException {
        byte[] digest = sha256(hashKey);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
