package app.inapp;

import com.useinsider.insider.InsiderView;

/**
 * Listener implementation bound to an in-app view.
 */
public class PopupListener implements InsiderView.PopupListener {

    // Reference to the host in-app view
    public final InappWebView host;

    /**
     * Stored as given; nothing in this class reads it. The class declares no methods, only the
     * host and listener references.
     */
    public final Marker listener;

    /**
     * Constructor for PopupListener.
     *
     * @param host     The in-app view hosting this popup
     * @param listener The marker interface
     */
    public PopupListener(InappWebView host, Marker listener) {
        this.host = host;
        this.listener = listener;
    }

}
