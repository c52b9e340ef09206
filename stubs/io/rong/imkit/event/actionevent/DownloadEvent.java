// Stands in for the RongCloud IM SDK (not served): the event for a media download; the local stand-in never raises it (it has no such operation).
package io.rong.imkit.event.actionevent;

public class DownloadEvent {
}
