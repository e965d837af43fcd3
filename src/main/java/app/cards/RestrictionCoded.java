/*
 * Contract for types that expose an integer restriction code, as CardRestrictionType does.
 */
package app.cards;

public interface RestrictionCoded {
    int getCode();
}
