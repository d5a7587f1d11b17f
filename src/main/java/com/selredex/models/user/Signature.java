package com.selredex.models.user;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * A signature image (Base64 data) of a driver or mechanic; stored with the server's id.
 */
@Entity
public class Signature implements Serializable {
    /**
     * Stands for "no signature" where a stream needs a value: id 0, no driver, no data.
     */
    public static final Signature EMPTY_SIGNATURE = new Signature();

    /**
     * The server's id is kept as the key; EMPTY_SIGNATURE has id 0.
     */
    @Id(assignable = true)
    public long id;

    /**
     * Boxed so that null can mean no driver.
     */
    private Long driverId;

    /**
     * Base64 text kept as a String; nothing here decodes or checks it.
     */
    private String data;

    private int version;

    public Signature() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The body of a create/update request: the driver and the image, without id or version.
     */
    public SignatureCreateDto makeSignatureCreateDto() {
        // driverId is passed as is, so a null driver stays null in the request.
        return new SignatureCreateDto(driverId, data);
    }
}
