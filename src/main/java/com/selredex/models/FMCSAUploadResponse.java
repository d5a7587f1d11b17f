package com.selredex.models;

/**
 * Server answer to an FMCSA report upload (web service or email); a status of "error" (any case)
 * means the upload failed, anything else counts as success.
 */
public class FMCSAUploadResponse {
    /**
     * Case is kept as received, so comparisons against "error" must ignore case.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
