/*
 * Encrypts and decrypts strings with DES, using a key read from a string resource, and wraps the
 * ciphertext in Base64 so it can travel as text. encrypt turns the message bytes into DES output
 * and then Base64. decrypt undoes those two steps in reverse, so it only accepts text made with
 * the same key and transformation.
 */
package com.live.videos.prefs;

import android.text.TextUtils;
import android.util.Base64;

import com.li.feiyang.R;
import com.live.videos.KFApp;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    /** The key is a setting (des_key), shared with the server that reads the request parameters. */
    private static byte[] desKey() {
        return KFApp.getInstance().getString(R.string.des_key).getBytes();
    }

    public static String decrypt(String message) throws IOException, Exception {
        if (message == null) {
            return null;
        }
        byte[] bytesrc = Base64.decode(message.getBytes(), Base64.DEFAULT);
        // Strings and bytes are converted with the platform default charset in both directions, so
        // both ends must use the same charset.
        byte[] retByte = desDecrypt(bytesrc, desKey());
        return new String(retByte);
    }


    private static byte[] desDecrypt(byte[] src, byte[] desKey) throws Exception {
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
        SecureRandom sr = new SecureRandom();
        // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException if fewer
        // than 8 are available.
        DESKeySpec dks = new DESKeySpec(desKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        SecretKey key = keyFactory.generateSecret(dks);
        // "DES" with no mode or padding selects the provider's default transformation. The other
        // side must use the same one for ciphertext to round-trip.
        Cipher cipher = Cipher.getInstance("DES");

        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, key, sr);
        // 正式执行解密操作
        return cipher.doFinal(src);
    }

    public static String encrypt(String message) throws Exception {
        // Null or empty input returns null, while decrypt only short-circuits null.
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        byte[] src = (message + "").getBytes();
        String retStr = Base64.encodeToString(desEncrypt(src, desKey()), Base64.DEFAULT);
        // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline. trim removes
        // only the outer whitespace, so line breaks inside longer output remain.
        return retStr.trim();
    }

    private static byte[] desEncrypt(byte[] src, byte[] desKey) throws Exception {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(desKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        SecretKey key = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key, sr);
        return cipher.doFinal(src);
    }

}
