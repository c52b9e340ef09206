package com.pridedex.interfaces.support;

/** Where a sent text comes from: the chat, a comment, a profile. */
public enum MessageResourceType {
    TYPE_FROM_CHAT, TYPE_FROM_COMMENT, TYPE_FROM_DETAIL
}
