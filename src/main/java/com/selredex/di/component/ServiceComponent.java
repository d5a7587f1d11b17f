/*
 * Declares a PerService-scoped component that depends on DriverContextComponent and only performs
 * member injection into BtReworkService.
 */
package com.selredex.di.component;

import com.selredex.bt_rework.presentation.BtReworkService;
import com.selredex.di.scopes.PerService;
import com.selredex.ui.context.di.DriverContextComponent;

import dagger.Component;

@PerService
@Component(dependencies = DriverContextComponent.class)
public interface ServiceComponent {

  void inject(BtReworkService btReworkService);
}
