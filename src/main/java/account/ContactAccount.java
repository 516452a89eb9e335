package account;

/**
 * The account a raw contact belongs to, by its name and type.
 */
public final class ContactAccount {
   private final String name;
   private final String type;

   public ContactAccount(String name, String type) {
      this.name = name;
      this.type = type;
   }

   public final String getName() {
      return this.name;
   }

   public final String getType() {
      return this.type;
   }
}
