/*
 * execute always throws the wrapped throwable and never returns normally.
 */
package exception.util;

import kotlin.coroutines.Continuation;
import runners.Runner;
import runners.WrappedThrowable;

public final class SneakyRunner implements Runner {

  @Override
  public Object execute(WrappedThrowable wrapped, Continuation continuation) {
     try {
        throw wrapped;
     } catch (Throwable throwable) {
        throw rethrow(throwable);
     }
  }


  /**
   * T is inferred as unchecked at the call site and the cast is erased, so a checked exception
   * passes through undeclared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T)e; // type erasure
  }
}
