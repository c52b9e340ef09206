package com.pridedex.interfaces.entities;

/** One notice to show as a system notification; contentType 0 = text, shown after the sender's name. */
public class NotificationEntity {
    public String targetId;
    public String title;
    public String content;
    public int contentType;
}
