/*
 * One shared instance holds one SecureRandom. Each encrypt call draws a new 16-byte IV, so the
 * same input gives different output each time. The IV goes in front of the ciphertext, so a
 * receiver reads it from the first 16 bytes.
 */
package com.lorradex.adscan;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the material payload: AES/CBC/PKCS5Padding under the payload key with a fresh random
 * IV, sent as Base64 (no line breaks) of the IV followed by the ciphertext.
 */
final class Encryptor {

    private static final Encryptor INSTANCE = new Encryptor();

    /**
     * These are 16 UTF-8 bytes, so the cipher runs as AES-128.
     */
    private static final byte[] PAYLOAD_KEY = "lorradexMaterial".getBytes(StandardCharsets.UTF_8);

    private static final int IV_LENGTH = 16;

    private final SecureRandom random = new SecureRandom();

    private Encryptor() {
    }

    static Encryptor getInstance() {
        return INSTANCE;
    }

    String encrypt(byte[] plain) throws GeneralSecurityException {
        final byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PAYLOAD_KEY, "AES"), new IvParameterSpec(iv));
        // PKCS5 padding rounds up to the next full 16-byte block. A 20-byte input gives 32 bytes
        // of ciphertext, and 48 with the IV.
        final byte[] encrypted = cipher.doFinal(plain);
        final byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
