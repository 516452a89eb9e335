/*
 * Checks that FilterResult compares, hashes and prints by its contactIds list, with null allowed.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;

import org.junit.Test;

public class FilterResultTest {

   @Test
   public void resultsWithEqualIdsAreEqualValues() {
      FilterResult result = new FilterResult(List.of("1", "2"));

      assertEquals(new FilterResult(List.of("1", "2")), result);
      assertEquals(new FilterResult(List.of("1", "2")).hashCode(), result.hashCode());
      // A null list is unequal to a non-null one.
      assertNotEquals(new FilterResult(null), result);
      assertEquals(new FilterResult(null), new FilterResult(null));
      // A null list hashes to 0.
      assertEquals(0, new FilterResult(null).hashCode());
      assertEquals("FilterResult(contactIds=[1, 2])", result.toString());
   }
}
