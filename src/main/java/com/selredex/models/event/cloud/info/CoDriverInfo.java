/*
 * Co-driver details, using only the fields inherited from CommonDriverInfo.
 */
package com.selredex.models.event.cloud.info;

public class CoDriverInfo extends CommonDriverInfo {
}
