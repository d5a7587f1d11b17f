/*
 * Gson exclusion rule that drops any field annotated with @Exclude and never excludes whole
 * classes.
 */
package com.selredex.di.modules.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Filters out fields marked with @Exclude annotation
 */
public final class FieldExclusionStrategy implements ExclusionStrategy {

    @Override
    public final boolean shouldSkipField(FieldAttributes f) {
        // This check finds the annotation on a live field only because @Exclude is retained at
        // runtime.
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public final boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }

}
