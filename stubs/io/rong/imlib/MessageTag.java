// Stands in for the RongCloud IM SDK (not served): the annotation that names a message type and its storage flag.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Kept in the conversation's history. */
    int ISPERSISTED = 1;
    /** Kept in history and counted as unread. */
    int ISCOUNTED = 3;
    /** Transient: delivered to listeners, never kept in history. */
    int STATUS = 16;

    /** The object name, unique per message type. */
    String value();

    int flag();
}
