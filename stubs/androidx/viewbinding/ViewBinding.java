// Stand-in for androidx.viewbinding.ViewBinding (the data-binding runtime is not served): the one called member.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
