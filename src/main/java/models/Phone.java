/*
 * A phone value and its primary flag; the flag is a Boolean, so it may be null.
 */
package models;

public final class Phone {
   private final Value value;
   private final Boolean primary;

   public Phone(Value value, Boolean primary) {
      this.value = value;
      this.primary = primary;
   }

   public final Value getValue() {
      return this.value;
   }

   public final Boolean isPrimary() {
      return this.primary;
   }
}
