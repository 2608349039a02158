/*
 * Holds one constant, ISREAD, which marks the read state.
 */
package com.brivazo.tt.imservice.event;

public enum XmsEvent {
    ISREAD,     //已读
}
