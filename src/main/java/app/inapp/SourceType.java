/*
 * Source labels whose string values are Insider and InsiderCache.
 */
package app.inapp;

public enum SourceType {
    INSIDER("Insider"),
    INSIDER_CACHE("InsiderCache");

    public final String value;
    SourceType(String value){
        this.value = value;
    }
}
