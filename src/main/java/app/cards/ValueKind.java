/*
 * Enumerates exactly two kinds of value: PRIMITIVE and CONSTRUCTED.
 */
package app.cards;

public enum ValueKind
{
   PRIMITIVE, CONSTRUCTED
}
