// Stands in for the RongCloud IM SDK (not served): the local IM client, keeping each user's conversations in memory.
package io.rong.imlib;

import android.net.Uri;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no IM server: connecting succeeds at once, the token naming the local user, and the messages a user sends
 * or inserts are kept in memory per user and conversation. Only registered message types can be sent or inserted;
 * a type's object name and storage flag come from its {@link MessageTag}. Callbacks run on the calling thread.
 * A message another user sends arrives through {@link #receiveMessage}, the IM server's side.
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
        registerMessageType(ImageMessage.class);
    }

    private String mCurrentUserId;
    private int mLastMessageId;
    /** user id → "type/targetId" → messages, oldest first. */
    private final Map<String, Map<String, List<Message>>> mStore = new HashMap<>();
    private OnReceiveMessageWrapperListener mReceiveListener;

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

    /**
     * Sends an image: with no media server, its local file stands for the uploaded one, so the file must exist;
     * its address becomes the remote address, then the message is sent as any other.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        MessageContent content = message == null ? null : message.getContent();
        Uri local = content instanceof ImageMessage ? ((ImageMessage) content).getLocalUri() : null;
        String path = local == null ? null : local.getPath();
        if (path == null || !new File(path).isFile()) {
            if (message != null) message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        ((ImageMessage) content).setRemoteUri(local);
        sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
                if (callback != null) callback.onProgress(m, 100);
            }

            @Override
            public void onSuccess(Message m) {
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, ErrorCode errorCode) {
                if (callback != null) callback.onError(m, errorCode);
            }
        });
    }

    /** The current user's conversations, the latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> result = new ArrayList<>();
        boolean connected;
        synchronized (this) {
            connected = mCurrentUserId != null;
            Map<String, List<Message>> conversations = connected ? mStore.get(mCurrentUserId) : null;
            if (conversations != null) {
                for (List<Message> messages : conversations.values()) {
                    if (messages.isEmpty()) continue;
                    Message latest = messages.get(messages.size() - 1);
                    result.add(new Conversation(latest.getConversationType(), latest.getTargetId(), latest.getContent(),
                            latest.getSentTime(), unread(messages)));
                }
            }
        }
        result.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        if (!connected) callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
        else callback.onSuccess(result);
    }

    /** The unread received messages of all conversations (types counted as unread only). */
    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        boolean connected;
        synchronized (this) {
            connected = mCurrentUserId != null;
            Map<String, List<Message>> conversations = connected ? mStore.get(mCurrentUserId) : null;
            if (conversations != null) for (List<Message> messages : conversations.values()) total += unread(messages);
        }
        if (!connected) callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
        else callback.onSuccess(total);
    }

    /** Marks the conversation's received messages read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean connected;
        synchronized (this) {
            connected = mCurrentUserId != null;
            if (connected) {
                for (Message message : conversation(type, targetId, false)) {
                    if (isUnread(message)) message.setReceivedStatus(new Message.ReceivedStatus(message.getReceivedStatus().getFlag() | 1));
                }
            }
        }
        if (callback == null) return;
        if (!connected) callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
        else callback.onSuccess(true);
    }

    private static int unread(List<Message> messages) {
        int count = 0;
        for (Message message : messages) if (isUnread(message)) count++;
        return count;
    }

    private static boolean isUnread(Message message) {
        MessageTag tag = tagOf(message.getContent());
        return message.getMessageDirection() == Message.MessageDirection.RECEIVE && tag != null
                && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED
                && (message.getReceivedStatus() == null || !message.getReceivedStatus().isRead());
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

    /** The one listener handed each message that arrives (the IM kit's). */
    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        synchronized (INSTANCE) {
            INSTANCE.mReceiveListener = listener;
        }
    }

    /**
     * The IM server's delivery to the connected user of a message senderUserId sent: kept as received and unread in
     * the conversation with the sender, then handed to the receive listener (none left, not offline).
     */
    public void receiveMessage(Conversation.ConversationType type, String senderUserId, MessageContent content) {
        insertIncomingMessage(type, senderUserId, senderUserId, new Message.ReceivedStatus(0), content,
                System.currentTimeMillis(), new ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        OnReceiveMessageWrapperListener listener;
                        synchronized (RongIMClient.this) {
                            listener = mReceiveListener;
                        }
                        if (listener != null) listener.onReceived(message, 0, false, false);
                    }

                    @Override
                    public void onError(ErrorCode e) {
                    }
                });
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
