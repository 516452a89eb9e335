/*
 * Robolectric tests that write and delete contact photos through ContactPhotos against
 * ContactsProviderStub. The stub is registered before each test and keeps each raw contact's photo
 * bytes in a file named display_photo_<rawId>.
 */
package app.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import contactsprovider.ContactsProviderStub;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactPhotosTest {
   private ContentResolver resolver;

   @Before
   public void setUp() {
      // Registering in setUp gives each test a new provider and routes the contacts authority to
      // it.
      Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsProviderStub.AUTHORITY);
      resolver = RuntimeEnvironment.getApplication().getContentResolver();
   }

   @Test
   public void writtenPhotoIsReadBackFromTheProvider() throws Exception {
      byte[] photo = {1, 2, 3, 4};
      ContactPhotos.INSTANCE.writeContactPhoto(resolver, 7L, photo);

      // Reads back through raw_contacts/7/display_photo, the same URI the stub maps to the file
      // written for raw contact 7.
      try (InputStream in = resolver.openAssetFileDescriptor(displayPhoto(7L), "r").createInputStream()) {
         assertArrayEquals(photo, in.readAllBytes());
      }
   }

   @Test
   public void deleteRemovesOnlyThatContactsPhotoRowsAndTheListedFiles() throws Exception {
      // Contact 10 gets a photo row (raw 1) and a phone row (raw 2); contact 11 gets a photo row
      // (raw 3).
      insertData(10, 1, "vnd.android.cursor.item/photo");
      insertData(10, 2, "vnd.android.cursor.item/phone_v2");
      insertData(11, 3, "vnd.android.cursor.item/photo");
      for (long rawId = 1; rawId <= 3; rawId++) {
         // Each of raw ids 1 to 3 gets a photo file, so the test can tell which files the delete
         // removes.
         ContactPhotos.INSTANCE.writeContactPhoto(resolver, rawId, new byte[]{9});
      }

      ContactPhotos.INSTANCE.deleteContactPhotos(resolver, 10L, List.of(1L));

      // Only contact 10's photo row goes; its phone row (raw 2) and contact 11's photo row (raw 3)
      // stay. Sorting by raw_contact_id fixes the order.
      assertEquals(List.of("2", "3"), remainingRawIds());
      File files = RuntimeEnvironment.getApplication().getFilesDir();
      // Only raw id 1 was listed, so only its file is gone, although raw 2 also belongs to contact
      // 10.
      assertEquals(false, new File(files, "display_photo_1").exists());
      assertEquals(true, new File(files, "display_photo_2").exists());
      assertEquals(true, new File(files, "display_photo_3").exists());
   }

   private static Uri displayPhoto(long rawId) {
      return Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId), "display_photo");
   }

   private void insertData(long contactId, long rawId, String mimetype) {
      ContentValues values = new ContentValues();
      values.put("contact_id", contactId);
      values.put("raw_contact_id", rawId);
      values.put("mimetype", mimetype);
      resolver.insert(ContactsContract.Data.CONTENT_URI, values);
   }

   private List<String> remainingRawIds() {
      List<String> rawIds = new ArrayList<>();
      try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"raw_contact_id"}, null, null, "raw_contact_id")) {
         while (cursor.moveToNext()) {
            // SQLite gives the integer column as decimal text, hence "2" and "3".
            rawIds.add(cursor.getString(0));
         }
      }
      return rawIds;
   }
}
