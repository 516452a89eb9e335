/*
 * Turns a set of requested contact property names into the column lists and MIME types for queries
 * against Android's contacts provider, and sorts the model lists that come back by a display key.
 * The three projection methods all test the same names that PROPERTY_NAMES holds, and any other
 * name is silently ignored rather than rejected. Each sorting method pairs a model type with a
 * static extractor that pulls out a string or a primary flag. It then passes the list to
 * sortedByKey, which uses NullSafeKeyComparator, or to sortedByKeys, which builds a two-key
 * comparator. Every sort returns a new list and leaves its input unchanged.
 */
package app.contacts;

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

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactFields {

   /**
    * Single shared instance created in the static block; the class keeps no per-instance state.
    */
   public static final ContactFields instance;

   /**
    * Sixteen accepted names; each one is tested by at least one of contactProjection,
    * dataProjection or mimeTypes.
    */
   public static final Set PROPERTY_NAMES;

   /**
    * Builds the contact-level column list: _id and display_name always come first, then the
    * optional columns in the fixed order below. For example, {identifiers, favorite} with
    * includePhotoThumbnail true gives [_id, display_name, starred, lookup, photo_thumb_uri], and
    * an empty set with false gives only the first two.
    */
   public final String[] contactProjection(Set properties, boolean includePhotoThumbnail) {
      Intrinsics.checkNotNullParameter(properties, "properties");
      List fields = CollectionsKt.createListBuilder();
      fields.add("_id");
      fields.add("display_name");
      if (properties.contains("favorite")) {
         fields.add("starred");
      }

      if (properties.contains("ringtone")) {
         fields.add("custom_ringtone");
      }

      if (properties.contains("sendToVoicemail")) {
         fields.add("send_to_voicemail");
      }

      if (properties.contains("timestamp")) {
         fields.add("contact_last_updated_timestamp");
      }

      if (properties.contains("identifiers")) {
         fields.add("lookup");
      }

      // The thumbnail column follows this separate flag, not a photoThumbnail entry in properties.
      if (includePhotoThumbnail) {
         fields.add("photo_thumb_uri");
      }
      return (String[]) CollectionsKt.build(fields).toArray(new String[0]);
   }

   /**
    * Builds the data-row column list; the three ids and mimetype always lead. Column groups are
    * appended without removing repeats, so {phone, email} yields contact_id, mimetype, _id,
    * raw_contact_id, data1, data4, data2, data3, is_primary, data1, data2, data3, is_primary, with
    * data1 and is_primary appearing twice.
    */
   public final List dataProjection(Set properties) {
      Intrinsics.checkNotNullParameter(properties, "properties");
      List fields = CollectionsKt.createListBuilder();
      fields.add("contact_id");
      fields.add("mimetype");
      fields.add("_id");
      fields.add("raw_contact_id");
      if (properties.contains("photoThumbnail")) {
         fields.add("data15");
      }

      if (properties.contains("name")) {
         fields.addAll(CollectionsKt.listOf(new String[]{"data4", "data2", "data5", "data3", "data6", "data7", "data9", "data8", "data1"}));
      }

      if (properties.contains("phone")) {
         fields.addAll(CollectionsKt.listOf(new String[]{"data1", "data4", "data2", "data3", "is_primary"}));
      }

      if (properties.contains("email")) {
         fields.addAll(CollectionsKt.listOf(new String[]{"data1", "data2", "data3", "is_primary"}));
      }

      if (properties.contains("address")) {
         fields.addAll(CollectionsKt.listOf(new String[]{"data1", "data4", "data5", "data6", "data7", "data8", "data9", "data10", "data2", "data3"}));
      }

      if (properties.contains("organization")) {
         fields.addAll(CollectionsKt.listOf(new String[]{"data1", "data4", "data5", "data6", "data7", "data8", "data9"}));
      }

      if (properties.contains("website")) {
         fields.addAll(CollectionsKt.listOf(new String[]{"data1", "data2", "data3"}));
      }

      if (properties.contains("socialMedia")) {
         fields.addAll(CollectionsKt.listOf(new String[]{"data1", "data5", "data6"}));
      }

      if (properties.contains("event")) {
         fields.addAll(CollectionsKt.listOf(new String[]{"data1", "data2", "data3"}));
      }

      if (properties.contains("relation")) {
         fields.addAll(CollectionsKt.listOf(new String[]{"data1", "data2", "data3"}));
      }

      // A note needs only data1, which every other kind except photoThumbnail also requests.
      if (properties.contains("note")) {
         fields.add("data1");
      }
      return CollectionsKt.build(fields);
   }

   /**
    * Maps the same names to the data-row MIME types to fetch. The result is a set, so order and
    * repeats carry no meaning. Contact-level names such as favorite or ringtone add nothing, so a
    * set of only those, or an empty set, gives an empty result.
    */
   public final Set mimeTypes(Set properties) {
      Intrinsics.checkNotNullParameter(properties, "properties");
      Set types = SetsKt.createSetBuilder();
      if (properties.contains("photoThumbnail")) {
         types.add("vnd.android.cursor.item/photo");
      }

      // One property maps to two row kinds: name requests both structured-name rows and nickname
      // rows.
      if (properties.contains("name")) {
         types.add("vnd.android.cursor.item/name");
         types.add("vnd.android.cursor.item/nickname");
      }

      if (properties.contains("phone")) {
         types.add("vnd.android.cursor.item/phone_v2");
      }

      if (properties.contains("email")) {
         types.add("vnd.android.cursor.item/email_v2");
      }

      if (properties.contains("address")) {
         types.add("vnd.android.cursor.item/postal-address_v2");
      }

      if (properties.contains("organization")) {
         types.add("vnd.android.cursor.item/organization");
      }

      if (properties.contains("website")) {
         types.add("vnd.android.cursor.item/website");
      }

      if (properties.contains("socialMedia")) {
         types.add("vnd.android.cursor.item/im");
      }

      if (properties.contains("event")) {
         types.add("vnd.android.cursor.item/contact_event");
      }

      if (properties.contains("relation")) {
         types.add("vnd.android.cursor.item/relation");
      }

      if (properties.contains("note")) {
         types.add("vnd.android.cursor.item/note");
      }

      return SetsKt.build(types);
   }

   /**
    * Sorts by value string, where a missing value counts as an empty string and so lands ahead of
    * any non-empty name. Ties keep their input order because the sort is stable.
    */
   public final List organizationNames(List organizations) {
      Intrinsics.checkNotNullParameter(organizations, "organizations");
      return sortedByKey(organizations, item -> organizationName((Organization) item));
   }

   /**
    * Example: [B not primary "555", A primary with no value, C flag unknown "111"] sorts to A, C,
    * B. A's keys are (false, ""), while C and B both have true and compare "111" before "555".
    */
   public final List phoneNumbers(List phones) {
      Intrinsics.checkNotNullParameter(phones, "phones");
      return this.sortedByKeys(phones, item -> isPrimaryPhone((Phone) item), item -> phoneNumber((Phone) item));
   }

   public final List postalAddresses(List addresses) {
      Intrinsics.checkNotNullParameter(addresses, "addresses");
      return sortedByKey(addresses, item -> postalAddress((PostalAddress) item));
   }

   /**
    * Same two-key order as phoneNumbers: primary addresses first, then by address text.
    */
   public final List emailAddresses(List emails) {
      Intrinsics.checkNotNullParameter(emails, "emails");
      return this.sortedByKeys(emails, item -> isPrimaryEmail((Email) item), item -> emailAddress((Email) item));
   }

   public final List websiteUrls(List websites) {
      Intrinsics.checkNotNullParameter(websites, "websites");
      return sortedByKey(websites, item -> websiteUrl((Website) item));
   }

   public final List socialMediaHandles(List socialMedias) {
      Intrinsics.checkNotNullParameter(socialMedias, "socialMedias");
      return sortedByKey(socialMedias, item -> socialMediaHandle((SocialMedia) item));
   }

   public final List eventLabels(List events) {
      Intrinsics.checkNotNullParameter(events, "events");
      return sortedByKey(events, item -> eventLabel((Event) item));
   }

   public final List relationNames(List relations) {
      Intrinsics.checkNotNullParameter(relations, "relations");
      return sortedByKey(relations, item -> relationName((Relation) item));
   }

   public final List noteTexts(List notes) {
      Intrinsics.checkNotNullParameter(notes, "notes");
      return sortedByKey(notes, item -> noteText((Note) item));
   }

   public final Set getPropertyNames() {
      return PROPERTY_NAMES;
   }

   static {
      instance = new ContactFields();
      // Built once at class load; setOf keeps this insertion order when iterated.
      PROPERTY_NAMES = SetsKt.setOf(new String[]{"name", "phone", "email", "address", "organization", "website", "socialMedia", "event", "relation", "note", "favorite", "ringtone", "sendToVoicemail", "timestamp", "identifiers", "photoThumbnail"});
   }


   /**
    * One comparator serves every list type. The selector must return a String or null, otherwise
    * the comparator's cast throws ClassCastException partway through the sort.
    */
   public final List sortedByKey(List list, Function1 keySelector) {
      return CollectionsKt.sortedWith(list, new NullSafeKeyComparator(keySelector));
   }

   // Sorts entries whose first key is true to the front, then by the second key
   public final List sortedByKeys(List list, Function1 keySelector1, Function1 keySelector2) {
      // compareBy consults the second key only when the first ties, so text order applies
      // separately within the primary group and within the rest.
      return CollectionsKt.sortedWith(list, ComparisonsKt.compareBy((item) -> {
         return falseFirstKey(keySelector1, item);
      }, (item) -> {
         return nonNullKey(keySelector2, item);
      }));
   }

   /**
    * Each value extractor returns null when the model holds no value; the comparators then read
    * that null as an empty string instead of failing.
    */
   public static final String noteText(Note it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Value value = it.getValue();
      return value != null ? value.asString() : null;
   }

   public static final String eventLabel(Event it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Value value = it.getValue();
      return value != null ? value.asString() : null;
   }

   public static final String relationName(Relation it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Value value = it.getValue();
      return value != null ? value.asString() : null;
   }

   public static final String socialMediaHandle(SocialMedia it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Value value = it.getValue();
      return value != null ? value.asString() : null;
   }

   public static final String websiteUrl(Website it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Value value = it.getValue();
      return value != null ? value.asString() : null;
   }

   public static final String postalAddress(PostalAddress it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Value value = it.getValue();
      return value != null ? value.asString() : null;
   }

   /**
    * Returns the boxed flag as is. falseFirstKey treats anything other than TRUE, null included,
    * as not primary.
    */
   public static final Boolean isPrimaryEmail(Email it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.isPrimary();
   }

   public static final String emailAddress(Email it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Value value = it.getValue();
      return value != null ? value.asString() : null;
   }

   public static final Boolean isPrimaryPhone(Phone it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.isPrimary();
   }

   public static final String phoneNumber(Phone it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Value value = it.getValue();
      return value != null ? value.asString() : null;
   }

   public static final String organizationName(Organization it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Value value = it.getValue();
      return value != null ? value.asString() : null;
   }

   /**
    * Maps TRUE to false and everything else to true. Boolean orders false before true, so the
    * result works as an ascending key; it is boxed to satisfy Comparable.
    */
   public static final Comparable falseFirstKey(Function1 keySelector, Object it) {
      return !Intrinsics.areEqual(keySelector.invoke(it), Boolean.TRUE);
   }

   /**
    * Substitutes an empty string for a null key so compareBy never compares a null. The cast
    * expects the selector to yield a String.
    */
   public static final Comparable nonNullKey(Function1 keySelector, Object it) {
      String key = (String) keySelector.invoke(it);
      return key != null ? key : "";
   }
}
