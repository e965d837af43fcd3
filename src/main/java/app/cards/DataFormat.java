/*
 * Six formats; the trailing comments give each constant's ordinal() value.
 */
package app.cards;

public enum DataFormat {
    BINARY,     // 0
    NUMERIC,    // 1
    TEXT,       // 2
    MIXED,      // 3
    DOL,        // 4
    TEMPLATE    // 5
}
