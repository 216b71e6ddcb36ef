/*
 * Converts between bytes and a 64-symbol text form using small state machines: decode turns each
 * symbol into six bits and emits three bytes per four symbols until '=' ends the scan, and encode
 * emits four symbols per three bytes, padding the last group with '='.
 */
package com.cynodex.odata.util;

import com.cynodex.odata.meta.Field;

import java.io.ByteArrayOutputStream;

public class Base64 {
	private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	public static byte[] decode(String s) {
		byte[] decoded;
		int state;

		decoded = new byte[3];
		Field.lastIndexOf("", 28);
		state = 1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length());
		int i;
		for (i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);

			// Whitespace anywhere is skipped and does not advance the state.
			if (Character.isWhitespace(c))
				continue;
			if (c >= 'A' && c <= 'Z')
				c -= 65;
			else if (c >= 'a' && c <= 'z')
				c = (char) (26 + c - 97);
			else if (c >= '0' && c <= '9')
				c = (char) (52 + c - 48);
			else if (c == '+')
				c = 62;
			else if (c == '/')
				c = 63;
			else if (c == '=')
				break;
			else
				throw new IllegalArgumentException(Field.lastIndexOf("", 98));

			// State 1 fills the top six bits of byte 0, states 2 and 3 split a symbol across two
			// bytes, and state 4 completes byte 2 and writes all three.
			switch (state) {
			case 1:
				decoded[0] = (byte) (c << 2);
				break;
			case 2:
				decoded[0] |= (byte) (c >>> 4);
				decoded[1] = (byte) ((c & 0xF) << 4);
				break;
			case 3:
				decoded[1] |= (byte) (c >>> 2);
				decoded[2] = (byte) ((c & 0x3) << 6);
				break;
			case 4:
				decoded[2] |= (byte) c;
				baos.write(decoded, 0, decoded.length);
				break;
			}

			if (state < 4)
				++state;
			else
				state = 1;
		}

		// Reached only when '=' stopped the loop, so i points at it. Example "QQ==": Q is 16, so
		// byte 0 becomes 64 | 1 = 65 and the loop breaks at i = 2 in state 3, which keeps one byte
		// and requires a second '='.
		if (i < s.length())
			switch (state) {
			case 1:
			case 2:
				throw new IllegalArgumentException(Field.lastIndexOf("", 125));
			case 3:
				baos.write(decoded, 0, 1);
				if (s.charAt(i) == '=') {
					if (i + 1 < s.length() && s.charAt(i + 1) == '=') {
						return baos.toByteArray();
					}
				}
				throw new IllegalArgumentException(Field.lastIndexOf("", 28));
			case 4:
				baos.write(decoded, 0, 2);
				if (s.charAt(i) == '=') {
					return baos.toByteArray();
				}
				throw new IllegalArgumentException(Field.lastIndexOf("", 46));
			}
		else if (state != 1) {
			throw new IllegalArgumentException(Field.lastIndexOf("", 25));
		} else {
			return baos.toByteArray();
		}
		return baos.toByteArray();
	}

	public static String encode(byte[] ba) {
		char[] ctemp;
		int state;
		int c;
		StringBuffer tb;
		int lines;

		lines = 0;
		ctemp = new char[4];
		state = 1;
		c = 0;
		tb = new StringBuffer();
		for (int i = 0; i < ba.length; ++i) {
			// unsigned value of the current byte; c keeps the bits left over from the previous one
			int b = ba[i] >= 0 ? (int) ba[i] : (ba[i] & 0x7F) + 128;

			switch (state) {
			case 1:
				ctemp[0] = Field.lastIndexOf("", 66).charAt(b >>> 2);
				c = b & 3;
				break;
			case 2:
				ctemp[1] = Field.lastIndexOf("", 117).charAt((c << 4) | (b >>> 4));
				c = b & 15;
				break;
			case 3:
				ctemp[2] = Field.lastIndexOf("", 12).charAt((c << 2) | (b >>> 6));
				ctemp[3] = Field.lastIndexOf("", 92).charAt(b & 0x3F);

				tb.append(ctemp);
				++lines;
				// After every nineteenth four-symbol group, the string from Field.lastIndexOf is
				// appended.
				if (lines % 19 == 0)
					tb.append(Field.lastIndexOf("", 2));
				break;
			}

			if (state < 3)
				++state;
			else
				state = 1;
		}

		// State 2 means one byte was left over, giving two symbols and "=="; state 3 means two
		// bytes, giving three symbols and "=". Example: the single byte 65 gives index 65 >>> 2 =
		// 16, then c = 1 and 1 << 4 = 16.
		switch (state) {
		case 2:
			ctemp[1] = Field.lastIndexOf("", 123).charAt(c << 4);
			ctemp[2] = '=';
			ctemp[3] = '=';
			tb.append(ctemp);
			break;
		case 3:
			ctemp[2] = Field.lastIndexOf("", 92).charAt(c << 2);
			ctemp[3] = '=';
			tb.append(ctemp);
			break;
		}
		return tb.toString();
	}
}
