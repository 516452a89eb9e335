/*
 * Clears and writes contact photos through the Contacts provider. deleteContactPhotos first
 * removes every photo data row of the contact in one batch. It then goes through each raw
 * contact's display photo: it opens it read-write, writes zero bytes, and deletes the URI.
 * writeContactPhoto writes the given bytes to that same display photo URI. Both close the output
 * stream before the descriptor and pass any write error to closeFinally. That way the write error
 * stays the one thrown, and a close failure is added to it as suppressed.
 */
package app.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import provider.BatchHelper;

public final class ContactPhotos {
   public static final ContactPhotos INSTANCE = new ContactPhotos();

   public final void deleteContactPhotos(ContentResolver contentResolver, long contactId, List<Long> rawContactIds) throws OperationApplicationException, RemoteException {
      Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
      Intrinsics.checkNotNullParameter(rawContactIds, "rawContactIds");
      // The batch matches photo rows by contact_id, so it covers the photo rows of all raw
      // contacts under this contact; a provider failure here propagates before any display photo
      // is touched.
      BatchHelper.INSTANCE.applyBatch(contentResolver, "com.android.contacts", CollectionsKt.listOf(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("contact_id = ? AND mimetype = ?", new String[]{String.valueOf(contactId), "vnd.android.cursor.item/photo"}).build()));
      Iterator iterator = rawContactIds.iterator();

      while(iterator.hasNext()) {
         long rawContactId = ((Number)iterator.next()).longValue();
         Uri uri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId), "display_photo");

         // Overwrite the display photo with empty data; on failure this raw contact is skipped
         try {
            AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "rw");
            // A null descriptor writes nothing but still falls through to the delete below.
            if(assetFileDescriptor != null) {
               Throwable descriptorError = null;

               try {
                  FileOutputStream stream = assetFileDescriptor.createOutputStream();
                  Throwable streamError = null;

                  try {
                     stream.write(new byte[0]);
                  } catch (Throwable e) {
                     streamError = e;
                     throw e;
                  } finally {
                     CloseableKt.closeFinally(stream, streamError);
                  }
               } catch (Throwable e) {
                  descriptorError = e;
                  throw e;
               } finally {
                  CloseableKt.closeFinally(assetFileDescriptor, descriptorError);
               }
            }
         } catch (Throwable e) {
            // Any error while opening, writing or closing skips the delete for this raw contact
            // only; the loop carries on with the next ID.
            continue;
         }

         try {
            // Reached only when the empty write succeeded or no descriptor was returned.
            contentResolver.delete(uri, null, null);
         } catch (Throwable e) {
            // failures are ignored
         }
      }

   }

   /**
    * Unlike the delete path, errors from opening, writing or closing propagate to the caller,
    * while a null descriptor makes the call return without writing.
    */
   public final void writeContactPhoto(ContentResolver contentResolver, long rawContactId, byte[] photoData) throws IOException {
      Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
      Intrinsics.checkNotNullParameter(photoData, "photoData");
      Uri uri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId), "display_photo");
      AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "rw");
      if(assetFileDescriptor != null) {
         Throwable descriptorError = null;

         try {
            FileOutputStream stream = assetFileDescriptor.createOutputStream();
            Throwable streamError = null;

            try {
               stream.write(photoData);
            } catch (Throwable e) {
               streamError = e;
               throw e;
            } finally {
               CloseableKt.closeFinally(stream, streamError);
            }
         } catch (Throwable e) {
            descriptorError = e;
            throw e;
         } finally {
            CloseableKt.closeFinally(assetFileDescriptor, descriptorError);
         }
      }
   }
}
