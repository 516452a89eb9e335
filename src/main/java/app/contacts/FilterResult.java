/*
 * Holds a possibly null list of contact IDs. Two results are equal exactly when their lists are
 * equal or both null.
 */
package app.contacts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterResult {
   public final List<String> contactIds;

   public FilterResult(List<String> contactIds) {
      this.contactIds = contactIds;
   }

   public final List<String> getContactIds() {
      return this.contactIds;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FilterResult)) {
         return false;
      } else {
         FilterResult result = (FilterResult)other;
         return Intrinsics.areEqual(this.contactIds, result.contactIds);
      }
   }

   @Override
   public int hashCode() {
      // A null list hashes to 0, matching equals, which treats two null lists as equal.
      return this.contactIds == null ? 0 : this.contactIds.hashCode();
   }

   @Override
   public String toString() {
      return "FilterResult(contactIds=" + this.contactIds + ")";
   }
}
