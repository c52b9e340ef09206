package com.pridedex.lili.support

import com.pridedex.interfaces.support.IConversationDbSupport

/** The chats kept on the device: the IM keeps them, so nothing more is kept here. */
class ConversationDbSupportImpl : IConversationDbSupport
