package coroutine.state;

/**
 * A handler that runs when a resumed continuation is cancelled. CompletedState stores it and hands
 * it to a CancellationSink.
 */
public interface CancelHandler {
}
