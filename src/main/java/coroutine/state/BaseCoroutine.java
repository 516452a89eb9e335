package coroutine.state;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

/**
 * A coroutine that is its own Job and the Continuation that completes its block. When made with
 * active false it stays new until start(), which calls onStart() once.
 */
public abstract class BaseCoroutine extends AbstractCoroutine<Unit> {

   public BaseCoroutine(CoroutineContext parentContext, boolean active) {
      super(parentContext, true, active);
   }
}
