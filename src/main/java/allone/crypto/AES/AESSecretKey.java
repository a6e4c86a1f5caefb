/*
 * Holds a serializable 16-byte AES key, filled from SecureRandom when constructed.
 */
package allone.crypto.AES;

import java.io.Serializable;
import java.security.SecureRandom;

public class AESSecretKey implements Serializable {
	private static final long serialVersionUID = 1L;

	private byte[] key = new byte[16];

	/**
	 * 构造方法，随机生成128位的AES密钥
	 */
	public AESSecretKey() {
		new SecureRandom().nextBytes(key);
	}

	public byte[] getKey() {
		// Hands out the stored array itself, not a copy.
		return key;
	}
}
