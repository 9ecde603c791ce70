/*
 * Runs the Room persona database under Robolectric against a real SQLite file and checks its
 * schema, lifecycle callbacks, migrations, invalidation and DAO getters. Each test builds the
 * database through builder, whose callback appends create, open and destructive events to the
 * shared events list. Tests then read the file through the raw SupportSQLiteDatabase. makeFile
 * prepares older or pre-packaged files by letting Room write the current schema and then altering
 * it with SQL, such as setting user_version to 7. The count helper turns any single-value query
 * into a long for the assertions.
 */
package com.cylevo.models.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonaDatabaseTest {
  /**
   * File name used by most tests; other names appear only where a second file must exist beside
   * it.
   */
  private static final String NAME = "personas.db";
  /**
   * The six entity tables, checked for existence after create and for emptiness by assertEmpty.
   */
  private static final String[] TABLES = {"personas", "skills", "personaSkills", "personaElements",
      "personaFusions", "personaShadowNames"};

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Records, in order, callback names and the table sets passed to the observer, and is shared by
   * every database a test builds.
   */
  private final List<Object> events = new ArrayList<>();

  private RoomDatabase.Builder<PersonaDatabase> builder(String name) {
    // Running queries on the calling thread makes invalidation notifications arrive synchronously,
    // so events is complete when a test asserts on it.
    return Room.databaseBuilder(context, PersonaDatabase.class, name)
        .allowMainThreadQueries()
        .setQueryExecutor(Runnable::run)
        .addCallback(new RoomDatabase.Callback() {
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
            events.add("create");
          }

          @Override
          public void onOpen(SupportSQLiteDatabase db) {
            events.add("open");
          }

          @Override
          public void onDestructiveMigration(SupportSQLiteDatabase db) {
            events.add("destructive");
          }
        });
  }

  /**
   * Returns column 0 of the first row, so it serves count(*) and single-value selects alike; the
   * query must yield at least one row.
   */
  private static long count(SupportSQLiteDatabase db, String sql, Object... args) {
    try (Cursor c = db.query(sql, args)) {
      c.moveToFirst();
      return c.getLong(0);
    }
  }

  // Lets Room make a version-8 file, then changes it as an older or pre-packaged file would be.
  private void makeFile(String name, String... changes) {
    // Built without builder's callback, so preparing a file adds nothing to events.
    PersonaDatabase database = Room.databaseBuilder(context, PersonaDatabase.class, name).allowMainThreadQueries().build();
    SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
    for (String change : changes) {
      db.execSQL(change);
    }
    // Closing releases the file so the next builder opens it again and runs its open-time checks.
    database.close();
  }

  private static void assertEmpty(SupportSQLiteDatabase db) {
    for (String table : TABLES) {
      assertEquals(table, 0, count(db, "SELECT count(*) FROM `" + table + "`"));
    }
  }

  /**
   * Sets only the columns the tests need; the rest, such as gameId, take their schema defaults.
   */
  private static void persona(SupportSQLiteDatabase db, int id) {
    db.execSQL("INSERT INTO personas (id, level, special, max, dlc, rare, party) VALUES (?, 1, 0, 0, 0, 0, 0)",
        new Object[] {id});
  }

  @Test
  public void createMakesTablesIndicesAndHashOnce() {
    SupportSQLiteDatabase db = builder(NAME).build().getOpenHelper().getWritableDatabase();
    // The cast passes TABLES as the six bind arguments rather than as one array argument.
    assertEquals(6, count(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN (?, ?, ?, ?, ?, ?)",
        (Object[]) TABLES));
    // Excludes SQLite's automatic indexes for primary keys and unique constraints, so only
    // declared indices are counted.
    assertEquals(8, count(db, "SELECT count(*) FROM sqlite_master WHERE type = 'index' AND name NOT LIKE 'sqlite_%'"));
    // Exactly one row must hold the identity hash Room writes when it creates the file.
    assertEquals(1, count(db, "SELECT count(*) FROM room_master_table WHERE identity_hash = ?",
        "73e657ebffe442d0dd5c6f64fec52308"));
    persona(db, 1);
    // persona omits gameId, so the 1 read here is the column default.
    assertEquals(1, count(db, "SELECT gameId FROM personas WHERE id = 1"));
    // A fresh file fires onCreate before onOpen.
    assertEquals(Arrays.asList("create", "open"), events);
  }

  @Test
  public void clearAllTablesEmptiesReferencingRows() {
    PersonaDatabase database = builder(NAME).build();
    SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
    persona(db, 1);
    persona(db, 2);
    db.execSQL("INSERT INTO skills (id, cost) VALUES (1, 3)");
    db.execSQL("INSERT INTO personaSkills (persona_id, skill_id, level_required) VALUES (1, 1, 1)");
    db.execSQL("INSERT INTO personaElements (persona_id) VALUES (1)");
    db.execSQL("INSERT INTO personaFusions (persona_one, persona_two, result) VALUES (1, 1, 2)");
    db.execSQL("INSERT INTO personaShadowNames (persona_id, isPrimary) VALUES (2, 1)");
    // Child rows reference personas and skills, so emptying every table must not be blocked by
    // foreign keys.
    database.clearAllTables();
    assertEmpty(db);
  }

  @Test
  public void migrationRunsAfterOldFtsSyncTriggersAreDropped() {
    // Adds an external-content FTS table over skills with a trigger that deletes from it, and
    // marks the file as version 7 so the 7-to-8 migration runs.
    makeFile(NAME, "INSERT INTO skills (id, cost) VALUES (1, 1), (2, 2)",
        "CREATE VIRTUAL TABLE skillsFts USING FTS4(name, content=`skills`)",
        "CREATE TRIGGER room_fts_content_sync_skillsFts_BEFORE_DELETE BEFORE DELETE ON skills BEGIN"
            + " DELETE FROM skillsFts WHERE docid = OLD.rowid; END",
        "PRAGMA user_version = 7");
    Migration migration = new Migration(7, 8) {
      @Override
      public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE skillsFts");
        // Room drops its FTS sync triggers before migrate runs; had the trigger remained, this
        // delete would fire it against the dropped skillsFts.
        db.execSQL("DELETE FROM skills WHERE id = 1");
      }
    };
    SupportSQLiteDatabase db = builder(NAME).addMigrations(migration).build().getOpenHelper().getWritableDatabase();
    // count reads the first column, so this checks that the surviving row is skill 2.
    assertEquals(2, count(db, "SELECT id FROM skills"));
    assertEquals(1, count(db, "SELECT count(*) FROM skills"));
  }

  @Test
  public void migrationThatLeavesATableWrongIsRefused() {
    // Dropping unique_shadows makes personaShadowNames differ from the expected schema, and the
    // empty migration does not restore it.
    makeFile(NAME, "DROP INDEX unique_shadows", "PRAGMA user_version = 7");
    Migration migration = new Migration(7, 8) {
      @Override
      public void migrate(SupportSQLiteDatabase db) {
      }
    };
    PersonaDatabase database = builder(NAME).addMigrations(migration).build();
    // Room checks the schema after migrating on first open, so build alone does not throw.
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> database.getOpenHelper().getWritableDatabase());
    assertTrue(e.getMessage(), e.getMessage().startsWith(
        "Migration didn't properly handle: personaShadowNames(com.cylevo.models.room.PersonaShadowName)"));
  }

  @Test
  public void reopenKeepsRowsAndEnforcesForeignKeys() {
    PersonaDatabase database = builder(NAME).build();
    // A row inserted through one instance must survive close and reopen.
    persona(database.getOpenHelper().getWritableDatabase(), 1);
    database.close();
    SupportSQLiteDatabase db = builder(NAME).build().getOpenHelper().getWritableDatabase();
    assertEquals(1, count(db, "SELECT count(*) FROM personas"));
    // No persona 99 exists, so the foreign key rejects the element row.
    assertThrows(SQLiteConstraintException.class,
        () -> db.execSQL("INSERT INTO personaElements (persona_id) VALUES (99)"));
    // The second open finds an existing file, so onCreate is not fired again.
    assertEquals(Arrays.asList("create", "open", "open"), events);
  }

  @Test
  public void prePackagedFileOpensOnlyWithTheSchema() {
    // Without room_master_table the file carries no stored identity hash.
    makeFile("good.db", "INSERT INTO skills (id, cost) VALUES (1, 1)", "DROP TABLE room_master_table");
    // createFromFile copies good.db into personas.db before opening, so its skill row comes
    // through.
    SupportSQLiteDatabase db = builder(NAME).createFromFile(context.getDatabasePath("good.db")).build()
        .getOpenHelper().getWritableDatabase();
    assertEquals(1, count(db, "SELECT count(*) FROM skills"));

    // This copy lacks an index on personas, so opening it must fail the schema check.
    makeFile("bad.db", "DROP INDEX ix_personas_game_id", "DROP TABLE room_master_table");
    // A separate target name is used because personas.db already exists from the first half.
    PersonaDatabase bad = builder("copy.db").createFromFile(context.getDatabasePath("bad.db")).build();
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> bad.getOpenHelper().getWritableDatabase());
    // The message names the mismatched table and entity, then gives the expected and found
    // schemas.
    assertTrue(e.getMessage(), e.getMessage().startsWith("Pre-packaged database has an invalid schema: "
        + "personas(com.cylevo.models.room.Persona).\n Expected:\n"));
    assertTrue(e.getMessage(), e.getMessage().contains(" Found:\n"));
  }

  @Test
  public void destructiveMigrationMakesEmptyTablesAnew() {
    // Version 7 with no migration registered, so only the destructive fallback can open it.
    makeFile(NAME, "INSERT INTO skills (id, cost) VALUES (1, 1)", "PRAGMA user_version = 7");
    SupportSQLiteDatabase db = builder(NAME).fallbackToDestructiveMigration().build()
        .getOpenHelper().getWritableDatabase();
    assertEmpty(db);
    // makeFile's opens add no events, and recreating the tables fires onDestructiveMigration
    // rather than onCreate.
    assertEquals(Arrays.asList("destructive", "open"), events);
  }

  @Test
  public void observerIsToldOfChangesToItsTable() {
    PersonaDatabase database = builder(NAME).build();
    SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
    // Observes only skills, so writes to other tables are not reported.
    database.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("skills") {
      @Override
      public void onInvalidated(Set<String> tables) {
        events.add(tables);
      }
    });
    // Inserting a persona touches only personas and must not notify.
    database.runInTransaction(() -> persona(db, 1));
    database.runInTransaction(() -> db.execSQL("INSERT INTO skills (id, cost) VALUES (1, 1)"));
    // Only the skills insert is reported, with the set of changed observed tables.
    assertEquals(Arrays.asList("create", "open", Set.of("skills")), events);
  }

  @Test
  public void daoGettersHandOutOneSharedDao() {
    PersonaDatabase database = builder(NAME).build();
    assertNotNull(database.personaDao());
    // Each getter returns the same DAO instance on repeated calls, so callers can share it.
    assertSame(database.personaDao(), database.personaDao());
    assertNotNull(database.skillDao());
    assertSame(database.skillDao(), database.skillDao());
    assertNotNull(database.searchSuggestionDao());
    assertSame(database.searchSuggestionDao(), database.searchSuggestionDao());
  }

  @Test
  public void schemaRules() {
    SupportSQLiteDatabase db = builder(NAME).build().getOpenHelper().getWritableDatabase();
    persona(db, 1);
    persona(db, 2);
    persona(db, 3);
    db.execSQL("INSERT INTO skills (id, cost) VALUES (1, 1)");
    String holds = "INSERT INTO personaSkills (persona_id, skill_id, level_required) VALUES (1, 1, 1)";
    db.execSQL(holds);
    // A persona may hold a given skill only once; repeating the pair breaks uniqueness.
    assertThrows(SQLiteConstraintException.class, () -> db.execSQL(holds));

    db.execSQL("INSERT INTO personaFusions (persona_one, persona_two, result) VALUES (1, 2, 3), (2, 1, 3)");
    // Swapping the two parents gives a distinct row, so parent order matters.
    assertEquals(2, count(db, "SELECT count(*) FROM personaFusions"));

    String shadow = "INSERT INTO personaShadowNames (persona_id, shadow_name, isPrimary, gameId) VALUES (1, ?, 0, ?)";
    db.execSQL(shadow, new Object[] {"Shade", 1});
    db.execSQL(shadow, new Object[] {"Shade", 2});
    // The same name may appear again for another game, but not twice for one persona and game.
    assertThrows(SQLiteConstraintException.class, () -> db.execSQL(shadow, new Object[] {"Shade", 1}));
    db.execSQL(shadow, new Object[] {null, 1});
    // NULL names repeat freely, since SQLite treats NULLs in a unique index as distinct.
    db.execSQL(shadow, new Object[] {null, 1});

    db.execSQL("INSERT INTO personaElements (persona_id) VALUES (1)");
    db.execSQL("DELETE FROM personaElements");
    db.execSQL("INSERT INTO personaElements (persona_id) VALUES (1)");
    // With every row deleted, a plain rowid table would reuse 1; getting 2 shows the ids are
    // AUTOINCREMENT and not reused.
    assertEquals(2, count(db, "SELECT id FROM personaElements"));
  }
}
