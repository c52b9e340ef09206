/*
 * Shows GiftCustomMessage as a centred row without a bubble: the gift icon, a sent or received
 * label, and the gift name with its count. It also supplies the matching summary. Tapping the icon
 * copies the gift's fields into a ChatGiftEntity and posts it on the "key_chat_gift_more"
 * LiveEventBus key for whatever observes it.
 */
package com.pridedex.lili.im.provider;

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
import com.jalnedor.base.utils.ClickGuard2;
import com.jalnedor.base.widget.transform.GlideCircleTransform;
import com.hd.yunian.R;
import com.pridedex.interfaces.entities.ChatGiftEntity;
import com.pridedex.lili.im.GiftCustomMessage;

import imageloader.ImageLoader;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class CustomGiftProvider extends BaseMessageItemProvider<GiftCustomMessage> {

    /**
     * The row shows no avatar, bubble or read state, and is centred like a notice rather than
     * aligned to a sender side.
     */
    public CustomGiftProvider(){
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
        mConfig.showReadState = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent content) {
        return content instanceof GiftCustomMessage;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_gift_custom_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GiftCustomMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvText = holder.getView(R.id.tv_text);

        // The icon is only loaded when a URL is present, and it is cropped to a circle by
        // GlideCircleTransform; otherwise a recycled row drops the icon of the gift it showed before.
        if (!TextUtils.isEmpty(content.getGift_img())){
            ImageLoader.getInstance().loadImage(holder.getContext(), content.getGift_img(), new GlideCircleTransform(), ivIcon);
        } else {
            Glide.with(holder.getContext()).clear(ivIcon);
        }

        // Only type 1 gets the sent label; every other value, including 0 or an unknown type,
        // reads as received. getSummarySpannable uses the same split.
        if (content.getType() == 1){
            tvName.setText("送出礼物");
        } else {
            tvName.setText("收到礼物");
        }
        // Plain string concatenation with no spaces, so name "Rose" with count 3 shows "Rosex3",
        // and a null name shows as "null".
        tvText.setText(content.getGift_name()+"x"+content.getCount());

        // A fresh listener is attached on each bind and captures this bind's content, so a
        // recycled row posts the gift it currently shows.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard2.isFastDoubleClick())return;

                // Arguments are passed in the order type, id, name, image, diamond count, effect
                // field. The entity carries the message's type, so an observer can tell sent gifts
                // from received ones.
                ChatGiftEntity bean = new ChatGiftEntity(content.getType(), content.getGiftId(), content.getGift_name(),
                        content.getGift_img(), content.getDiamondCount(),content.getGiftAe());
                LiveEventBus.get("key_chat_gift_more").post(bean);
            }
        });
    }

    /**
     * Returns false so the row tap counts as not handled; only the icon listener acts.
     */
    @Override
    public boolean onItemClick(ViewHolder holder, GiftCustomMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, GiftCustomMessage content) {
        if (content.getType() == 1){
            return new SpannableString("[送出礼物]");
        } else {
            return new SpannableString("[收到礼物]");
        }
    }
}
