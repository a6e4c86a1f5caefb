/*
 * Checks that RSAAlloneSealedObject seals a list with a public key and opens it with the matching
 * private key, and that RSACrypt.main prints a public key description.
 */
package allone.crypto.RSA;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;

import org.junit.Test;

public class RSAAlloneSealedObjectTest {
	@Test
	public void sealsObjectOverSeveralChunks() throws Exception {
		ArrayList<String> obj = new ArrayList<String>();
		// Fifty entries are meant to make the serialized list exceed a single RSA block, so
		// sealing has to span several chunks.
		for (int i = 0; i < 50; i++)
			obj.add("item " + i);
		KeyPair kp = RSACrypt.createRsaKeyPair();
		RSAAlloneSealedObject sealed = new RSAAlloneSealedObject(obj, (RSAPublicKey) kp.getPublic());
		assertEquals(obj, sealed.decrypt((RSAPrivateKey) kp.getPrivate()));
	}

	@Test
	public void mainPrintsPublicKeyFormat() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try {
			RSACrypt.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String printed = out.toString();
		assertTrue(printed.startsWith("class sun.security.rsa.RSAPublicKeyImpl"));
		// Output must end with the format, the algorithm and a run of digits, separated by pipes,
		// such as "|X.509|RSA|" followed by digits.
		assertTrue(printed.matches("(?s).*\\|X\\.509\\|RSA\\|[0-9]+\\s*"));
	}
}
