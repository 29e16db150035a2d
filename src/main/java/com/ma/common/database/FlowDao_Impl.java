/*
 * Stores FlowDB records in one SQLite table through Room and reads them back as FlowDB objects.
 * Every operation is a suspend-style call that takes a Continuation. Writes run inside an explicit
 * transaction, while reads build a pooled RoomSQLiteQuery, run it with a cancellation signal and
 * map each cursor row back into a FlowDB. Four converter fields turn location, subtask list,
 * status and locale into strings on the way in and back into objects on the way out. All adapters
 * and queries share the one RoomDatabase given to the constructor, and the 22 columns are bound
 * and read in a fixed order that must match the INSERT and UPDATE text.
 */
package com.ma.common.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ma.common.core.models.map.Location;
import com.ma.common.database.converter.ArrayListSubtaskConverter;
import com.ma.common.database.converter.LocaleConverter;
import com.ma.common.database.converter.LocationConverter;
import com.ma.common.database.converter.SubtaskStatusConverter;
import com.ma.common.database.model.FlowDB;
import com.ma.common.database.model.StatusTaskDB;
import com.ma.common.database.model.SubtasksDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the DAO contract against the database given at construction. All statements and
 * adapters are created once in the constructor and reused for the life of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlowDao_Impl implements FlowDao {
  // Database that every adapter, shared statement and query in this class runs against; each write
  // method begins and ends its transaction on it.
  private final RoomDatabase __db;

  // Holds and binds the INSERT OR REPLACE statement; only insert uses it.
  private final EntityInsertionAdapter<FlowDB> __insertionAdapterOfFlowDB;

  // Deletes by id alone; its bind step reads nothing from the entity except getId.
  private final EntityDeletionOrUpdateAdapter<FlowDB> __deletionAdapterOfFlowDB;

  // Rewrites all 22 columns of the row whose id matches the entity's id; update uses it and
  // returns the affected row count.
  private final EntityDeletionOrUpdateAdapter<FlowDB> __updateAdapterOfFlowDB;

  // Reusable DELETE keyed on a bare int, so deleteById needs no entity, unlike the deletion
  // adapter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement that empties the table while leaving the table itself in place.
  private final SharedSQLiteStatement __preparedStmtOfDrop;

  // Converter instances are owned by this class, and each one serves both the write path (from...)
  // and the read path (to...). Both directions must therefore agree on the string format.
  private final LocationConverter __locationConverter = new LocationConverter();

  // Turns the whole subtask list into one text cell and back, so changing a single subtask means
  // rewriting the row.
  private final ArrayListSubtaskConverter __arrayListSubtaskConverter = new ArrayListSubtaskConverter();

  // Also converts the status argument in getByStatus and getCountByStatus, so stored text and
  // query arguments come from the same mapping.
  private final SubtaskStatusConverter __subtaskStatusConverter = new SubtaskStatusConverter();

  // Maps Locale to and from the text kept in the locale column.
  private final LocaleConverter __localeConverter = new LocaleConverter();

  // Wires every statement to the same database. Each adapter's SQL text is compiled when its
  // statement is first acquired, not here.
  public FlowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: createQuery supplies the SQL and bind fills it from one FlowDB per call.
    this.__insertionAdapterOfFlowDB = new EntityInsertionAdapter<FlowDB>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is removed and the new values take its
        // place, so insert also acts as an upsert. The 22 placeholders are filled by bind in the
        // order of this column list.
        return "INSERT OR REPLACE INTO `FlowDB` (`id`,`title`,`description`,`imageUrl`,`imageOriginalUrl`,`backgroundImageUrl`,`coinCount`,`coinExtraCount`,`bonusCost`,`bonusExtraCount`,`isHidden`,`isPrivate`,`isImportant`,`unlockTime`,`closeTime`,`lastUpdate`,`location`,`subtasks`,`statusTask`,`countryCode`,`useHelper`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, FlowDB value) {
        // Positions 1 to 22 follow the column list above, so adding or moving a column means
        // renumbering every bind call after it. The id is bound without a null check.
        statement.bindLong(1, value.getId());
        // Android's bindString rejects null, so every nullable text field is checked and sent
        // through bindNull instead. The same pattern repeats for each string column.
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getImageUrl());
        }
        if (value.getImageOriginalUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageOriginalUrl());
        }
        if (value.getBackgroundImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBackgroundImageUrl());
        }
        if (value.getCoinCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCoinCount());
        }
        if (value.getCoinExtraCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCoinExtraCount());
        }
        if (value.getBonusCost() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getBonusCost());
        }
        if (value.getBonusExtraCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBonusExtraCount());
        }
        if (value.isHidden() == null) {
          statement.bindNull(11);
        } else {
          // isHidden and isPrivate hold strings, not 0/1 flags, so whatever text the entity
          // carries is written as is.
          statement.bindString(11, value.isHidden());
        }
        if (value.isPrivate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.isPrivate());
        }
        // isImportant goes in as an integer with no null branch, unlike the two text flags above
        // it.
        statement.bindLong(13, value.isImportant());
        if (value.getUnlockTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getUnlockTime());
        }
        if (value.getCloseTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getCloseTime());
        }
        if (value.getLastUpdate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getLastUpdate());
        }
        // The location is serialized first. A null result from the converter becomes SQL NULL, and
        // any other string is stored verbatim.
        final String _tmp = __locationConverter.fromLocation(value.getLocation());
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp);
        }
        // The whole subtask list is flattened into one string for column 18.
        final String _tmp_1 = __arrayListSubtaskConverter.fromList(value.getSubtasks());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_1);
        }
        // The status text written here is what getAll's NOT LIKE filter and getByStatus's equality
        // test later compare against.
        final String _tmp_2 = __subtaskStatusConverter.fromStatusTask(value.getStatusTask());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getCountryCode());
        }
        // The boolean becomes 1 or 0; for example, true binds 1. Reads treat any nonzero value as
        // true.
        final int _tmp_3 = value.getUseHelper() ? 1 : 0;
        statement.bindLong(21, _tmp_3);
        // The locale goes through its converter, and a null string maps to SQL NULL like the other
        // converted columns.
        final String _tmp_4 = __localeConverter.fromLocale(value.getLocale());
        if (_tmp_4 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_4);
        }
      }
    };
    // Deletion adapter: handle binds one entity and runs the DELETE for it.
    this.__deletionAdapterOfFlowDB = new EntityDeletionOrUpdateAdapter<FlowDB>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Matches only on id, so an entity whose other fields are outdated still removes the
        // current row with that id. If no row has that id, nothing is deleted.
        return "DELETE FROM `FlowDB` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, FlowDB value) {
        // Only the id is bound; every other field of the entity is ignored.
        statement.bindLong(1, value.getId());
      }
    };
    // Update adapter: handle binds all columns plus the WHERE id and reports how many rows
    // changed.
    this.__updateAdapterOfFlowDB = new EntityDeletionOrUpdateAdapter<FlowDB>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values break a uniqueness rule, the conflicting row is
        // removed instead of the update failing. The final placeholder is the WHERE id, so this
        // statement takes 23 parameters.
        return "UPDATE OR REPLACE `FlowDB` SET `id` = ?,`title` = ?,`description` = ?,`imageUrl` = ?,`imageOriginalUrl` = ?,`backgroundImageUrl` = ?,`coinCount` = ?,`coinExtraCount` = ?,`bonusCost` = ?,`bonusExtraCount` = ?,`isHidden` = ?,`isPrivate` = ?,`isImportant` = ?,`unlockTime` = ?,`closeTime` = ?,`lastUpdate` = ?,`location` = ?,`subtasks` = ?,`statusTask` = ?,`countryCode` = ?,`useHelper` = ?,`locale` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, FlowDB value) {
        // Positions 1 to 22 mirror the insertion binder exactly, so both must change together when
        // a column is added.
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getImageUrl());
        }
        if (value.getImageOriginalUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageOriginalUrl());
        }
        if (value.getBackgroundImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBackgroundImageUrl());
        }
        if (value.getCoinCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCoinCount());
        }
        if (value.getCoinExtraCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCoinExtraCount());
        }
        if (value.getBonusCost() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getBonusCost());
        }
        if (value.getBonusExtraCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBonusExtraCount());
        }
        if (value.isHidden() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.isHidden());
        }
        if (value.isPrivate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.isPrivate());
        }
        statement.bindLong(13, value.isImportant());
        if (value.getUnlockTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getUnlockTime());
        }
        if (value.getCloseTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getCloseTime());
        }
        if (value.getLastUpdate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getLastUpdate());
        }
        final String _tmp = __locationConverter.fromLocation(value.getLocation());
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp);
        }
        final String _tmp_1 = __arrayListSubtaskConverter.fromList(value.getSubtasks());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_1);
        }
        final String _tmp_2 = __subtaskStatusConverter.fromStatusTask(value.getStatusTask());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getCountryCode());
        }
        final int _tmp_3 = value.getUseHelper() ? 1 : 0;
        statement.bindLong(21, _tmp_3);
        final String _tmp_4 = __localeConverter.fromLocale(value.getLocale());
        if (_tmp_4 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_4);
        }
        // The 23rd parameter fills WHERE id. SET id gets the same value at position 1, so an
        // update never moves a row to a different id. Example: an entity with id 5 binds 5 at
        // positions 1 and 23 and touches only the row with id 5.
        statement.bindLong(23, value.getId());
      }
    };
    // Compiled once and handed out by acquire; callers must release it so later calls can reuse
    // it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but keyed on a raw id value.
        final String _query = "DELETE FROM flowdb WHERE id = ?";
        return _query;
      }
    };
    // Shared statement behind drop, reused in the same acquire and release pattern as the
    // delete-by-id statement.
    this.__preparedStmtOfDrop = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Removes every row; the table and its schema remain.
        final String _query = "DELETE FROM FlowDB";
        return _query;
      }
    };
  }

  // Inserts or replaces one record in a write transaction and yields the rowid that
  // insertAndReturnId reports for the written row.
  @Override
  public Object insert(final FlowDB task, final Continuation<? super Long> continuation) {
    // The true flag tells Room to run the callable on its transaction path rather than as a plain
    // query.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // beginTransaction comes first, and the transaction is marked successful only after the
        // write succeeds. If insertAndReturnId throws, that mark is never set and endTransaction
        // rolls the write back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFlowDB.insertAndReturnId(task);
          // Marking success here, before return, is what lets endTransaction commit instead of
          // rolling back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both the success and failure paths, so the transaction is always closed.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row with the entity's id. handle's affected count is dropped and Unit is returned,
  // so callers cannot tell whether a row existed.
  @Override
  public Object delete(final FlowDB task, final Continuation<? super Unit> continuation) {
    // Write transaction path, the same as insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFlowDB.handle(task);
          // Reached only if handle did not throw; otherwise the delete is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Yields how many rows changed, which is 0 when no row has this entity's id.
  @Override
  public Object update(final FlowDB task, final Continuation<? super Integer> continuation) {
    // Integer callable so the affected count reaches the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the bound update and reports the affected row count, which becomes the
          // return value.
          final int _total = __updateAdapterOfFlowDB.handle(task);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes by id without building an entity; a missing id simply removes nothing.
  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> continuation) {
    // Write transaction path, the same as the other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It must go back through release in the
        // finally below so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction opens; binding does not touch the database, so
        // this order is harmless.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is discarded here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and runs even when the delete throws, so the shared
          // statement is returned on every path.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties the whole table in one transaction; on an already empty table it deletes nothing and
  // still completes normally.
  @Override
  public Object drop(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No parameters to bind, so the statement runs as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDrop.acquire();
        __db.beginTransaction();
        try {
          // A single statement removes all rows, so either all of them go or, on failure, none do.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned after endTransaction, as in deleteById, so repeated drop calls share one
          // compiled statement.
          __preparedStmtOfDrop.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every row whose status text does not contain UNACTIVE as a substring. A row whose
  // statusTask is NULL is left out too, because NOT LIKE on NULL yields NULL rather than true.
  @Override
  public Object getAll(final Continuation<? super List<FlowDB>> continuation) {
    // SQLite's LIKE ignores ASCII case by default, so lowercase forms are filtered out as well.
    // Example: a stored status of ACTIVE passes because it does not contain UNACTIVE, while any
    // text with UNACTIVE inside it is dropped.
    final String _sql = "SELECT * FROM flowdb WHERE statusTask NOT LIKE '%UNACTIVE%'";
    // Taken from Room's query pool with zero argument slots; it must be released once the cursor
    // is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the running read when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this as a read, outside a write transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FlowDB>>() {
      @NonNull
      @Override
      public List<FlowDB> call() throws Exception {
        // The cursor is read in place rather than copied first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
          // throws if a name is missing, so a table lacking any of these 22 columns fails before
          // any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOriginalUrl");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
          final int _cursorIndexOfCoinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinCount");
          final int _cursorIndexOfCoinExtraCount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinExtraCount");
          final int _cursorIndexOfBonusCost = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCost");
          final int _cursorIndexOfBonusExtraCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusExtraCount");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfIsImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "isImportant");
          final int _cursorIndexOfUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockTime");
          final int _cursorIndexOfCloseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTime");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSubtasks = CursorUtil.getColumnIndexOrThrow(_cursor, "subtasks");
          final int _cursorIndexOfStatusTask = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTask");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfUseHelper = CursorUtil.getColumnIndexOrThrow(_cursor, "useHelper");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          // Capacity is sized from the row count so the list does not grow while filling. An empty
          // result yields an empty list, never null.
          final List<FlowDB> _result = new ArrayList<FlowDB>(_cursor.getCount());
          // Each pass builds one FlowDB, reading fields in the same order as the constructor's 22
          // parameters.
          while (_cursor.moveToNext()) {
            final FlowDB _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            // A NULL text cell becomes a Java null. The same check guards each nullable string
            // column below.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfImageOriginalUrl)) {
              _tmpImageOriginalUrl = null;
            } else {
              _tmpImageOriginalUrl = _cursor.getString(_cursorIndexOfImageOriginalUrl);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            final String _tmpCoinCount;
            if (_cursor.isNull(_cursorIndexOfCoinCount)) {
              _tmpCoinCount = null;
            } else {
              _tmpCoinCount = _cursor.getString(_cursorIndexOfCoinCount);
            }
            final String _tmpCoinExtraCount;
            if (_cursor.isNull(_cursorIndexOfCoinExtraCount)) {
              _tmpCoinExtraCount = null;
            } else {
              _tmpCoinExtraCount = _cursor.getString(_cursorIndexOfCoinExtraCount);
            }
            final String _tmpBonusCost;
            if (_cursor.isNull(_cursorIndexOfBonusCost)) {
              _tmpBonusCost = null;
            } else {
              _tmpBonusCost = _cursor.getString(_cursorIndexOfBonusCost);
            }
            final String _tmpBonusExtraCount;
            if (_cursor.isNull(_cursorIndexOfBonusExtraCount)) {
              _tmpBonusExtraCount = null;
            } else {
              _tmpBonusExtraCount = _cursor.getString(_cursorIndexOfBonusExtraCount);
            }
            final String _tmpIsHidden;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmpIsHidden = null;
            } else {
              _tmpIsHidden = _cursor.getString(_cursorIndexOfIsHidden);
            }
            final String _tmpIsPrivate;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmpIsPrivate = null;
            } else {
              _tmpIsPrivate = _cursor.getString(_cursorIndexOfIsPrivate);
            }
            final int _tmpIsImportant;
            // Read with getInt and no null check, matching how the binder writes it.
            _tmpIsImportant = _cursor.getInt(_cursorIndexOfIsImportant);
            final String _tmpUnlockTime;
            if (_cursor.isNull(_cursorIndexOfUnlockTime)) {
              _tmpUnlockTime = null;
            } else {
              _tmpUnlockTime = _cursor.getString(_cursorIndexOfUnlockTime);
            }
            final String _tmpCloseTime;
            if (_cursor.isNull(_cursorIndexOfCloseTime)) {
              _tmpCloseTime = null;
            } else {
              _tmpCloseTime = _cursor.getString(_cursorIndexOfCloseTime);
            }
            final String _tmpLastUpdate;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate = null;
            } else {
              _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
            }
            final Location _tmpLocation;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLocation);
            }
            // The raw text, possibly null, goes to the converter, which decides what a missing
            // location becomes.
            _tmpLocation = __locationConverter.toLocation(_tmp_1);
            final List<SubtasksDB> _tmpSubtasks;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSubtasks)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSubtasks);
            }
            // The subtask text is rebuilt into a list by the converter, which decides how a null
            // cell is treated.
            _tmpSubtasks = __arrayListSubtaskConverter.toList(_tmp_2);
            final StatusTaskDB _tmpStatusTask;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatusTask)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatusTask);
            }
            // Status text is mapped back to StatusTaskDB by the same converter used when writing.
            _tmpStatusTask = __subtaskStatusConverter.toStatusTask(_tmp_3);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final boolean _tmpUseHelper;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUseHelper);
            // Any nonzero integer reads as true: 1 gives true and 0 gives false.
            _tmpUseHelper = _tmp_4 != 0;
            final Locale _tmpLocale;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLocale);
            }
            _tmpLocale = __localeConverter.toLocale(_tmp_5);
            // Argument order must match the FlowDB constructor. Most parameters are String, so a
            // reordered constructor would swap fields silently rather than fail to compile.
            _item = new FlowDB(_tmpId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpImageOriginalUrl,_tmpBackgroundImageUrl,_tmpCoinCount,_tmpCoinExtraCount,_tmpBonusCost,_tmpBonusExtraCount,_tmpIsHidden,_tmpIsPrivate,_tmpIsImportant,_tmpUnlockTime,_tmpCloseTime,_tmpLastUpdate,_tmpLocation,_tmpSubtasks,_tmpStatusTask,_tmpCountryCode,_tmpUseHelper,_tmpLocale);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query returned even if mapping a row throws, so
          // the pool is not drained.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one record by id and yields null when no row matches.
  @Override
  public Object getById(final int id, final Continuation<? super FlowDB> continuation) {
    final String _sql = "SELECT * FROM flowdb WHERE id = ?";
    // The pooled query has one argument slot, filled with the id before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read path with a cancellation signal, the same as getAll.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FlowDB>() {
      @Override
      @Nullable
      public FlowDB call() throws Exception {
        // The statement already holds the bound id, so the cursor contains only rows with that id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOriginalUrl");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
          final int _cursorIndexOfCoinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinCount");
          final int _cursorIndexOfCoinExtraCount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinExtraCount");
          final int _cursorIndexOfBonusCost = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCost");
          final int _cursorIndexOfBonusExtraCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusExtraCount");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfIsImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "isImportant");
          final int _cursorIndexOfUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockTime");
          final int _cursorIndexOfCloseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTime");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSubtasks = CursorUtil.getColumnIndexOrThrow(_cursor, "subtasks");
          final int _cursorIndexOfStatusTask = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTask");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfUseHelper = CursorUtil.getColumnIndexOrThrow(_cursor, "useHelper");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final FlowDB _result;
          // Only the first row is mapped; any further rows with the same id would be ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfImageOriginalUrl)) {
              _tmpImageOriginalUrl = null;
            } else {
              _tmpImageOriginalUrl = _cursor.getString(_cursorIndexOfImageOriginalUrl);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            final String _tmpCoinCount;
            if (_cursor.isNull(_cursorIndexOfCoinCount)) {
              _tmpCoinCount = null;
            } else {
              _tmpCoinCount = _cursor.getString(_cursorIndexOfCoinCount);
            }
            final String _tmpCoinExtraCount;
            if (_cursor.isNull(_cursorIndexOfCoinExtraCount)) {
              _tmpCoinExtraCount = null;
            } else {
              _tmpCoinExtraCount = _cursor.getString(_cursorIndexOfCoinExtraCount);
            }
            final String _tmpBonusCost;
            if (_cursor.isNull(_cursorIndexOfBonusCost)) {
              _tmpBonusCost = null;
            } else {
              _tmpBonusCost = _cursor.getString(_cursorIndexOfBonusCost);
            }
            final String _tmpBonusExtraCount;
            if (_cursor.isNull(_cursorIndexOfBonusExtraCount)) {
              _tmpBonusExtraCount = null;
            } else {
              _tmpBonusExtraCount = _cursor.getString(_cursorIndexOfBonusExtraCount);
            }
            final String _tmpIsHidden;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmpIsHidden = null;
            } else {
              _tmpIsHidden = _cursor.getString(_cursorIndexOfIsHidden);
            }
            final String _tmpIsPrivate;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmpIsPrivate = null;
            } else {
              _tmpIsPrivate = _cursor.getString(_cursorIndexOfIsPrivate);
            }
            final int _tmpIsImportant;
            _tmpIsImportant = _cursor.getInt(_cursorIndexOfIsImportant);
            final String _tmpUnlockTime;
            if (_cursor.isNull(_cursorIndexOfUnlockTime)) {
              _tmpUnlockTime = null;
            } else {
              _tmpUnlockTime = _cursor.getString(_cursorIndexOfUnlockTime);
            }
            final String _tmpCloseTime;
            if (_cursor.isNull(_cursorIndexOfCloseTime)) {
              _tmpCloseTime = null;
            } else {
              _tmpCloseTime = _cursor.getString(_cursorIndexOfCloseTime);
            }
            final String _tmpLastUpdate;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate = null;
            } else {
              _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
            }
            final Location _tmpLocation;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __locationConverter.toLocation(_tmp_1);
            final List<SubtasksDB> _tmpSubtasks;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSubtasks)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSubtasks);
            }
            _tmpSubtasks = __arrayListSubtaskConverter.toList(_tmp_2);
            final StatusTaskDB _tmpStatusTask;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatusTask)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatusTask);
            }
            _tmpStatusTask = __subtaskStatusConverter.toStatusTask(_tmp_3);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final boolean _tmpUseHelper;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUseHelper);
            _tmpUseHelper = _tmp_4 != 0;
            final Locale _tmpLocale;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLocale);
            }
            _tmpLocale = __localeConverter.toLocale(_tmp_5);
            _result = new FlowDB(_tmpId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpImageOriginalUrl,_tmpBackgroundImageUrl,_tmpCoinCount,_tmpCoinExtraCount,_tmpBonusCost,_tmpBonusExtraCount,_tmpIsHidden,_tmpIsPrivate,_tmpIsImportant,_tmpUnlockTime,_tmpCloseTime,_tmpLastUpdate,_tmpLocation,_tmpSubtasks,_tmpStatusTask,_tmpCountryCode,_tmpUseHelper,_tmpLocale);
          } else {
            // An unknown id gives null rather than an exception, matching the @Nullable return.
            _result = null;
          }
          return _result;
        } finally {
          // Same cleanup as getAll: cursor closed and pooled query released on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the rows whose stored status text exactly equals the converted argument, unlike
  // getAll's substring filter.
  @Override
  public Object getByStatus(final StatusTaskDB statusTask,
      final Continuation<? super List<FlowDB>> continuation) {
    final String _sql = "SELECT * FROM flowdb WHERE statusTask = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument goes through the same converter used when writing, so the comparison is text
    // against text. A null result binds NULL, and because = NULL is never true in SQL, such a call
    // yields an empty list.
    final String _tmp = __subtaskStatusConverter.fromStatusTask(statusTask);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read path, the same as getAll.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FlowDB>>() {
      @NonNull
      @Override
      public List<FlowDB> call() throws Exception {
        // Row mapping below is identical to getAll's.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageOriginalUrl");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
          final int _cursorIndexOfCoinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinCount");
          final int _cursorIndexOfCoinExtraCount = CursorUtil.getColumnIndexOrThrow(_cursor, "coinExtraCount");
          final int _cursorIndexOfBonusCost = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCost");
          final int _cursorIndexOfBonusExtraCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusExtraCount");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfIsImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "isImportant");
          final int _cursorIndexOfUnlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockTime");
          final int _cursorIndexOfCloseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTime");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfSubtasks = CursorUtil.getColumnIndexOrThrow(_cursor, "subtasks");
          final int _cursorIndexOfStatusTask = CursorUtil.getColumnIndexOrThrow(_cursor, "statusTask");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfUseHelper = CursorUtil.getColumnIndexOrThrow(_cursor, "useHelper");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          // An empty list, not null, when no row has this status.
          final List<FlowDB> _result = new ArrayList<FlowDB>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FlowDB _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageOriginalUrl;
            if (_cursor.isNull(_cursorIndexOfImageOriginalUrl)) {
              _tmpImageOriginalUrl = null;
            } else {
              _tmpImageOriginalUrl = _cursor.getString(_cursorIndexOfImageOriginalUrl);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            final String _tmpCoinCount;
            if (_cursor.isNull(_cursorIndexOfCoinCount)) {
              _tmpCoinCount = null;
            } else {
              _tmpCoinCount = _cursor.getString(_cursorIndexOfCoinCount);
            }
            final String _tmpCoinExtraCount;
            if (_cursor.isNull(_cursorIndexOfCoinExtraCount)) {
              _tmpCoinExtraCount = null;
            } else {
              _tmpCoinExtraCount = _cursor.getString(_cursorIndexOfCoinExtraCount);
            }
            final String _tmpBonusCost;
            if (_cursor.isNull(_cursorIndexOfBonusCost)) {
              _tmpBonusCost = null;
            } else {
              _tmpBonusCost = _cursor.getString(_cursorIndexOfBonusCost);
            }
            final String _tmpBonusExtraCount;
            if (_cursor.isNull(_cursorIndexOfBonusExtraCount)) {
              _tmpBonusExtraCount = null;
            } else {
              _tmpBonusExtraCount = _cursor.getString(_cursorIndexOfBonusExtraCount);
            }
            final String _tmpIsHidden;
            if (_cursor.isNull(_cursorIndexOfIsHidden)) {
              _tmpIsHidden = null;
            } else {
              _tmpIsHidden = _cursor.getString(_cursorIndexOfIsHidden);
            }
            final String _tmpIsPrivate;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmpIsPrivate = null;
            } else {
              _tmpIsPrivate = _cursor.getString(_cursorIndexOfIsPrivate);
            }
            final int _tmpIsImportant;
            _tmpIsImportant = _cursor.getInt(_cursorIndexOfIsImportant);
            final String _tmpUnlockTime;
            if (_cursor.isNull(_cursorIndexOfUnlockTime)) {
              _tmpUnlockTime = null;
            } else {
              _tmpUnlockTime = _cursor.getString(_cursorIndexOfUnlockTime);
            }
            final String _tmpCloseTime;
            if (_cursor.isNull(_cursorIndexOfCloseTime)) {
              _tmpCloseTime = null;
            } else {
              _tmpCloseTime = _cursor.getString(_cursorIndexOfCloseTime);
            }
            final String _tmpLastUpdate;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate = null;
            } else {
              _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
            }
            final Location _tmpLocation;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpLocation = __locationConverter.toLocation(_tmp_1);
            final List<SubtasksDB> _tmpSubtasks;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSubtasks)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSubtasks);
            }
            _tmpSubtasks = __arrayListSubtaskConverter.toList(_tmp_2);
            final StatusTaskDB _tmpStatusTask;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatusTask)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatusTask);
            }
            _tmpStatusTask = __subtaskStatusConverter.toStatusTask(_tmp_3);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final boolean _tmpUseHelper;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUseHelper);
            _tmpUseHelper = _tmp_4 != 0;
            final Locale _tmpLocale;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLocale);
            }
            _tmpLocale = __localeConverter.toLocale(_tmp_5);
            _item = new FlowDB(_tmpId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpImageOriginalUrl,_tmpBackgroundImageUrl,_tmpCoinCount,_tmpCoinExtraCount,_tmpBonusCost,_tmpBonusExtraCount,_tmpIsHidden,_tmpIsPrivate,_tmpIsImportant,_tmpUnlockTime,_tmpCloseTime,_tmpLastUpdate,_tmpLocation,_tmpSubtasks,_tmpStatusTask,_tmpCountryCode,_tmpUseHelper,_tmpLocale);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts the rows with the given status without loading any of them.
  @Override
  public Object getCountByStatus(final StatusTaskDB statusTask,
      final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM flowdb WHERE statusTask = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same conversion and null handling as getByStatus, so a status that maps to null counts 0.
    final String _tmp = __subtaskStatusConverter.fromStatusTask(statusTask);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read path with a cancellation signal, the same as the other queries.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row, so this branch normally runs. Example: three rows
          // with the matching status give 3.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Fallback for an empty cursor, giving 0 instead of null.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports whether any row has the given id by counting matches instead of loading the record.
  @Override
  public Object isAdded(final int id, final Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT COUNT(1) FROM flowdb WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read path, the same as getById.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            // The count becomes a boolean: 0 gives false and any positive count gives true. For an
            // id stored once, COUNT is 1 and the result is true.
            _result = _tmp != 0;
          } else {
            // An empty cursor falls back to false.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query after the cursor is closed, as in every read method here.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list, so this DAO needs no converter instances supplied by the database. The
  // four converters it uses are created as its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
