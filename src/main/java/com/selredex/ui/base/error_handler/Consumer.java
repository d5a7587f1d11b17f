/*
 * One-method callback that receives a single value of type T.
 */
package com.selredex.ui.base.error_handler;

public interface Consumer<T> {
    void accept(T t);
}
