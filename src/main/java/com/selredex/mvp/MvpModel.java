/*
 * Marker interface for the model layer; it declares no members.
 */
package com.selredex.mvp;

public interface MvpModel {

}
