package com.selredex.bt_rework.protocol;

/**
 * Protocol orchestrator.
 */
public interface ProtocolOrchestrator {
}
