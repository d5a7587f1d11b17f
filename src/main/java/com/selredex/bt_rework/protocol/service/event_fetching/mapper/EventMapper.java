package com.selredex.bt_rework.protocol.service.event_fetching.mapper;

import com.selredex.beta.entity.DriveEvent;
import com.selredex.bt_rework.entities.event.EldEvent;

public interface EventMapper {

    /// Maps ELD event to app's format
    DriveEvent map(final EldEvent protocolEvent, boolean hasDynamicStorage);
}
