/*
 * Custom runtime-retained scope annotation, not marked @Documented, giving one instance per scoped
 * component.
 */
package com.selredex.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
