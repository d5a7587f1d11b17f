/*
 * Section names shared by item builders and holders. EventItemVH switches on these exact strings,
 * so renaming one changes which badge a row shows.
 */
package com.selredex.ui.log.daily.adapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemHelper {

    public static final String VIOLATIONS = "Violations";
    public static final String CURRENT = "Current Log Events";
    public static final String SUGGESTED = "Suggested Log Events";
    public static final String UNIDENTIFIED = "Unidentified Driver Events";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SectionType {
    }
}
