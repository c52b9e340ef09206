package callback;

/** Answers one value back to the code that opened a popup. */
public interface ResultCallback<T> {
    void onCallback(T value);
}
