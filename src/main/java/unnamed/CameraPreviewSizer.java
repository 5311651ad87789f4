package unnamed;

import android.hardware.Camera;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CameraPreviewSizer {
    public static void chooseBestPreviewSize(
            Camera.Parameters parameters,
            int startWidth,
            int startHeight,
            int hintWidth,
            int hintHeight) {
        // The preferred size is read before scoring and used only as the last fallback.
        Camera.Size preferredSize = parameters.getPreferredPreviewSizeForVideo();

        double desiredAspect;
        int desiredWidth;

        // The aspect comes from the start size when both sides are positive, otherwise from the
        // hint size.
        if (startWidth > 0 && startHeight > 0) {
            // This is our starting point for calculating aspect and sizing
            desiredAspect = (float) startWidth / startHeight;
        } else {
            desiredAspect = (float) hintWidth / hintHeight;
        }

        // This is the size we'd like
        desiredWidth = hintWidth;

        Log.d("CameraUtils", "Desired Size: " + hintWidth + "x" + hintHeight);
        Log.d("CameraUtils", "Initial Size: " + startWidth + "x" + startHeight + " aspect: " + desiredAspect);

        List<Map.Entry<Camera.Size, Double>> prioritizedList =
                new ArrayList<>();

        for (Camera.Size currentSize : parameters.getSupportedPreviewSizes()) {

            // Closeness to the desired width: 1 for an exact match, 0 at a quarter of the width away
            double locationDistance =
                    1.0 - Math.min(1.0, Math.abs(desiredWidth - currentSize.width) / (currentSize.width * 0.25))
            ;

            // Give a very low score to "wrong" shape scores (do not ignore though)
            double aspectRatio = (float) currentSize.width / currentSize.height;
            // An aspect difference of 1 or more makes the score 0.
            double wrongShapePenaltyScalar =
                    (1.0 - Math.min(1, Math.abs(desiredAspect - aspectRatio)));

            // Final score
            double score = wrongShapePenaltyScalar * locationDistance;

            // Super prioritize a desired resolution
            if (hintWidth == 1280 && currentSize.width == 1280 && currentSize.height == 720) {
                prioritizedList.add(new AbstractMap.SimpleEntry<>(currentSize, 1.5d));
            } else {
                // If the aspect ratio is a mismatch, don't consider
                if (Math.abs(desiredAspect - aspectRatio) <= .28 && locationDistance > 0 && currentSize.width >= 640 && currentSize.width <= 1280) {
                    prioritizedList.add(new AbstractMap.SimpleEntry<>(currentSize, score));
                }
            }
        }

        if (prioritizedList.size() > 0) {
            // Sort
            Collections.sort(prioritizedList, PreviewSizeComparator.create());

            // Print results
            for (Map.Entry<Camera.Size, Double> entry : prioritizedList) {
                Log.d("CameraUtils", "Item: " + entry.getKey().width + "x" + entry.getKey().height +
                        " --> Score: " + entry.getValue());
            }

            // Choose the best
            Map.Entry<Camera.Size, Double> highestRankingValue = prioritizedList.get(0);
            parameters.setPreviewSize(highestRankingValue.getKey().width, highestRankingValue.getKey().height);
            Log.d("CameraUtils", "CameraUtils: Setting size " + highestRankingValue.getKey().width + "x" +
                    highestRankingValue.getKey().height + ", based on score: " + highestRankingValue.getValue());
            return;
        }

        // If not size has been set, and there is a possibility to use the requested size, use it.
        for (Camera.Size supportedSize : parameters.getSupportedPreviewSizes()) {
            if (supportedSize.width == hintWidth && supportedSize.height == hintHeight) {
                Log.d("CameraUtils", "CameraUtils: Fallback on desired size: " + hintWidth + "x" + hintHeight);
                parameters.setPreviewSize(hintWidth, hintHeight);
                return;
            }
        }

        // Give up and use the preferred size for video
        if (preferredSize != null) {
            Log.d("CameraUtils", "CameraUtils: Fallback on preferred size: " + preferredSize.width + "x" + preferredSize.height);
            parameters.setPreviewSize(preferredSize.width, preferredSize.height);
            return;
        }

        // Give up completely; only the initial size is logged
        Log.d("CameraUtils", "CameraUtils: fall back to initial size: " + startWidth + "x" + startHeight);
    }
}
