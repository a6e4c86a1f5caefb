/*
 * Seals any Serializable value: the constructor runs it through Java serialization and encrypts
 * the resulting bytes with Crypt's layered XOR scheme, and getDecryptObject decrypts them with the
 * same AlloneSecretKey and deserializes a new object.
 */
package allone.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AlloneSealedObject implements Serializable {
	private static final long serialVersionUID = -4394523665925152805L;
	/**
	 * Only the encrypted bytes are kept and serialized with this object; the key is not stored, so
	 * the same key has to be passed again to getDecryptObject.
	 */
	private byte[] buf;
	
	public AlloneSealedObject(Serializable o, AlloneSecretKey key) throws Exception	{
		// crypt o to buf
		buf = parseCryptedBytes(o, key);
	}
	
	private byte[] parseCryptedBytes(Serializable o, AlloneSecretKey key) throws IOException {		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);	
	
		oos.writeObject(o);
		oos.flush();
		byte[] tempbuf = bos.toByteArray();
		// encrypt tempbuf to buf
		
		return Crypt.encryptALLONE(tempbuf, key);
	}
	
	public Object getDecryptObject(AlloneSecretKey key) throws Exception {
		// decrypt buf to o
		byte[] plainbuf = Crypt.decryptALLONE(buf, key);		
		ByteArrayInputStream bis = new ByteArrayInputStream(plainbuf);
		ObjectInputStream ois = new ObjectInputStream(bis);	
		return ois.readObject();
	}
}
