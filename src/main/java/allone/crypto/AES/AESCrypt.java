package allone.crypto.AES;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {

	/**
	 * 加密数据
	 * 
	 * @param buf
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public static byte[] encrypt(byte buf[], byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(buf);
	}

	/**
	 * 解密数据
	 * 
	 * @param buf
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public static byte[] decrypt(byte buf[], byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(buf);
	}
}
