/*
 * Contract for a loading indicator that callers show and hide.
 */
package app.ui.dialog;

public interface IndicatorController {
    void show();

    void hide();
}
