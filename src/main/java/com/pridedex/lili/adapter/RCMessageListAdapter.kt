package com.pridedex.lili.adapter

import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener

/** The chat's message list: the IM kit's, each message through its registered provider. */
class RCMessageListAdapter(listener: IViewProviderListener<UiMessage>) : MessageListAdapter(listener)
