/*
 * Wraps one website value, which may be null.
 */
package models;

public final class Website {
   private final Value value;

   public Website(Value value) {
      this.value = value;
   }

   public final Value getValue() {
      return this.value;
   }
}
