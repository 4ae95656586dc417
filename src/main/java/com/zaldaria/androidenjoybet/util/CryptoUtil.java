/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding. The 128-bit key is the
 * first 16 bytes of the key string's SHA-256 digest. encrypt returns Base64 without line breaks,
 * and decrypt needs that form and the same key string. Any exception, and empty input to decrypt,
 * gives an empty string.
 */
package com.zaldaria.androidenjoybet.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密，密钥由给定的字符串生成
 */
public class CryptoUtil {
    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        return cipher;
    }

    public static String encrypt(String text, String key) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String text, String key) {
        if (TextUtils.isEmpty(text))
            return "";
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
