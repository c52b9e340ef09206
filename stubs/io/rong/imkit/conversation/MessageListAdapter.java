// Stands in for the RongCloud IM SDK (not served): the conversation's list adapter, drawing each message through its item provider.
package io.rong.imkit.conversation;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Header views come first, then the messages, oldest first. A message's view type is the index of the first
 * registered provider that accepts it; a message no provider accepts takes an empty, hidden row.
 */
public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_UNKNOWN = -1;
    /** Header i has view type TYPE_HEADER - i. */
    private static final int TYPE_HEADER = -2;

    protected final IViewProviderListener<UiMessage> mListener;
    protected final List<UiMessage> mDataList = new ArrayList<>();
    private final List<View> mHeaders = new ArrayList<>();

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        mListener = listener;
    }

    public void setDataCollection(List<UiMessage> data) {
        mDataList.clear();
        if (data != null) mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        mHeaders.add(header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) return TYPE_HEADER - position;
        UiMessage uiMessage = mDataList.get(position - mHeaders.size());
        List<BaseMessageItemProvider<?>> providers = RongConfigCenter.conversationConfig().getMessageListProvider();
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(uiMessage)) return i;
        }
        return TYPE_UNKNOWN;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER) {
            View header = mHeaders.get(TYPE_HEADER - viewType);
            if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(parent.getContext(), header);
        }
        if (viewType == TYPE_UNKNOWN) {
            View empty = new View(parent.getContext());
            empty.setVisibility(View.GONE);
            return new ViewHolder(parent.getContext(), empty);
        }
        return RongConfigCenter.conversationConfig().getMessageListProvider().get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType < 0) return;
        int index = position - mHeaders.size();
        RongConfigCenter.conversationConfig().getMessageListProvider().get(viewType)
                .bindViewHolder(holder, mDataList.get(index), index, mDataList, mListener);
    }
}
