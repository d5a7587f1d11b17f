// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BoxStoreBuilder {
    private final List<String> modelEntities;
    private final List<EntityInfo<?>> entityInfos = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        modelEntities = Arrays.asList(new String(model, StandardCharsets.UTF_8).split("\n"));
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
    }

    /** The context is not needed: the store lives in memory for the life of the process. */
    public BoxStoreBuilder androidContext(Object context) {
        // ObjectBox derives its database directory from the context; this store writes no files.
        return this;
    }

    public BoxStore build() {
        for (EntityInfo<?> info : entityInfos) {
            if (!modelEntities.contains(info.getEntityName())) {
                throw new IllegalStateException("Entity " + info.getEntityName() + " is not in the model");
            }
        }
        return new BoxStore(entityInfos);
    }
}
