/*
 * Null-checks its arguments and passes a list of provider operations to ContentResolver.applyBatch
 * under the given authority.
 */
package provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BatchHelper {
   public static final BatchHelper INSTANCE = new BatchHelper();

   /**
    * Applies the operations through the resolver as one batch and returns its results.
    */
   public final ContentProviderResult[] applyBatch(ContentResolver contentResolver, String authority, List<ContentProviderOperation> operations) throws OperationApplicationException, RemoteException {
      // Each check fails at once and names the parameter, before anything reaches the resolver.
      Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
      Intrinsics.checkNotNullParameter(authority, "authority");
      Intrinsics.checkNotNullParameter(operations, "operations");
      // applyBatch takes an ArrayList, so the list is copied; the results match the operations in
      // order, and a failing operation raises OperationApplicationException.
      return contentResolver.applyBatch(authority, new ArrayList<ContentProviderOperation>(operations));
   }
}
