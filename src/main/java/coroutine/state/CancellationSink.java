package coroutine.state;

import callbacks.OnCancellation;

/**
 * Runs the cancellation callbacks of a CompletedState; the caller hands it in.
 */
public interface CancellationSink {

   void invokeHandler(CancelHandler handler, Throwable cause);

   void invokeOnCancellation(OnCancellation onCancellation, Throwable cause, Object result);
}
