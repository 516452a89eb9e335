/*
 * Wraps one organization value, which may be null.
 */
package models;

public final class Organization {
   private final Value value;

   public Organization(Value value) {
      this.value = value;
   }

   public final Value getValue() {
      return this.value;
   }
}
