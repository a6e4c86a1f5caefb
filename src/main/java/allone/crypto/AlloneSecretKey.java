/*
 * Holds an ordered list of byte arrays, one per encryption layer; Crypt applies them in insertion
 * order and removes them in reverse, and getKeyArray returns the live list.
 */
package allone.crypto;

import java.io.Serializable;
import java.util.ArrayList;

public class AlloneSecretKey implements Serializable {
	private static final long serialVersionUID = -404368602809583588L;
	
	private ArrayList keyArray = new ArrayList();
	
	public ArrayList getKeyArray() {
		return keyArray;
	}
	
	public void addKey(byte[] key) {
		keyArray.add(key);
	}
}
