/*
 * Tests the configured symmetric cipher in Crypt, the MD5 and SHA digest helpers, and the
 * CryptTest demo, whose console output and key-file reading are checked.
 */
package allone.crypto;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;

import javax.crypto.SecretKey;

import org.junit.Test;

public class CryptSymmetricTest {
	@Test
	public void configuredAlgorithmEncryptsAndDecryptsText() {
		String algorithm = Crypt.getAlgorithm();
		// The configured algorithm is expected to be DES, so any other setting fails here.
		assertEquals("DES", algorithm);
		SecretKey key = Crypt.genSecretKey(algorithm);
		String enc = Crypt.encrypt("secret text", key, algorithm);
		// Ciphertext is expected as comma-separated signed decimal bytes, the form Utils.toString
		// writes with a comma.
		assertTrue(enc.matches("-?[0-9]+(,-?[0-9]+)*"));
		assertEquals("secret text", Crypt.decrypt(enc, key, algorithm));
		assertNull(Crypt.encrypt(null, key, algorithm));
		assertNull(Crypt.decrypt(null, key, algorithm));
	}

	@Test
	public void digestsAreLowerCaseHex() throws Exception {
		// Expected values are the standard MD5 and SHA-1 digests of "abc", so SHA here means
		// SHA-1.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Digest.MdigestMD5("abc"));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Digest.MdigestSHA("abc"));
		assertEquals(Digest.MdigestMD5("abc"), Digest.MdigestMD5("abc".getBytes("UTF8")));
		assertEquals(Digest.MdigestSHA("abc"), Digest.MdigestSHA("abc".getBytes("UTF8")));
	}

	@Test
	public void demoMainRoundTripsStringAndStream() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// Both streams are swapped and then restored in finally, so a failing demo does not leave
		// later tests writing into these buffers.
		PrintStream oldOut = System.out, oldErr = System.err;
		System.setOut(new PrintStream(out));
		System.setErr(new PrintStream(err));
		try {
			CryptTest.main(new String[0]);
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		// Carriage returns are stripped so the comparison holds with CRLF line endings.
		assertEquals("DES\nThis is a test!\nThis is a test\n", out.toString().replace("\r", ""));
		assertEquals("", err.toString());
	}

	@Test
	public void readsSecretKeyFromFile() throws Exception {
		SecretKey key = Crypt.genSecretKey(Crypt.getAlgorithm());
		File file = File.createTempFile("key", ".ser");
		file.deleteOnExit();
		ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
		oos.writeObject(key);
		oos.close();
		assertEquals(key, CryptTest.readSecretKeyFromFile(file.getPath()));
	}
}
