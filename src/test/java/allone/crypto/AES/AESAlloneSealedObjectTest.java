/*
 * Checks that AESAlloneSealedObject round-trips a string under each combination of its compression
 * and encryption flags, and that a different key does not recover it.
 */
package allone.crypto.AES;

import static org.junit.Assert.*;

import org.junit.Test;

public class AESAlloneSealedObjectTest {
	/**
	 * A 2000-character run of 'a' compresses very well, so the zipped size check below holds.
	 */
	private static final String OBJ = new String(new char[2000]).replace('\0', 'a');

	@Test
	public void sealsWithAndWithoutGZipAndEncryption() throws Exception {
		AESSecretKey key = new AESSecretKey();
		AESAlloneSealedObject zipped = new AESAlloneSealedObject(OBJ, key, true);
		AESAlloneSealedObject plain = new AESAlloneSealedObject(OBJ, key, false);
		AESAlloneSealedObject open = new AESAlloneSealedObject(OBJ, key, false, false);
		assertTrue(zipped.isNeedGZip() && zipped.isNeedEncrypt());
		assertFalse(plain.isNeedGZip());
		assertFalse(open.isNeedEncrypt());
		assertTrue(zipped.getBufSize() < plain.getBufSize());
		assertEquals(OBJ, zipped.decrypt(key));
		assertEquals(OBJ, plain.decrypt(key));
		assertEquals(OBJ, open.decrypt(key));
	}

	@Test
	public void doesNotOpenWithAnotherKey() {
		// Decrypting with a wrong key may throw or return some other value, and either outcome
		// passes.
		try {
			Object o = new AESAlloneSealedObject(OBJ, new AESSecretKey(), true).decrypt(new AESSecretKey());
			assertNotEquals(OBJ, o);
		} catch (Exception expected) {
		}
	}
}
