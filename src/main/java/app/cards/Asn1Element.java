/*
 * Element contract: a constructed flag, value bytes, and a four-value tag class.
 */
package app.cards;

public interface Asn1Element {
    boolean isConstructed();
    byte[] getValue();

    enum TagClass {
        UNIVERSAL,
        APPLICATION,
        CONTEXT_SPECIFIC,
        PRIVATE
    }
}
