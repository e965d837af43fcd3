/*
 * Pairs an Asn1Element tag with content bytes; the length argument is only checked against the
 * array length and is never stored.
 */
package app.cards;

public class TaggedValue {
    public Asn1Element tag;
    public byte[] contents;

    public TaggedValue(Asn1Element tag, int length, byte[] contents) {
        if (length != contents.length) {
            throw new IllegalArgumentException("length != bytes.length");
        }
        this.tag = tag;
        this.contents = contents;
    }
}
