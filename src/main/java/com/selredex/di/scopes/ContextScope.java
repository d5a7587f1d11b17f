/*
 * Custom scope that RepositoryModule puts on each repository binding, giving one instance per
 * scoped component.
 */
package com.selredex.di.scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextScope {
}
