package models;

/**
 * A value read from a contact's data row.
 */
public final class Value {
   private final String text;

   public Value(String text) {
      this.text = text;
   }

   public final String asString() {
      return this.text;
   }
}
