// Stand-in for sauronsoftware's Base64 (not served by any registry): hands on to java.util.Base64, skipping line breaks.
package it.sauronsoftware.base64;

public class Base64 {
    public static byte[] decode(byte[] bytes) {
        return java.util.Base64.getMimeDecoder().decode(bytes);
    }
}
