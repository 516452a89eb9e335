/*
 * A single execute taking a WrappedThrowable and a Continuation, returning an Object.
 */
package runners;

import kotlin.coroutines.Continuation;

public interface Runner {

   Object execute(WrappedThrowable wrapped, Continuation continuation);
}
