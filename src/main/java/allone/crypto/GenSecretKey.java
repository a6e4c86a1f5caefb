/*
 * Builds an AlloneSecretKey of cycleTime layers, each holding keyLen bytes from SecureRandom;
 * Crypt applies one XOR-and-reverse pass per layer.
 */
package allone.crypto;

import java.security.SecureRandom;

public class GenSecretKey {
	public static AlloneSecretKey genAlloneSecretKey(int keyLen, int cycleTime)	{
		AlloneSecretKey key = new AlloneSecretKey();
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < cycleTime; i++)	{
			byte[] buf = new byte[keyLen];
			random.nextBytes(buf);		
			key.addKey(buf);				
		}
		return key;
	}
}
