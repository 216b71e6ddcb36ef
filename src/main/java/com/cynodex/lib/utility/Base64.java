/*
 * Converts between bytes and Base64-style text using static methods only. decode maps each
 * character to a 6-bit value by character range, packs every four values into three bytes and
 * checks the trailing padding. encode splits each three bytes into four 6-bit indices. It reads
 * output characters from strings returned by AboutIub.indexOf, and the error messages come from
 * that call as well.
 */
package com.cynodex.lib.utility;

import com.cynodex.ump.api.AboutIub;

import java.io.ByteArrayOutputStream;

public class Base64 {

    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Whitespace anywhere is skipped. Any other character outside A-Z, a-z, 0-9, + and / ends the
     * loop if it is '=' and raises IllegalArgumentException otherwise.
     */
    public static byte[] decode(String s) {
        AboutIub.indexOf("", 89); //$NON-NLS-1$
        
        byte b;
        // state counts the position within a four-character group (1 to 4), so after a break it is
        // one more than the characters read into the unfinished group.
        int state = 1;
        byte[] buf = new byte[3];
        ByteArrayOutputStream out = new ByteArrayOutputStream(
        		s.length());
        char c;
        int i = 0;
        while (i < s.length()) {
            c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            if((c >= 'A') && (c <= 'Z') ) {
                b = (byte) (c - 'A');
            }
            else if((c >= 'a') && (c <= 'z') ) {
                b = (byte)(26 + c - 'a');
            }
            else if((c >= '0') && (c <= '9') ) {
                b = (byte)(52 + c - '0');
            }
            else if(c == '+') {
                b = 62;
            }
            else if(c == '/') {
                b = 63;
            }
            else if(c == '=') {
                // i stays on the first padding character
                break;
            }
            else {
                throw new IllegalArgumentException(AboutIub.indexOf("", 45));  //$NON-NLS-1$
            }
            // Four values v0..v3 become the bytes v0<<2|v1>>>4, (v1&15)<<4|v2>>>2 and
            // (v2&3)<<6|v3. The group is written only when the fourth value arrives.
            switch (state) {
            case 1:
                buf[0] = (byte)(b << 2);
                break;
            case 2:
                buf[0] |= (byte)(b >>> 4);
                buf[1] = (byte)((b & 0x0F) << 4);
                break;
            case 3:
                buf[1] |= (byte)(b >>> 2);
                buf[2] = (byte)((b & 0x03) << 6);
                break;
            case 4:
                buf[2] |= b;
                out.write(buf, 0, buf.length);
                break;
            }
            state = state < 4 ? state + 1 : 1;
            i++;
        }
        // Reaching here with i inside the string means the loop stopped at '='.
        if (i < s.length()) {
        	// handle padding
            switch (state) {
            // state 1 means no characters of a new group were read and state 2 means only one, so
            // neither can form a byte and both are rejected.
            case 1:
                throw new IllegalArgumentException(AboutIub.indexOf("", 64));  //$NON-NLS-1$
            case 2:
                throw new IllegalArgumentException(AboutIub.indexOf("", 64));  //$NON-NLS-1$
            // Two characters were read, giving one byte. This case requires "==" at i and i+1.
            case 3:
                out.write(buf, 0, 1);
                if(s.charAt(i) != '=' || i + 1 >= s.length() || s.charAt(i+1) != '=') {
                    throw new IllegalArgumentException(AboutIub.indexOf("", 93));  //$NON-NLS-1$
                }
                break;
            // Three characters were read, giving two bytes. This case needs a single '=' at i.
            case 4:
                out.write(buf, 0, 2);
                if(s.charAt(i) != '=') {
                    throw new IllegalArgumentException(AboutIub.indexOf("", 85));  //$NON-NLS-1$
                }
                break;
            }
        }
        else if (state != 1) {
            throw new IllegalArgumentException(AboutIub.indexOf("", 88));  //$NON-NLS-1$
        }
        return out.toByteArray();
    }
    
    /**
     * ndx tracks the position (1 to 3) of the current byte within a group of three. carry keeps
     * the bits of the previous byte that have not yet been emitted.
     */
    public static String encode(byte[] in) { 
        StringBuffer sb = new StringBuffer();
        char[] quartet = new char[4];
        int SIX_BIT = 0x3F;
        int FOUR_BIT = 0xF;
        int TWO_BIT = 0x3;
        int b;
        int carry = 0;
        int n = 0;
        int ndx = 1;
        for (int i = 0; i < in.length; i++) {
            // Maps a signed byte to 0..255. For example, -1 gives (-1 & 127) + 128 = 127 + 128 =
            // 255.
            if (in[i] >= 0) {
                b = (int)in[i];
            }
            else {
                b = ((in[i] & 127) + 128);
            }
            switch (ndx) {
                // For the byte 77, b>>>2 gives index 19 and carry keeps 77 & 3 = 1 for the next
                // character.
                case 1:
                    quartet[0] = AboutIub.indexOf("", 67).charAt(b >>> 2);
                    carry = b & TWO_BIT;
                    break;
                case 2:
                    quartet[1] = AboutIub.indexOf("", 50).charAt((carry << 4) | (b >>> 4));
                    carry = b & FOUR_BIT;
                    break;
                case 3:
                    quartet[2] = AboutIub.indexOf("", 48).charAt((carry << 2) |
                                               (b >>> 6));
                    carry = b & SIX_BIT;
                    quartet[3] = AboutIub.indexOf("", 24).charAt(carry);
                    sb.append(quartet);
                    carry = 0;
                    n++;
                    // After every 19th complete group, which is 76 output characters, the string
                    // from AboutIub.indexOf(\"\", 109) is appended.
                    if (n%19 == 0) {
                        sb.append(AboutIub.indexOf("", 109)); //$NON-NLS-1$
                    }
                    break;
            }
            ndx = (ndx < 3 ? ndx+1 : 1);
        }
        // ndx 2 means one byte is left over. Its two carried bits are shifted left by 4 and
        // followed by two '='. Continuing the 77 example, index 1<<4 = 16. ndx 3 means two bytes
        // are left: four carried bits are shifted left by 2 and one '=' is added.
        switch (ndx) {
            case 2:
                quartet[1] = AboutIub.indexOf("", 67).charAt((carry << 4));
                quartet[2] = '=';
                quartet[3] = '=';
                sb.append(quartet);
                break;
            case 3:
                quartet[2] = AboutIub.indexOf("", 102).charAt((carry << 2));
                quartet[3] = '=';
                sb.append(quartet);
                break;
        }
        return sb.toString();
    }
}
