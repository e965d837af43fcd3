package app.domain.repository;

import com.cytavex.androidside.domain.entity.TerminalUserContact;

import i.a.d_2;

import java.util.List;

/**
 * User Contact operations.
 */
public interface TerminalUserContactRepository {

    d_2<List<TerminalUserContact>> getTerminalUserContacts();
    d_2<Boolean> addTerminalUserContact(TerminalUserContact userContact);
    /**
     * Deletion takes the contact id rather than the entity, and its result carries no typed value.
     */
    d_2<Object> deleteTerminalUserContact(Integer id);
}
