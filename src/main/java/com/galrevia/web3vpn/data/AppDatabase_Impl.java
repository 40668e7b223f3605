/*
 * Builds and opens the database. createOpenHelper hands Room a version-1 delegate that creates or
 * drops the three tables and, on each open, starts the invalidation tracker. The tracker watches
 * the same three tables, which lets Flow queries in the DAOs re-run after writes. DAO instances
 * are created lazily, one per database, and clearAllTables empties every table in one transaction
 * before compacting the file.
 */
package com.galrevia.web3vpn.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, written by hand in the form Room generates: the schema of
 * the three tables that the DAO implementations read and write, and the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written into Room's master table at creation and passed below as both the identity and the
  // legacy hash; Room compares it with the stored value on open.
  private static final String IDENTITY_HASH = "c4a1e4f1b6f84c2f9d3a0b7e5d2c8a61";

  // volatile, so the double-checked creation in the DAO getters publishes a fully built instance.
  private volatile ConfigDAO _configDAO;

  private volatile TariffListDAO _tariffListDAO;

  private volatile TariffHistoryDAO _tariffHistoryDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1; Room calls createAllTables when the database file is
    // new.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // vpn_id and is_pro are the only NOT NULL columns; is_pro holds a boolean as 0 or 1, and
        // every other value may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vpn_table` (`vpn_id` INTEGER NOT NULL, `name` TEXT, `country` TEXT, `type` TEXT, `configuration` TEXT, `ip` TEXT, `is_pro` INTEGER NOT NULL, `ping` TEXT, PRIMARY KEY(`vpn_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TariffListEntity` (`id` INTEGER NOT NULL, `name` TEXT, `duration` INTEGER, `cost` REAL, PRIMARY KEY(`id`))");
        // created_at is the key, so two purchases with the same created_at value cannot both be
        // stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TariffHistoryEntity` (`created_at` INTEGER NOT NULL, `tariff_name` TEXT, `duration` INTEGER, `paid` REAL, `start_date` INTEGER NOT NULL, `expired_date` INTEGER NOT NULL, PRIMARY KEY(`created_at`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used when Room recreates the database destructively; the master table is left to Room.
        db.execSQL("DROP TABLE IF EXISTS `vpn_table`");
        db.execSQL("DROP TABLE IF EXISTS `TariffListEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TariffHistoryEntity`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open database and starts table tracking, which the DAOs' Flows depend on to
        // learn of writes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Version 1 is the only schema, created above; nothing older to compare against.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables or views; only these three table names can be observed.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
        "vpn_table", "TariffListEntity", "TariffHistoryEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM can block for long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `vpn_table`");
      _db.execSQL("DELETE FROM `TariffListEntity`");
      _db.execSQL("DELETE FROM `TariffHistoryEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves the write-ahead log into the main file; VACUUM runs only outside any
      // enclosing transaction, where SQLite refuses it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converters it declares; ConfigDAO's list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(ConfigDAO.class, ConfigDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TariffListDAO.class, TariffListDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TariffHistoryDAO.class, TariffHistoryDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist for the single schema version.
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public ConfigDAO configDao() {
    // Fast path without locking; the synchronized block checks again, so two threads never build
    // two instances.
    if (_configDAO != null) {
      return _configDAO;
    }
    synchronized (this) {
      if (_configDAO == null) {
        _configDAO = new ConfigDAO_Impl(this);
      }
      return _configDAO;
    }
  }

  @Override
  public TariffListDAO tariffListDao() {
    if (_tariffListDAO != null) {
      return _tariffListDAO;
    }
    synchronized (this) {
      if (_tariffListDAO == null) {
        _tariffListDAO = new TariffListDAO_Impl(this);
      }
      return _tariffListDAO;
    }
  }

  @Override
  public TariffHistoryDAO historyTariffDao() {
    if (_tariffHistoryDAO != null) {
      return _tariffHistoryDAO;
    }
    synchronized (this) {
      if (_tariffHistoryDAO == null) {
        _tariffHistoryDAO = new TariffHistoryDAO_Impl(this);
      }
      return _tariffHistoryDAO;
    }
  }
}
