/*
 * Mutable holder of three public int fields, each zero until assigned.
 */
package app.cards;

public class IntTriple {
    public int first;
    public int second;
    public int third;
}
