package coroutine.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.intrinsics.CancellableKt;

/**
 * The block is built as an unintercepted continuation when the object is made. Nothing runs until
 * onStart hands it to startCoroutineCancellable.
 */
public final class FunctionCoroutine extends BaseCoroutine {

   public final Continuation continuation;

   @Override
   public void onStart() {
      CancellableKt.startCoroutineCancellable(this.continuation, this);
   }

   public FunctionCoroutine(CoroutineContext parentContext, Function2 block) {
      super(parentContext, false);
      // This object is both the receiver and the completion of the block.
      this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
   }
}
