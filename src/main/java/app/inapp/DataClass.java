/*
 * Three value kinds by name: String, Integer and Boolean.
 */
package app.inapp;

public enum DataClass {
    String,
    Integer,
    Boolean,
}
