/*
 * Carries a nullable driver id and a data string, both final and set only in the constructor.
 */
package com.selredex.models.user;

public
final class SignatureCreateDto {
    private final Long driverId;
    private final String data;

    public
    SignatureCreateDto(final Long driverId, final String data) {
        this.driverId = driverId;
        this.data = data;
    }

    public
    Long getDriverId() {
        return driverId;
    }

    public
    String getData() {
        return data;
    }
}
