package unnamed;

/** Facts of this build of the app. */
public class DeviceInfo {
    /** The app's logo is laid over the preview in every build. */
    public static boolean isWatermarkEnabled() {
        // A constant, so every check on it takes the watermark path.
        return true;
    }
}
