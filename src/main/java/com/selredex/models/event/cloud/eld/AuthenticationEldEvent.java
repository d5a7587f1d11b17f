/*
 * Event model built for login and logout types, adding no fields of its own.
 */
package com.selredex.models.event.cloud.eld;

public class AuthenticationEldEvent extends CommonEldEvent {
}
