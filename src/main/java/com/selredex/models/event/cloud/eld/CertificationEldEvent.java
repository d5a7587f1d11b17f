/*
 * Event model built for the nine Certification types, adding a date and a signature id.
 */
package com.selredex.models.event.cloud.eld;

public class CertificationEldEvent extends CommonEldEvent {
    public Long date;
    public Long signatureId;
}
