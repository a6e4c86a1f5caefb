/*
 * Static helpers around the JCE "RSA" Cipher that generate key pairs and encrypt or decrypt one
 * block. Each call creates and initializes its own Cipher, so the calls share no state.
 */
package allone.crypto.RSA;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

public class RSACrypt {

	/**
	 * 创建公钥私钥
	 * 
	 * @return
	 * @throws Exception
	 */
	public static KeyPair createRsaKeyPair() throws Exception {
		// Key size is left to the provider default.
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		return gen.genKeyPair();
	}

	/**
	 * 加密数据
	 * 
	 * @param buf
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public static byte[] encrypt(byte buf[], RSAPublicKey key) throws Exception {
		// The bare "RSA" transformation leaves mode and padding to the provider, so input longer
		// than one block makes doFinal throw.
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, key);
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
	public static byte[] decrypt(byte buf[], RSAPrivateKey key) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(buf);
	}

	/**
	 * for test
	 * 
	 * @param args
	 * @throws NoSuchAlgorithmException
	 */
	public static void main(String[] args) throws NoSuchAlgorithmException {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		KeyPair kp = gen.genKeyPair();
		PublicKey pk = kp.getPublic();
		System.out.println(pk.getClass());
		// Prints the key class, encoding format, algorithm and encoded length for inspection.
		System.out.println(pk.toString() + "|" + pk.getFormat() + "|" + pk.getAlgorithm() + "|" + pk.getEncoded().length);
	}
}
