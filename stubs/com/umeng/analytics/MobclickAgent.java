// Stand-in for the UMeng analytics SDK (com.umeng.analytics, not served): custom events are recorded in
// memory, in the order sent, instead of being uploaded.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** One recorded custom event. */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = Collections.unmodifiableMap(new HashMap<>(attributes));
        }
    }

    private static final List<Event> events = new ArrayList<>();

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> attributes) {
        events.add(new Event(eventId, attributes == null ? Collections.<String, String>emptyMap() : attributes));
    }

    /** The events recorded so far. */
    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
