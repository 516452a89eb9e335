/*
 * Immutable record of a finished continuation: its result, optional cancellation callbacks, a
 * resume token and, if it was cancelled, the cause. The cancelled status is derived only from
 * cancelCause. New states come from copy or copyWithDefaults rather than by mutation.
 * invokeCancellation passes the stored callbacks to a CancellationSink along with a cause.
 */
package coroutine.state;

import callbacks.OnCancellation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedState {
   public final Object result;
   public final CancelHandler cancelHandler;
   public final OnCancellation onCancellation;
   public final Object idempotentResume;
   public final Throwable cancelCause;

   public CompletedState(Object result, CancelHandler cancelHandler, OnCancellation onCancellation, Object idempotentResume, Throwable cancelCause) {
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   // Bits set in mask make the matching argument fall back to null
   public CompletedState(Object result, CancelHandler cancelHandler, OnCancellation onCancellation, Object idempotentResume, Throwable cancelCause, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is never tested here, so result is always taken as passed. For example, mask 6
      // clears cancelHandler and onCancellation and keeps the other fields.
      this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation,
              (mask & 8) != 0 ? null : idempotentResume, (mask & 16) != 0 ? null : cancelCause);
   }

   // Bits set in mask make the matching argument fall back to the value of completedState
   public static CompletedState copyWithDefaults(CompletedState completedState, Object result, CancelHandler cancelHandler, OnCancellation onCancellation, Object idempotentResume, Throwable cancelCause, int mask, Object ignored) {
      // Here bit 1 does cover result. Mask 30 (2|4|8|16) keeps every field of completedState
      // except result, which comes from the argument.
      if ((mask & 1) != 0) {
         result = completedState.result;
      }

      if ((mask & 2) != 0) {
         cancelHandler = completedState.cancelHandler;
      }

      if ((mask & 4) != 0) {
         onCancellation = completedState.onCancellation;
      }

      if ((mask & 8) != 0) {
         idempotentResume = completedState.idempotentResume;
      }

      if ((mask & 16) != 0) {
         cancelCause = completedState.cancelCause;
      }

      // ignored is never read. The merged arguments go to copy, which always builds a new object.
      return completedState.copy(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
   }


   public final CompletedState copy(Object result, CancelHandler handler, OnCancellation onCancellation, Object idempotentResume, Throwable cancelCause) {
      return new CompletedState(result, handler, onCancellation, idempotentResume, cancelCause);
   }

   /**
    * True exactly when cancelCause is non-null; result and the callbacks have no bearing.
    */
   public final boolean isCancelled() {
      return this.cancelCause != null;
   }

   /**
    * Calls the handler first and then onCancellation, each only if present, with the same cause;
    * onCancellation also receives the stored result. A state with neither callback does nothing.
    */
   public final void invokeCancellation(CancellationSink effectSink, Throwable cause) {

         if (this.cancelHandler != null) {
            effectSink.invokeHandler(this.cancelHandler, cause);
         }

         if (this.onCancellation != null) {
            effectSink.invokeOnCancellation(this.onCancellation, cause, this.result);
         }
   }

   /**
    * Null-safe comparison of all five fields in turn, so two separately built states with equal
    * fields are equal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletedState)) {
         return false;
      } else {
         CompletedState otherState = (CompletedState)other;
         if (!Intrinsics.areEqual(this.result, otherState.result)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cancelHandler, otherState.cancelHandler)) {
            return false;
         } else if (!Intrinsics.areEqual(this.onCancellation, otherState.onCancellation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idempotentResume, otherState.idempotentResume)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.cancelCause, otherState.cancelCause);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the same five fields as equals with multiplier 31, counting null as 0, so equal
      // states hash equally.
      int hash = this.result == null ? 0 : this.result.hashCode();
      hash *= 31;
      hash += this.cancelHandler == null ? 0 : this.cancelHandler.hashCode();
      hash *= 31;
      hash += this.onCancellation == null ? 0 : this.onCancellation.hashCode();
      hash *= 31;
      hash += this.idempotentResume == null ? 0 : this.idempotentResume.hashCode();
      hash *= 31;
      return hash + (this.cancelCause != null ? this.cancelCause.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
   }
}
