/*
 * Wraps one note value, which may be null.
 */
package models;

public final class Note {
   private final Value value;

   public Note(Value value) {
      this.value = value;
   }

   public final Value getValue() {
      return this.value;
   }
}
