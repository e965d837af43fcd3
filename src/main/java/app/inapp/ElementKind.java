/*
 * Two-valued enum that separates CONTENT from ELEMENT; the constants carry no data.
 */
package app.inapp;

public enum ElementKind {
    CONTENT,
    ELEMENT
}
