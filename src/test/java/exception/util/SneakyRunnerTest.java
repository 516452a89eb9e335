/*
 * Checks that SneakyRunner.execute throws the WrappedThrowable it was given, rather than its cause
 * or a new wrapper, and doesn't return.
 */
package exception.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import runners.WrappedThrowable;

public class SneakyRunnerTest {

   @Test
   public void executeThrowsTheVeryWrappedThrowable() {
      WrappedThrowable wrapped = new WrappedThrowable(new IllegalStateException());
      try {
         new SneakyRunner().execute(wrapped, null);
         fail("execute returned");
      } catch (Throwable thrown) {
         // assertSame requires that very object, not an equal or wrapping one.
         assertSame(wrapped, thrown);
      }
   }
}
