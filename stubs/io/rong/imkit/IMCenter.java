// Stands in for the RongCloud IM SDK (not served): the IM kit's entry, over the local RongIMClient, telling listeners of sends and inserts.
package io.rong.imkit;

import android.app.Application;
import android.content.Context;

import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Each message that arrives at the IM client is handed to every receive listener, in the order added. */
public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();

    private Context mContext;
    private final List<MessageEventListener> mMessageEventListeners = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.OnReceiveMessageWrapperListener> mReceiveListeners = new CopyOnWriteArrayList<>();

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context and hears the IM client's arrivals; the app key and push switch have no use with
     * no server. A new application object stands for a new process: the receive listeners of the last one go.
     */
    public static void init(Application application, String appKey, boolean isEnablePush) {
        INSTANCE.mContext = application.getApplicationContext();
        INSTANCE.mReceiveListeners.clear();
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                for (RongIMClient.OnReceiveMessageWrapperListener l : INSTANCE.mReceiveListeners) {
                    l.onReceived(message, left, hasPackage, offline);
                }
                return false;
            }
        });
    }

    /** Null until {@link #init}. */
    public Context getContext() {
        return mContext;
    }

    public void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, timeLimit, callback);
    }

    public void addMessageEventListener(MessageEventListener listener) {
        if (listener != null && !mMessageEventListeners.contains(listener)) mMessageEventListeners.add(listener);
    }

    public void removeMessageEventListener(MessageEventListener listener) {
        mMessageEventListeners.remove(listener);
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (listener != null && !mReceiveListeners.contains(listener)) mReceiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        mReceiveListeners.remove(listener);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message msg) {
                for (MessageEventListener l : mMessageEventListeners) l.onSendMessage(new SendEvent(SendEvent.ATTACH, msg));
                if (callback != null) callback.onAttached(msg);
            }

            @Override
            public void onSuccess(Message msg) {
                for (MessageEventListener l : mMessageEventListeners) l.onSendMessage(new SendEvent(SendEvent.SUCCESS, msg));
                if (callback != null) callback.onSuccess(msg);
            }

            @Override
            public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                for (MessageEventListener l : mMessageEventListeners) l.onSendMessage(new SendEvent(SendEvent.ERROR, msg));
                if (callback != null) callback.onError(msg, errorCode);
            }
        });
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message msg, int progress) {
                if (callback != null) callback.onProgress(msg, progress);
            }

            @Override
            public void onCanceled(Message msg) {
                if (callback != null) callback.onCanceled(msg);
            }

            @Override
            public void onAttached(Message msg) {
                for (MessageEventListener l : mMessageEventListeners) l.onSendMediaMessage(new SendMediaEvent(SendEvent.ATTACH, msg));
                if (callback != null) callback.onAttached(msg);
            }

            @Override
            public void onSuccess(Message msg) {
                for (MessageEventListener l : mMessageEventListeners) l.onSendMediaMessage(new SendMediaEvent(SendEvent.SUCCESS, msg));
                if (callback != null) callback.onSuccess(msg);
            }

            @Override
            public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                for (MessageEventListener l : mMessageEventListeners) l.onSendMediaMessage(new SendMediaEvent(SendEvent.ERROR, msg));
                if (callback != null) callback.onError(msg, errorCode);
            }
        });
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, sentTime,
                notifyingInsert(callback));
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, sentTime,
                notifyingInsert(callback));
    }

    private RongIMClient.ResultCallback<Message> notifyingInsert(RongIMClient.ResultCallback<Message> callback) {
        return new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                for (MessageEventListener l : mMessageEventListeners) l.onInsertMessage(new InsertEvent(message));
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError(e);
            }
        };
    }
}
