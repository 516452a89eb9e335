/*
 * Pairs a Throwable with a once-only handled flag held as an int (0 or 1), which threads change
 * atomically through handledUpdater.
 */
package coroutine.state;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class HandledException {
   // Looked up by name through the field updater below
   private volatile int _handled$volatile;

   public final static AtomicIntegerFieldUpdater handledUpdater;

   public final Throwable cause;

   public static final AtomicIntegerFieldUpdater getHandledUpdater() {
      return handledUpdater;
   }

   public final boolean isHandled() {
      return getHandledUpdater().get(this) != 0;
   }

   /**
    * Compare-and-set from 0 to 1, so among racing callers only the first returns true. Later
    * calls, or any call on an instance built as handled, return false.
    */
   public final boolean tryHandle() {
      return getHandledUpdater().compareAndSet(this, 0, 1);
   }

   public HandledException(Throwable cause, boolean handled) {
      this.cause = cause;
      this._handled$volatile = handled ? 1 : 0;
   }

   public HandledException(Throwable cause, boolean handled, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask makes handled default to false.
      this(cause, (mask & 2) != 0 ? false : handled);
   }

   @Override
   public String toString() {
      return ClassNames.simpleName(this) + '[' + this.cause + ']';
   }

   static {
      // This string must match the field name exactly; otherwise newUpdater throws when the class
      // loads.
      handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledException.class, "_handled$volatile");
   }
}
