/*
 * Shows ChatReminderMessage in the RongCloud message list as a centred row without a bubble,
 * holding two underlined links that invite a voice or a video call, and supplies the row's
 * conversation-list summary. The links start no call themselves: each posts true to its own
 * LiveEventBus key for whatever observes it. The wording in both the row and the summary depends
 * on content.getSex(), where 1 selects 他 and any other value selects 她.
 */
package com.pridedex.lili.im.provider;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedor.base.utils.ClickGuard2;
import com.hd.yunian.R;
import com.pridedex.lili.im.ChatReminderMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class ChatReminderProvider extends BaseMessageItemProvider<ChatReminderMessage> {

    /**
     * The row carries no avatar, read state, bubble or progress indicator, and its summary is
     * shown without the sender's name.
     */
    public ChatReminderProvider(){
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showReadState = false;
        mConfig.showContentBubble = false;
        mConfig.showProgress = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent content) {
        return content instanceof ChatReminderMessage;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_chat_reminder, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ChatReminderMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView tvVoice = holder.getView(R.id.tv_voice);
        TextView tvVideo = holder.getView(R.id.tv_video);
        LinearLayout llVoice = holder.getView(R.id.ll_voice);
        LinearLayout llVideo = holder.getView(R.id.ll_video);
        // setFlags replaces every paint flag with underline alone, which also drops anti-aliasing;
        // that is why setAntiAlias(true) must follow it, for each of the two TextViews.
        tvVoice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvVoice.getPaint().setAntiAlias(true);
        tvVideo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvVideo.getPaint().setAntiAlias(true);

        // getSex() is unboxed with intValue(), so a null value throws here and in
        // getSummarySpannable. For example, sex 1 gives the 他 texts, while 0 or 2 gives the 她
        // texts.
        if (content.getSex().intValue() == 1){
            tvVoice.setText("听听他的声音");
            tvVideo.setText("看看他的脸庞");
        } else {
            tvVoice.setText("听听她的声音");
            tvVideo.setText("看看她的脸庞");
        }

        // Both listeners are set again on every bind. Taps that ClickGuard2.isFastDoubleClick
        // flags are dropped before anything is posted.
        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard2.isFastDoubleClick())return;
                LiveEventBus.get("key_conversation_voice_call").post(true);
            }
        });
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard2.isFastDoubleClick())return;
                LiveEventBus.get("key_conversation_video_call").post(true);
            }
        });
    }

    /**
     * Reports the row tap as not handled; only the two links react to taps.
     */
    @Override
    public boolean onItemClick(ViewHolder holder, ChatReminderMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /**
     * Follows the same sex split as the row, so the conversation list and the message agree on 他
     * or 她.
     */
    @Override
    public Spannable getSummarySpannable(Context context, ChatReminderMessage content) {
        if (content.getSex().intValue() == 1){
            return new SpannableString("快去跟他视频/语音聊天吧");
        } else {
            return new SpannableString("快去跟她视频/语音聊天吧");
        }
    }
}
