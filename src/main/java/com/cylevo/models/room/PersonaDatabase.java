/*
 * Declares the Room database, whose three abstract getters hand out its DAOs, with the
 * implementation generated by Room.
 */
package com.cylevo.models.room;

import androidx.room.RoomDatabase;

public abstract class PersonaDatabase extends RoomDatabase {
  public abstract PersonaDao personaDao();

  public abstract SearchSuggestionDao searchSuggestionDao();

  public abstract SkillDao skillDao();
}
