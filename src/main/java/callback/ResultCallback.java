package callback;

/** One result handed back to the caller (a popup's choice, a check's outcome). */
public interface ResultCallback<T> {
    void onCallback(T value);
}
