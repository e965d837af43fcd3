/*
 * Mutable pairing of a name with a byte array, both as public fields.
 */
package app.cards;

public class NamedBytes {
    public String name;
    public byte[] data;
}
