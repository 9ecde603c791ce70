/*
 * Declares a Room DAO interface that has no query or update methods.
 */
package com.cylevo.models.room;

import androidx.room.Dao;

@Dao
public interface SkillDao {
}
