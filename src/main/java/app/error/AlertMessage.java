/*
 * Data for one alert: the text, an optional title and buttons, the ErrorOrigin and AlertType, and
 * the DialogAction to take.
 */
package app.error;

import app.common.AlertType;
import app.common.DialogAction;
import app.common.ErrorOrigin;

public class AlertMessage {
    public String message;
    public String title;

    public ErrorOrigin alertType;
    public AlertType messageType;
    public DialogAction action;

    public String actionButton;
    public String basicButton;

    /**
     * Boxed flags that no constructor sets, so they stay null unless assigned afterwards.
     */
    public Boolean showCancelButton;
    public Boolean showLiveButton;

    /**
     * Leaves title null; like the four-argument form, it defaults action to NO_ACTION.
     */
    public AlertMessage(String message, ErrorOrigin alertType, AlertType messageType) {
        this.message = message;
        this.alertType = alertType;
        this.messageType = messageType;
        this.action = DialogAction.NO_ACTION;
    }

    public AlertMessage(String message, String title, ErrorOrigin alertType, AlertType messageType) {
        this.message = message;
        this.title = title;
        this.alertType = alertType;
        this.messageType = messageType;
        this.action = DialogAction.NO_ACTION;
    }

    /**
     * The only constructor that takes a DialogAction; ErrorMessageFactory uses it to attach
     * NAVIGATE_BACK.
     */
    public AlertMessage(String message, String title, ErrorOrigin alertType, AlertType messageType, DialogAction action) {
        this.message = message;
        this.title = title;
        this.alertType = alertType;
        this.messageType = messageType;
        this.action = action;
    }
}
