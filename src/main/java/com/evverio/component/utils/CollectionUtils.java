/*
 * Null-tolerant collection helpers: both emptiness checks treat null as empty, and forEachIndexed
 * reuses one of them before walking the collection.
 */
package com.evverio.component.utils;

import java.util.Collection;

public class CollectionUtils {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean isCollectionEmpty(Collection param) {
        boolean flag = false;
        if (param == null || param.isEmpty()) {
            flag = true;
        }
        return flag;
    }

    /**
     * Indices count from 0 in the collection's iteration order; a null or empty collection never
     * calls the callback.
     */
    public static <E> void forEachIndexed(Collection<E> collection, IndexedCallback<E> callback) {
        if (isCollectionEmpty(collection)) {
            return;
        }
        int index = 0;
        for (E item : collection) {
            callback.each(item, index);
            index++;
        }
    }


    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
    public interface IndexedCallback<E> {
        void each(E item, int index);
    }
}
