package unnamed;

public class FloatArrays {
    /** Unboxes the values; a null entry becomes valueForNull. */
    public static float[] toPrimitive(Float[] values, float valueForNull) {
        // The array itself must not be null; only its entries may be.
        float[] result = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] != null ? values[i] : valueForNull;
        }
        return result;
    }
}
