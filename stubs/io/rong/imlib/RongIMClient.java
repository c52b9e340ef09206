// Stands in for the RongCloud IM SDK (not served): the local IM client, keeping each user's conversations in memory.
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no IM server: connecting succeeds at once, the token naming the local user, and the messages a user sends
 * or inserts are kept in memory per user and conversation. Only registered message types can be sent or inserted;
 * a type's object name and storage flag come from its {@link MessageTag}. Callbacks run on the calling thread.
 */
public class RongIMClient {
    public enum ErrorCode {
        /** Missing target, content or message, or a message type that is not registered. */
        PARAMETER_ERROR,
        /** Not connected. */
        RC_NET_CHANNEL_INVALID
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** Returns whether the listener consumed the message. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<Class<? extends MessageContent>, MessageTag> sMessageTypes = new HashMap<>();

    static {
        registerMessageType(TextMessage.class);
    }

    private String mCurrentUserId;
    private int mLastMessageId;
    /** user id → "type/targetId" → messages, oldest first. */
    private final Map<String, Map<String, List<Message>>> mStore = new HashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Makes a message type known; it must carry a {@link MessageTag}. */
    public static synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        sMessageTypes.put(type, tag);
    }

    private static synchronized MessageTag tagOf(MessageContent content) {
        return content == null ? null : sMessageTypes.get(content.getClass());
    }

    /** Connects the local user named by the token; timeLimit has no use with no server to wait for. */
    public static void connect(String token, int timeLimit, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        synchronized (INSTANCE) {
            INSTANCE.mCurrentUserId = token;
        }
        if (callback != null) callback.onSuccess(token);
    }

    public synchronized String getCurrentUserId() {
        return mCurrentUserId;
    }

    /** Stores the message as sent by the current user; pushContent and pushData have no use without push. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        ErrorCode error;
        MessageTag tag;
        synchronized (this) {
            tag = message == null ? null : tagOf(message.getContent());
            error = message == null ? ErrorCode.PARAMETER_ERROR : check(message.getConversationType(), message.getTargetId(), tag);
            if (error == null) {
                message.setSenderUserId(mCurrentUserId);
                message.setObjectName(tag.value());
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setSentStatus(Message.SentStatus.SENDING);
                message.setSentTime(System.currentTimeMillis());
                if ((tag.flag() & MessageTag.ISPERSISTED) != 0) store(message);
            }
        }
        if (error != null) {
            if (message != null) message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) callback.onError(message, error);
            return;
        }
        if (callback != null) callback.onAttached(message);
        message.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) callback.onSuccess(message);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(receivedStatus);
        message.setSentStatus(Message.SentStatus.SENT);
        insert(message, sentTime, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        insert(message, sentTime, callback);
    }

    private void insert(Message message, long sentTime, ResultCallback<Message> callback) {
        ErrorCode error;
        synchronized (this) {
            MessageTag tag = tagOf(message.getContent());
            error = check(message.getConversationType(), message.getTargetId(), tag);
            if (error == null) {
                if (message.getMessageDirection() == Message.MessageDirection.SEND) message.setSenderUserId(mCurrentUserId);
                message.setObjectName(tag.value());
                message.setSentTime(sentTime);
                store(message);
            }
        }
        if (callback == null) return;
        if (error != null) callback.onError(error);
        else callback.onSuccess(message);
    }

    /**
     * Up to count messages of the conversation, newest first, older than oldestMessageId (-1: from the newest).
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        boolean connected;
        synchronized (this) {
            connected = mCurrentUserId != null;
            if (connected) {
                List<Message> all = conversation(type, targetId, false);
                for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message message = all.get(i);
                    if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) result.add(message);
                }
            }
        }
        if (!connected) callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
        else callback.onSuccess(result);
    }

    private ErrorCode check(Conversation.ConversationType type, String targetId, MessageTag tag) {
        if (mCurrentUserId == null) return ErrorCode.RC_NET_CHANNEL_INVALID;
        if (type == null || TextUtils.isEmpty(targetId) || tag == null) return ErrorCode.PARAMETER_ERROR;
        return null;
    }

    private void store(Message message) {
        message.setMessageId(++mLastMessageId);
        conversation(message.getConversationType(), message.getTargetId(), true).add(message);
    }

    private List<Message> conversation(Conversation.ConversationType type, String targetId, boolean create) {
        Map<String, List<Message>> conversations = mStore.get(mCurrentUserId);
        if (conversations == null) {
            if (!create) return new ArrayList<>();
            conversations = new HashMap<>();
            mStore.put(mCurrentUserId, conversations);
        }
        String key = type + "/" + targetId;
        List<Message> messages = conversations.get(key);
        if (messages == null) {
            if (!create) return new ArrayList<>();
            messages = new ArrayList<>();
            conversations.put(key, messages);
        }
        return messages;
    }
}
