/*
 * Stand-in for Realm (io.realm), written from the app's callers: the interface every generated
 * io.realm.*RealmProxy implements, with the cache entry createDetachedCopy keeps per object.
 */
package io.realm.internal;

import io.realm.RealmObject;

public interface RealmObjectProxy {

    class CacheData<E extends RealmObject> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
