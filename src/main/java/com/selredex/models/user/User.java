package com.selredex.models.user;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * The logged-in account (GET/PUT of the current user); stored with the server's id. The user name
 * is the driver's ELD user name.
 */
@Entity
public class User implements Serializable {
    /**
     * The server's id is kept as the key; a put with the same id replaces the stored account.
     */
    @Id(assignable = true)
    private long id;
    private String email;
    private String phone;
    /**
     * Stored as received. Nothing here normalizes case or spaces, unlike the co-driver names built
     * in TinyDriver.
     */
    private String username;
    private int version;

    public User() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
