/*
 * Three fixed event names, added by an anonymous HashSet subclass's initializer.
 */
package app.inapp;

import java.util.HashSet;

public class ReservedEvents {
    public final static HashSet<String> reservedEvents = new HashSet<String>() {
    {
        add("push_session");
        add("inapp_seen");
        add("confirmation_page_view");
    }
        };
}
