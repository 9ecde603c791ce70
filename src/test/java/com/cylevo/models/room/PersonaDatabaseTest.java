package com.cylevo.models.room;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonaDatabaseTest {
  private static final String NAME = "personas.db";
  private static final String[] TABLES = {"personas", "skills", "personaSkills", "personaElements",
      "personaFusions", "personaShadowNames"};

  private final Context context = RuntimeEnvironment.getApplication();
  private final List<String> events = new ArrayList<>();

  private RoomDatabase.Builder<PersonaDatabase> builder() {
    return Room.databaseBuilder(context, PersonaDatabase.class, NAME)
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
        });
  }

  private static long count(SupportSQLiteDatabase db, String sql, Object... args) {
    try (Cursor c = db.query(sql, args)) {
      c.moveToFirst();
      return c.getLong(0);
    }
  }

  // Lets Room make a version-8 file, then changes it as an older or pre-packaged file would be.
  private void makeFile(String name, String... changes) {
    PersonaDatabase database = Room.databaseBuilder(context, PersonaDatabase.class, name).allowMainThreadQueries().build();
    SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
    for (String change : changes) {
      db.execSQL(change);
    }
    database.close();
  }

  private static void persona(SupportSQLiteDatabase db, int id) {
    db.execSQL("INSERT INTO personas (id, level, special, max, dlc, rare, party) VALUES (?, 1, 0, 0, 0, 0, 0)",
        new Object[] {id});
  }

  @Test
  public void createMakesTablesIndicesAndHashOnce() {
    SupportSQLiteDatabase db = builder().build().getOpenHelper().getWritableDatabase();
    assertEquals(6, count(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN (?, ?, ?, ?, ?, ?)",
        (Object[]) TABLES));
    assertEquals(8, count(db, "SELECT count(*) FROM sqlite_master WHERE type = 'index' AND name NOT LIKE 'sqlite_%'"));
    assertEquals(1, count(db, "SELECT count(*) FROM room_master_table WHERE identity_hash = ?",
        "73e657ebffe442d0dd5c6f64fec52308"));
    persona(db, 1);
    assertEquals(1, count(db, "SELECT gameId FROM personas WHERE id = 1"));
    assertEquals(Arrays.asList("create", "open"), events);
  }

  @Test
  public void clearAllTablesEmptiesReferencingRows() {
    PersonaDatabase database = builder().build();
    SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
    persona(db, 1);
    persona(db, 2);
    db.execSQL("INSERT INTO skills (id, cost) VALUES (1, 3)");
    db.execSQL("INSERT INTO personaSkills (persona_id, skill_id, level_required) VALUES (1, 1, 1)");
    db.execSQL("INSERT INTO personaElements (persona_id) VALUES (1)");
    db.execSQL("INSERT INTO personaFusions (persona_one, persona_two, result) VALUES (1, 1, 2)");
    db.execSQL("INSERT INTO personaShadowNames (persona_id, isPrimary) VALUES (2, 1)");
    database.clearAllTables();
    for (String table : TABLES) {
      assertEquals(table, 0, count(db, "SELECT count(*) FROM `" + table + "`"));
    }
  }

  @Test
  public void migrationRunsAfterOldFtsSyncTriggersAreDropped() {
    makeFile(NAME, "INSERT INTO skills (id, cost) VALUES (1, 1), (2, 2)",
        "CREATE VIRTUAL TABLE skillsFts USING FTS4(name, content=`skills`)",
        "CREATE TRIGGER room_fts_content_sync_skillsFts_BEFORE_DELETE BEFORE DELETE ON skills BEGIN"
            + " DELETE FROM skillsFts WHERE docid = OLD.rowid; END",
        "PRAGMA user_version = 7");
    Migration migration = new Migration(7, 8) {
      @Override
      public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE skillsFts");
        db.execSQL("DELETE FROM skills WHERE id = 1");
      }
    };
    SupportSQLiteDatabase db = builder().addMigrations(migration).build().getOpenHelper().getWritableDatabase();
    assertEquals(2, count(db, "SELECT id FROM skills"));
    assertEquals(1, count(db, "SELECT count(*) FROM skills"));
  }
}
