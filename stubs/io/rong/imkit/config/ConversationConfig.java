// Stands in for the RongCloud IM SDK (not served): the conversation settings: item providers and the click listener.
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The list shows each message through the first provider, in the order added, that accepts its content. */
public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> mProviders = new CopyOnWriteArrayList<>();
    private ConversationClickListener mConversationClickListener;

    ConversationConfig() {
        mProviders.add(new TextMessageItemProvider());
        mProviders.add(new ImageMessageItemProvider());
    }

    /** A provider of a class already added takes its place (the app's init runs again in a new process). */
    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        for (int i = 0; i < mProviders.size(); i++) {
            if (mProviders.get(i).getClass() == provider.getClass()) {
                mProviders.set(i, provider);
                return;
            }
        }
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
