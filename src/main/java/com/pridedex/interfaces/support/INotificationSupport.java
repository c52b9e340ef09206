package com.pridedex.interfaces.support;

import android.content.Context;

import com.pridedex.interfaces.entities.NotificationEntity;

/** The app's system notifications: their channels, and the message, media and random-video notices. */
public interface INotificationSupport {
    void initNotification();

    void media(NotificationEntity notification);

    void msg(NotificationEntity notification);

    void openNotificationsChannelSettings(Context context, String channelId, int type);

    boolean checkNotificationsChannelEnabled(String channelId);

    void randomVideoMsg(NotificationEntity notification);
}
