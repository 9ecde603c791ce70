/*
 * Implements the empty search-suggestion DAO interface and only keeps the database passed to its
 * constructor.
 */
package com.cylevo.models.room;

import androidx.room.RoomDatabase;

public final class SearchSuggestionDao_Impl implements SearchSuggestionDao {
  private final RoomDatabase __db;

  public SearchSuggestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
