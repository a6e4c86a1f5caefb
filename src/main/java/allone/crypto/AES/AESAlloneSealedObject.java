package allone.crypto.AES;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 对象加密,模拟sun的SealedObject.
 * <li>该类实现的功能和SealedObject一样.
 * <li>解除字母表限制
 * <li>需要额外的内存空间,根据不同的算法资源消耗有很大不同.注意:太大了的数据比比较容易抛出内存异常
 * <li>兼容性好,可以使用任何算法...
 */
public class AESAlloneSealedObject implements Serializable {
	private static final long serialVersionUID = -7880004698703763079L;

	/** 是否需要压缩 **/
	private boolean needGZip = false;

	/** 是否需要加密 **/
	private boolean needEncrypt = true;

	/** 加密后的数据 **/
	private byte[] encryptedDataBuffer = new byte[0];

	/** 此处在序列化测试输出,用来检测是反序列化时否相等 **/
	@SuppressWarnings("unused")
	private String testInfor = "sample";

	/**
	 * 构造方法
	 * 
	 * @param obj
	 *            要进行加密的对象
	 * @param key
	 *            加密所使用的密钥
	 * @param needEncrypt
	 *            是否需要加密
	 * @param needGZIP
	 *            是否需要压缩
	 * @throws Exception
	 */
	public AESAlloneSealedObject(Object obj, AESSecretKey key, boolean needEncrypt, boolean needGZIP) throws Exception {
		this.needEncrypt = needEncrypt;
		this.needGZip = needGZIP;
		encrypt(obj, key);
	}

	/**
	 * 构造方法
	 * 
	 * @param obj
	 *            要进行加密的对象
	 * @param key
	 *            加密所使用的密钥
	 * @param needGZIP
	 *            是否需要压缩
	 * @throws Exception
	 */
	public AESAlloneSealedObject(Object obj, AESSecretKey key, boolean needGZIP) throws Exception {
		this(obj, key, true, needGZIP);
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
	private void encrypt(Object obj, AESSecretKey key) throws Exception {
		// 将普通对象序列化存放于内存中
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(bos));
		oos.writeObject(obj);
		oos.flush();
		byte[] tempbuf = bos.toByteArray();

		// 如果需要使用gzip
		if (needGZip) {
			tempbuf = zip(tempbuf);
		}

		// 如果需要加密
		if (needEncrypt) {
			encryptedDataBuffer = AESCrypt.encrypt(tempbuf, key.getKey());
		} else {
			encryptedDataBuffer = tempbuf;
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
	public Object decrypt(AESSecretKey key) throws Exception {
		byte buf[] = encryptedDataBuffer;

		// 如果需要解密
		if (needEncrypt) {
			buf = AESCrypt.decrypt(encryptedDataBuffer, key.getKey());
		}

		// 如果需要使用gzip
		if (needGZip) {
			buf = unzip(buf);
		}

		// 只有ObjectInputStream才可以得到object对象
		ByteArrayInputStream bis = new ByteArrayInputStream(buf);
		ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(bis));
		return ois.readObject();
	}

	/**
	 * 压缩
	 * 
	 * @param buf
	 * @return
	 * @throws Exception
	 */
	private byte[] zip(byte[] buf) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream zipos = new GZIPOutputStream(bos);
		zipos.write(buf);
		zipos.flush();
		zipos.close();
		return bos.toByteArray();
	}

	/**
	 * 解压
	 * 
	 * @param buf
	 * @return
	 * @throws Exception
	 */
	private byte[] unzip(byte[] buf) throws Exception {
		ByteArrayInputStream bis = new ByteArrayInputStream(buf);
		GZIPInputStream zipis = new GZIPInputStream(bis);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] tempbuf = new byte[1024];
		int size = 0;
		while ((size = zipis.read(tempbuf)) > 0) {
			bos.write(tempbuf, 0, size);
			bos.flush();
		}
		zipis.close();
		return bos.toByteArray();
	}

	/**
	 * 是否会采用GZIP
	 * 
	 * @return
	 */
	public boolean isNeedGZip() {
		return needGZip;
	}

	/**
	 * 加密数据块的大小
	 * 
	 * @return
	 */
	public int getBufSize() {
		return encryptedDataBuffer.length;
	}

	/**
	 * 是否会采用加密
	 * 
	 * @return
	 */
	public boolean isNeedEncrypt() {
		return needEncrypt;
	}
}
