/*
 * Single-method listener that receives a value of type T.
 */
package com.selredex.bt_rework.utils;

public interface ValueListener<T> {

    void onValue(T value);
}
