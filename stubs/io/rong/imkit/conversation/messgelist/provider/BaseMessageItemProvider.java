// Stands in for the RongCloud IM SDK (not served): the base of the conversation list's item providers.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hd.yunian.R;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * An item is the frame rc_item_message (portraits either side, the content between them, a bubble behind it when
 * the provider shows one); the subclass makes and binds the content view inside rc_content.
 */
public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    public abstract boolean isMessageViewType(MessageContent messageContent);

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t,
                                                         UiMessage uiMessage, int position, List<UiMessage> list,
                                                         IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position,
                                           List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    public abstract Spannable getSummarySpannable(Context context, T t);

    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getContent());
    }

    public boolean showBubble() {
        return mConfig.showContentBubble;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_message, parent, false);
        FrameLayout content = item.findViewById(R.id.rc_content);
        ViewHolder contentHolder = onCreateMessageContentViewHolder(content, viewType);
        content.addView(contentHolder.itemView);
        content.setTag(contentHolder);
        return new ViewHolder(parent.getContext(), item);
    }

    /**
     * Each row sets only the portraits, the side and the bubble; the real IMKit provider also
     * shows the sender's name, the send progress and the read state, while this stub ignores
     * showProgress and showReadState.
     */
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        boolean send = uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND;
        boolean portraits = mConfig.showPortrait && !mConfig.centerInHorizontal;
        holder.getView(R.id.rc_left_portrait).setVisibility(portraits && !send ? View.VISIBLE : View.GONE);
        holder.getView(R.id.rc_right_portrait).setVisibility(portraits && send ? View.VISIBLE : View.GONE);
        LinearLayout layout = holder.getView(R.id.rc_layout);
        layout.setGravity(mConfig.centerInHorizontal ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        FrameLayout content = holder.getView(R.id.rc_content);
        if (showBubble()) {
            content.setBackgroundResource(send ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
            int pad = content.getResources().getDimensionPixelSize(R.dimen.rc_bubble_padding);
            content.setPadding(pad, pad, pad, pad);
        } else {
            content.setBackground(null);
            content.setPadding(0, 0, 0, 0);
        }
        @SuppressWarnings("unchecked")
        T t = (T) uiMessage.getContent();
        ViewHolder contentHolder = (ViewHolder) content.getTag();
        bindMessageContentViewHolder(contentHolder, holder, t, uiMessage, position, list, listener);
        holder.itemView.setOnClickListener(v -> {
            if (!onItemClick(contentHolder, t, uiMessage, position, list, listener) && listener != null) {
                listener.onViewClick(0, uiMessage);
            }
        });
    }
}
