/*
 * Robolectric tests of ContactQuery's selection builders against ContactsProviderStub. They check
 * the selection text and argument order, and run one selection as a real query. setUp seeds three
 * raw contacts: raw 1 and raw 3 in the work account for contacts 10 and 11, and raw 2 in a home
 * account for contact 10.
 */
package app.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;

import account.ContactAccount;
import contactsprovider.ContactsProviderStub;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactQueryTest {
   private static final ContactAccount WORK = new ContactAccount("me@work", "com.work");
   private static final String PHONE = "vnd.android.cursor.item/phone_v2";
   private ContentResolver resolver;

   @Before
   public void setUp() {
      Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsProviderStub.AUTHORITY);
      resolver = RuntimeEnvironment.getApplication().getContentResolver();
      insertRawContact(1, 10, WORK);
      insertRawContact(2, 10, new ContactAccount("me@home", "com.home"));
      insertRawContact(3, 11, WORK);
   }

   @Test
   public void fieldSelectionMatchesOnePlaceholderPerId() {
      // Flag value 2 leaves the second argument at its default; the expected text shows the
      // default column is _id.
      QuerySelection selection = ContactQuery.buildFieldSelection$default(ContactQuery.INSTANCE, List.of("4", "5"), null, 2, null);

      // Each id adds one "?" after the visibility clause, and the ids are bound in order.
      assertEquals("in_visible_group = 1 AND _id IN (?,?)", selection.getSelection());
      assertArrayEquals(new String[]{"4", "5"}, selection.getSelectionArgs());
   }

   @Test
   public void fieldSelectionWithoutIdsKeepsOnlyVisibilityAndNullArguments() {
      // Both a null and an empty id list are checked.
      for (List<String> ids : new List[]{null, List.of()}) {
         QuerySelection selection = ContactQuery.INSTANCE.buildFieldSelection(ids, "contact_id");
         // The passed column "contact_id" doesn't appear when there are no ids.
         assertEquals("in_visible_group = 1", selection.getSelection());
         assertNull(selection.getSelectionArgs());
      }
   }

   @Test
   public void accountSelectionBindsOnlyThatAccountsRawIdsInPlaceholderOrder() {
      QuerySelection selection = ContactQuery.INSTANCE.buildContactSelection(null, List.of("10", "11"), null, WORK, Set.of(PHONE), resolver);

      // Clause order is contact ids, visibility, MIME type, then raw ids.
      assertEquals("contact_id IN (?,?) AND in_visible_group = 1 AND mimetype IN (?) AND raw_contact_id IN (?,?)", selection.getSelection());
      // Arguments follow the clause order. The account lookup gives only raw 1 and 3; raw 2 is
      // excluded because its account is the home account.
      assertArrayEquals(new String[]{"10", "11", PHONE, "1", "3"}, selection.getSelectionArgs());
      ContentValues row = new ContentValues();
      row.put("contact_id", 11);
      row.put("raw_contact_id", 3);
      row.put("mimetype", PHONE);
      // Adds one phone row for raw 3 of contact 11; the stub sets in_visible_group to 1 by
      // default, so the row matches every clause.
      resolver.insert(ContactsContract.Data.CONTENT_URI, row);
      try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, selection.getSelection(), selection.getSelectionArgs(), null)) {
         assertEquals(1, cursor.getCount());
      }
   }

   @Test
   public void precedenceOfIdsAndRawIds() {
      // contactId wins the contact_id clause, while the account lookup prefers contactIds.
      QuerySelection lookedUp = ContactQuery.INSTANCE.buildContactSelection("10", List.of("11"), null, WORK, null, resolver);
      // The lookup used contact 11 and found raw 3, not contact 10's raw 1; a null MIME set adds
      // no clause.
      assertEquals("contact_id = ? AND in_visible_group = 1 AND raw_contact_id IN (?)", lookedUp.getSelection());
      assertArrayEquals(new String[]{"10", "3"}, lookedUp.getSelectionArgs());

      // Explicit raw ids win over the lookup; an empty list adds no clause.
      QuerySelection explicit = ContactQuery.INSTANCE.buildContactSelection("10", null, List.of(17L), WORK, null, resolver);
      // 17 is bound as given even though no such raw contact exists, showing no lookup ran.
      assertArrayEquals(new String[]{"10", "17"}, explicit.getSelectionArgs());
      QuerySelection empty = ContactQuery.INSTANCE.buildContactSelection(null, List.of(), List.of(), WORK, Set.of(), resolver);
      // Empty id, raw id and MIME collections add no clauses and leave only visibility.
      assertEquals("in_visible_group = 1", empty.getSelection());
      assertNull(empty.getSelectionArgs());
   }

   private void insertRawContact(long id, long contactId, ContactAccount account) {
      ContentValues values = new ContentValues();
      // An explicit _id keeps the raw ids fixed at 1 to 3, which the expected arguments rely on.
      values.put("_id", id);
      values.put("contact_id", contactId);
      values.put("account_name", account.getName());
      values.put("account_type", account.getType());
      resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
   }
}
