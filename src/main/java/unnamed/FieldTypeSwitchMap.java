package unnamed;

/**
 * Maps each WireFieldType ordinal to a fixed case number from 1 to 18. A switch on those numbers
 * keeps working if the enum constants are reordered, and unmapped ordinals stay 0.
 */
public final class FieldTypeSwitchMap {
   /**
    * Sized by values().length, so every ordinal has a slot.
    */
   public static final int[] $SwitchMap$unnamed$WireFieldType = new int[WireFieldType.values().length];

   static {
      // Each entry is guarded on its own. A constant missing from WireFieldType at runtime leaves
      // only its slot at 0 instead of failing class initialization.
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.DOUBLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.FLOAT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.INT64.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.UINT64.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.INT32.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.FIXED64.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.FIXED32.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.BOOL.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.BYTES.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.UINT32.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.SFIXED32.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.SFIXED64.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.SINT32.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.SINT64.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.STRING.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.GROUP.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.MESSAGE.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$WireFieldType[WireFieldType.ENUM.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
   }
}
