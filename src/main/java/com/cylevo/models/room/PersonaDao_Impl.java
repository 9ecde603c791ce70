/*
 * Implements the empty DAO interface and only keeps the database it was built with.
 */
package com.cylevo.models.room;

import androidx.room.RoomDatabase;

public final class PersonaDao_Impl implements PersonaDao {
  private final RoomDatabase __db;

  public PersonaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
