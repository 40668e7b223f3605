/*
 * Stores tariff rows in the TariffListEntity table and reads them back. Writes and one-shot reads
 * are suspend-style calls that take a Continuation, and a full-table read is also offered as a
 * Flow. Each public method wraps a static worker in a Callable and hands it to CoroutinesRoom,
 * which runs it off the caller's thread. Every worker opens a Sentry child span only when a parent
 * span is active, and finishes it in a finally block. Writes open their own
 * begin/setTransactionSuccessful/endTransaction block, both reads share readTariffs to turn rows
 * into entities, and inserts go through an upsert adapter that combines the insert and update
 * statements.
 */
package com.galrevia.web3vpn.data;

import android.database.Cursor;
import android.os.CancellationSignal;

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

public final class TariffListDAO_Impl implements TariffListDAO {
    private final RoomDatabase __db;
    /**
     * Binds only the id, so a delete matches by primary key alone and ignores the other fields of
     * the entity passed in.
     */
    private final EntityDeletionOrUpdateAdapter<TariffListEntity> deletionAdapterOfTariffListEntity;
    /**
     * Holds one compiled DELETE statement that is reused across calls; each acquire must be paired
     * with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Tries the INSERT first and, when it hits a unique-constraint conflict, runs the UPDATE for
     * the same entity instead, so inserting an existing id overwrites that row rather than
     * throwing.
     */
    private final EntityUpsertionAdapter<TariffListEntity> upsertionAdapterOfTariffListEntity;

    public TariffListDAO_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.deletionAdapterOfTariffListEntity = new TariffDeletionAdapter(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
        this.upsertionAdapterOfTariffListEntity = new EntityUpsertionAdapter<>(
                new TariffInsertionAdapter(__db), new TariffUpdateAdapter(__db));
    }

