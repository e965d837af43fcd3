/*
 * Declares lookup by key, bulk insert, read-all and delete-all for localization rows.
 */
package app.localization.db;

import java.util.List;

public interface LocalizationTextDao {
    LocalizationText findByKey(String key);

    void insert(LocalizationText... texts);

    List<LocalizationText> getAll();

    void delete();
}
