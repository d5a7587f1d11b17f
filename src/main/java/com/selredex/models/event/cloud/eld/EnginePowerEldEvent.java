/*
 * Engine power-up and shutdown event model, inheriting the location fields and adding nothing.
 */
package com.selredex.models.event.cloud.eld;

public class EnginePowerEldEvent extends LocatedEldEvent {
}
