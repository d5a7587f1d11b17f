/*
 * Cycle reset event model carrying the duty cycle, the restart kind and a rejected flag.
 */
package com.selredex.models.event.cloud.eld;

import com.selredex.models.driver.DriverSettings;
import com.selredex.models.event.cloud.dictionary.Restart;

public class CycleResetEldEvent extends CommonEldEvent {
    public DriverSettings.DutyCycle dutyCycle;
    public Restart restart;
    public Boolean rejected;
}
