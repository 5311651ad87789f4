package unnamed;

/** Frame timing of the GL preview view, handed from the preview manager to its renderer. */
public class GlContextConfig {
}
