package app.contacts;

/**
 * A selection string and its arguments, in placeholder order. selectionArgs is null when there are
 * no arguments.
 */
public final class QuerySelection {
   public final String selection;
   public final String[] selectionArgs;

   public QuerySelection(String selection, String[] selectionArgs) {
      this.selection = selection;
      this.selectionArgs = selectionArgs;
   }

   public final String getSelection() {
      return this.selection;
   }

   public final String[] getSelectionArgs() {
      return this.selectionArgs;
   }
}
