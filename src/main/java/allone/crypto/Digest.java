/*
 * Hashes a string or byte array with SHA-1 (JCA name "SHA") or MD5 and returns the digest as hex
 * text through Utils.toHexString. String inputs are encoded as UTF-8 first, so the string and byte
 * forms agree on the same bytes.
 */
package allone.crypto;

import java.security.MessageDigest;

public class Digest {
	public static String MdigestSHA(String source) {
		try {
			MessageDigest thisMD=MessageDigest.getInstance("SHA");
			byte[] digest=thisMD.digest(source.getBytes("UTF8"));
			return Utils.toHexString(digest);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including an unavailable algorithm or a null source string, is printed
			// and reported as null rather than thrown.
			return null;
		}
	}

    public static String MdigestSHA(byte[] source) {  
         try {
             MessageDigest thisMD=MessageDigest.getInstance("SHA");
             byte[] digest=thisMD.digest(source);
             return Utils.toHexString(digest);
        } catch (Exception e) {
             e.printStackTrace();
             return null;
        }
	}
	
	public static String MdigestMD5(String source)
	{
		try {
			MessageDigest thisMD=MessageDigest.getInstance("MD5");
			byte[] digest=thisMD.digest(source.getBytes("UTF8"));
			return Utils.toHexString(digest);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static String MdigestMD5(byte[] source) {  
	         try {
	             MessageDigest thisMD=MessageDigest.getInstance("MD5");
	             byte[] digest=thisMD.digest(source);
	             return Utils.toHexString(digest);
	        } catch (Exception e) {
	             e.printStackTrace();
	             return null;
	        }
	}
}
