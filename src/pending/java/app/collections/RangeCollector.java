/*
 * Acts as a one-argument callback in one of two modes, set by whichever constructor built it. In
 * mode 0 it inserts the held collection into the argument list at index. In mode 1 it records the
 * argument list's min-to-max span in one inner list of a held list of lists.
 */
package app.collections;

import app.support.Logger;
import app.tasks2.RangedItems;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ng.h_2;

public final class RangeCollector implements Function1 {
    public final int mode;
    public final Collection elements;
    public final int index;

    public RangeCollector(int index, Collection elements) {
        this.mode = 0;
        this.index = index;
        this.elements = elements;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (this.mode != 0) {
            // Adds the list's min..max span, paired with the list, to the group at index.
            ArrayList arrayList = (ArrayList) this.elements;
            List list = (List) obj;
            Iterator it = list.iterator();
            // An empty list has no min or max, so it is reported and null returned before anything
            // is added.
            if (!it.hasNext()) {
                Logger.reportEmpty();
                return null;
            }
            // Example: for [4, 1, 7] the first pass yields min 1 and the second pass max 7, giving
            // a span of 1 to 7.
            int min = ((Number) it.next()).intValue();
            while (it.hasNext()) {
                int next = ((Number) it.next()).intValue();
                if (min > next) {
                    min = next;
                }
            }
            Iterator maxIt = list.iterator();
            if (!maxIt.hasNext()) {
                Logger.reportEmpty();
                return null;
            }
            int max = ((Number) maxIt.next()).intValue();
            while (maxIt.hasNext()) {
                int next = ((Number) maxIt.next()).intValue();
                if (max < next) {
                    max = next;
                }
            }
            ((List) arrayList.get(this.index)).add(new RangedItems(new h_2(min, max, 1), list));
            return Unit.INSTANCE;
        }
        // Mode 0 returns addAll's Boolean rather than Unit, and index must lie within 0..size of
        // the argument list or addAll throws.
        return ((List) obj).addAll(this.index, this.elements);
    }

    /**
     * Each entry of arrayList must be a List, since mode 1 casts the entry at index to List before
     * adding to it.
     */
    public RangeCollector(ArrayList arrayList, int index) {
        this.mode = 1;
        this.elements = arrayList;
        this.index = index;
    }
}
