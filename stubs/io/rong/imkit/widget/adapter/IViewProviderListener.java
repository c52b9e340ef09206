// Stands in for the RongCloud IM SDK (not served): the host the list's item providers report clicks to.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    /** An item was clicked and its provider did not consume the click. */
    void onViewClick(int clickType, T data);
}
