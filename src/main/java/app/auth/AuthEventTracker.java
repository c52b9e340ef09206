/*
 * A single process-wide instance records the code and message of the latest auth result. It then
 * forwards five of the ten arguments to whichever listener is set; the others are dropped.
 */
package app.auth;

/** Receives each one-key-login auth result and hands it to the listener that waits for it. */
public final class AuthEventTracker {
    private static final AuthEventTracker INSTANCE = new AuthEventTracker();

    public interface Listener {
        void onAuthResult(int type, int code, String msg, String tokenOrJs, int status);
    }

    private Listener listener;
    public int lastCode = LoginConfig.unsetCode;
    public String lastMessage;

    public static AuthEventTracker getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onAuthResult(int type, int code, String msg, String tokenOrJs, String vendorStatusJs,
                             int source, int status, long timestamp, long totalElapsed, long pageElapsed) {
        lastCode = code;
        lastMessage = msg;
        // Reading the field once means that the null check and the call both use the same
        // listener.
        Listener current = listener;
        if (current != null) current.onAuthResult(type, code, msg, tokenOrJs, status);
    }
}
