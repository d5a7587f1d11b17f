/*
 * Custom javax.inject scope annotation, documented and runtime-retained, giving one instance per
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
public @interface AuthScope {
}