    /**
     * Issues a plain INSERT with no conflict clause, so on its own a duplicate id fails; the
     * upsert adapter relies on that failure to switch to the update.
     */
    private static final class TariffInsertionAdapter extends EntityInsertionAdapter<TariffListEntity> {
        TariffInsertionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override // androidx.room.EntityInsertionAdapter
        protected String createQuery() {
            // Placeholders 1 to 4 follow the column order id, name, duration, cost, and bind below
            // must fill them in that same order.
            return "INSERT INTO `TariffListEntity` (`id`,`name`,`duration`,`cost`) VALUES (?,?,?,?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, TariffListEntity type) {
            // The id is a primitive and is always bound, while the three other columns get an
            // explicit SQL NULL when their getter returns null.
            statement.bindLong(1, type.getId());
            if (type.getName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, type.getName());
            }
            if (type.getDuration() == null) {
                statement.bindNull(3);
            } else {
                // Duration is stored in an integer column; bindLong widens the int, so no value is
                // lost.
                statement.bindLong(3, type.getDuration().intValue());
            }
            if (type.getCost() == null) {
                statement.bindNull(4);
            } else {
                statement.bindDouble(4, type.getCost());
            }
        }
    }

    /**
     * Serves only as the update half of the upsert adapter.
     */
    private static final class TariffUpdateAdapter extends EntityDeletionOrUpdateAdapter<TariffListEntity> {
        TariffUpdateAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override // androidx.room.EntityDeletionOrUpdateAdapter
        protected String createQuery() {
            // The SET clause rewrites the id too, but parameter 5 carries the same id. An entity
            // with id 7 yields SET `id` = 7 ... WHERE `id` = 7, so the key never changes.
            return "UPDATE `TariffListEntity` SET `id` = ?,`name` = ?,`duration` = ?,`cost` = ? WHERE `id` = ?";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, TariffListEntity type) {
            statement.bindLong(1, type.getId());
            if (type.getName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, type.getName());
            }
            if (type.getDuration() == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, type.getDuration().intValue());
            }
            if (type.getCost() == null) {
                statement.bindNull(4);
            } else {
                statement.bindDouble(4, type.getCost());
            }
            // Parameter 5 feeds the WHERE clause and picks the row to overwrite by its current id.
            statement.bindLong(5, type.getId());
        }
    }

    /**
     * Serves only as the adapter behind delete.
     */
    private static final class TariffDeletionAdapter extends EntityDeletionOrUpdateAdapter<TariffListEntity> {
        TariffDeletionAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override // androidx.room.EntityDeletionOrUpdateAdapter
        protected String createQuery() {
            return "DELETE FROM `TariffListEntity` WHERE `id` = ?";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, TariffListEntity type) {
            statement.bindLong(1, type.getId());
        }
    }

    private static final class DeleteAllStatement extends SharedSQLiteStatement {
        DeleteAllStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override // androidx.room.SharedSQLiteStatement
        public String createQuery() {
            // Has no WHERE clause, so it removes every row; the lowercase table name matches
            // because SQLite table names are case-insensitive.
            return "DELETE FROM tarifflistentity";
        }
    }

    @Override // com.galrevia.web3vpn.data.TariffListDAO
    public Object delete(final TariffListEntity tariff, Continuation<? super Unit> $completion) {
        // The true flag makes CoroutinesRoom run the callable as a transaction on the database's
        // transaction dispatcher.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                return TariffListDAO_Impl.runDelete(TariffListDAO_Impl.this, tariff);
            }
        }, $completion);
    }

    private static Unit runDelete(TariffListDAO_Impl dao, TariffListEntity tariff) {
        ISpan iSpan;
        // The child span exists only under an active parent, so when no Sentry span is running
        // iSpan stays null and every span call below is skipped.
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            iSpan = parentSpan.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffListDAO");
        } else {
            iSpan = null;
        }
        dao.__db.beginTransaction();
        try {
            dao.deletionAdapterOfTariffListEntity.handle(tariff);
            // Reached only after the delete succeeds; if handle throws, endTransaction in the
            // finally rolls the delete back and the span finishes without an OK status.
            dao.__db.setTransactionSuccessful();
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }

    @Override // com.galrevia.web3vpn.data.TariffListDAO
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                return TariffListDAO_Impl.runDeleteAll(TariffListDAO_Impl.this);
            }
        }, $completion);
    }

    private static Unit runDeleteAll(TariffListDAO_Impl dao) {
        ISpan iSpan;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            iSpan = parentSpan.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffListDAO");
        } else {
            iSpan = null;
        }
        // The outer finally releases the shared statement only after the inner finally has ended
        // the transaction and the span, so a throwing delete still returns the statement.
        SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
        try {
            dao.__db.beginTransaction();
            try {
                // The count of removed rows is discarded; an empty table deletes zero rows without
                // error.
                _stmt.executeUpdateDelete();
                dao.__db.setTransactionSuccessful();
                if (iSpan != null) {
                    iSpan.setStatus(SpanStatus.OK);
                }
                return Unit.INSTANCE;
            } finally {
                dao.__db.endTransaction();
                if (iSpan != null) {
                    iSpan.finish();
                }
            }
        } finally {
            dao.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override // com.galrevia.web3vpn.data.TariffListDAO
    public Object insertAll(final TariffListEntity[] tariffs, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                return TariffListDAO_Impl.runInsertAll(TariffListDAO_Impl.this, tariffs);
            }
        }, $completion);
    }

    private static Unit runInsertAll(TariffListDAO_Impl dao, TariffListEntity[] tariffs) {
        ISpan iSpan;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            iSpan = parentSpan.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffListDAO");
        } else {
            iSpan = null;
        }
        dao.__db.beginTransaction();
        try {
            // The whole array is upserted inside one transaction, so a failure on any element
            // rolls back every row written before it, and an empty array commits with no change.
            dao.upsertionAdapterOfTariffListEntity.upsert(tariffs);
            dao.__db.setTransactionSuccessful();
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }

    @Override // com.galrevia.web3vpn.data.TariffListDAO
    public Object insert(final TariffListEntity tariff, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                return TariffListDAO_Impl.runInsert(TariffListDAO_Impl.this, tariff);
            }
        }, $completion);
    }

    private static Unit runInsert(TariffListDAO_Impl dao, TariffListEntity tariff) {
        ISpan iSpan;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            iSpan = parentSpan.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffListDAO");
        } else {
            iSpan = null;
        }
        dao.__db.beginTransaction();
        try {
            // Follows the same insert-or-update path as runInsertAll, for a single entity.
            dao.upsertionAdapterOfTariffListEntity.upsert(tariff);
            dao.__db.setTransactionSuccessful();
            if (iSpan != null) {
                iSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }

    @Override // com.galrevia.web3vpn.data.TariffListDAO
    public Flow<List<TariffListEntity>> getAllListTariffFlow() {
        final String _sql = "SELECT * FROM tarifflistentity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag runs each query without a transaction. The table name array tells Room
        // which table's invalidations make the flow re-run call and emit a fresh list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"tarifflistentity"}, new Callable<List<TariffListEntity>>() {
            @Override
            public List<TariffListEntity> call() {
                return TariffListDAO_Impl.queryAllTariffs(TariffListDAO_Impl.this, _statement);
            }

            // The flow re-runs the query on every change, so the statement is released only once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs once per flow emission and closes its cursor, but leaves the statement open because the
     * same statement is reused on the next emission.
     */
    private static List<TariffListEntity> queryAllTariffs(TariffListDAO_Impl dao, RoomSQLiteQuery statement) {
        ISpan iSpan;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            iSpan = parentSpan.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffListDAO");
        } else {
            iSpan = null;
        }
        // No cancellation signal is passed, so a running flow query cannot be interrupted through
        // this call.
        Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            return readTariffs(_cursor);
        } finally {
            _cursor.close();
            if (iSpan != null) {
                iSpan.finish();
            }
        }
    }

    private static List<TariffListEntity> readTariffs(Cursor _cursor) {
        // Column indices are looked up once before the loop; getColumnIndexOrThrow throws if the
        // result set lacks any of the four columns.
        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
        // getCount sizes the list up front; an empty table yields an empty list, never null.
        List<TariffListEntity> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            int id = _cursor.getInt(_cursorIndexOfId);
            String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            // isNull is checked before reading, so a NULL cell stays null in the entity instead of
            // being read as a number.
            Integer duration = _cursor.isNull(_cursorIndexOfDuration) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDuration));
            Double cost = _cursor.isNull(_cursorIndexOfCost) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfCost));
            _result.add(new TariffListEntity(id, name, duration, cost));
        }
        return _result;
    }

    @Override // com.galrevia.web3vpn.data.TariffListDAO
    public Object getAll(Continuation<? super List<TariffListEntity>> continuation) {
        final String _sql = "SELECT * FROM tarifflistentity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal ties the query to the caller's coroutine, so cancelling the
        // caller can abort the cursor read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Unlike the flow, this runs the query once, so the statement can be released as soon as
        // the read ends.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<TariffListEntity>>() {
            @Override
            public List<TariffListEntity> call() {
                return TariffListDAO_Impl.queryAllTariffsOnce(_statement, TariffListDAO_Impl.this, _cancellationSignal);
            }
        }, continuation);
    }

    private static List<TariffListEntity> queryAllTariffsOnce(RoomSQLiteQuery statement, TariffListDAO_Impl dao, CancellationSignal cancellationSignal) {
        ISpan iSpan;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            iSpan = parentSpan.startChild("db.sql.room", "com.galrevia.web3vpn.data.TariffListDAO");
        } else {
            iSpan = null;
        }
        Cursor _cursor = DBUtil.query(dao.__db, statement, false, cancellationSignal);
        try {
            return readTariffs(_cursor);
        } finally {
            _cursor.close();
            if (iSpan != null) {
                iSpan.finish();
            }
            // Releasing in the finally, after the cursor closes, returns the pooled query even
            // when reading throws.
            statement.release();
        }
    }

    /**
     * The empty list states that no type converters are needed, since every column maps to a plain
     * SQLite type.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
