/*
 * Wraps one postal address value, which may be null.
 */
package models;

public final class PostalAddress {
   private final Value value;

   public PostalAddress(Value value) {
      this.value = value;
   }

   public final Value getValue() {
      return this.value;
   }
}
