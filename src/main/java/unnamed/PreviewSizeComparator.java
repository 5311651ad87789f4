package unnamed;

import android.hardware.Camera;

import java.util.Comparator;
import java.util.Map;

/** Orders scored preview sizes best score first. */
public class PreviewSizeComparator {
    public static Comparator<Map.Entry<Camera.Size, Double>> create() {
        // Comparing b to a gives descending order, so the highest score sorts first.
        return (a, b) -> Double.compare(b.getValue(), a.getValue());
    }
}
