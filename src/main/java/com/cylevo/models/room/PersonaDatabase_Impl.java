/*
 * Defines the Room database over six tables of personas, skills and their links, and gives out one
 * data access object of each kind. createOpenHelper wires a RoomOpenHelper delegate that creates
 * the schema on a fresh file, drops it on destructive migration, enables foreign keys on each
 * open, and checks the found schema against the expected one. The invalidation tracker watches the
 * same six tables, so observers learn of changes made through the access objects. clearAllTables
 * empties every table in one transaction and then compacts the file; it must run off the main
 * thread.
 */
package com.cylevo.models.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class that supplies the schema, the open helper and lazily built access
 * objects for the abstract PersonaDatabase.
 */
public final class PersonaDatabase_Impl extends PersonaDatabase {
  /**
   * Access objects are cached per database instance; volatile makes a write under the lock visible
   * to the unlocked null check in the getters below.
   */
  private volatile PersonaDao _personaDao;

  private volatile SearchSuggestionDao _searchSuggestionDao;

  private volatile SkillDao _skillDao;

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, because the deletes and VACUUM below block
    // on disk work.
    super.assertNotMainThread();
    // The writable handle is also used after the transaction ends, for the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure part way leaves every table as it was,
      // since the commit below is skipped.
      super.beginTransaction();
      // Deferred, the foreign keys are checked at commit, when every table is empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Parent rows in personas go first while child tables still point at them; this order only
      // works because of the deferral above.
      _db.execSQL("DELETE FROM `personas`");
      _db.execSQL("DELETE FROM `skills`");
      _db.execSQL("DELETE FROM `personaSkills`");
      _db.execSQL("DELETE FROM `personaElements`");
      _db.execSQL("DELETE FROM `personaFusions`");
      _db.execSQL("DELETE FROM `personaShadowNames`");
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back; the steps after it run in either case, even when a delete threw.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file, so VACUUM below can
      // shrink the file with the deletions included; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller already holds an outer
      // transaction the compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PersonaDao personaDao() {
    // Fast path: once built, the access object is returned without taking the lock.
    if (_personaDao != null) {
      return _personaDao;
    } else {
      // Double-checked locking: a second thread that waited on the lock finds the object already
      // built and reuses it, so at most one PersonaDao_Impl exists per database.
      synchronized(this) {
        if(_personaDao == null) {
          _personaDao = new PersonaDao_Impl(this);
        }
        return _personaDao;
      }
    }
  }

  @Override
  public SearchSuggestionDao searchSuggestionDao() {
    // Same lazy, lock-guarded creation as personaDao, for the search suggestion access object.
    if (_searchSuggestionDao != null) {
      return _searchSuggestionDao;
    } else {
      synchronized(this) {
        if(_searchSuggestionDao == null) {
          _searchSuggestionDao = new SearchSuggestionDao_Impl(this);
        }
        return _searchSuggestionDao;
      }
    }
  }

  @Override
  public SkillDao skillDao() {
    // Same lazy, lock-guarded creation as personaDao, for the skill access object.
    if (_skillDao != null) {
      return _skillDao;
    } else {
      synchronized(this) {
        if(_skillDao == null) {
          _skillDao = new SkillDao_Impl(this);
        }
        return _skillDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: the schema has no FTS shadow tables and no views whose base tables must
    // be tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table a query may read is listed, so writes to any of them notify observers of queries
    // on it; a new table must be added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "personas","skills","personaSkills","personaElements","personaFusions","personaShadowNames");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(
      DatabaseConfiguration configuration) {
    // 8 is the schema version the open file is brought to. The first hash passed at the end of
    // this call must equal the one written into room_master_table in createAllTables, since the
    // open helper compares them to detect a changed schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a new file. gameId defaults to 1, so an insert that omits it lands in game
        // 1; the stat columns from endurance to luck are nullable and may be absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personas` (`id` INTEGER NOT NULL, `name` TEXT, `arcana` INTEGER, `level` INTEGER NOT NULL, `personality` TEXT, `special` INTEGER NOT NULL, `max` INTEGER NOT NULL, `dlc` INTEGER NOT NULL, `rare` INTEGER NOT NULL, `party` INTEGER NOT NULL, `note` TEXT, `imageUrl` TEXT, `gameId` INTEGER NOT NULL DEFAULT 1, `endurance` INTEGER, `agility` INTEGER, `strength` INTEGER, `magic` INTEGER, `luck` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `ix_personas_game_id` ON `personas` (`gameId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skills` (`id` INTEGER NOT NULL, `name` TEXT, `effect` TEXT, `element` TEXT, `cost` INTEGER NOT NULL, `note` TEXT, PRIMARY KEY(`id`))");
        // The composite key allows each persona and skill pair once; inserting the same pair again
        // fails unless the caller replaces or ignores it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personaSkills` (`persona_id` INTEGER NOT NULL, `skill_id` INTEGER NOT NULL, `level_required` INTEGER NOT NULL, `gameId` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`persona_id`, `skill_id`), FOREIGN KEY(`persona_id`) REFERENCES `personas`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`skill_id`) REFERENCES `skills`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `ix_personaSkills_persona_id` ON `personaSkills` (`persona_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `ix_personaSkills_skill_id` ON `personaSkills` (`skill_id`)");
        // AUTOINCREMENT keeps row ids from being reused after deletes, so a persona may have any
        // number of element rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personaElements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `persona_id` INTEGER NOT NULL, `element` INTEGER, `effect` INTEGER, FOREIGN KEY(`persona_id`) REFERENCES `personas`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `ix_personaElements_persona_id` ON `personaElements` (`persona_id`)");
        // The key (persona_one, persona_two) is ordered: fusing 3 with 7 and fusing 7 with 3 are
        // two distinct rows, each with its own result, and all three columns must name existing
        // personas.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personaFusions` (`persona_one` INTEGER NOT NULL, `persona_two` INTEGER NOT NULL, `result` INTEGER NOT NULL, PRIMARY KEY(`persona_one`, `persona_two`), FOREIGN KEY(`persona_one`) REFERENCES `personas`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`persona_two`) REFERENCES `personas`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`result`) REFERENCES `personas`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `ix_personaFusions_persona_one` ON `personaFusions` (`persona_one`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `ix_personaFusions_persona_two` ON `personaFusions` (`persona_two`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `ix_personaFusions_result` ON `personaFusions` (`result`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personaShadowNames` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `persona_id` INTEGER NOT NULL, `shadow_name` TEXT, `isPrimary` INTEGER NOT NULL, `gameId` INTEGER NOT NULL DEFAULT 1, FOREIGN KEY(`persona_id`) REFERENCES `personas`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // shadow_name is nullable and SQLite treats NULLs as distinct in a unique index, so
        // persona 5 in game 1 may hold several rows with no shadow name but only one with a given
        // name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `unique_shadows` ON `personaShadowNames` (`persona_id`, `shadow_name`, `gameId`)");
        // Holds the schema identity that later opens compare against the hash passed to this
        // helper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps the table at a single row even if createAllTables
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73e657ebffe442d0dd5c6f64fec52308')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when a migration path is missing and destructive fallback is allowed; the tables
        // are rebuilt afterwards by createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `personas`");
        _db.execSQL("DROP TABLE IF EXISTS `skills`");
        _db.execSQL("DROP TABLE IF EXISTS `personaSkills`");
        _db.execSQL("DROP TABLE IF EXISTS `personaElements`");
        _db.execSQL("DROP TABLE IF EXISTS `personaFusions`");
        _db.execSQL("DROP TABLE IF EXISTS `personaShadowNames`");
        // Registered callbacks are told after the drops, so they see the empty schema; mCallbacks
        // is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run after createAllTables, so they may seed rows into the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle for the base class before anything else uses it.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection, so without this the
        // FOREIGN KEY clauses above are never checked; it runs before the callbacks so their
        // writes are checked too.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection, needed before observers on the six tables
        // receive any notice.
        PersonaDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers left by an earlier schema before the migrations run, so that a
        // migration may drop their FTS table; this schema declares no FTS tables, so none should remain.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what the file holds; this
        // runs after migrations, so a migration that leaves any table different fails the open.
        final HashMap<String, TableInfo.Column> _columnsPersonas = new HashMap<String, TableInfo.Column>(18);
        // Arguments are name, type, not-null flag, primary key position and default; position 1
        // marks id as the sole key column, 0 means not part of the key.
        _columnsPersonas.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("arcana", new TableInfo.Column("arcana", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("personality", new TableInfo.Column("personality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("special", new TableInfo.Column("special", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("max", new TableInfo.Column("max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("dlc", new TableInfo.Column("dlc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("rare", new TableInfo.Column("rare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("party", new TableInfo.Column("party", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "1" has to match DEFAULT 1 in the CREATE statement, or the comparison fails
        // even when the columns agree.
        _columnsPersonas.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("endurance", new TableInfo.Column("endurance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("agility", new TableInfo.Column("agility", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("strength", new TableInfo.Column("strength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("magic", new TableInfo.Column("magic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonas.put("luck", new TableInfo.Column("luck", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonas = new HashSet<TableInfo.Index>(1);
        _indicesPersonas.add(new TableInfo.Index("ix_personas_game_id", false, Arrays.asList("gameId")));
        final TableInfo _infoPersonas = new TableInfo("personas", _columnsPersonas, _foreignKeysPersonas, _indicesPersonas);
        // Reads the live columns, foreign keys and indices of the table from the open database.
        final TableInfo _existingPersonas = TableInfo.read(_db, "personas");
        // Checks stop at the first mismatched table, so the message names only that table with its
        // expected and found shapes.
        if (!_infoPersonas.equals(_existingPersonas)) {
          return new RoomOpenHelper.ValidationResult(false, "personas(com.cylevo.models.room.Persona).\n"
                  + " Expected:\n" + _infoPersonas + "\n"
                  + " Found:\n" + _existingPersonas);
        }
        final HashMap<String, TableInfo.Column> _columnsSkills = new HashMap<String, TableInfo.Column>(6);
        _columnsSkills.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkills.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkills.put("effect", new TableInfo.Column("effect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkills.put("element", new TableInfo.Column("element", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkills.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkills.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkills = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkills = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkills = new TableInfo("skills", _columnsSkills, _foreignKeysSkills, _indicesSkills);
        final TableInfo _existingSkills = TableInfo.read(_db, "skills");
        if (!_infoSkills.equals(_existingSkills)) {
          return new RoomOpenHelper.ValidationResult(false, "skills(com.cylevo.models.room.Skill).\n"
                  + " Expected:\n" + _infoSkills + "\n"
                  + " Found:\n" + _existingSkills);
        }
        final HashMap<String, TableInfo.Column> _columnsPersonaSkills = new HashMap<String, TableInfo.Column>(4);
        _columnsPersonaSkills.put("persona_id", new TableInfo.Column("persona_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 follow the order in PRIMARY KEY(persona_id, skill_id); swapping them
        // in either place makes validation fail.
        _columnsPersonaSkills.put("skill_id", new TableInfo.Column("skill_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaSkills.put("level_required", new TableInfo.Column("level_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaSkills.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonaSkills = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPersonaSkills.add(new TableInfo.ForeignKey("personas", "NO ACTION", "NO ACTION", Arrays.asList("persona_id"), Arrays.asList("id")));
        _foreignKeysPersonaSkills.add(new TableInfo.ForeignKey("skills", "NO ACTION", "NO ACTION", Arrays.asList("skill_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPersonaSkills = new HashSet<TableInfo.Index>(2);
        _indicesPersonaSkills.add(new TableInfo.Index("ix_personaSkills_persona_id", false, Arrays.asList("persona_id")));
        _indicesPersonaSkills.add(new TableInfo.Index("ix_personaSkills_skill_id", false, Arrays.asList("skill_id")));
        final TableInfo _infoPersonaSkills = new TableInfo("personaSkills", _columnsPersonaSkills, _foreignKeysPersonaSkills, _indicesPersonaSkills);
        final TableInfo _existingPersonaSkills = TableInfo.read(_db, "personaSkills");
        if (!_infoPersonaSkills.equals(_existingPersonaSkills)) {
          return new RoomOpenHelper.ValidationResult(false, "personaSkills(com.cylevo.models.room.PersonaSkill).\n"
                  + " Expected:\n" + _infoPersonaSkills + "\n"
                  + " Found:\n" + _existingPersonaSkills);
        }
        final HashMap<String, TableInfo.Column> _columnsPersonaElements = new HashMap<String, TableInfo.Column>(4);
        // An INTEGER PRIMARY KEY AUTOINCREMENT column reads back as the first and only key column,
        // hence position 1.
        _columnsPersonaElements.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaElements.put("persona_id", new TableInfo.Column("persona_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaElements.put("element", new TableInfo.Column("element", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaElements.put("effect", new TableInfo.Column("effect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonaElements = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPersonaElements.add(new TableInfo.ForeignKey("personas", "NO ACTION", "NO ACTION", Arrays.asList("persona_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPersonaElements = new HashSet<TableInfo.Index>(1);
        _indicesPersonaElements.add(new TableInfo.Index("ix_personaElements_persona_id", false, Arrays.asList("persona_id")));
        final TableInfo _infoPersonaElements = new TableInfo("personaElements", _columnsPersonaElements, _foreignKeysPersonaElements, _indicesPersonaElements);
        final TableInfo _existingPersonaElements = TableInfo.read(_db, "personaElements");
        if (!_infoPersonaElements.equals(_existingPersonaElements)) {
          return new RoomOpenHelper.ValidationResult(false, "personaElements(com.cylevo.models.room.PersonaElement).\n"
                  + " Expected:\n" + _infoPersonaElements + "\n"
                  + " Found:\n" + _existingPersonaElements);
        }
        final HashMap<String, TableInfo.Column> _columnsPersonaFusions = new HashMap<String, TableInfo.Column>(3);
        // persona_one then persona_two mirror the composite key order of the fusion table.
        _columnsPersonaFusions.put("persona_one", new TableInfo.Column("persona_one", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaFusions.put("persona_two", new TableInfo.Column("persona_two", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaFusions.put("result", new TableInfo.Column("result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonaFusions = new HashSet<TableInfo.ForeignKey>(3);
        // Three separate single-column keys to personas, one per referencing column, matching the
        // three FOREIGN KEY clauses.
        _foreignKeysPersonaFusions.add(new TableInfo.ForeignKey("personas", "NO ACTION", "NO ACTION", Arrays.asList("persona_one"), Arrays.asList("id")));
        _foreignKeysPersonaFusions.add(new TableInfo.ForeignKey("personas", "NO ACTION", "NO ACTION", Arrays.asList("persona_two"), Arrays.asList("id")));
        _foreignKeysPersonaFusions.add(new TableInfo.ForeignKey("personas", "NO ACTION", "NO ACTION", Arrays.asList("result"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPersonaFusions = new HashSet<TableInfo.Index>(3);
        _indicesPersonaFusions.add(new TableInfo.Index("ix_personaFusions_persona_one", false, Arrays.asList("persona_one")));
        _indicesPersonaFusions.add(new TableInfo.Index("ix_personaFusions_persona_two", false, Arrays.asList("persona_two")));
        _indicesPersonaFusions.add(new TableInfo.Index("ix_personaFusions_result", false, Arrays.asList("result")));
        final TableInfo _infoPersonaFusions = new TableInfo("personaFusions", _columnsPersonaFusions, _foreignKeysPersonaFusions, _indicesPersonaFusions);
        final TableInfo _existingPersonaFusions = TableInfo.read(_db, "personaFusions");
        if (!_infoPersonaFusions.equals(_existingPersonaFusions)) {
          return new RoomOpenHelper.ValidationResult(false, "personaFusions(com.cylevo.models.room.PersonaFusion).\n"
                  + " Expected:\n" + _infoPersonaFusions + "\n"
                  + " Found:\n" + _existingPersonaFusions);
        }
        final HashMap<String, TableInfo.Column> _columnsPersonaShadowNames = new HashMap<String, TableInfo.Column>(5);
        _columnsPersonaShadowNames.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaShadowNames.put("persona_id", new TableInfo.Column("persona_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaShadowNames.put("shadow_name", new TableInfo.Column("shadow_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaShadowNames.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonaShadowNames.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonaShadowNames = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPersonaShadowNames.add(new TableInfo.ForeignKey("personas", "NO ACTION", "NO ACTION", Arrays.asList("persona_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPersonaShadowNames = new HashSet<TableInfo.Index>(1);
        // The true flag marks the index as unique; its column order must match the CREATE UNIQUE
        // INDEX statement.
        _indicesPersonaShadowNames.add(new TableInfo.Index("unique_shadows", true, Arrays.asList("persona_id", "shadow_name", "gameId")));
        final TableInfo _infoPersonaShadowNames = new TableInfo("personaShadowNames", _columnsPersonaShadowNames, _foreignKeysPersonaShadowNames, _indicesPersonaShadowNames);
        final TableInfo _existingPersonaShadowNames = TableInfo.read(_db, "personaShadowNames");
        if (!_infoPersonaShadowNames.equals(_existingPersonaShadowNames)) {
          return new RoomOpenHelper.ValidationResult(false, "personaShadowNames(com.cylevo.models.room.PersonaShadowName).\n"
                  + " Expected:\n" + _infoPersonaShadowNames + "\n"
                  + " Found:\n" + _existingPersonaShadowNames);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "73e657ebffe442d0dd5c6f64fec52308", "294bb278e9e851160ab9c431268b1331");
    // The name comes from the Room builder; the framework helper opens an in-memory database when
    // it is null.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory also comes from the builder configuration, so the SQLite helper implementation
    // is chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
