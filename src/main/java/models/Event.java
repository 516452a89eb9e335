/*
 * Wraps one event value, which may be null.
 */
package models;

public final class Event {
   private final Value value;

   public Event(Value value) {
      this.value = value;
   }

   public final Value getValue() {
      return this.value;
   }
}
