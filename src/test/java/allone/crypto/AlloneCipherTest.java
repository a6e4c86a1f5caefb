/*
 * Exercises the Crypt ALLONE text and byte ciphers and AlloneSealedObject, checking round trips
 * with a preset or given key, empty input, and failure under a different key.
 */
package allone.crypto;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class AlloneCipherTest {
	@Test
	public void textCipherRoundTripsWithPresetAndGivenKey() {
		String text = "Hello, ALLONE!";
		String preset = Crypt.encryptALLONE(text);
		// Each character is expected to become exactly three decimal digits, so 14 characters give
		// 42 digits.
		assertEquals(text.length() * 3, preset.length());
		assertTrue(preset.matches("[0-9]+"));
		// An empty key string is expected to select the same preset key as the one-argument form,
		// and null is expected to do the same on decryption.
		assertEquals(preset, Crypt.encryptALLONE(text, ""));
		assertEquals(text, Crypt.decryptALLONE(preset, null));

		String given = Crypt.encryptALLONE(text, "key");
		assertNotEquals(preset, given);
		assertEquals(text, Crypt.decryptALLONE(given, "key"));
		// A non-ASCII character in the key must still round-trip.
		assertEquals(text, Crypt.decryptALLONE(Crypt.encryptALLONE(text, "caf\u00e9"), "caf\u00e9"));
		assertEquals("", Crypt.encryptALLONE(""));
		assertEquals("", Crypt.decryptALLONE("", "key"));
	}

	@Test
	public void sealedObjectAndByteCipherRoundTrip() throws Exception {
		// Arguments 16 and 3 are expected to give three keys of 16 bytes each.
		AlloneSecretKey key = GenSecretKey.genAlloneSecretKey(16, 3);
		assertEquals(3, key.getKeyArray().size());
		assertEquals(16, ((byte[]) key.getKeyArray().get(0)).length);

		byte[] plain = "some bytes longer than the key".getBytes();
		byte[] enc = Crypt.encryptALLONE(plain, key);
		assertFalse(Arrays.equals(plain, enc));
		assertArrayEquals(plain, Crypt.decryptALLONE(enc, key));
		assertEquals(0, Crypt.encryptALLONE(new byte[0], key).length);
		assertEquals(0, Crypt.decryptALLONE(new byte[0], key).length);

		String obj = "sealed text";
		assertEquals(obj, new AlloneSealedObject(obj, key).getDecryptObject(key));
	}

	@Test
	public void sealedObjectDoesNotOpenWithAnotherKey() {
		AlloneSecretKey key = GenSecretKey.genAlloneSecretKey(16, 3);
		try {
			Object o = new AlloneSealedObject("sealed text", key).getDecryptObject(GenSecretKey.genAlloneSecretKey(16, 3));
			assertNotEquals("sealed text", o);
		} catch (Exception expected) {
		}
	}
}
