/*
 * Helpers that throw ClassCastExceptions whose stack trace is passed through StackTraceCleaner,
 * plus a cast to a mutable List that rejects values carrying the read-only marker.
 */
package unnamed;

import java.util.List;

public class TypeCasts {
   public static void throwClassCast(String message) {
      rethrowCast(new ClassCastException(message));
      // Unreachable, since rethrowCast always throws.
      throw null;
   }

   public static void throwCastError(Object value, String targetType) {
      StringBuilder builder = new StringBuilder();
      String typeName;
      if (value == null) {
         typeName = "null";
      } else {
         typeName = value.getClass().getName();
      }

      // For example, a String value gives "java.lang.String cannot be cast to
      // kotlin.collections.MutableList".
      builder.append(typeName).append(" cannot be cast to ").append(targetType);
      throwClassCast(builder.toString());
      throw null;
   }

   public static <T extends Throwable> T rethrow(T e) {
      // Hands the exception and this class's name to StackTraceCleaner, then returns the same
      // exception.
      StackTraceCleaner.sanitize(e, TypeCasts.class.getName());
      return e;
   }

   public static List castToList(Object value) {
      if(value instanceof ReadOnlyMarker){
         throwCastError(value, "kotlin.collections.MutableList");
         throw null;
      }

      return asMutableList(value);
   }

   public static List asMutableList(Object o) {
      try {
         return (List) o;
      } catch (ClassCastException e) {
         // A failing cast is rethrown through rethrow, so it gets the same stack-trace handling.
         throw rethrowCast(e);
      }
   }

   public static ClassCastException rethrowCast(ClassCastException e) {
      throw rethrow(e);
   }
}
