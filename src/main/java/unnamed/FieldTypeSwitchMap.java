/*
 * Builds a lookup from WireFieldType ordinals to fixed case numbers 1 to 18, so a switch over
 * these small ints stays valid even if the enum's declaration order changes.
 */
package unnamed;

public final class FieldTypeSwitchMap {
   /**
    * Sized from values(), so every ordinal is a valid index, and any ordinal not assigned below
    * stays 0.
    */
   public static final int[] ORDINAL_MAP = new int[WireFieldType.values().length];

   static {
      // Each assignment has its own try, so a constant missing at run time throws NoSuchFieldError
      // only for that entry, which stays 0 while the rest are still filled; for example, if BOOL
      // sat at ordinal 3, ORDINAL_MAP[3] would become 8.
      try {
         ORDINAL_MAP[WireFieldType.DOUBLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.FLOAT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.INT64.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.UINT64.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.INT32.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.FIXED64.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.FIXED32.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.BOOL.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.BYTES.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.UINT32.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.SFIXED32.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.SFIXED64.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.SINT32.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.SINT64.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.STRING.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.GROUP.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.MESSAGE.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         ORDINAL_MAP[WireFieldType.ENUM.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
   }
}
