// Stands in for the RongCloud IM SDK (not served): holds the bound conversation's messages for the list, reloading them on sends, inserts and arrivals.
package io.rong.imkit.conversation.messgelist.viewmodel;

import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import io.rong.imkit.IMCenter;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/** The live list holds the conversation's messages oldest first; it is one list object, refilled on each load. */
public class MessageViewModel extends ViewModel {
    private final MediatorLiveData<List<UiMessage>> mUiMessageLiveData = new MediatorLiveData<>();
    private final List<UiMessage> mUiMessages = new ArrayList<>();
    private ConversationIdentifier mConversationIdentifier;

    private final MessageEventListener mMessageEventListener = new MessageEventListener() {
        @Override
        public void onSendMessage(SendEvent event) {
            if (event.getEvent() != SendEvent.ERROR) reloadIfBound(event.getMessage());
        }

        @Override
        public void onSendMediaMessage(SendMediaEvent event) {
            if (event.getEvent() != SendMediaEvent.ERROR) reloadIfBound(event.getMessage());
        }

        @Override
        public void onInsertMessage(InsertEvent event) {
            reloadIfBound(event.getMessage());
        }

        // Deletes, clears and recalls leave the list as it is in this stub, unlike IMKit's view
        // model, which updates the messages shown.
        @Override
        public void onDeleteMessage(DeleteEvent event) {
        }

        @Override
        public void onClearMessages(ClearEvent event) {
        }

        @Override
        public void onRecallEvent(RecallEvent event) {
        }

        @Override
        public void onDownloadMessage(DownloadEvent event) {
        }

        @Override
        public void onRefreshEvent(RefreshEvent event) {
        }
    };

    private final RongIMClient.OnReceiveMessageWrapperListener mReceiveListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            reloadIfBound(message);
            return false;
        }
    };

    public MessageViewModel() {
        IMCenter.getInstance().addMessageEventListener(mMessageEventListener);
        IMCenter.getInstance().addOnReceiveMessageListener(mReceiveListener);
    }

    public MediatorLiveData<List<UiMessage>> getUiMessageLiveData() {
        return mUiMessageLiveData;
    }

    /** Shows the conversation's history; the bundle carries no load options here. */
    public void bindConversation(ConversationIdentifier conversationIdentifier, Bundle bundle) {
        mConversationIdentifier = conversationIdentifier;
        load();
    }

    private void reloadIfBound(Message message) {
        ConversationIdentifier bound = mConversationIdentifier;
        if (bound != null && message != null && message.getConversationType() == bound.getType()
                && bound.getTargetId().equals(message.getTargetId())) {
            load();
        }
    }

    private void load() {
        ConversationIdentifier bound = mConversationIdentifier;
        // The messages shown are read.
        RongIMClient.getInstance().clearMessagesUnreadStatus(bound.getType(), bound.getTargetId(), null);
        // This loads the whole history in one call; IMKit's view model loads it a page at a time.
        RongIMClient.getInstance().getHistoryMessages(bound.getType(), bound.getTargetId(), -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        mUiMessages.clear();
                        for (int i = messages.size() - 1; i >= 0; i--) mUiMessages.add(new UiMessage(messages.get(i)));
                        if (Looper.myLooper() == Looper.getMainLooper()) mUiMessageLiveData.setValue(mUiMessages);
                        else mUiMessageLiveData.postValue(mUiMessages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    @Override
    protected void onCleared() {
        IMCenter.getInstance().removeMessageEventListener(mMessageEventListener);
        IMCenter.getInstance().removeOnReceiveMessageListener(mReceiveListener);
    }
}
