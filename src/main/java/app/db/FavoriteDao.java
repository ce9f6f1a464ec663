/*
 * Declares reading, observing, inserting and deleting Favorite records; FavoriteDaoImpl supplies
 * the database-backed implementation.
 */
package app.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.favorites.Favorite;

public interface FavoriteDao {

    List<Favorite> getAll();

    LiveData<List<Favorite>> observeAll();

    void insertAll(Favorite... reminder);

    void deleteAll(Favorite... reminder);
}
