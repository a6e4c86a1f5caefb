/*
 * Exercises Crypt's JCE path end to end, using a key generated for the configured algorithm. It
 * first runs a string round trip through encrypt and decrypt. It then writes a serialized String
 * encrypted to b.txt and reads it back through a decrypting stream. readSecretKeyFromFile
 * deserializes a SecretKey from a file and returns null on any failure.
 */
package allone.crypto;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;

public class CryptTest {
	public static void main(String[] args) {
		String algorithm = Crypt.getAlgorithm();
		SecretKey secKey = Crypt.genSecretKey(algorithm);		
		System.out.println(algorithm);	
		testString(secKey, algorithm);
		// Must run before testInputStream: b.txt is written here with this run's key, and reading
		// it back needs a file encrypted with that same key.
		testOutputStream(secKey, algorithm);
		testInputStream(secKey, algorithm);
	}
	
	public static void testString(SecretKey secKey, String algorithm) {
		String str = "This is a test!";
		String enStr = Crypt.encrypt(str, secKey, algorithm);
		
		String deStr = Crypt.decrypt(enStr, secKey, algorithm);
		System.out.println(deStr);
	}
	
	public static void testInputStream(SecretKey secKey, String algorithm)	{
		Cipher cipher = Crypt.getCipherDecrypt(secKey, algorithm);
        try	(FileInputStream fis = new FileInputStream("b.txt"))	{

            CipherInputStream cis = new CipherInputStream(fis , cipher);

            ObjectInputStream ois = new ObjectInputStream(cis);

            // The CipherInputStream decrypts b.txt as it is read, so readObject sees the plain
            // serialized String.
            System.out.println(ois.readObject());
            cis.close();
            ois.close();
        }
        catch(Exception ex)	{
        	ex.printStackTrace();
        }		
	}
	
	public static void testOutputStream(SecretKey secKey, String algorithm)	{
		Cipher cipher = Crypt.getCipherEncrypt(secKey, algorithm);
        try	(FileOutputStream fos = new FileOutputStream("b.txt"))	{
            String st = new String("This is a test");

            CipherOutputStream cos = new CipherOutputStream(fos, cipher);
            ObjectOutputStream oos = new ObjectOutputStream(cos);
            oos.writeObject(st);

            cos.flush();
            // Closing the CipherOutputStream finishes the cipher and writes the final padded block
            // to the file.
            cos.close();
            oos.close();
        }
        catch(Exception ex)	{
        	ex.printStackTrace();
        }	
	}
	
	public static SecretKey readSecretKeyFromFile(String fileName) {
		Crypt.getAlgorithm();
		SecretKey secKey = null;
        try	(FileInputStream fis = new FileInputStream(fileName))	{
            ObjectInputStream ois = new ObjectInputStream(fis);

            secKey = (SecretKey)ois.readObject();
            ois.close();
        }
        catch(Exception ex)	{
        	ex.printStackTrace();
        }		
		return secKey;
	}
}
