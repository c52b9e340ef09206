// Stands in for the RongCloud IM SDK (not served): the conversation screen: its messages in a list and a text input that sends.
package io.rong.imkit.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.RongEditText;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The private conversation with the argument "targetId". Layout rc_conversation_fragment: the list rc_message_list,
 * the input edit_btn and its send button input_panel_send_btn (which sends the text as a TextMessage).
 */
public class ConversationFragment extends Fragment implements IViewProviderListener<UiMessage> {
    protected MessageViewModel mMessageViewModel;
    protected RongExtensionViewModel mRongExtensionViewModel;
    private MessageListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rc_message_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapter = onResolveAdapter();
        list.setAdapter(mAdapter);

        mMessageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        mMessageViewModel.getUiMessageLiveData().observe(getViewLifecycleOwner(), uiMessages -> {
            mAdapter.setDataCollection(uiMessages);
            list.scrollToPosition(mAdapter.getItemCount() - 1);
        });

        RongEditText input = view.findViewById(R.id.edit_btn);
        mRongExtensionViewModel = new RongExtensionViewModel(input);
        String targetId = getArguments() != null ? getArguments().getString("targetId") : null;
        view.findViewById(R.id.input_panel_send_btn).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(targetId)) return;
            IMCenter.getInstance().sendMessage(
                    Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null);
            input.setText("");
        });

        if (!TextUtils.isEmpty(targetId)) {
            mMessageViewModel.bindConversation(
                    ConversationIdentifier.obtain(Conversation.ConversationType.PRIVATE, targetId, ""), getArguments());
        }
    }

    protected MessageListAdapter onResolveAdapter() {
        return new MessageListAdapter(this);
    }

    /** Adds a view above the messages; call it after onViewCreated. */
    public void addHeaderView(View view) {
        mAdapter.addHeaderView(view);
    }

    /** An item click no provider consumed goes to the app's conversation click listener. */
    @Override
    public void onViewClick(int clickType, UiMessage data) {
        ConversationClickListener listener = RongConfigCenter.conversationConfig().getConversationClickListener();
        if (listener != null && getView() != null) listener.onMessageClick(requireContext(), getView(), data.getMessage());
    }
}
