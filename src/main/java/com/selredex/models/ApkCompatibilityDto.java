/*
 * ObjectBox entity whose assignable id defaults to 1, so a put with that default updates one
 * stored row of version limits.
 */
package com.selredex.models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ApkCompatibilityDto {

    @Id(assignable = true)
    public long id = 1L;

    public Integer minVersion;

    public Long minVersionGraceDueDate;

}
