package com.selredex.models.terminal;

/**
 * A home terminal's address as GET /v1/homeTerminals/{id} returns it (keys as in
 * FullHomeTerminal; the others are not read); not stored.
 */
public class HomeTerminal {
    /**
     * No setters: values come only from parsing the response, so field names must match its JSON
     * keys.
     */
    private String street;
    private String city;
    private String state;
    private String postalCode;

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
