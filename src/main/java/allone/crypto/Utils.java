/*
 * Converts byte arrays to and from delimited signed-decimal text, and to lowercase two-digit hex
 * text.
 */
package allone.crypto;

public class Utils {
	/**
	 * 将字节数组转为字串，每个字节写为有符号十进制数，以split分隔
	 */
	public static String toString(byte[] buf, String split) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			if (i > 0)
				sb.append(split);
			sb.append(buf[i]);
		}
		return sb.toString();
	}

	/**
	 * 将toString写出的字串还原为字节数组
	 */
	public static byte[] getBytes(String text, String split) {
		// Empty text gives an empty array, because splitting it would yield one empty part that
		// Byte.parseByte rejects.
		if (text.length() == 0)
			return new byte[0];
		String[] parts = text.split(split);
		byte[] buf = new byte[parts.length];
		for (int i = 0; i < parts.length; i++)
			buf[i] = Byte.parseByte(parts[i]);
		return buf;
	}

	/**
	 * 将字节数组转为小写十六进制字串，每个字节两位
	 */
	public static String toHexString(byte[] buf) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xf after the shift drops sign extension, so byte -1 gives "ff".
			sb.append(Character.forDigit((buf[i] >> 4) & 0xf, 16));
			sb.append(Character.forDigit(buf[i] & 0xf, 16));
		}
		return sb.toString();
	}
}
