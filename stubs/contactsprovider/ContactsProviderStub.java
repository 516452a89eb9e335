/*
 * Imitates the contacts provider for Robolectric tests, with one in-memory SQLite table each for
 * data and raw contacts, and photo files on disk.
 */
package contactsprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the device's contacts provider (authority com.android.contacts), for tests under
 * Robolectric only. It keeps data and raw_contacts rows in a SQLite table each, applies the given
 * selection and arguments to them, and keeps each raw contact's display photo as a real file.
 */
public class ContactsProviderStub extends ContentProvider {
   public static final String AUTHORITY = "com.android.contacts";

   private static final int DATA = 1;
   private static final int RAW_CONTACTS = 2;
   private static final int DISPLAY_PHOTO = 3;
   private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

   static {
      MATCHER.addURI(AUTHORITY, "data", DATA);
      MATCHER.addURI(AUTHORITY, "raw_contacts", RAW_CONTACTS);
      MATCHER.addURI(AUTHORITY, "raw_contacts/#/display_photo", DISPLAY_PHOTO);
   }

   private SQLiteDatabase database;

   @Override
   public boolean onCreate() {
      database = SQLiteDatabase.create(null);
      database.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, raw_contact_id INTEGER,"
            + " mimetype TEXT, data1 TEXT, in_visible_group INTEGER DEFAULT 1)");
      database.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, account_name TEXT,"
            + " account_type TEXT)");
      return true;
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      return ContentUris.withAppendedId(uri, database.insertOrThrow(table(uri), null, values));
   }

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      if (MATCHER.match(uri) == DISPLAY_PHOTO) {
         return photoFile(uri).delete() ? 1 : 0;
      }
      return database.delete(table(uri), selection, selectionArgs);
   }

   @Override
   public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      if (MATCHER.match(uri) != DISPLAY_PHOTO) {
         throw new FileNotFoundException(uri.toString());
      }
      return ParcelFileDescriptor.open(photoFile(uri), ParcelFileDescriptor.parseMode(mode));
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      // Every update throws here, whereas the real contacts provider applies updates.
      throw new UnsupportedOperationException("update");
   }

   @Override
   public String getType(Uri uri) {
      // Gives null for every URI, whereas the real provider returns MIME types for the URIs it
      // knows.
      return null;
   }

   private File photoFile(Uri uri) {
      return new File(getContext().getFilesDir(), "display_photo_" + uri.getPathSegments().get(1));
   }

   private static String table(Uri uri) {
      switch (MATCHER.match(uri)) {
         case DATA:
            return "data";
         case RAW_CONTACTS:
            return "raw_contacts";
         default:
            throw new IllegalArgumentException("Unknown uri " + uri);
      }
   }
}
