package unnamed;

/** Theme attributes the app resolves. */
public class Attrs {
    /**
     * The platform's dialogTheme attribute id, under the name this class gives it.
     */
    public static final int dialogTheme = android.R.attr.dialogTheme;
}
