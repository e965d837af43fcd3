/*
 * Base class for serializable models with a fixed serialVersionUID; toString lists every field by
 * reflection through Commons Lang ReflectionToStringBuilder.
 */
package app.cards;

import java.io.Serializable;

public abstract class SerializableModel implements Serializable {
    public static final long serialVersionUID = -456811026151402726L;

    @Override
    public String toString() {
        return org.apache.commons.lang3.builder.ReflectionToStringBuilder.toString(this);
    }
}
