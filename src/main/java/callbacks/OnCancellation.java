package callbacks;

/**
 * The callback that gets the resumed value when a resume is cancelled. CompletedState stores it and
 * hands it to a CancellationSink.
 */
public interface OnCancellation {
}
