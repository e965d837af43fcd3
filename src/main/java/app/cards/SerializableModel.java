package app.cards;

import java.io.Serializable;

public abstract class SerializableModel implements Serializable {
    public static final long serialVersionUID = -456811026151402726L;

    @Override
    public String toString() {
        return n.a.a.a.f.c_2.a(this);
    }
}
