/*
 * Encrypts a UTF-8 string with DES and returns the ciphertext as one Base64 line with no line
 * breaks.
 */
package com.solnelin.mlds.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密 (DES/ECB/PKCS5Padding, UTF-8, 结果 Base64), 服务端用同一密钥解密
 */
public class DESUtils {

	/** 与服务端约定的密钥 (取前 8 字节) */
	public static final String DES_KEY = "mlds2016";

	public static String encryptStr(String str, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			// DESKeySpec uses the first 8 bytes of the key and throws if the key has fewer.
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			return Base64.encodeToString(cipher.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			// Checked crypto and encoding exceptions are rethrown unchecked as
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
