/*
 * Four ways a branded fare can be shown: none, name, detail, or both.
 */
package ticket.action;

public enum BrandedFarePresentation {
    NONE,
    NAME,
    DETAIL,
    NAME_AND_DETAIL;
}
