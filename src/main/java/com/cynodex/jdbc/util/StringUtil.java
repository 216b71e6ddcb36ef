package com.cynodex.jdbc.util;

import com.cynodex.jdbc.proxy.Row;

public class StringUtil {

	public static char SPACE = ' ';
	
	/**
	 * Get a string padded with spaces to the length specified. With align 2
	 * the padding is added after the string; otherwise it is added before the
	 * string and a two-character suffix is appended.
	 * 
	 * @param s :
	 *            String to be padded.
	 * @param iLeng :
	 *            Total length required.
	 * @param align :
	 *            Padding done towards left or Right
	 * 
	 * @return A new Padded string.
	 */
	public static String getPaddedString(String s, int iLeng, int align) {
		if (s == null)
			s = "";

		StringBuffer sb = new StringBuffer(s);

		if (align == 2) {
			for (int i = 0; i < iLeng - s.length(); i++) {
				sb.append(SPACE);
			}
		}
		else {
			sb = new StringBuffer("");
			for (int i = 0; i < iLeng - s.length(); i++) {
				sb.append(SPACE);
			}
			sb.append(s);

			sb.append(Row.toString(",-",12));
			iLeng += 2;
		}

		return ((sb.toString().length() > iLeng) ? sb.toString().substring(0,	iLeng) : sb .toString());
	}	
}
