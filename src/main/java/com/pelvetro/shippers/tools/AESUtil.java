/*
 * Encrypts with a fresh random IV on each call and decrypts by splitting that IV back off the
 * front of the decoded bytes. Both paths derive the key from the key string every time, so the
 * same string must be passed to each.
 */
package com.pelvetro.shippers.tools;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * AES 加解密。密钥由 key 字符串的 SHA-256 摘要前 16 字节得到（AES-128），
 * 模式 AES/CBC/PKCS5Padding，密文为 Base64(随机 IV + 密文)，重启后仍可解密。
 */
public class AESUtil {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	public static String encrypt(String key, String plain) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		// Because the IV is new each time, encrypting the same text twice gives different output.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
		// Layout is 16 IV bytes followed by the ciphertext. For example, 5 UTF-8 bytes pad to one
		// 16-byte block, giving 32 bytes before Base64.
		byte[] out = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String key, String cipherText) throws Exception {
		byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
		// A genuine value holds the IV plus at least one 16-byte block, so 16 bytes or fewer
		// cannot be ciphertext.
		if (data.length <= IV_LENGTH) {
			throw new IllegalArgumentException("cipher text too short");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, secretKey(key),
				new IvParameterSpec(data, 0, IV_LENGTH));
		// A wrong key or altered data usually fails the padding check here and throws.
		byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		return new String(plain, "UTF-8");
	}

	private static SecretKeySpec secretKey(String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		// Keeps 16 of the 32 digest bytes, giving a 128-bit key.
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}
}
