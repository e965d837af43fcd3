/*
 * Plain row holder: an int id plus nullable key and value text.
 */
package app.localization.db;

public class LocalizationText {
    public int id;
    public String key;
    public String value;
}
