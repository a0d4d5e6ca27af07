/*
 * Implements PassengerDao on Room. A prepared insertion adapter writes whole PassengerInDB rows,
 * and getPassengers reads them back in id order. Both go through CoroutinesRoom.execute: the read
 * outside a transaction, the insert inside one. The two enums are stored as their name and
 * restored through valueOf. The embedded phone is split across the phone_number and
 * phone_countryId columns.
 */
package com.peltatia.android.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.peltatia.android.db.entities.PassengerInDB
import com.peltatia.android.db.entities.PhoneDB
import com.peltatia.android.model.PassengerGender
import com.peltatia.android.model.PassengerType
import java.util.concurrent.Callable

/**
 * Room's implementation of PassengerDao, written as room-compiler generates it; the enums are
 * stored by name.
 */
@Suppress("ClassName", "DEPRECATION")
class PassengerDao_Impl(private val __db: RoomDatabase) : PassengerDao {

    /**
     * INSERT OR REPLACE means a passenger whose id is already stored replaces that whole row.
     */
    private val __insertionAdapterOfPassengerInDB = object : EntityInsertionAdapter<PassengerInDB>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `PassengerInDB` (`id`,`firstName`,`lastName`,`type`,`gender`,`birthdate`,`email`,`phone_number`,`phone_countryId`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Indexes 1 to 9 follow the column order of createQuery; reordering only one side would
        // put values in the wrong columns.
        override fun bind(statement: SupportSQLiteStatement?, value: PassengerInDB) {
            val stmt = statement!!
            stmt.bindLong(1, value.id.toLong())
            stmt.bindString(2, value.firstName)
            stmt.bindString(3, value.lastName)
            stmt.bindString(4, value.type.name)
            stmt.bindString(5, value.gender.name)
            stmt.bindLong(6, value.birthdate)
            stmt.bindString(7, value.email)
            stmt.bindString(8, value.phone.number)
            stmt.bindString(9, value.phone.countryId)
        }
    }

    override suspend fun getPassengers(): List<PassengerInDB> {
        // This pooled query takes no arguments. It is released in the finally below, so the pool
        // gets it back even when reading throws.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM PassengerInDB ORDER BY id", 0)
        return CoroutinesRoom.execute(__db, false, Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                // The list is sized to the row count, so adding never regrows it; an empty table
                // gives an empty list.
                val _result = ArrayList<PassengerInDB>(_cursor.count)
                while (_cursor.moveToNext()) {
                    // A stored type or gender name that matches no enum constant makes valueOf
                    // throw IllegalArgumentException, which fails the whole read. A missing column
                    // makes getColumnIndexOrThrow throw.
                    _result.add(
                        PassengerInDB(
                            id = _cursor.getInt(getColumnIndexOrThrow(_cursor, "id")),
                            firstName = _cursor.getString(getColumnIndexOrThrow(_cursor, "firstName")),
                            lastName = _cursor.getString(getColumnIndexOrThrow(_cursor, "lastName")),
                            type = PassengerType.valueOf(_cursor.getString(getColumnIndexOrThrow(_cursor, "type"))),
                            gender = PassengerGender.valueOf(_cursor.getString(getColumnIndexOrThrow(_cursor, "gender"))),
                            birthdate = _cursor.getLong(getColumnIndexOrThrow(_cursor, "birthdate")),
                            phone = PhoneDB(
                                _cursor.getString(getColumnIndexOrThrow(_cursor, "phone_number")),
                                _cursor.getString(getColumnIndexOrThrow(_cursor, "phone_countryId"))
                            ),
                            email = _cursor.getString(getColumnIndexOrThrow(_cursor, "email"))
                        )
                    )
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun insertPassenger(passengerInDB: PassengerInDB) {
        // Passing true runs the block on Room's transaction dispatcher.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfPassengerInDB.insert(passengerInDB)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    companion object {
        /**
         * The list is empty because no converter classes are needed; the enums and the embedded
         * phone are handled inline.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
