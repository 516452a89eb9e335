/*
 * JVM unit tests of the shared ContactFields instance. They cover building contact and data
 * projections from property names, collecting MIME types, and sorting each value kind, with no
 * provider involved.
 */
package app.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import models.Email;
import models.Event;
import models.Note;
import models.Organization;
import models.Phone;
import models.PostalAddress;
import models.Relation;
import models.SocialMedia;
import models.Value;
import models.Website;

import org.junit.Test;

public class ContactFieldsTest {
   private static final ContactFields FIELDS = ContactFields.instance;

   @Test
   public void contactProjectionStartsWithKeysAndFollowsFixedOrder() {
      // With only "ringtone" and the photo flag true, the keys _id and display_name come first,
      // then the ringtone column, then the thumbnail URI last.
      assertArrayEquals(new String[]{"_id", "display_name", "custom_ringtone", "photo_thumb_uri"},
            FIELDS.contactProjection(Set.of("ringtone"), true));
      // Set.of has no fixed iteration order, yet starred still precedes lookup, so the column
      // order comes from the code, not from the set.
      assertArrayEquals(new String[]{"_id", "display_name", "starred", "lookup"},
            FIELDS.contactProjection(Set.of("identifiers", "favorite"), false));
      // Every property with the flag false gives seven columns and no thumbnail URI.
      assertArrayEquals(new String[]{"_id", "display_name", "starred", "custom_ringtone", "send_to_voicemail", "contact_last_updated_timestamp", "lookup"},
            FIELDS.contactProjection(FIELDS.getPropertyNames(), false));
   }

   @Test
   public void dataProjectionKeepsRepeatedColumns() {
      // After the four shared columns, one type adds five columns and the other four; data1 to
      // data3 and is_primary each appear twice and are not merged.
      assertEquals(List.of("contact_id", "mimetype", "_id", "raw_contact_id", "data1", "data4", "data2", "data3", "is_primary", "data1", "data2", "data3", "is_primary"),
            FIELDS.dataProjection(Set.of("email", "phone")));
   }

   @Test
   public void mimeTypesAddEachTypeOnceAndNameAddsTwo() {
      // "name" yields two MIME types and "note" one, so two properties give three.
      assertEquals(Set.of("vnd.android.cursor.item/name", "vnd.android.cursor.item/nickname", "vnd.android.cursor.item/note"),
            FIELDS.mimeTypes(Set.of("name", "note")));
      // All properties together give 12 distinct types.
      assertEquals(12, FIELDS.mimeTypes(FIELDS.getPropertyNames()).size());
   }

   @Test
   public void eachValueKindSortsByItsTextAndLeavesTheInputAlone() {
      List organizations = new ArrayList(List.of(new Organization(new Value("b")), new Organization(new Value("a"))));
      List sorted = FIELDS.organizationNames(organizations);
      // The "a" element moves to the front of the returned list.
      assertSame(organizations.get(1), sorted.get(0));
      // The input list keeps its order, so sorting works on a new list.
      assertEquals("b", ((Organization) organizations.get(0)).getValue().asString());

      // The other value kinds each sort by their value text too; "b","a" becomes "a","b".
      assertEquals("a", ((PostalAddress) FIELDS.postalAddresses(List.of(new PostalAddress(new Value("b")), new PostalAddress(new Value("a")))).get(0)).getValue().asString());
      assertEquals("a", ((Website) FIELDS.websiteUrls(List.of(new Website(new Value("b")), new Website(new Value("a")))).get(0)).getValue().asString());
      assertEquals("a", ((SocialMedia) FIELDS.socialMediaHandles(List.of(new SocialMedia(new Value("b")), new SocialMedia(new Value("a")))).get(0)).getValue().asString());
      assertEquals("a", ((Event) FIELDS.eventLabels(List.of(new Event(new Value("b")), new Event(new Value("a")))).get(0)).getValue().asString());
      assertEquals("a", ((Relation) FIELDS.relationNames(List.of(new Relation(new Value("b")), new Relation(new Value("a")))).get(0)).getValue().asString());
      assertEquals("a", ((Note) FIELDS.noteTexts(List.of(new Note(new Value("b")), new Note(new Value("a")))).get(0)).getValue().asString());
   }

   @Test
   public void nullKeysSortFirstAsEmptyTextInCaseSensitiveOrder() {
      Note missing = new Note(null);
      Note empty = new Note(new Value(null));
      Note lower = new Note(new Value("a"));
      Note upper = new Note(new Value("B"));

      // A null Value and a Value with null text both sort first as empty text, keeping their input
      // order; "B" (code 66) precedes "a" (code 97).
      assertEquals(Arrays.asList(missing, empty, upper, lower), FIELDS.noteTexts(List.of(missing, lower, empty, upper)));
   }

   @Test
   public void primaryEntriesComeFirstAndNullPrimaryCountsAsNot() {
      Phone other = new Phone(new Value("b"), false);
      Phone primaryNoNumber = new Phone(null, true);
      Phone primary = new Phone(new Value("a"), true);
      Phone unknown = new Phone(new Value("0"), null);
      // Primary entries come first and sort by text (null first). The null-primary "0" then
      // precedes the false "b", so null counts as not primary.
      assertEquals(List.of(primaryNoNumber, primary, unknown, other), FIELDS.phoneNumbers(List.of(other, primaryNoNumber, primary, unknown)));

      Email work = new Email(new Value("w@x"), null);
      Email home = new Email(new Value("z@x"), true);
      // The primary "z@x" precedes "w@x" despite its text.
      assertEquals(List.of(home, work), FIELDS.emailAddresses(List.of(work, home)));
   }
}
