/*
 * Supplies product identity strings: each getter passes a stored string and its own starting key
 * to indexOf. getRelease reassigns the static release field on every call, so a value given to
 * setRelease lasts only until the next getRelease.
 */
package com.cynodex.ump.api;

public class AboutIub {
   private static final String 
     NAME = "",
     version = "",
     patchLevel = "",
     supportPackLevel = "";
   
   private static String release;
   
   public String getPatchLevel() {
      return indexOf(patchLevel,107);
   }
   
   public static String getRelease() {
       release = indexOf("",8);
      return release;
   }
   
   
   public String getSupportPackLevel() {
      return indexOf(supportPackLevel,64);
   }
   
   
   public String getVersion() {
      return indexOf(version,102);
   }
   
   public static void setRelease(String release) {
      AboutIub.release = release;
   }
   
   public static String getName() {
     return indexOf(NAME,94); 
   }

    /**
     * XORs each character with the running key masked to its low bits and
     * returns the interned result.
     */
    public static String indexOf(String s, int i)
    {
        char chars[] = s.toCharArray();
        int length = chars.length;
        char decoded[] = chars;
        int index = 0;
        // Precedence makes this ((4 << 5) - 1) ^ 0x20, that is 127 ^ 32 = 95, and & binds tighter
        // than ^ below, so each character is XORed with (i & 95).
        int mask = (4 << 1 + 4) - 1 ^ 0x20;
        for(; index != length; index++)
        {
            decoded[index] = (char)(decoded[index] ^ i & mask);
            i++;
        }

        return String.valueOf(decoded, 0, length).intern();
    }   
}
