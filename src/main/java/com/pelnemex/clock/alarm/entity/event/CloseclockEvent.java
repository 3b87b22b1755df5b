/*
 * An empty marker class; its type alone is the message.
 */
package com.pelnemex.clock.alarm.entity.event;

public class CloseclockEvent {

}
