package callback;

/** A one-value result handed back to the caller (a popup's answer, a check's outcome). */
public interface ResultCallback<T> {
    void onCallback(T result);
}
