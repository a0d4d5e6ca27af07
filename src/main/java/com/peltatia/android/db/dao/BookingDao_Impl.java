/*
 * Stores and reads booking records in the SQLite table BookingInDB through Room, turning each
 * domain value into a text or integer column with one shared BookingDatabaseConverters instance,
 * and back again on read. Each write method hands a Callable to CoroutinesRoom.execute, which
 * suspends the Kotlin caller while the work runs inside an explicit database transaction.
 * Single-column updates, archiving and deletion reuse precompiled shared statements, which must be
 * acquired, bound, run and released in that order. Reads bind the order number into a pooled
 * query, walk the cursor and rebuild BookingInDB objects. getBookingList instead returns LiveData
 * that re-runs its query whenever Room's invalidation tracker reports a change to BookingInDB.
 */
package com.peltatia.android.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peltatia.android.db.converters.BookingDatabaseConverters;
import com.peltatia.android.db.entities.BookingInDB;
import com.peltatia.android.graphql.AvailableExtraProductsQuery;
import com.peltatia.android.graphql.PaymentDataQuery;
import com.peltatia.android.model.AccessToken;
import com.peltatia.android.model.BoardingPassMetadata;
import com.peltatia.android.model.CheckinStatus;
import com.peltatia.android.model.Email;
import com.peltatia.android.model.OrderDetails;
import com.peltatia.android.model.OrderNumber;
import com.peltatia.android.model.RefundStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the BookingDao operations against one RoomDatabase. The columns read and written must
 * stay in step with the BookingInDB constructor, the converter methods and the table's column
 * names, because all three are referred to here by literal strings and positions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingDao_Impl implements BookingDao {
  // Database handle used for every transaction, query and LiveData invalidation registration in
  // this class. Each statement below is tied to it in the constructor.
  private final RoomDatabase __db;

  // Writes whole BookingInDB rows with INSERT OR REPLACE. When a new row conflicts with an
  // existing one on a key or unique constraint, SQLite deletes the old row and writes the new one
  // instead of failing.
  private final EntityInsertionAdapter<BookingInDB> __insertionAdapterOfBookingInDB;

  // Single converter shared by the insert, update and query paths. Stored values read back
  // correctly only if each from method and its matching to method are inverses. For example,
  // toOrderNumber(fromOrderNumber(n)) must give an equal order number, because WHERE clauses
  // compare the converted string.
  private final BookingDatabaseConverters __bookingDatabaseConverters = new BookingDatabaseConverters();

  // Reusable compiled UPDATE for the order details column. SharedSQLiteStatement hands out one
  // cached statement when it is free, so each acquire must be matched by a release after use.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderDetails;

  // Reusable UPDATE that replaces only the boarding pass metadata of one order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBoardingPassMetadata;

  // Reusable UPDATE that replaces only the payment data column of one order.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentData;

  // Reusable UPDATE that replaces only the refund status column of one order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRefundStatus;

  // Reusable UPDATE that sets the archive flag of one order to 1; nothing in this class sets it
  // back to 0.
  private final SharedSQLiteStatement __preparedStmtOfArchiveBooking;

  // Reusable DELETE that removes the rows whose order number matches the bound value.
  private final SharedSQLiteStatement __preparedStmtOfRemoveBooking;

  // Builds the insertion adapter and the six shared statements. createQuery is only called when a
  // statement is first compiled, so constructing this object runs no SQL.
  public BookingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookingInDB = new EntityInsertionAdapter<BookingInDB>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the parameter positions used by bind below, from position 1 for
        // orderNumber to position 10 for refundStatusJson. Adding or reordering a column means
        // changing both this string and every bind index.
        return "INSERT OR REPLACE INTO `BookingInDB` (`orderNumber`,`email`,`accessToken`,`availableExtraProductsData`,`paymentData`,`boardingPassMetadata`,`checkinAvailabilityStatus`,`orderDetailsJson`,`isMarkedArchive`,`refundStatusJson`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the ten placeholders from one entity. Each object field goes through the converter,
      // and a null converter result is bound as SQL NULL instead of being passed to bindString.
      @Override
      protected void bind(SupportSQLiteStatement stmt, BookingInDB value) {
        final String _tmp = __bookingDatabaseConverters.fromOrderNumber(value.getOrderNumber());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __bookingDatabaseConverters.fromEmail(value.getEmail());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __bookingDatabaseConverters.fromAccessToken(value.getAccessToken());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        final String _tmp_3 = __bookingDatabaseConverters.fromAvailableExtraProducts(value.getAvailableExtraProductsData());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
        }
        final String _tmp_4 = __bookingDatabaseConverters.fromPaymentData(value.getPaymentData());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __bookingDatabaseConverters.fromBoardingPassMetadata(value.getBoardingPassMetadata());
        if (_tmp_5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_5);
        }
        // The check-in status converter yields a primitive int, so this column is bound as an
        // integer with no null branch.
        stmt.bindLong(7, __bookingDatabaseConverters.fromCheckinStatus(value.getCheckinAvailabilityStatus()));
        final String _tmp_6 = __bookingDatabaseConverters.fromOrderDetails(value.getOrderDetails());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        // The archive flag is stored as 1 for true and 0 for false; the query methods read any
        // nonzero value back as true.
        final int _tmp_7 = value.isMarkedArchive() ? 1 : 0;
        stmt.bindLong(9, _tmp_7);
        final String _tmp_8 = __bookingDatabaseConverters.fromRefundStatus(value.getRefundStatus());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
      }
    };
    // Each single-column UPDATE takes the new value as parameter 1 and the order number as
    // parameter 2. If no row has that order number, the statement changes nothing and raises no
    // error.
    this.__preparedStmtOfUpdateOrderDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BookingInDB SET orderDetailsJson= ? WHERE orderNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBoardingPassMetadata = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BookingInDB SET boardingPassMetadata= ? WHERE orderNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaymentData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BookingInDB SET paymentData= ? WHERE orderNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRefundStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BookingInDB SET refundStatusJson= ? WHERE orderNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfArchiveBooking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The archive flag is a literal in the SQL, so this statement has only the order number
        // parameter, at position 1.
        final String _query = "UPDATE BookingInDB SET isMarkedArchive = 1 WHERE orderNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveBooking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the row outright instead of flagging it; archiveBooking is the path that keeps
        // the row but marks it.
        final String _query = "DELETE FROM BookingInDB WHERE orderNumber = ?";
        return _query;
      }
    };
  }

  // Suspends until the entity is written. As with any Kotlin suspend function seen from Java, the
  // returned Object is either the result or the coroutine suspension marker.
  @Override
  public Object insertBooking(final BookingInDB bookingInDB,
      final Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the Callable as a transaction on its transaction
    // executor, so writes from different callers do not interleave.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert is wrapped in its own transaction. If insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBookingInDB.insert(bookingInDB);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Replaces only the order details of the matching booking, leaving the other nine columns as
  // they were.
  @Override
  public Object updateOrderDetails(final OrderNumber orderNumber, final OrderDetails orderDetails,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound before the transaction starts. The release in the outer finally
        // returns the shared statement even when the update or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderDetails.acquire();
        // A null order details value, or one the converter maps to null, stores SQL NULL in
        // orderDetailsJson.
        final String _tmp = __bookingDatabaseConverters.fromOrderDetails(orderDetails);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        // A null converted order number binds NULL. Since NULL = NULL is not true in SQL, the
        // WHERE clause then matches no row.
        final String _tmp_1 = __bookingDatabaseConverters.fromOrderNumber(orderNumber);
        if (_tmp_1 == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows returned here is not passed back, so callers cannot tell
            // from the result whether the order number existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOrderDetails.release(_stmt);
        }
      }
    }, continuation);
  }

  // Follows the same acquire, bind, transact and release sequence as updateOrderDetails, but
  // writes the boarding pass metadata column.
  @Override
  public Object updateBoardingPassMetadata(final OrderNumber orderNumber,
      final BoardingPassMetadata boardingPassMetadata,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBoardingPassMetadata.acquire();
        final String _tmp = __bookingDatabaseConverters.fromBoardingPassMetadata(boardingPassMetadata);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __bookingDatabaseConverters.fromOrderNumber(orderNumber);
        if (_tmp_1 == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateBoardingPassMetadata.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores the payment query result in the paymentData column of the matching booking, through the
  // same shared-statement sequence.
  @Override
  public Object updatePaymentData(final OrderNumber orderNumber, final PaymentDataQuery.Data paymentData,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentData.acquire();
        final String _tmp = __bookingDatabaseConverters.fromPaymentData(paymentData);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __bookingDatabaseConverters.fromOrderNumber(orderNumber);
        if (_tmp_1 == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePaymentData.release(_stmt);
        }
      }
    }, continuation);
  }

  // Overwrites the refundStatusJson column of the matching booking; getRefundStatus reads this
  // column back.
  @Override
  public Object updateRefundStatus(final OrderNumber orderNumber, final RefundStatus refundStatus,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRefundStatus.acquire();
        final String _tmp = __bookingDatabaseConverters.fromRefundStatus(refundStatus);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __bookingDatabaseConverters.fromOrderNumber(orderNumber);
        if (_tmp_1 == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateRefundStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // Marks the matching booking as archived without deleting it. The queries in this class still
  // return archived rows, with the archive flag set.
  @Override
  public Object archiveBooking(final OrderNumber orderNumber,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfArchiveBooking.acquire();
        final String _tmp = __bookingDatabaseConverters.fromOrderNumber(orderNumber);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfArchiveBooking.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the matching booking; as with the updates, a missing order number is not an error.
  @Override
  public Object removeBooking(final OrderNumber orderNumber,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveBooking.acquire();
        final String _tmp = __bookingDatabaseConverters.fromOrderNumber(orderNumber);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveBooking.release(_stmt);
        }
      }
    }, continuation);
  }

  // Delivers, through the continuation, the full booking for one order number, or null when no row
  // matches.
  @Override
  public Object getBookingBy(final OrderNumber orderNumber,
      final Continuation<? super BookingInDB> continuation) {
    final String _sql = "SELECT * FROM BookingInDB WHERE orderNumber = ?";
    // The pooled query is acquired with one argument slot and bound here, before the coroutine
    // starts, so the Callable only has to run it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __bookingDatabaseConverters.fromOrderNumber(orderNumber);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // The cancellation signal is handed to CoroutinesRoom.execute so that cancelling the calling
    // coroutine can cancel the pending read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BookingInDB>() {
      @Override
      public BookingInDB call() throws Exception {
        // Runs the bound pooled query; the false maybeCopy argument means the cursor is used
        // directly instead of being copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of columns returned by SELECT * does not
          // matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfAvailableExtraProductsData = CursorUtil.getColumnIndexOrThrow(_cursor, "availableExtraProductsData");
          final int _cursorIndexOfPaymentData = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentData");
          final int _cursorIndexOfBoardingPassMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPassMetadata");
          final int _cursorIndexOfCheckinAvailabilityStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinAvailabilityStatus");
          final int _cursorIndexOfOrderDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDetailsJson");
          final int _cursorIndexOfIsMarkedArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedArchive");
          final int _cursorIndexOfRefundStatusJson = CursorUtil.getColumnIndexOrThrow(_cursor, "refundStatusJson");
          final BookingInDB _result;
          // Only the first row is read. Further matching rows are ignored, and an empty result
          // yields null.
          if(_cursor.moveToFirst()) {
            final OrderNumber _tmpOrderNumber;
            final String _tmp_1;
            // Nullable text columns are checked with isNull first, so the converter receives null
            // for SQL NULL.
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            _tmpOrderNumber = __bookingDatabaseConverters.toOrderNumber(_tmp_1);
            final Email _tmpEmail;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEmail);
            }
            _tmpEmail = __bookingDatabaseConverters.toEmail(_tmp_2);
            final AccessToken _tmpAccessToken;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAccessToken);
            }
            _tmpAccessToken = __bookingDatabaseConverters.toAccessToken(_tmp_3);
            final AvailableExtraProductsQuery.Data _tmpAvailableExtraProductsData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvailableExtraProductsData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAvailableExtraProductsData);
            }
            _tmpAvailableExtraProductsData = __bookingDatabaseConverters.toAvailableExtraProducts(_tmp_4);
            final PaymentDataQuery.Data _tmpPaymentData;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPaymentData)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPaymentData);
            }
            _tmpPaymentData = __bookingDatabaseConverters.toPaymentData(_tmp_5);
            final BoardingPassMetadata _tmpBoardingPassMetadata;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfBoardingPassMetadata)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfBoardingPassMetadata);
            }
            _tmpBoardingPassMetadata = __bookingDatabaseConverters.toBoardingPassMetadata(_tmp_6);
            final CheckinStatus _tmpCheckinAvailabilityStatus;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCheckinAvailabilityStatus);
            _tmpCheckinAvailabilityStatus = __bookingDatabaseConverters.toCheckinStatus(_tmp_7);
            final OrderDetails _tmpOrderDetails;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOrderDetailsJson)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfOrderDetailsJson);
            }
            _tmpOrderDetails = __bookingDatabaseConverters.toOrderDetails(_tmp_8);
            final boolean _tmpIsMarkedArchive;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsMarkedArchive);
            // A stored 1 gives true and 0 gives false, matching how insertion writes the flag.
            _tmpIsMarkedArchive = _tmp_9 != 0;
            final RefundStatus _tmpRefundStatus;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRefundStatusJson)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRefundStatusJson);
            }
            _tmpRefundStatus = __bookingDatabaseConverters.toRefundStatus(_tmp_10);
            _result = new BookingInDB(_tmpOrderNumber,_tmpEmail,_tmpAccessToken,_tmpAvailableExtraProductsData,_tmpPaymentData,_tmpBoardingPassMetadata,_tmpCheckinAvailabilityStatus,_tmpOrderDetails,_tmpIsMarkedArchive,_tmpRefundStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally frees both even when a
          // converter throws. The query must not be touched after release, because the pool may
          // hand it to another caller.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns LiveData holding every booking, archived or not, which refreshes itself after writes
  // to BookingInDB.
  @Override
  public LiveData<List<BookingInDB>> getBookingList() {
    final String _sql = "SELECT * FROM BookingInDB";
    // The query has no parameters and is reused for every refresh, so it is not released after
    // each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker re-runs the Callable whenever a write touches BookingInDB,
    // including the writes in this class, and posts the new list to active observers. false means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BookingInDB"}, false, new Callable<List<BookingInDB>>() {
      @Override
      public List<BookingInDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfAvailableExtraProductsData = CursorUtil.getColumnIndexOrThrow(_cursor, "availableExtraProductsData");
          final int _cursorIndexOfPaymentData = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentData");
          final int _cursorIndexOfBoardingPassMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPassMetadata");
          final int _cursorIndexOfCheckinAvailabilityStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinAvailabilityStatus");
          final int _cursorIndexOfOrderDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDetailsJson");
          final int _cursorIndexOfIsMarkedArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedArchive");
          final int _cursorIndexOfRefundStatusJson = CursorUtil.getColumnIndexOrThrow(_cursor, "refundStatusJson");
          // The list is sized from the cursor's row count, so it never has to grow while rows are
          // added.
          final List<BookingInDB> _result = new ArrayList<BookingInDB>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once. An empty table
          // gives an empty list, never null.
          while(_cursor.moveToNext()) {
            final BookingInDB _item;
            final OrderNumber _tmpOrderNumber;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            _tmpOrderNumber = __bookingDatabaseConverters.toOrderNumber(_tmp);
            final Email _tmpEmail;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEmail);
            }
            _tmpEmail = __bookingDatabaseConverters.toEmail(_tmp_1);
            final AccessToken _tmpAccessToken;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccessToken);
            }
            _tmpAccessToken = __bookingDatabaseConverters.toAccessToken(_tmp_2);
            final AvailableExtraProductsQuery.Data _tmpAvailableExtraProductsData;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAvailableExtraProductsData)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvailableExtraProductsData);
            }
            _tmpAvailableExtraProductsData = __bookingDatabaseConverters.toAvailableExtraProducts(_tmp_3);
            final PaymentDataQuery.Data _tmpPaymentData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPaymentData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPaymentData);
            }
            _tmpPaymentData = __bookingDatabaseConverters.toPaymentData(_tmp_4);
            final BoardingPassMetadata _tmpBoardingPassMetadata;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBoardingPassMetadata)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfBoardingPassMetadata);
            }
            _tmpBoardingPassMetadata = __bookingDatabaseConverters.toBoardingPassMetadata(_tmp_5);
            final CheckinStatus _tmpCheckinAvailabilityStatus;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCheckinAvailabilityStatus);
            _tmpCheckinAvailabilityStatus = __bookingDatabaseConverters.toCheckinStatus(_tmp_6);
            final OrderDetails _tmpOrderDetails;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOrderDetailsJson)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfOrderDetailsJson);
            }
            _tmpOrderDetails = __bookingDatabaseConverters.toOrderDetails(_tmp_7);
            final boolean _tmpIsMarkedArchive;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsMarkedArchive);
            _tmpIsMarkedArchive = _tmp_8 != 0;
            final RefundStatus _tmpRefundStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfRefundStatusJson)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfRefundStatusJson);
            }
            _tmpRefundStatus = __bookingDatabaseConverters.toRefundStatus(_tmp_9);
            _item = new BookingInDB(_tmpOrderNumber,_tmpEmail,_tmpAccessToken,_tmpAvailableExtraProductsData,_tmpPaymentData,_tmpBoardingPassMetadata,_tmpCheckinAvailabilityStatus,_tmpOrderDetails,_tmpIsMarkedArchive,_tmpRefundStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the query must stay alive for the next
          // refresh.
          _cursor.close();
        }
      }

      // The pooled query is released when the Callable itself is garbage collected, because the
      // LiveData may run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-time read of all bookings through a coroutine. Unlike getBookingList, it does not follow
  // later changes, and it releases its query after the single run.
  @Override
  public Object getBookings(final Continuation<? super List<BookingInDB>> continuation) {
    final String _sql = "SELECT * FROM BookingInDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BookingInDB>>() {
      @Override
      public List<BookingInDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfAvailableExtraProductsData = CursorUtil.getColumnIndexOrThrow(_cursor, "availableExtraProductsData");
          final int _cursorIndexOfPaymentData = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentData");
          final int _cursorIndexOfBoardingPassMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPassMetadata");
          final int _cursorIndexOfCheckinAvailabilityStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinAvailabilityStatus");
          final int _cursorIndexOfOrderDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDetailsJson");
          final int _cursorIndexOfIsMarkedArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedArchive");
          final int _cursorIndexOfRefundStatusJson = CursorUtil.getColumnIndexOrThrow(_cursor, "refundStatusJson");
          final List<BookingInDB> _result = new ArrayList<BookingInDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookingInDB _item;
            final OrderNumber _tmpOrderNumber;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            _tmpOrderNumber = __bookingDatabaseConverters.toOrderNumber(_tmp);
            final Email _tmpEmail;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEmail);
            }
            _tmpEmail = __bookingDatabaseConverters.toEmail(_tmp_1);
            final AccessToken _tmpAccessToken;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccessToken);
            }
            _tmpAccessToken = __bookingDatabaseConverters.toAccessToken(_tmp_2);
            final AvailableExtraProductsQuery.Data _tmpAvailableExtraProductsData;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAvailableExtraProductsData)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAvailableExtraProductsData);
            }
            _tmpAvailableExtraProductsData = __bookingDatabaseConverters.toAvailableExtraProducts(_tmp_3);
            final PaymentDataQuery.Data _tmpPaymentData;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPaymentData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPaymentData);
            }
            _tmpPaymentData = __bookingDatabaseConverters.toPaymentData(_tmp_4);
            final BoardingPassMetadata _tmpBoardingPassMetadata;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBoardingPassMetadata)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfBoardingPassMetadata);
            }
            _tmpBoardingPassMetadata = __bookingDatabaseConverters.toBoardingPassMetadata(_tmp_5);
            final CheckinStatus _tmpCheckinAvailabilityStatus;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCheckinAvailabilityStatus);
            _tmpCheckinAvailabilityStatus = __bookingDatabaseConverters.toCheckinStatus(_tmp_6);
            final OrderDetails _tmpOrderDetails;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOrderDetailsJson)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfOrderDetailsJson);
            }
            _tmpOrderDetails = __bookingDatabaseConverters.toOrderDetails(_tmp_7);
            final boolean _tmpIsMarkedArchive;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsMarkedArchive);
            _tmpIsMarkedArchive = _tmp_8 != 0;
            final RefundStatus _tmpRefundStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfRefundStatusJson)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfRefundStatusJson);
            }
            _tmpRefundStatus = __bookingDatabaseConverters.toRefundStatus(_tmp_9);
            _item = new BookingInDB(_tmpOrderNumber,_tmpEmail,_tmpAccessToken,_tmpAvailableExtraProductsData,_tmpPaymentData,_tmpBoardingPassMetadata,_tmpCheckinAvailabilityStatus,_tmpOrderDetails,_tmpIsMarkedArchive,_tmpRefundStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Because this query runs only once, its statement can be returned to the pool as soon
          // as the cursor closes.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads only the refund status column, so the cursor holds a single column at index 0 and no
  // name lookup is needed.
  @Override
  public Object getRefundStatus(final OrderNumber orderNumber,
      final Continuation<? super RefundStatus> continuation) {
    final String _sql = "SELECT refundStatusJson FROM BookingInDB WHERE orderNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound before execution, as in getBookingBy; a null converted order number matches no row.
    final String _tmp = __bookingDatabaseConverters.fromOrderNumber(orderNumber);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RefundStatus>() {
      @Override
      public RefundStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RefundStatus _result;
          // A missing row returns null directly. A matching row whose column is NULL instead
          // passes null to toRefundStatus, and its result is returned.
          if(_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _result = __bookingDatabaseConverters.toRefundStatus(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same single-column read as getRefundStatus, applied to the boarding pass metadata column.
  @Override
  public Object getBoardingPassMetadata(final OrderNumber orderNumber,
      final Continuation<? super BoardingPassMetadata> continuation) {
    final String _sql = "SELECT boardingPassMetadata FROM BookingInDB WHERE orderNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __bookingDatabaseConverters.fromOrderNumber(orderNumber);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BoardingPassMetadata>() {
      @Override
      public BoardingPassMetadata call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BoardingPassMetadata _result;
          if(_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _result = __bookingDatabaseConverters.toBoardingPassMetadata(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports no type converters that must be supplied from outside; the converter used here is
  // created directly in the field initializer above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
