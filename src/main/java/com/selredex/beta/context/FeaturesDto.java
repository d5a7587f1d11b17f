/*
 * Groups log settings, a context update delay in seconds and a hash, all null at first.
 */
package com.selredex.beta.context;

public class FeaturesDto {
    public LogsDto logs;
    public Integer contextUpdateDelayInSecs;
    public Integer hash;

    public FeaturesDto() { }
}
