/*
 * Builds SQL selection strings and matching argument arrays for contact queries, wrapped in
 * QuerySelection. Each value in a list becomes one "?" through the placeholder helpers, and
 * arguments are appended in the same order as their clauses so positions line up.
 * buildContactSelection can call RawContactLookup to resolve raw contact IDs for an account. When
 * no arguments are collected, the argument array is null rather than empty.
 */
package app.contacts;

import android.content.ContentResolver;

import account.ContactAccount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContactQuery {
   public static final ContactQuery INSTANCE = new ContactQuery();

   public final QuerySelection buildFieldSelection(List<String> contactIds, String field) {
      Intrinsics.checkNotNullParameter(field, "field");
      // The visible-group clause carries no argument, so it never shifts argument positions.
      List selections = CollectionsKt.mutableListOf(new String[]{"in_visible_group = 1"});
      Collection args = contactIds != null && !contactIds.isEmpty()?contactIds:CollectionsKt.emptyList();
      if(contactIds != null && !contactIds.isEmpty()) {
         // With contactIds ["3","7"] and field "_id" the result is "in_visible_group = 1 AND _id
         // IN (?,?)" with arguments ["3","7"].
         selections.add(field + " IN (" + CollectionsKt.joinToString(contactIds, ",", "", "", -1, "...", it -> fieldIdPlaceholder((String) it)) + ")");
      }

      return new QuerySelection(CollectionsKt.joinToString(selections, " AND ", "", "", -1, "...", null), !args.isEmpty()?(String[])args.toArray(new String[0]):null);
   }

   // Uses "_id" as the field when bit 2 of the mask is set
   public static QuerySelection buildFieldSelection$default(ContactQuery query, List contactIds, String field, int mask, Object marker) {
      if((mask & 2) != 0) {
         field = "_id";
      }

      return query.buildFieldSelection(contactIds, field);
   }

   /**
    * A single contactId wins over contactIds for the contact clause. Clauses go contact, visible
    * group, mimetype, raw contact, and arguments are added in that same order.
    */
   public final QuerySelection buildContactSelection(String contactId, List<String> contactIds, List<Long> rawContactIds, ContactAccount account, Set<String> mimetypes, ContentResolver contentResolver) {
      Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
      List selections = new ArrayList();
      Collection args = new ArrayList();
      if(contactId != null) {
         selections.add("contact_id = ?");
         args.add(contactId);
      } else if(contactIds != null && !contactIds.isEmpty()) {
         selections.add("contact_id IN (" + CollectionsKt.joinToString(contactIds, ",", "", "", -1, "...", it -> contactIdPlaceholder((String) it)) + ")");
         args.addAll(contactIds);
      }

      selections.add("in_visible_group = 1");
      if(mimetypes != null && !mimetypes.isEmpty()) {
         selections.add("mimetype IN (" + CollectionsKt.joinToString(mimetypes, ",", "", "", -1, "...", it -> mimetypePlaceholder((String) it)) + ")");
         args.addAll(mimetypes);
      }

      Iterable targetRawIds;
      // An explicit rawContactIds list, even an empty one, prevents any account lookup; empty then
      // adds no raw contact clause.
      if(rawContactIds != null) {
         targetRawIds = rawContactIds;
      } else if(account != null) {
         // For the lookup, contactIds is checked before contactId, the reverse of the priority
         // used for the contact clause above.
         if(contactIds != null && !contactIds.isEmpty()) {
            targetRawIds = RawContactLookup.INSTANCE.findRawContactIds(contentResolver, account, contactIds);
         } else if(contactId != null) {
            targetRawIds = RawContactLookup.INSTANCE.findRawContactIdsForContact(contentResolver, account, contactId);
         } else {
            targetRawIds = null;
         }
      } else {
         targetRawIds = null;
      }

      if(targetRawIds != null && !((Collection)targetRawIds).isEmpty()) {
         selections.add("raw_contact_id IN (" + CollectionsKt.joinToString(targetRawIds, ",", "", "", -1, "...", it -> rawContactIdPlaceholder(((Long) it).longValue())) + ")");
         // Raw IDs are turned into strings because selection arguments are a String array.
         Collection rawIdStrings = new ArrayList(CollectionsKt.collectionSizeOrDefault(targetRawIds, 10));
         Iterator iterator = targetRawIds.iterator();

         while(iterator.hasNext()) {
            long rawId = ((Number)iterator.next()).longValue();
            rawIdStrings.add(String.valueOf(rawId));
         }

         args.addAll(rawIdStrings);
      }

      // Example: contactId "5", mimetypes {"vnd.android.cursor.item/photo"}, rawContactIds [9]
      // gives "contact_id = ? AND in_visible_group = 1 AND mimetype IN (?) AND raw_contact_id IN
      // (?)" with ["5", "vnd.android.cursor.item/photo", "9"].
      return new QuerySelection(CollectionsKt.joinToString(selections, " AND ", "", "", -1, "...", null), !args.isEmpty()?(String[])args.toArray(new String[0]):null);
   }

   /**
    * The placeholder helpers ignore the value and return "?", so one placeholder appears per
    * element.
    */
   public static final CharSequence fieldIdPlaceholder(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return "?";
   }

   public static final CharSequence contactIdPlaceholder(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return "?";
   }

   public static final CharSequence mimetypePlaceholder(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return "?";
   }

   public static final CharSequence rawContactIdPlaceholder(long it) {
      return "?";
   }
}
