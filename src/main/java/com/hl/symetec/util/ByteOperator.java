package com.hl.symetec.util;

import java.util.Locale;

/**
 * 该类主要是用来对byte数组内容的操作
 * 复制，截取，逻辑运算
 *
 */
public final class ByteOperator {

	private static String TAG = "ByteOperator ";

	/**
	 * Reads two bytes little-endian as an unsigned value from 0 to 65535, e.g. {0x21, 0x4E} gives
	 * 20001.
	 */
	public static int byteArray2int(byte[] mybytes, int start) {
		return (mybytes[start] & 0xFF) | (mybytes[start + 1] << 8 & 0xFF00);
	}
	
	/**
	 * Reads four bytes little-endian. The top byte lands in the sign bit, so {0, 0, 0, 0x80} gives
	 * Integer.MIN_VALUE.
	 */
	public static int byteArray4int(byte[] mybytes, int start) {
		return (mybytes[start] & 0xFF) | (mybytes[start + 1] << 8 & 0xFF00)
				| (mybytes[start + 2] << 16 & 0xFF0000) | (mybytes[start + 3] << 24 & 0xFF000000);
	}

	/**
	 * 比较bytes1从start1开始的内容与bytes2从start2到end2的内容是否相同
	 *
	 * @param bytes1
	 *            被比较的数组
	 * @param start1
	 *            bytes1 数组开始取值的位置
	 * @param bytes2
	 *            比较数组
	 * @param start2
	 *            bytes2开始取值的位置
	 * @param end2
	 *            bytes2结束取值的位置
	 * @return 判读是否相等 true为相等，false不相等
	 */
	public static final boolean byteArrayCompare(byte[] bytes1, int start1, byte[] bytes2, int start2, int end2) {
		// 如果bytes1剩余的长度比bytes2要比较的长度短，那么必定不相等
		int bytes1Length = bytes1.length - start1;
		// end2 is inclusive, so bytes2 supplies end2 - start2 + 1 bytes and bytes1 must hold that
		// many from start1.
		int bytes2Length = end2 - start2;
		if (bytes1Length < (bytes2Length+1))
			return false;
		byte[] cutBytes2 = byteArrayCut(bytes2, start2, end2);
		byte[] cutBytes1 = byteArrayCut(bytes1, start1, start1 + bytes2Length);
		// The comparison is made on the uppercase hex text of both cuts.
		String boolString1 = byteArrayToHexString(cutBytes2, cutBytes2.length);
		String boolString2 = byteArrayToHexString(cutBytes1, cutBytes1.length);
		if (boolString1.equals(boolString2)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 拷贝函数， 是把src的数组内容复制到dest的数组中去
	 * @param dontchangeArray dest
	 * @param canchangeArray src
	 * @return true的话是成功复制
	 */
	public static final boolean byteArrayCopy(byte[] dontchangeArray,byte[] canchangeArray) {
		// Copies from index 0 as many bytes as the shorter array holds; always returns true.
		int len = dontchangeArray.length;
		int cun = canchangeArray.length;
		//** 这里要做一个判断 是因为要用最小长度的数组去复制
		 len= (len>=cun?cun:len);
		System.arraycopy(canchangeArray, 0, dontchangeArray, 0, len);
		return true;
	}

	/**
	 * 在这里只是对一维的数组进行操作
	 * @param src src
	 * @param begin start
	 * @param end  end
	 * @return byte[]
	 */
	public static byte[] byteArrayCut(byte[] src, int begin, int end) {
		// end is inclusive, so begin 2 and end 5 return 4 bytes. When end is before begin, the
		// result is 48 zero bytes, not an empty array.
		if (end < begin) {
			byte[] inValid = new byte[48];
			return inValid;
		} else if (end == begin) {
			byte[] inValid = { src[begin] };
			return inValid;
		} else {
			int intLen = end - begin + 1;
			byte[] intByte = new byte[intLen];
			System.arraycopy(src, begin, intByte, 0, intLen);
			return intByte;
		}
	}

	/**
	 * byte-->Hex16进制 将byte数组内容转换为16进制的内容
	 */
	public static final String byteArrayToHexString(byte[] src,int len) {
		String startMsg = "";
		int length = src.length;
		// At most len bytes are converted, never more than the array holds.
		if (len <= length) {
			length = len;
		}
		for (int count = 0; count < length; count++) {
			// Each byte becomes two uppercase hex digits, e.g. {0x0A, (byte) 0xFF} gives "0AFF".
			// Locale.ENGLISH keeps the case mapping independent of the device locale.
			String s = Integer.toHexString(src[count] & 0xFF);
			if (s.length() == 1) {
				s = "0" + s;
			}
			String cnt = s.toUpperCase(Locale.ENGLISH);
			startMsg += cnt;
		}
		return startMsg;
	}

	/**
	 * (short)(((byte2 & 0xFF) << 8) | (byte1 & 0xFF));
	 * @param mybyte  mybyte
	 * @param pos  pos
	 * @return short
	 */
	public static short byteArrayToShort(byte[] mybyte, int pos) {

		// Little-endian and signed, so {0xFF, 0xFF} gives -1.
		short i = (short) (((mybyte[pos + 1] & 0xFF) << 8) | (mybyte[pos] & 0xFF));
		return i;

	}

	/**
	 * 将byte数组的内容转换为字符串
	 * @param src src
	 * @return 转换后的字符串
	 */
	public static final String byteArrayToString(byte[] src) {
		int len = src.length;
		byte[] mybyte = new byte[len];
		for (int k = 0; k < len; k++) {
			mybyte[k] = src[k];
		}
		// Decodes with the platform default charset.
		String startMsg = new String(mybyte);
		return startMsg;
	}

	/**
	 * 把src从cachangestart到cachangeend(包含)的内容复制到dest的dontstart位置，
	 * 长度不超过dest剩余的空间
	 * @param dontchangeArray dest
	 * @param dontstart dest开始的位置
	 * @param canchangeArray src
	 * @param cachangestart src开始的位置
	 * @param cachangeend src结束的位置
	 * @return true的话是成功复制
	 */
	public static final boolean byteArrayCopy(byte[] dontchangeArray,int dontstart, byte[] canchangeArray,int cachangestart,int cachangeend) {
		// The source range is inclusive and clipped to the room left in dest. With a dest of 27,
		// dontstart 15 and source 0..11, 12 bytes are copied.
		int len = dontchangeArray.length - dontstart;
		int cun = cachangeend-cachangestart+1;
		len = len>=cun?cun:len;
		System.arraycopy(canchangeArray, cachangestart, dontchangeArray, dontstart, len);
		return true;
	}

	/**
	 * int 转2个字节的byte[]数组，低字节在前
	 */
	public static byte[] int16ToByteArray(int sourceInt) {
		byte[] desBytes = new byte[2];
		// Bits above 16 are dropped; 20001 gives {0x21, 0x4E}.
		desBytes[0] = (byte) (0xFF & sourceInt);
		desBytes[1] = (byte) ((0xFF00 & sourceInt) >> 8);
		return desBytes;
	}

	/**
	 * int 转byte[]数组
	 * @param sourceInt  int
	 * @return byte[]
	 */
	public static byte[] intToByteArray(int sourceInt) {
		byte[] desBytes = new byte[4];
		desBytes[0] = (byte) (0xFF & sourceInt);
		desBytes[1] = (byte) ((0xFF00 & sourceInt) >> 8);
		desBytes[2] = (byte) ((0xFF0000 & sourceInt) >> 16);
		desBytes[3] = (byte) ((0xFF000000 & sourceInt) >> 24);
		return desBytes;
	}

	/**
	 * int 转byte[]数组
	 * @param sourceInt  int
	 * @return byte[]
	 */
	public static byte[] intToByteArray2(int sourceInt) {
		// Gives the same two-byte little-endian result as int16ToByteArray.
		byte[] desBytes = new byte[2];
		desBytes[0] = (byte) (0xFF &sourceInt);
		desBytes[1] = (byte) ((0xFF00 & sourceInt) >> 8);
		return desBytes;
	}


	/**
	 * 这个是高字节 排在前面
	 * int 转byte[]数组
	 */
	public static byte[] intTobyteArrayH(int sourceInt) {
		byte[] desBytes = new byte[4];
		// 0x12345678 gives {0x12, 0x34, 0x56, 0x78}.
		desBytes[3] = (byte) (0xFF & sourceInt);
		desBytes[2] = (byte) ((0xFF00 & sourceInt) >> 8);
		desBytes[1] = (byte) ((0xFF0000 & sourceInt) >> 16);
		desBytes[0] = (byte) ((0xFF000000 & sourceInt) >> 24);
		return desBytes;
	}

	/**
	 * 将16个字节的数组按每4个字节一组分别逆序
	 */
	public static byte[] reverseByteArray(byte[] src) {
		// Reverses each 4-byte group, so {0,1,2,3,4,...} becomes {3,2,1,0,7,...}. src needs at
		// least 16 bytes, and anything after them is ignored.
		byte[] temp = new byte[16];
		for (int i = 0; i < 4; i++) {
			temp[i] = src[3 - i];
			temp[i + 4] = src[4 * 2 - 1 - i];
			temp[i + 4 * 2] = src[4 * 3 - 1 - i];
			temp[i + 4 * 3] = src[4 * 4 - 1 - i];
		}
		return temp;
	}

	/**
	 * short 转2个字节的byte[]数组，高字节在前
	 */
	public static byte[] shortToByteArray(short sourceInt) {
		byte[] desBytes = new byte[2];
		// The short is sign-extended before shifting; the mask keeps only the high byte, so
		// (short) 0x1234 gives {0x12, 0x34}.
		desBytes[0] = (byte) (0xFF & (sourceInt >>>8));
		desBytes[1] = (byte) (0xFF & sourceInt);

		return desBytes;
	}

	/**
	 * 将byte数组从start到end(包含)的内容转换为字符串
	 * @param src src
	 * @param start 开始的位置
	 * @param end 结束的位置
	 * @return 转换后的字符串
	 */
	public static final String byteArrayToString(byte[] src, int start, int end) {
		// end is inclusive; end equal to start - 1 yields an empty string.
		byte[] mybyte = new byte[end - start + 1];
		for (int k = start; k <= end; k++) {
			mybyte[k - start] = src[k];
		}
		return new String(mybyte);
	}

	/**
	 * 将整个byte数组转换为16进制的内容，src为null时返回空字符串
	 */
	public static final String byteArrayToHexString(byte[] src) {
		int length = src == null ? 0 : src.length;
		String startMsg = "";
		for (int count = 0; count < length; count++) {
			String s = Integer.toHexString(src[count] & 0xFF);
			if (s.length() == 1) {
				s = "0" + s;
			}
			startMsg += s.toUpperCase(Locale.ENGLISH);
		}
		return startMsg;
	}

}
