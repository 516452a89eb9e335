/*
 * Queries the raw contacts table for rows whose contact id is in the given list and whose account
 * name and type both match. It returns their _id values as longs, in cursor order.
 * findRawContactIdsForContact wraps a single id in a one-element list and delegates.
 */
package app.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import account.ContactAccount;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Finds the raw contacts of given contacts that belong to one account.
 */
public final class RawContactLookup {
   public static final RawContactLookup INSTANCE = new RawContactLookup();

   public final List<Long> findRawContactIds(ContentResolver contentResolver, ContactAccount account, List<String> contactIds) {
      Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
      Intrinsics.checkNotNullParameter(account, "account");
      Intrinsics.checkNotNullParameter(contactIds, "contactIds");
      // Argument order must match the placeholders: every contact id first, then the account name,
      // then the type; for ids ["10","11"] this gives ["10","11", name, type].
      List<String> args = new ArrayList<String>(contactIds);
      args.add(account.getName());
      args.add(account.getType());
      // Each id becomes one "?" joined by commas with no limit, so two ids give "contact_id IN
      // (?,?) AND account_name = ? AND account_type = ?".
      String selection = "contact_id IN (" + CollectionsKt.joinToString(contactIds, ",", "", "", -1, "...", it -> "?") + ") AND account_name = ? AND account_type = ?";
      List<Long> rawContactIds = new ArrayList<Long>();
      Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"}, selection, args.toArray(new String[0]), null);
      // A null cursor is skipped, and the result is then an empty list.
      if(cursor != null) {
         Throwable cursorError = null;

         try {
            while(cursor.moveToNext()) {
               // Column 0 is _id, the only projected column.
               rawContactIds.add(cursor.getLong(0));
            }
         } catch (Throwable e) {
            cursorError = e;
            throw e;
         } finally {
            // closeFinally always closes the cursor; if a read already failed, a close failure is
            // added to that error as suppressed.
            CloseableKt.closeFinally(cursor, cursorError);
         }
      }

      return rawContactIds;
   }

   public final List<Long> findRawContactIdsForContact(ContentResolver contentResolver, ContactAccount account, String contactId) {
      Intrinsics.checkNotNullParameter(contactId, "contactId");
      return findRawContactIds(contentResolver, account, CollectionsKt.listOf(contactId));
   }
}
