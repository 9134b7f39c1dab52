// Stand-in for BigImageViewPager's MD5Util (cc.shinichi.library.tool.utility.text.MD5Util):
// the MD5 digest of a string, as lower-case hex.
package cc.shinichi.library.tool.utility.text;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /** MD5 of origin's bytes in the given charset, as 32 lower-case hex digits. */
    public static String md5Encode(String origin, String charsetName) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(charsetName));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
