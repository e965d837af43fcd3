/*
 * Enumerates alert kinds, each carrying the string resource id of its label.
 */
package app.common;

import com.quameren.quarotia.R;

public enum AlertType
{
    INFO(R.string.alert_message_type_0),
    ERROR(R.string.alert_message_type_1),
    WARNING(R.string.alert_message_type_2),
    PLAIN(R.string.alert_message_type_3),
    SUCCESS(R.string.alert_message_type_4),
    PROMPT(R.string.alert_message_type_5),
    MULTIFLIGHT_WARNING(R.string.alert_message_type_6);

    /**
     * An Android string resource id, not the ordinal; resolve it through a Context to get text.
     */
    public final int value;

    AlertType(int value)
    {
        this.value = value;
    }
}
