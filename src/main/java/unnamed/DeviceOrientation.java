package unnamed;

/** How the device is held, by where its top points. */
public enum DeviceOrientation {
    /**
     * CameraHelper starts in Portrait and falls back to it on ties.
     */
    UIDeviceOrientationPortrait,
    UIDeviceOrientationPortraitUpsideDown,
    UIDeviceOrientationLandscapeLeft,
    UIDeviceOrientationLandscapeRight
}
