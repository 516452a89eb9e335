/*
 * Wraps one relation value, which may be null.
 */
package models;

public final class Relation {
   private final Value value;

   public Relation(Value value) {
      this.value = value;
   }

   public final Value getValue() {
      return this.value;
   }
}
