/*
 * Orders two items by the String key each gets from the selector, reading a null key as an empty
 * string, so keyless items sort before any non-empty key.
 */
package app.contacts;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class NullSafeKeyComparator implements Comparator {

    public final Function1 keySelector;

    @Override
    public final int compare(Object a, Object b){

        String key = (String)this.keySelector.invoke(a);
        String s1 = key != null ? key : "";
        key = (String)this.keySelector.invoke(b);
        String s2 = key != null ? key : "";
        return ComparisonsKt.compareValues(s1, s2);
    }

    public NullSafeKeyComparator(Function1 keySelector) {
        this.keySelector = keySelector;
    }
}
