package unnamed;

import android.util.Base64;

/** Encoding's text form of bytes, read back too; the flag chooses the web-safe variant. */
public class TextCodec extends Encoding {
    /** Throws IllegalArgumentException for text that isn't in this form. */
    public static byte[] decode(String text, boolean webSafe) {
        // NO_WRAP means no line breaks. URL_SAFE reads - and _ in place of + and /.
        return Base64.decode(text, Base64.NO_WRAP | (webSafe ? Base64.URL_SAFE : 0));
    }
}
