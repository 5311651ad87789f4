/*
 * Robolectric test that fills a shadow camera's list of supported preview sizes and checks which
 * size chooseBestPreviewSize sets for different desired sizes and hints.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewSizerTest {
    static Camera.Parameters params(int... sizes) {
        Camera.Parameters params = Camera.open().getParameters();
        ShadowCamera.ShadowParameters shadow = Shadow.extract(params);
        shadow.initSupportedPreviewSizes();
        for (int i = 0; i < sizes.length; i += 2) {
            shadow.addSupportedPreviewSize(sizes[i], sizes[i + 1]);
        }
        // This value is the fallback: in the last case no supported size matches the hint, and the
        // sizer sets 176x144 from it.
        params.set("preferred-preview-size-for-video", "176x144");
        return params;
    }

    static String chosen(Camera.Parameters params) {
        return params.getPreviewSize().width + "x" + params.getPreviewSize().height;
    }

    @Test
    public void picksTheBestScoreThenTheHintThenThePreferredVideoSize() {
        Camera.Parameters params = params(1280, 720, 800, 600, 960, 720, 640, 360, 320, 240);
        // With desired 640x480 and a supported hint of 960x720, the hint is chosen; changing the
        // hint to 1280x720 moves the choice with it.
        CameraPreviewSizer.chooseBestPreviewSize(params, 640, 480, 960, 720);
        assertEquals("960x720", chosen(params));

        CameraPreviewSizer.chooseBestPreviewSize(params, 640, 480, 1280, 720);
        assertEquals("1280x720", chosen(params));

        params = params(1920, 1080, 320, 240);
        // A desired size of zero still yields the hint when the hint is supported.
        CameraPreviewSizer.chooseBestPreviewSize(params, 0, 0, 320, 240);
        assertEquals("320x240", chosen(params));

        params = params(1920, 1080, 320, 240);
        // A hint that matches no supported size falls back to the preferred video size, even
        // though 176x144 is not in the supported list.
        CameraPreviewSizer.chooseBestPreviewSize(params, 640, 480, 100, 100);
        assertEquals("176x144", chosen(params));
    }
}
