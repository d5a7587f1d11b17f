/*
 * ObjectBox entity for the log settings, with nullable flags and second counts.
 */
package com.selredex.beta.context;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class LogsDto {
    /**
     * The assignable id defaults to 1, so a fresh object written to the store overwrites one fixed
     * record unless its id is changed.
     */
    @Id(assignable = true)
    public long id = 1L;

    public Boolean upload;
    public Long rotationInSecs;
    public Long keepAliveInSecs;
    public Boolean enabled = true;

    public LogsDto() { }
}
