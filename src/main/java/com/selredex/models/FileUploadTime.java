/*
 * Keeps ObjectBox rows that pair a file name with the updatedAt value callers set for it.
 */
package com.selredex.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * When a file was last uploaded, by file name; the store assigns the id.
 */
@Entity
public class FileUploadTime implements Serializable {
    @Id
    private long id;
    private String fileName;
    private long updatedAt;

    public FileUploadTime() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
