/*
 * Wraps javax.crypto for string encryption. encrypt turns UTF-8 text into cipher bytes rendered by
 * toHexString, and decrypt reverses this through hexToBytes. The transformation, key algorithm and
 * format pattern are read from LongTextCodec on each call, and getAesKey and getAesIv join a
 * KeyProvider value with such a decoded piece.
 */
package com.pridedex.lili.utils;

import com.destinytech.nativeapp.KeyProvider;

import app.codec.LongTextCodec;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtils {
    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format(LongTextCodec.decodeLong(-10605241907035L), b));
        }
        return hex.toString();
    }

    public static String decrypt(String encryptedData, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(LongTextCodec.decodeLong(-10467802953563L));
            // Key and IV are the UTF-8 bytes of the given strings, so their byte lengths, not
            // their character counts, must fit the cipher, or init throws.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), LongTextCodec.decodeLong(-10557997266779L));
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decryptedBytes = cipher.doFinal(hexToBytes(encryptedData));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and the input is returned unchanged, so the result alone does
            // not show whether decryption worked.
            System.out.println(LongTextCodec.decodeLong(-10575177135963L) + e.getMessage());
            return encryptedData;
        }
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Two characters form one byte: for "3f", (3 << 4) + 15 = 63. An odd-length string
            // throws at charAt(i + 1) on the last pair.
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    public static String encrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(LongTextCodec.decodeLong(-10360428771163L));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), LongTextCodec.decodeLong(-10450623084379L));
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encryptedData = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return toHexString(encryptedData);
        } catch (Exception e) {
            // Unlike decrypt, a failure here returns null after printing the stack trace, so
            // callers must check for null.
            e.printStackTrace();
            return null;
        }
    }

    public static String getAesIv() {
        return LongTextCodec.decodeLong(-10321774065499L) + KeyProvider.getAesLv();
    }

    public static String getAesKey() {
        return KeyProvider.getAesKey() + LongTextCodec.decodeLong(-10283119359835L);
    }
}
