/*
 * Provides two separate reversible encodings. The JCE side reads the algorithm name from
 * config.properties, which is loaded once at class initialization. It caches one generated key in
 * a static field and runs strings through that algorithm in ECB mode with PKCS5 padding. The
 * hand-rolled side XORs each string character with a cycling key character and writes the XOR
 * result plus that key character as three digits. For byte arrays it applies each AlloneSecretKey
 * layer as a wrapping XOR followed by a full reversal.
 */
package allone.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class Crypt {
	/**
	 * Once set, this key is never replaced, so every JCE call in one JVM run uses the first key
	 * generated.
	 */
	private static SecretKey desKey = null;
	
	private static final String SPLIT = ",";
	
	private static final String ALLONE_KEY = "1a2b3c4d5e6f7g8h9i";

	private static Properties PROP = new Properties();
	static {
		InputStream is = Crypt.class.getResourceAsStream("config.properties");
		try {
			PROP.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	public static String getAlgorithm() {
		return PROP.getProperty("Algorithm");
	}
	
	public static SecretKey genSecretKey(String algorithm)	{
		// The algorithm argument only matters on the first successful call; after that the cached
		// key is returned even if a different algorithm is named. An unknown algorithm leaves the
		// cache empty and returns null.
		if (desKey != null)
			return desKey;
		
		try {
			KeyGenerator keygen = KeyGenerator.getInstance(algorithm);
			desKey = keygen.generateKey();
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		return desKey;
	}
	
	public static String encrypt(String text, SecretKey secKey, String algorithm) {
		if (text == null)
			return null;
			
		try {
			Cipher cipher = getCipherEncrypt(secKey, algorithm);
			// getBytes uses the platform default charset, and decrypt builds its String with the
			// same default, so both ends need matching defaults; Utils.toString turns the
			// ciphertext bytes into text using the comma separator.
			byte[] ben = cipher.doFinal(text.getBytes());
			return Utils.toString(ben, SPLIT);
		} catch (BadPaddingException ex)	{
			ex.printStackTrace();
		} catch (IllegalBlockSizeException ex) {
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		}
		
		return null;
	}
	
	public static String decrypt(String text, SecretKey secKey, String algorithm) {
		if (text == null)
			return null;
		
		try {
			Cipher cipher = getCipherDecrypt(secKey, algorithm);
			byte[] bde = cipher.doFinal(Utils.getBytes(text, SPLIT));
			return new String(bde);
		} catch (BadPaddingException ex)	{
			ex.printStackTrace();
		} catch (IllegalBlockSizeException ex) {
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		}
		
		return null;
	}
	
	public static Cipher getCipherEncrypt(SecretKey secKey, String algorithm)	{
		Cipher cipher = null;
		try	{
			// Any setup failure, such as an unknown algorithm or a key that does not fit it, is
			// rethrown as IllegalStateException, which encrypt and decrypt catch and turn into
			// null.
			cipher = Cipher.getInstance(algorithm+"/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secKey);				
		} catch(Exception ex)	{
			throw new IllegalStateException(ex);
		}
		return cipher;
	}
	
	public static Cipher getCipherDecrypt(SecretKey secKey, String algorithm)	{
		Cipher cipher = null;
		try	{
			cipher = Cipher.getInstance(algorithm+"/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secKey);				
		} catch(Exception ex)	{
			throw new IllegalStateException(ex);
		}
		return cipher;
	}
	
	/** 
	* 解密<p> 
	* 密钥长度不足时循环使用，密串中每三位数字对应一个原字符<br> 
	* @param password 待解密的密串 
	* @param key 解密密钥，如果为空则使用预设KEY("1a2b3c4d5e6f7g8h9i") 
	* @return String 返回解密后的字串 
	*/ 
	public static synchronized String decryptALLONE(String password, String key) { 
		if(password == null || password.length() == 0)
		{
			return password;
		}
		
		if (key == null || key.length() == 0) { 
			key = ALLONE_KEY; 
		} 
		ArrayList ba = new ArrayList(); 
		// The cipher string must hold three decimal digits per character, so its length has to be
		// a multiple of three. Each group minus the cycling key character gives the XORed value,
		// and byteDn then XORs it with the same key character to restore the original.
		gsDnToBa(password, key, ba); 
		return byteDn(key, ba); 
	} 

	/*
	 * 解密时逐字符与密钥异或
	 */
	private static String byteDn(String key, ArrayList ba) { 
		//解密后的字串
		String password = new String();
		//字符个数
		int size = ba.size();
		//密钥的长度
		int keySize = key.length();
		// 数据异或哪个值
		char bk;
		// 被异或的值
		char b;
		//密钥的下标
		int index;
		for (int i = 0; i < size; i++) { 
			b = ((Character) ba.get(i)).charValue(); 
			// Position i uses key character i mod key length, the same index byteEn used, so
			// characters line up only if the key matches exactly.
			index = i % keySize; 
			bk = key.charAt(index);
			//x=x^k
			b = (char)(b ^ bk);
			password = password + b; 
		} 
		return password; 
	} 

	/*
	 * 将要解密的密串按每三位数字转化为字符并放入ArrayList
	 */
	private static void gsDnToBa(String ep, String key, ArrayList ba) { 
		//密串的字符长度
		int len = ep.length();
		//密钥的长度
		int keySize = key.length();
		//密串下标
		int i = 0;
		//密串索引累计索引
		int index;
		//密钥中对应的字节 
		char ck;
		//密串对应个数据
		int ci;
		//设置初期index
		for (index = 0; index < len; index += 3, i++) { 
			//密串的每个数据
			String temp = ep.substring(index, index + 3); 
			//密钥的索引位置
			int ki = i % keySize; 
			//密钥的数据
			ck = key.charAt(ki) ;
			//密串的数据 
			ci = Integer.parseInt(temp); 
			//对应的原始数据
			char c = (char)(ci - ck);
			//放入ArrayList
			ba.add(new Character(c)); 
		} 
	} 
	/** 
	* 使用预设KEY对指定字符串加密<p> 
	* @param password 待加密的字符串 
	* @return String 返回已经加密的字串 
	*/ 
	public static String encryptALLONE(String password){ 
	
		return encryptALLONE(password, null);
	} 
	/** 
	* 对指定字符串加密<p> 
	* 密钥长度不足时循环使用，每个字符加密后为三位数字<br> 
	* @param password 待加密的字符串 
	* @param key 密钥，如果为空则使用预设KEY("1a2b3c4d5e6f7g8h9i") 
	* @return String 返回已经加密的字串 
	*/ 
	public static synchronized String encryptALLONE(String password, String key){ 
	
		if(password.length() == 0){
			return password;
		}
		
		if (key == null || key.length() == 0) { 
			key = ALLONE_KEY; 
		} 
		ArrayList ba = new ArrayList(); 
		byteEn(password, key, ba); 
		return gsEnFromBa(ba, key); 
	} 
	
	
	/*
	 * 加密时逐字符与密钥异或
	 */
	private static void byteEn(String password, String key, ArrayList ba) { 
		//要加密的字符
		char b;
		//原字符串的字符个数
		int size = password.length();
		//密钥的长度
		int keySize = key.length();
		//对应密钥的字符
		char bk;
		//密钥的index
		int index;
		for (int i = 0; i < size; i++) { 
			b = password.charAt(i);
			index = i % keySize; 
			bk = key.charAt(index); 
			//x=x^k
			b = (char)(b ^ bk);
			ba.add(new Character(b)); 
		} 
	} 
	
	/*
	 * 将异或后的字符加上密钥字符，格式化为三位数字的密串
	 */
	private static String gsEnFromBa(ArrayList ba, String key) { 
		//要加密的字符
		char b;
		//密串
		StringBuffer password = new StringBuffer();
		//字符个数
		int size = ba.size();
		//密钥的长度
		int keySize = key.length();
		// 密钥对应的字符
		char bk;
		//加密后的字符值
		int r;
		//格式化
		DecimalFormat df2 = new DecimalFormat("000");
		//密钥的下标
		int index;
		for (int i = 0; i < size; i++) { 
			b = (Character)ba.get(i); 
			index = i % keySize; 
			bk = key.charAt(index); 
			// Worked example: plain 'A' (65) with key '1' (49) XORs to 112 in byteEn, and 112 + 49
			// = 161 is written as "161". Decryption subtracts 49 and XORs 112 with 49 to get 65
			// back.
			r = b + bk ; 
			password.append(df2.format(r)); 
		} 
		return password.toString(); 
	} 
	
	public static byte[] encryptALLONE(byte[] obuf, AlloneSecretKey key) {
		byte[] buf = new byte[obuf.length];
		System.arraycopy(obuf,0,buf,0,buf.length);
		for (int i = 0; i < key.getKeyArray().size(); i++)
			encByteArray(buf, (byte[])key.getKeyArray().get(i));
		return buf;
	}
	
	public static byte[] decryptALLONE(byte[] obuf, AlloneSecretKey key) {
		byte[] buf = new byte[obuf.length];
		System.arraycopy(obuf,0,buf,0,buf.length);
		// Layers are removed in the opposite order to encryptALLONE, because each layer ends with
		// a reversal that has to be undone before the previous layer's XOR.
		for (int i = key.getKeyArray().size()-1; i >= 0; i--)
			decByteArray(buf, (byte[])key.getKeyArray().get(i));
		return buf;
	}
		
	private static void encByteArray(byte[] buf, byte[] key) {
		// Walks max(data length, key length) positions with both indices wrapping, so a key longer
		// than the data XORs some bytes more than once. For example, 2 data bytes with a 3-byte
		// key give buf[0] ^= k0 ^ k2 and buf[1] ^= k1. The zero check keeps an empty buffer away
		// from a modulo by zero, and a key array must not be empty.
		int maxLen = buf.length == 0 ? 0 : Math.max(buf.length, key.length);
		byte v;
		byte k;
		for (int vi = 0; vi < maxLen; vi++) {
			v = buf[vi % buf.length];
			k = key[vi % key.length];
			buf[vi % buf.length] = (byte)(v ^ k);
		}
		
		byte b1;
		byte b2;
		for (int i = 0; i < buf.length/2; i++) {
			b1 = buf[i];
			b2 = buf[buf.length - i - 1];
			buf[i] = b2;
			buf[buf.length - i - 1] = b1;
		}		
	}
	
	private static void decByteArray(byte[] buf, byte[] key) {
		byte b1;
		byte b2;
		// Undoes the reversal first because encByteArray reversed last; the XOR pass then repeats
		// the same position pairs, and XOR is its own inverse.
		for (int i = 0; i < buf.length/2; i++) {
			b1 = buf[i];
			b2 = buf[buf.length - i - 1];
			buf[i] = b2;
			buf[buf.length - i - 1] = b1;
		}
		
		int maxLen = buf.length == 0 ? 0 : Math.max(buf.length, key.length);
		byte v;
		byte k;
		for (int vi = maxLen-1; vi >= 0; vi--) {
			v = buf[vi % buf.length];
			k = key[vi % key.length];
			buf[vi % buf.length] = (byte)(v ^ k);
		}
	}
	
    /**
     * Prints the result of decoding a fixed three-digit cipher string with the default key.
     */
    public static void main(String[] args) {
    	System.out.println(Crypt.decryptALLONE("050179056183051182", null));
    }
}
