/* Stand-in for Realm's RealmResults (io.realm): the objects a query found, as a list. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(List<E> objects) {
        super(objects);
    }
}
