/*
 * Wraps one social media value, which may be null.
 */
package models;

public final class SocialMedia {
   private final Value value;

   public SocialMedia(Value value) {
      this.value = value;
   }

   public final Value getValue() {
      return this.value;
   }
}
