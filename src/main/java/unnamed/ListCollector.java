/*
 * Collects an ItemSource into a List. No items give the shared Lists.EMPTY and exactly one gives a
 * singleton, so only sources with two or more items get a new ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListCollector extends CollectorBase {
    public static List collectToList(ItemSource itemSource) {
        Iterator it = itemSource.iterator();
        if (!it.hasNext()) {
            return Lists.EMPTY;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ListUtils.singleton(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
