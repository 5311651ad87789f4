package unnamed;

import android.util.Base64;

/** The text form of bytes: Base64 without line breaks, web-safe when asked. */
public class Encoding {
    public static String encode(byte[] data, boolean webSafe) {
        // NO_WRAP keeps the text on one line; URL_SAFE writes '-' and '_' in place of '+' and '/'.
        return Base64.encodeToString(data, Base64.NO_WRAP | (webSafe ? Base64.URL_SAFE : 0));
    }
}
