/*
 * Encrypts and decrypts API payloads with AES in CBC mode under a fixed key and IV, carrying the
 * ciphertext as Base64 without line breaks. It also builds a hex MD5 of the package name. Each
 * call gets a fresh Cipher from cipher(mode), so no cipher state is shared between calls. Null
 * input passes through as null, and any failure in encrypt or decrypt is rethrown as
 * IllegalStateException.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口数据加解密: AES/CBC/PKCS5Padding, 密文为 Base64 (NO_WRAP)
 */
public class DataCrypto {

    /**
     * Both strings are used as their UTF-8 bytes, so each must encode to exactly 16 bytes: 16 key
     * bytes select AES-128, and CBC needs a 16-byte IV.
     */
    private static final String KEY = "fjw-api-data-key";
    private static final String IV = "fjw-api-data-iv0";

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8"));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A malformed Base64 input, or a padding error after decrypting with the wrong key,
            // surfaces as IllegalStateException.
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(data, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of the package name, sent as G with each request.
     */
    public static String getSignature(Context context) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // %02x prints each byte as two lowercase hex digits and treats a negative byte as
                // unsigned, so the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure yields an empty string here, where encrypt and decrypt throw.
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }
}
