package runners;

/**
 * A checked throwable around a cause, for runners that rethrow it unchecked.
 */
public class WrappedThrowable extends Exception {

   public WrappedThrowable(Throwable cause) {
      super(cause);
   }
}
