/*
 * Abstract base with the user name, first and last names and the versioned reference shared by
 * both driver classes.
 */
package com.selredex.models.event.cloud.info;

public abstract class CommonDriverInfo {

    public VersionedObject object;

    public String eldUserName;

    public String firstName;

    public String lastName;

}
