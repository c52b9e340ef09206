// Stands in for the RongCloud IM SDK (not served): the list of the current user's conversations.
package io.rong.imkit.conversationlist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows the target, the summary of the latest message (through its item provider) and the unread
 * count; a tap opens the conversation through {@link RouteUtils}. The list reloads on resume, on each send or
 * insert and on each message that arrives.
 */
public class ConversationListFragment extends Fragment {
    private final List<Conversation> mConversations = new ArrayList<>();
    private RecyclerView mList;

    private final MessageEventListener mListener = new MessageEventListener() {
        @Override
        public void onSendMessage(SendEvent event) {
            load();
        }

        @Override
        public void onSendMediaMessage(SendMediaEvent event) {
            load();
        }

        @Override
        public void onInsertMessage(InsertEvent event) {
            load();
        }

        // Deleted or cleared messages don't reload the list in this stub; IMKit's list updates on
        // them.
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
            load();
            return false;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = new RecyclerView(inflater.getContext());
        mList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                for (int i = 0; i < 2; i++) {
                    TextView text = new TextView(parent.getContext());
                    text.setTextColor(i == 0 ? Color.BLACK : Color.DKGRAY);
                    row.addView(text);
                }
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Conversation conversation = mConversations.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                // A row names the target only by its id; IMKit's list shows the target's name and
                // portrait and the time of the latest message.
                String unread = conversation.getUnreadMessageCount() > 0 ? " (" + conversation.getUnreadMessageCount() + ")" : "";
                ((TextView) row.getChildAt(0)).setText(conversation.getTargetId() + unread);
                ((TextView) row.getChildAt(1)).setText(summary(conversation.getLatestMessage()));
                row.setOnClickListener(v -> RouteUtils.routeToConversationActivity(v.getContext(),
                        conversation.getConversationType(), conversation.getTargetId(), null));
            }

            @Override
            public int getItemCount() {
                return mConversations.size();
            }
        });
        IMCenter.getInstance().addMessageEventListener(mListener);
        IMCenter.getInstance().addOnReceiveMessageListener(mReceiveListener);
        return mList;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private CharSequence summary(MessageContent content) {
        for (BaseMessageItemProvider provider : RongConfigCenter.conversationConfig().getMessageListProvider()) {
            if (provider.isMessageViewType(content)) return provider.getSummarySpannable(requireContext(), content);
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        if (mList == null) return;
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mList.post(() -> {
                    mConversations.clear();
                    mConversations.addAll(conversations);
                    if (mList.getAdapter() != null) mList.getAdapter().notifyDataSetChanged();
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeMessageEventListener(mListener);
        IMCenter.getInstance().removeOnReceiveMessageListener(mReceiveListener);
        mList = null;
        super.onDestroyView();
    }
}
