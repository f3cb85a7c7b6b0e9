/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. Output and input take the
 * form Base64 ciphertext, a colon, then the Base64 IV. encrypt gets its key from getKey, which
 * runs decrypt over a stored value using CIPHER_ALPHA_KEY. Both paths pad or truncate the key text
 * to 16 characters. Any failure prints a stack trace and returns null.
 */
package com.app.poemify.cloud;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AndroidAESCipher {

    /**
     * Key passed to decrypt by getKey and getVector; it has exactly 16 characters, so decrypt
     * neither pads nor truncates it.
     */
    private static String CIPHER_ALPHA_KEY = "QsAzM7atmpVJsFwZ";

    /**
     * Stored in the same "ciphertext:iv" form that encrypt produces, so getKey recovers it by
     * calling decrypt on each call.
     */
    private static String CIPHER_ENCRYPTION_KEY = "9a1hlf6f2Ugf5BdiLO8ES7LnHlycx/+KOi15j+LR3ic=:Y3hlZnNvdTBsZTdnbGY4dw==";

    private static String CIPHER_ENCRYPTION_VECTOR = "T07X0dsqJp4R17By1jr1Txx6Q1ceeRrPfzG6VYPcpL4=:N3RaWVo2Mlpod1h0UUN3Yw==";

    private static String CIPHER_NAME = "AES/CBC/PKCS5PADDING";

    /**
     * The key text is padded or cut to this many characters; ISO-8859-1 writes one byte per
     * character, giving a 16-byte AES-128 key.
     */
    private static int CIPHER_KEY_LEN = 16; //128 bits

    public static String getKey() {
        return decrypt(CIPHER_ALPHA_KEY, CIPHER_ENCRYPTION_KEY);
    }

    private static String getVector() {
        return decrypt(CIPHER_ALPHA_KEY, CIPHER_ENCRYPTION_VECTOR);
    }

    @SuppressWarnings("UnusedAssignment")
    public static String encrypt(String value) {
        // If getKey returns null, key.length() throws inside the try, so encrypt returns null.
        String key = getKey();
        try {
            if (key.length() < CIPHER_KEY_LEN) {
                // Example: a 10-character key gets six '0' characters appended; a 20-character key
                // keeps only its first 16.
                int numPad = CIPHER_KEY_LEN - key.length();

                for (int i = 0; i < numPad; i++) {
                    key += "0"; //0 pad to len 16 bytes
                }

            } else if (key.length() > CIPHER_KEY_LEN) {
                key = key.substring(0, CIPHER_KEY_LEN); //truncate to 16 bytes
            }

            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");

            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            // A new random IV of one block (16 bytes for AES) on each call makes equal inputs
            // encrypt differently, so the IV travels with the result.
            byte[] ivBytes = new byte[cipher.getBlockSize()];
            new SecureRandom().nextBytes(ivBytes);
            IvParameterSpec initialVector = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, initialVector);

            byte[] encryptedValue = cipher.doFinal(value.getBytes());
            // Base64.DEFAULT inserts line breaks, which Base64.decode in decrypt skips.
            String encryptedData = new String(Base64.encodeToString(encryptedValue, Base64.DEFAULT));
            return encryptedData + ":" + new String(Base64.encodeToString(ivBytes, Base64.DEFAULT));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String alphaKey, String value) {
        if (value != null && !value.isEmpty()) {
            try {
                if (alphaKey.length() < CIPHER_KEY_LEN) {
                    int numPad = CIPHER_KEY_LEN - alphaKey.length();

                    for (int i = 0; i < numPad; i++) {
                        alphaKey += "0"; //0 pad to len 16 bytes
                    }

                } else if (alphaKey.length() > CIPHER_KEY_LEN) {
                    alphaKey = alphaKey.substring(0, CIPHER_KEY_LEN); //truncate to 16 bytes
                }

                // Base64 has no colon, so the first colon splits data from IV; a value without one
                // throws here and yields null.
                String encryptedData = value.split(":")[0];
                String ivData = value.split(":")[1];

                IvParameterSpec initialVector = new IvParameterSpec(Base64.decode(ivData, Base64.DEFAULT));
                SecretKeySpec skeySpec = new SecretKeySpec(alphaKey.getBytes("ISO-8859-1"), "AES");

                Cipher cipher = Cipher.getInstance(CIPHER_NAME);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, initialVector);

                byte[] original = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
                return new String(original);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }
}
