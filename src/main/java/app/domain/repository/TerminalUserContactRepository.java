/*
 * Contract for listing, adding and deleting terminal user contacts, each returning an RxJava
 * Flowable; deletion is by integer id.
 */
package app.domain.repository;

import com.cytavex.androidside.domain.entity.TerminalUserContact;

import io.reactivex.Flowable;

import java.util.List;

/**
 * User Contact operations.
 */
public interface TerminalUserContactRepository {

    Flowable<List<TerminalUserContact>> getTerminalUserContacts();
    Flowable<Boolean> addTerminalUserContact(TerminalUserContact userContact);
    Flowable<Object> deleteTerminalUserContact(Integer id);
}
