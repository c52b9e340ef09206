// Stands in for the RongCloud IM SDK (not served): the listener IMCenter tells of sends and inserts.
package io.rong.imkit.event.actionevent;

public interface MessageEventListener {
    void onSendMessage(SendEvent event);

    void onSendMediaMessage(SendMediaEvent event);

    void onInsertMessage(InsertEvent event);

    void onDeleteMessage(DeleteEvent event);

    void onClearMessages(ClearEvent event);

    void onRecallEvent(RecallEvent event);

    void onDownloadMessage(DownloadEvent event);

    void onRefreshEvent(RefreshEvent event);
}
