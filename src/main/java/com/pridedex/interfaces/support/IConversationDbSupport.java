package com.pridedex.interfaces.support;

/** The chats kept on the device. */
public interface IConversationDbSupport {
}
