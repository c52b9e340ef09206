package com.pridedex.interfaces.support;

/** The app's notifications (channels, permission). */
public interface INotificationSupport {
}
