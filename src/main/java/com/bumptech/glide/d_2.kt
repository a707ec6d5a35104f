package com.bumptech.glide

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Room's withTransaction: the block runs in one transaction of the database. */
object d_2 {
    suspend fun <R> v(db: RoomDatabase, block: suspend () -> R): R = db.withTransaction(block)
}
