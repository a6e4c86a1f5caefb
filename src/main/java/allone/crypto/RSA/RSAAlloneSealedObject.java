/*
 * Serializes an object into memory, cuts the bytes into pieces of at most STEP bytes, and encrypts
 * each piece separately with an RSA public key through RSACrypt.encrypt. The ciphertexts are kept
 * in encryptedDataList in order. decrypt reverses this with the matching private key, joins the
 * plaintext pieces and deserializes the result.
 */
package allone.crypto.RSA;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;

public class RSAAlloneSealedObject implements Serializable {
	private static final long serialVersionUID = -3959734663757146079L;
	/**
	 * Plaintext bytes per RSA block; each piece must fit what a single RSA doFinal accepts.
	 */
	private final static int STEP = 100;
	/**
	 * One encrypted byte array per piece, in stream order; decrypt depends on this order.
	 */
	private ArrayList encryptedDataList = new ArrayList();

	/**
	 * 构造方法
	 * 
	 * @param obj
	 *            要进行加密的对象
	 * @param key
	 *            加密所使用的密钥
	 * @throws Exception
	 */
	public RSAAlloneSealedObject(Object obj, RSAPublicKey key) throws Exception {
		encrypt(obj, key);
	}

	/**
	 * 加密过程
	 * 
	 * @param obj
	 *            要加密的对象
	 * @param key
	 *            使用的密钥
	 * @throws Exception
	 */
	private void encrypt(Object obj, RSAPublicKey key) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(bos));
		oos.writeObject(obj);
		// Flushing pushes the buffered bytes into bos; without it toByteArray could return a
		// truncated stream.
		oos.flush();
		byte[] readtempbuf = bos.toByteArray();
		ByteArrayInputStream bis = new ByteArrayInputStream(readtempbuf);
		int leftSize = readtempbuf.length;
		byte[] buf = new byte[STEP];
		int size;
		while (leftSize > 0) {
			size = bis.read(buf);
			if (size <= 0) {
				break;
			}
			leftSize -= size;
			if (size == STEP) {
				// A full piece is encrypted straight from buf, which the next read then
				// overwrites.
				encryptedDataList.add(RSACrypt.encrypt(buf, key));
			} else {
				// A short final piece is copied so that stale bytes left in buf are not encrypted;
				// for 250 serialized bytes the pieces are 100, 100 and 50.
				byte[] enbuf2 = new byte[size];
				System.arraycopy(buf, 0, enbuf2, 0, enbuf2.length);
				encryptedDataList.add(RSACrypt.encrypt(enbuf2, key));
			}
		}
	}

	/**
	 * 得到加密解密后的原对象
	 * 
	 * @param key
	 *            使用的密钥
	 * @return
	 * @throws Exception
	 */
	public Object decrypt(RSAPrivateKey key) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Concatenating the decrypted pieces in list order rebuilds the original serialized
		// stream.
		for (int i = 0; i < encryptedDataList.size(); i++) {
			byte[] buf = (byte[]) encryptedDataList.get(i);
			bos.write(RSACrypt.decrypt(buf, key));
		}
		bos.flush();
		ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(bis));
		return ois.readObject();
	}
}
