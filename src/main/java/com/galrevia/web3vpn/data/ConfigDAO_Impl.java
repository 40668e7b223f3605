/*
 * Reads and writes vpn_table rows for the ConfigDAO interface. Suspend methods hand their work to
 * CoroutinesRoom.execute, through write, which wraps it in a transaction, or through read. The
 * blocking methods assert they are not inside a suspending transaction and run on the caller's
 * thread. Rows become ConfigEntity objects in readEntities, and the read helpers release pooled
 * queries once their cursor is closed. The two Flow methods re-run their query whenever the
 * invalidation tracker reports a change to vpn_table. syncTransaction and updateConfigIfDifferent
 * run the interface's default bodies inside withTransaction.
 */
package com.galrevia.web3vpn.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of ConfigDAO for the vpn_table rows, written by hand in the form of the
 * other DAO implementations. Query values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDAO_Impl implements ConfigDAO {
  // The table name given to createFlow, so the Flows re-query after writes to vpn_table.
  private static final String TABLE = "vpn_table";

  private final RoomDatabase __db;

  // Each adapter pairs an SQL string with a bind method; Room compiles the statement and calls
  // bind once per entity.
  private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

  private final EntityDeletionOrUpdateAdapter<ConfigEntity> __deletionAdapterOfConfigEntity;

  private final EntityDeletionOrUpdateAdapter<ConfigEntity> __updateAdapterOfConfigEntity;

  public ConfigDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // @Insert aborts on an existing vpn_id, so syncTransaction rolls back on a duplicate.
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `vpn_table` (`vpn_id`,`name`,`country`,`type`,`configuration`,`ip`,`is_pro`,`ping`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ConfigEntity entity) {
        bindEntity(statement, entity);
      }
    };
    this.__deletionAdapterOfConfigEntity = new EntityDeletionOrUpdateAdapter<ConfigEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes match on vpn_id alone, so only the entity's id needs binding.
        return "DELETE FROM `vpn_table` WHERE `vpn_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ConfigEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfConfigEntity = new EntityDeletionOrUpdateAdapter<ConfigEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The ninth placeholder, the WHERE key, gets the same id that bindEntity binds as column
        // 1, so a row's id is rewritten to itself.
        return "UPDATE OR ABORT `vpn_table` SET `vpn_id` = ?,`name` = ?,`country` = ?,`type` = ?,`configuration` = ?,`ip` = ?,`is_pro` = ?,`ping` = ? WHERE `vpn_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ConfigEntity entity) {
        bindEntity(statement, entity);
        statement.bindLong(9, entity.getId());
      }
    };
  }

  // The placeholder order must match the column lists in the INSERT and UPDATE above, from 1 for
  // vpn_id through 8 for ping.
  private static void bindEntity(final SupportSQLiteStatement statement, final ConfigEntity entity) {
    statement.bindLong(1, entity.getId());
    bindText(statement, 2, entity.getVpnName());
    bindText(statement, 3, entity.getCountry());
    bindText(statement, 4, entity.getType());
    bindText(statement, 5, entity.getConfiguration());
    bindText(statement, 6, entity.getIp());
    // is_pro is stored as 1 for true and 0 for false; readEntities maps any non-zero value back to
    // true.
    statement.bindLong(7, entity.isPro() ? 1 : 0);
    bindText(statement, 8, entity.getPing());
  }

  private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
    // Null strings become SQL NULL, since bindString rejects null.
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /** Binds the arguments in order: Long for integers, String for text. */
  private static void bindArgs(final SupportSQLiteProgram program, final Object... args) {
    // Argument positions are 1-based, and any argument that is not a Long is cast to String; an
    // Integer would throw ClassCastException, which is why callers pass ids as (long).
    for (int i = 0; i < args.length; i++) {
      if (args[i] instanceof Long) {
        program.bindLong(i + 1, (Long) args[i]);
      } else {
        program.bindString(i + 1, (String) args[i]);
      }
    }
  }

  /** A query with its arguments bound. */
  private static RoomSQLiteQuery query(final String sql, final Object... args) {
    // acquire takes the argument count, so the pooled query has room for exactly that many
    // bindings.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindArgs(statement, args);
    return statement;
  }

  private static String readText(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private List<ConfigEntity> readEntities(final RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      // Columns are looked up by name, so SELECT * works whatever the column order, and a missing
      // column throws.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn_id");
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _country = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _configuration = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration");
      final int _ip = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _isPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
      final int _ping = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      // Sized from the row count; an empty result gives an empty list, never null.
      final List<ConfigEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ConfigEntity(_cursor.getInt(_id), readText(_cursor, _name), readText(_cursor, _country),
            readText(_cursor, _type), readText(_cursor, _configuration), readText(_cursor, _ip),
            _cursor.getInt(_isPro) != 0, readText(_cursor, _ping)));
      }
      // The query is not released here, so the Flows can run it again; readOnce releases one-shot
      // queries.
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private String readString(final RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      // Only the first row's first column is read; no row, such as for an unknown id, or a NULL
      // value gives null.
      return _cursor.moveToFirst() ? readText(_cursor, 0) : null;
    } finally {
      _cursor.close();
      // Releasing returns the query to Room's pool, so the statement must not be used after this.
      statement.release();
    }
  }

  private List<ConfigEntity> readOnce(final RoomSQLiteQuery statement) {
    try {
      return readEntities(statement);
    } finally {
      statement.release();
    }
  }

  private ConfigEntity readFirst(final RoomSQLiteQuery statement) {
    final List<ConfigEntity> rows = readOnce(statement);
    // Null when nothing matches. With several matches, which getByName can return because name is
    // not unique, the first row wins.
    return rows.isEmpty() ? null : rows.get(0);
  }

  /** Runs a write in a transaction, off the caller's thread. */
  private Object write(final Runnable body, final Continuation<? super Unit> $completion) {
    // true marks a transaction, so Room runs this on its transaction executor off the caller's
    // thread and resumes the continuation with the result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          body.run();
          // Without setTransactionSuccessful, endTransaction rolls back, so an exception from the
          // body undoes all of its writes.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  private <T> Object read(final Callable<T> body, final Continuation<? super T> $completion) {
    // Reads get a cancellation signal, so cancelling the calling coroutine can stop a running
    // query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), body, $completion);
  }

  private void executeUpdate(final String sql, final Object... args) {
    // Throws if a suspending withTransaction block is in progress; this blocking transaction must
    // not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
      bindArgs(_stmt, args);
      // A statement that matches no row, such as one for an unknown serverId, changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAll(final ConfigEntity[] configs, final Continuation<? super Unit> $completion) {
    // The whole array is inserted in one transaction, so one duplicate vpn_id aborts the entire
    // batch.
    return write(() -> __insertionAdapterOfConfigEntity.insert(configs), $completion);
  }

  @Override
  public Object insertAll(final List<ConfigEntity> configs, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfConfigEntity.insert(configs), $completion);
  }

  @Override
  public Object insert(final ConfigEntity config, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfConfigEntity.insert(config), $completion);
  }

  @Override
  public Object delete(final ConfigEntity config, final Continuation<? super Unit> $completion) {
    // Deleting a row that does not exist is not an error.
    return write(() -> __deletionAdapterOfConfigEntity.handle(config), $completion);
  }

  @Override
  public Object deleteAll(final List<ConfigEntity> configs, final Continuation<? super Unit> $completion) {
    return write(() -> __deletionAdapterOfConfigEntity.handleMultiple(configs), $completion);
  }

  @Override
  public Object updateAll(final List<ConfigEntity> configs, final Continuation<? super Unit> $completion) {
    // Entities whose vpn_id is not in the table are skipped silently, because their UPDATE matches
    // no row.
    return write(() -> __updateAdapterOfConfigEntity.handleMultiple(configs), $completion);
  }

  @Override
  public Object getAllIdService(final Continuation<? super List<Integer>> $completion) {
    final RoomSQLiteQuery _statement = query("SELECT vpn_id FROM vpn_table");
    return read(() -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<Integer> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // vpn_id is the only selected column, so it is read at index 0.
          _result.add(_cursor.getInt(0));
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public String getServiceIpById(final int lastedService) {
    // Blocking: runs on the caller's thread, where Room rejects the main thread unless main-thread
    // queries are allowed.
    __db.assertNotSuspendingTransaction();
    return readString(query("SELECT ip FROM vpn_table WHERE vpn_id = ?", (long) lastedService));
  }

  @Override
  public Object getAll(final Continuation<? super List<ConfigEntity>> $completion) {
    // Ordered by ascending vpn_id, so the list order stays stable between reads.
    final RoomSQLiteQuery _statement = query("SELECT * FROM vpn_table ORDER BY vpn_id ASC");
    return read(() -> readOnce(_statement), $completion);
  }

  @Override
  public Flow<List<ConfigEntity>> getAllFlow() {
    final RoomSQLiteQuery _statement = query("SELECT * FROM vpn_table ORDER BY vpn_id ASC");
    // Re-runs readEntities after each change to vpn_table and emits the new list; the query object
    // is kept for those re-runs.
    return CoroutinesRoom.createFlow(__db, false, new String[] {TABLE}, () -> readEntities(_statement));
  }

  @Override
  public void updatePingById(final int serverId, final String ping) {
    // The id is widened to long because bindArgs binds only Long values as integers.
    executeUpdate("UPDATE vpn_table SET ping = ? WHERE vpn_id = ?", ping, (long) serverId);
  }

  @Override
  public void updateConfigWG(final int serverId, final String config) {
    executeUpdate("UPDATE vpn_table SET configuration = ? WHERE vpn_id = ?", config, (long) serverId);
  }

  @Override
  public Object getConfigurationById(final int id, final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = query("SELECT configuration FROM vpn_table WHERE vpn_id = ?", (long) id);
    return read(() -> readString(_statement), $completion);
  }

  @Override
  public Object updateConfiguration(final int id, final String newConfig, final Continuation<? super Unit> $completion) {
    return write(() -> executeUpdate("UPDATE vpn_table SET configuration = ? WHERE vpn_id = ?", newConfig, (long) id), $completion);
  }

  @Override
  public Object getByServerID(final int serverId, final Continuation<? super ConfigEntity> $completion) {
    final RoomSQLiteQuery _statement = query("SELECT * FROM vpn_table WHERE vpn_id = ?", (long) serverId);
    return read(() -> readFirst(_statement), $completion);
  }

  @Override
  public Object getByName(final String vpnProfileName, final Continuation<? super ConfigEntity> $completion) {
    final RoomSQLiteQuery _statement = query("SELECT * FROM vpn_table WHERE name = ?", vpnProfileName);
    return read(() -> readFirst(_statement), $completion);
  }

  @Override
  public Flow<ConfigEntity> getConfigByIdFlow(final int idService) {
    final RoomSQLiteQuery _statement = query("SELECT * FROM vpn_table WHERE vpn_id = ?", (long) idService);
    // Emits null while no row has this id, and emits the matching row again after any change to
    // vpn_table, even a change to other rows.
    return CoroutinesRoom.createFlow(__db, false, new String[] {TABLE}, () -> {
      final List<ConfigEntity> rows = readEntities(_statement);
      return rows.isEmpty() ? null : rows.get(0);
    });
  }

  @Override
  public List<ConfigEntity> getAllWG(final String type) {
    __db.assertNotSuspendingTransaction();
    // Matches the type column exactly; a type with no rows gives an empty list.
    return readOnce(query("SELECT * FROM vpn_table WHERE type = ?", type));
  }

  @Override
  public List<ConfigEntity> getAllOpenVPN(final String type) {
    __db.assertNotSuspendingTransaction();
    return readOnce(query("SELECT * FROM vpn_table WHERE type IN ('ovpn', 'ovpn_tcp', 'ovpn_udp')"));
  }

  @Override
  public Object syncTransaction(final List<ConfigEntity> toInsert, final List<ConfigEntity> toUpdate,
      final List<ConfigEntity> toDelete, final Continuation<? super Unit> $completion) {
    // withTransaction runs the interface's default body in one suspending transaction, so the
    // inserts, updates and deletes commit together or, on any failure, not at all.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> ConfigDAO.DefaultImpls.syncTransaction(ConfigDAO_Impl.this, toInsert, toUpdate, toDelete, __cont),
        $completion);
  }

  @Override
  public Object updateConfigIfDifferent(final int id, final String newConfig, final Continuation<? super Unit> $completion) {
    // Runs the interface's default body in one transaction, so whatever it reads and writes
    // commits as a unit.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> ConfigDAO.DefaultImpls.updateConfigIfDifferent(ConfigDAO_Impl.this, id, newConfig, __cont),
        $completion);
  }

  @Override
  public Object findBestServer(final Continuation<? super ConfigEntity> $completion) {
    // Only rows with is_pro 0 are candidates. ping is text, which ABS converts to a number before
    // ordering, so the smallest magnitude wins, for example "40" before "120"; text that is not
    // numeric counts as 0.
    final RoomSQLiteQuery _statement = query("SELECT * FROM vpn_table WHERE is_pro = 0 ORDER BY ABS(ping) ASC LIMIT 1");
    return read(() -> readFirst(_statement), $completion);
  }

  /**
   * This DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
