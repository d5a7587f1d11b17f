// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
