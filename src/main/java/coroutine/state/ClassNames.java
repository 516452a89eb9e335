/*
 * Gives the simple class name of any non-null value.
 */
package coroutine.state;

public final class ClassNames {

   private ClassNames() {
   }

   public static String simpleName(Object value) {
      return value.getClass().getSimpleName();
   }
}
