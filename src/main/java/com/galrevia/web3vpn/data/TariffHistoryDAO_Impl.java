/*
 * Stores and reads tariff history rows in the TariffHistoryEntity table through the Room database
 * passed to the constructor. The write methods (delete, deleteAll, insert, insertAll) are suspend
 * functions run by CoroutinesRoom.execute, and each wraps its statement in an explicit
 * transaction. getAllHistoryTariffFlow returns a Flow that runs its SELECT again whenever the
 * table changes. Each operation opens a child span "db.sql.room" under the current Sentry span, if
 * there is one, and finishes it in a finally block. Rows are matched by created_at for both delete
 * and update.
 */
package com.galrevia.web3vpn.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TariffHistoryDAO_Impl implements TariffHistoryDAO {
  // Shared by every adapter and statement below; all transactions, queries and flow invalidation
  // go through this database.
  private final RoomDatabase __db;

  // Used only by delete; matches the row by the entity's createAt value.
  private final EntityDeletionOrUpdateAdapter<TariffHistoryEntity> __deletionAdapterOfTariffHistoryEntity;

  // Reusable statement for deleteAll, acquired and released around each call so it can be shared
  // across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Used by insert and insertAll: it runs the INSERT adapter first, and if that fails with a
  // unique-constraint conflict, it runs the UPDATE adapter for the same entity instead.
  private final EntityUpsertionAdapter<TariffHistoryEntity> __upsertionAdapterOfTariffHistoryEntity;

  public TariffHistoryDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfTariffHistoryEntity = new EntityDeletionOrUpdateAdapter<TariffHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A createAt value with no matching row deletes nothing and raises no error.
        return "DELETE FROM `TariffHistoryEntity` WHERE `created_at` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TariffHistoryEntity entity) {
        // Only the key column is bound; the entity's other fields play no part in deletion.
        statement.bindLong(1, entity.getCreateAt());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, this clears every row in the table.
        final String _query = "DELETE FROM tariffhistoryentity";
        return _query;
      }
    };
    this.__upsertionAdapterOfTariffHistoryEntity = new EntityUpsertionAdapter<TariffHistoryEntity>(new EntityInsertionAdapter<TariffHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indices 1 to 6 used in bind below.
        return "INSERT INTO `TariffHistoryEntity` (`created_at`,`tariff_name`,`duration`,`paid`,`start_date`,`expired_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TariffHistoryEntity entity) {
        statement.bindLong(1, entity.getCreateAt());
        // name, duration and paid are nullable, so they are bound as SQL NULL instead of being
        // unboxed. Unboxing a null Integer or Double would throw.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDuration());
        }
        if (entity.getPaid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getPaid());
        }
        // start and expiry dates are primitive longs and are always bound, with no null case.
        statement.bindLong(5, entity.getStartDate());
        statement.bindLong(6, entity.getExpiryDate());
      }
    }, new EntityDeletionOrUpdateAdapter<TariffHistoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The seventh placeholder is the WHERE key, so this UPDATE rewrites the row whose
        // created_at equals the entity's own createAt.
        return "UPDATE `TariffHistoryEntity` SET `created_at` = ?,`tariff_name` = ?,`duration` = ?,`paid` = ?,`start_date` = ?,`expired_date` = ? WHERE `created_at` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TariffHistoryEntity entity) {
        statement.bindLong(1, entity.getCreateAt());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDuration());
        }
        if (entity.getPaid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getPaid());
        }
        statement.bindLong(5, entity.getStartDate());
        statement.bindLong(6, entity.getExpiryDate());
        // Binds the same createAt as position 1. For example, an entity with createAt 1000 updates
        // the row where created_at = 1000 and leaves that key unchanged.
        statement.bindLong(7, entity.getCreateAt());
      }
    });
  }

  @Override
  public Object delete(final TariffHistoryEntity tariffHistoryEntity,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the Callable in a transaction context, and the suspend result
    // is delivered through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // When no Sentry span is active, _innerSpan stays null and every span call below is
        // skipped.
        final ISpan _span = Sentry.getSpan();
        final ISpan _origin = _span;
        ISpan _tmpSpan = null;
        if (_origin != null) {
          _tmpSpan = _origin.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffHistoryDAO");
        }
        final ISpan _innerSpan = _tmpSpan;
        // If handle throws, setTransactionSuccessful is never reached, and endTransaction rolls
        // the delete back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfTariffHistoryEntity.handle(tariffHistoryEntity);
          // This must come after the write and before endTransaction; without it, endTransaction
          // discards the change.
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike. The span is finished either way, but its status
          // is set to OK only on success.
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _origin = _span;
        ISpan _tmpSpan = null;
        if (_origin != null) {
          _tmpSpan = _origin.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffHistoryDAO");
        }
        final ISpan _innerSpan = _tmpSpan;
        // The statement is released in the outer finally, after the inner transaction has ended,
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_innerSpan != null) {
              _innerSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_innerSpan != null) {
              _innerSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final TariffHistoryEntity[] tariffHistoryEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _origin = _span;
        ISpan _tmpSpan = null;
        if (_origin != null) {
          _tmpSpan = _origin.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffHistoryDAO");
        }
        final ISpan _innerSpan = _tmpSpan;
        __db.beginTransaction();
        try {
          // The whole array is upserted inside one transaction, so a failure on any element rolls
          // back all of them. An empty array writes nothing.
          __upsertionAdapterOfTariffHistoryEntity.upsert(tariffHistoryEntities);
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final TariffHistoryEntity tariffHistoryEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _origin = _span;
        ISpan _tmpSpan = null;
        if (_origin != null) {
          _tmpSpan = _origin.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffHistoryDAO");
        }
        final ISpan _innerSpan = _tmpSpan;
        __db.beginTransaction();
        try {
          // Inserts a new row, or updates the existing one when its created_at already exists, as
          // described for the upsertion adapter.
          __upsertionAdapterOfTariffHistoryEntity.upsert(tariffHistoryEntity);
          __db.setTransactionSuccessful();
          if (_innerSpan != null) {
            _innerSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TariffHistoryEntity>> getAllHistoryTariffFlow() {
    // Rows come back oldest first by created_at.
    final String _sql = "SELECT * FROM tariffhistoryentity ORDER BY `created_at` ASC";
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow watches only tariffhistoryentity. Each change to that table runs call() again and
    // emits a fresh list. The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tariffhistoryentity"}, new Callable<List<TariffHistoryEntity>>() {
      @Override
      @NonNull
      public List<TariffHistoryEntity> call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _origin = _span;
        ISpan _tmpSpan = null;
        if (_origin != null) {
          _tmpSpan = _origin.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffHistoryDAO");
        }
        final ISpan _innerSpan = _tmpSpan;
        // A new cursor is opened on each run of the flow and closed in the finally block, so
        // cursors never outlive a single emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, and a missing column throws
          // before any row is read.
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff_name");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_date");
          // The row count is used only as the initial capacity; an empty table gives an empty
          // list, never null.
          final List<TariffHistoryEntity> _result = new ArrayList<TariffHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpCreateAt;
            _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
            final String _tmpName;
            // Only the three nullable columns are checked with isNull. created_at, start_date and
            // expired_date are read directly as longs.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final Double _tmpPaid;
            if (_cursor.isNull(_cursorIndexOfPaid)) {
              _tmpPaid = null;
            } else {
              _tmpPaid = _cursor.getDouble(_cursorIndexOfPaid);
            }
            final long _tmpStartDate;
            _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
            final long _tmpExpiryDate;
            _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
            // Constructor arguments follow the column order of the INSERT statement: createAt,
            // name, duration, paid, startDate, expiryDate.
            final TariffHistoryEntity _item = new TariffHistoryEntity(_tmpCreateAt,_tmpName,_tmpDuration,_tmpPaid,_tmpStartDate,_tmpExpiryDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_innerSpan != null) {
            _innerSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // The query object is returned to Room's pool only when this Callable is
        // garbage-collected, because the flow may run it many times.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An empty list shows that none of the statements above rely on type converters.
    return Collections.emptyList();
  }
}
