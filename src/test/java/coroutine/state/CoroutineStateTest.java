/*
 * Unit tests of coroutine state types. FunctionCoroutine must start lazily and run its block once.
 * CompletedState must copy with defaults, report cancellation and call its callbacks in order, and
 * HandledException must allow handling only once.
 */
package coroutine.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import callbacks.OnCancellation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class CoroutineStateTest {

   @Test
   public void functionCoroutineRunsItsBlockOnlyOnceStarted() {
      AtomicInteger runs = new AtomicInteger();
      // The block counts its runs and returns Unit without suspending.
      FunctionCoroutine coroutine = new FunctionCoroutine(EmptyCoroutineContext.INSTANCE, (receiver, continuation) -> {
         runs.incrementAndGet();
         return Unit.INSTANCE;
      });
      // Nothing runs and the coroutine isn't active until start().
      assertEquals(0, runs.get());
      assertFalse(coroutine.isActive());

      assertTrue(coroutine.start());
      // A second start() returns false and doesn't rerun the block.
      assertFalse(coroutine.start());
      assertEquals(1, runs.get());
      // The block finishes inside start(), so the coroutine is completed right after.
      assertTrue(coroutine.isCompleted());
   }

   @Test
   public void copyWithDefaultsTakesMaskedFieldsFromTheOriginal() {
      CancelHandler handler = new CancelHandler() { };
      Throwable cause = new IllegalStateException();
      CompletedState original = new CompletedState("r", handler, null, "token", cause);

      // Flags 2|16 (18) take the handler and cause from the original; "new" and the explicit null
      // token replace the others, giving ("new", handler, null, null, cause).
      CompletedState copy = CompletedState.copyWithDefaults(original, "new", null, null, null, null, 2 | 16, null);

      assertEquals(new CompletedState("new", handler, null, null, cause), copy);
      // Flag value 31 covers all five fields, so the copy equals the original and hashes the same.
      assertEquals(original, CompletedState.copyWithDefaults(original, null, null, null, null, null, 31, null));
      assertEquals(original.hashCode(), CompletedState.copyWithDefaults(original, null, null, null, null, null, 31, null).hashCode());
   }

   @Test
   public void onlyTheCauseMakesAStateCancelled() {
      // Handlers alone don't make a state cancelled; only a non-null cause does.
      assertFalse(new CompletedState("r", new CancelHandler() { }, new OnCancellation() { }, null, null).isCancelled());
      assertTrue(new CompletedState("r", null, null, null, new RuntimeException()).isCancelled());
   }

   @Test
   public void invokeCancellationCallsHandlerBeforeOnCancellationAndSkipsNull() {
      List<Object> calls = new ArrayList<>();
      CancellationSink sink = new CancellationSink() {
         public void invokeHandler(CancelHandler handler, Throwable cause) {
            calls.add(handler);
            calls.add(cause);
         }

         public void invokeOnCancellation(OnCancellation onCancellation, Throwable cause, Object result) {
            calls.add(onCancellation);
            calls.add(result);
         }
      };
      CancelHandler handler = new CancelHandler() { };
      OnCancellation onCancellation = new OnCancellation() { };
      Throwable cause = new RuntimeException();

      new CompletedState("r", handler, onCancellation, null, null).invokeCancellation(sink, cause);
      // The handler is called first with the cause, then onCancellation with the result "r".
      assertEquals(List.of(handler, cause, onCancellation, "r"), calls);

      calls.clear();
      new CompletedState("r", null, onCancellation, null, null).invokeCancellation(sink, cause);
      // A null handler is skipped, and onCancellation is still called.
      assertEquals(List.of(onCancellation, "r"), calls);
   }

   @Test
   public void exceptionIsHandledAtMostOnce() {
      HandledException fresh = new HandledException(new IllegalStateException("boom"), false);
      assertTrue(fresh.tryHandle());
      // Only the first tryHandle succeeds; isHandled then stays true.
      assertFalse(fresh.tryHandle());
      assertTrue(fresh.isHandled());

      // Built as already handled, it refuses tryHandle.
      assertFalse(new HandledException(null, true).tryHandle());
      // Flag value 2 leaves the handled argument at its default, so the passed true is ignored and
      // the default is unhandled.
      assertTrue(new HandledException(null, true, 2, null).tryHandle());
      // toString puts the cause's own toString in brackets.
      assertEquals("HandledException[java.lang.IllegalStateException: boom]", fresh.toString());
   }
}
