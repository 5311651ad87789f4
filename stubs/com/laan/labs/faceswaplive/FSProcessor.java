package com.laan.labs.faceswaplive;

import android.graphics.Bitmap;

/**
 * Stand-in for the face-swap engine, outside native code that can't be had here. It swaps no
 * faces: it keeps what the app gives it (image size, camera facing, the last preview frame, the
 * target texture, face data and face mode), so that the app's camera code runs. drawFaces draws
 * nothing.
 */
public class FSProcessor {
    public static int imageWidth;
    public static int imageHeight;
    public static int cameraFacing;
    public static byte[] lastFrame;
    public static int lastFrameOrientation;
    public static int photoTextureId;
    public static float[] faceData;
    public static int faceMode;
    public int videoTextureId;
    public int overlayTextureId;

    public static void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public static void setCamera(int facing) {
        cameraFacing = facing;
    }

    /** The effect of the face list's item: 6 to 10, big eyes to mouth and eyes. */
    public static void setFaceMode(int mode) {
        faceMode = mode;
    }

    public static void processFrame(byte[] data, int orientation) {
        lastFrame = data;
        lastFrameOrientation = orientation;
    }

    public static void resetPhotoImageTextureId(int textureId) {
        photoTextureId = textureId;
    }

    /** Returns the face data it was handed: null, when there is none, means no face was found. */
    public static float[] setTargetImage(Bitmap bitmap, int textureId, float[] faces) {
        photoTextureId = textureId;
        faceData = faces;
        return faces;
    }

    public static void drawFaces() {
    }

    public void setupGL(int videoTextureId, int overlayTextureId) {
        this.videoTextureId = videoTextureId;
        this.overlayTextureId = overlayTextureId;
    }
}
