/*
 * Shows GreetingCustomMessage next to the sender's portrait, without the standard bubble. It draws
 * its own left or right bubble around optional text, chosen by message direction, and places an
 * optional image below the text. Tapping the image opens a one-image preview through
 * GPreviewBuilder, and the summary is the text or, if there is none, a fixed placeholder.
 */
package com.pridedex.lili.im.provider;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnedor.base.widget.MomentViewInfo;
import com.hd.yunian.R;
import com.pridedex.lili.im.GreetingCustomMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class CustomGreetingProvider extends BaseMessageItemProvider<GreetingCustomMessage> {

    /**
     * The built-in bubble is off because the text view draws its own bubble, and the image sits
     * outside any bubble.
     */
    public CustomGreetingProvider() {
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showReadState = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent content) {
        return content instanceof GreetingCustomMessage;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_greeting_custom_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GreetingCustomMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView tvText = holder.getView(R.id.tv_greeting_text);
        ImageView ivImage = holder.getView(R.id.iv_greeting_image);

        // A UiMessage with no underlying Message counts as received and gets the left bubble.
        boolean isSend = message.getMessage() != null
                && message.getMessage().getMessageDirection() == Message.MessageDirection.SEND;
        boolean hasText = !TextUtils.isEmpty(content.getText());
        boolean hasImage = !TextUtils.isEmpty(content.getImageUrl());

        // Each branch sets visibility in both directions because holders are recycled; a row that
        // had text before would otherwise keep showing it.
        if (hasText) {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(content.getText());
            // Setting a background can reset the view's padding to the drawable's own padding. The
            // padding is therefore applied after the background, or the bubble's insets would win.
            tvText.setBackgroundResource(isSend ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
            // dp rounds to whole pixels: 12dp at density 3.0 is 36 + 0.5, which truncates to 36px
            // on every side.
            int pad = dp(tvText.getContext(), 12);
            tvText.setPadding(pad, pad, pad, pad);
        } else {
            tvText.setVisibility(View.GONE);
        }

        if (hasImage) {
            ivImage.setVisibility(View.VISIBLE);
            // The cast requires the image's parent layout to give it margin-capable params. The
            // 6dp gap is applied only when text is shown above the image, and is reset to 0
            // otherwise for recycled rows.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ivImage.getLayoutParams();
            lp.topMargin = hasText ? dp(ivImage.getContext(), 6) : 0;
            ivImage.setLayoutParams(lp);
            Glide.with(holder.getContext()).load(content.getImageUrl()).into(ivImage);
            // The URL is copied into a local variable so the lambda opens the image of this bind,
            // not whatever the content shows later.
            String url = content.getImageUrl();
            ivImage.setOnClickListener(v -> previewImage(v.getContext(), url));
        } else {
            ivImage.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row that now has no image from opening the
            // previous message's image.
            ivImage.setOnClickListener(null);
        }
    }

    @Override
    public boolean onItemClick(ViewHolder holder, GreetingCustomMessage content, UiMessage message,
                               int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /**
     * Text takes priority, so a greeting with both text and an image is summarised by its text
     * alone.
     */
    @Override
    public Spannable getSummarySpannable(Context context, GreetingCustomMessage content) {
        if (!TextUtils.isEmpty(content.getText())) {
            return new SpannableString(content.getText());
        }
        return new SpannableString("[打招呼]");
    }

    /**
     * Returns without showing anything when the view's context is not an Activity itself (for
     * example, a wrapper around one) or when the URL is empty.
     */
    private void previewImage(Context context, String imageUrl) {
        if (!(context instanceof Activity) || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ArrayList<MomentViewInfo> list = new ArrayList<>();
        MomentViewInfo info = new MomentViewInfo(imageUrl);
        list.add(info);

        // A one-item list opened at index 0 with a number indicator, drag-to-dismiss turned off
        // and setSingleFling enabled.
        com.previewlibrary.GPreviewBuilder.from((Activity) context)
                .setData(list)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setDrag(false)
                .setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * Converts dp to pixels by scaling with the screen density, adding 0.5 and truncating, which
     * rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 + 0.5, so 17px.
     */
    private static int dp(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
