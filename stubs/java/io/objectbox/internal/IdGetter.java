// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.internal;

import java.io.Serializable;

public interface IdGetter<T> extends Serializable {
    long getId(T object);
}
