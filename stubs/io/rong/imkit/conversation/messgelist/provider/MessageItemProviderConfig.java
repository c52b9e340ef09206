// Stands in for the RongCloud IM SDK (not served): how a provider's items are framed in the list.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    /** Centred row: no portrait on either side. */
    public boolean centerInHorizontal = false;
    public boolean showReadState = false;
    public boolean showContentBubble = true;
    public boolean showProgress = true;
    /** Whether a conversation summary names the sender; no summary list is shown here. */
    public boolean showSummaryWithName = true;
}
