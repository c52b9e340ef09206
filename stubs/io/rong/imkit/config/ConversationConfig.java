// Stands in for the RongCloud IM SDK (not served): the conversation settings: item providers and the click listener.
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The list shows each message through the first provider, in the order added, that accepts its content. */
public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> mProviders = new CopyOnWriteArrayList<>();
    private ConversationClickListener mConversationClickListener;

    ConversationConfig() {
        mProviders.add(new TextMessageItemProvider());
    }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        mProviders.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageListProvider() {
        return mProviders;
    }

    public ConversationClickListener getConversationClickListener() {
        return mConversationClickListener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        mConversationClickListener = listener;
    }
}
