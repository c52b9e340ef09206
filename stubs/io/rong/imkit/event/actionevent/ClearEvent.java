// Stands in for the RongCloud IM SDK (not served): the event for a cleared conversation; the local stand-in never raises it (it has no such operation).
package io.rong.imkit.event.actionevent;

public class ClearEvent {
}
