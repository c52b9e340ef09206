// Stands in for the RongCloud IM SDK (not served): the conversation's input area state.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** There is no plugin board here: leaving the extra input mode hides the soft keyboard of the text input. */
public class RongExtensionViewModel {
    private final EditText mEditText;

    public RongExtensionViewModel(EditText editText) {
        mEditText = editText;
    }

    public void exitMoreInputMode(Context context) {
        if (context == null || mEditText == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        mEditText.clearFocus();
    }
}
