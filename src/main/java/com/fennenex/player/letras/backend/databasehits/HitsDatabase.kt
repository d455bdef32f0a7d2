/*
 * Keeps a single lazily built Room database, letras_hits.sqlite, that exposes the song hits DAO
 * and opens older files through SongHitsMigration.
 */
package com.fennenex.player.letras.backend.databasehits

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.SongHitDao
import unnamed.SongHitsMigration

abstract class HitsDatabase : RoomDatabase() {

    abstract fun getHitsDao(): SongHitDao

    companion object {

        private var instance: HitsDatabase? = null
        private var isDeleting = false

        /**
         * Synchronized on the companion so concurrent first calls build only one instance. Throws
         * DeletingException while isDeleting is true, and ignores the context after the first
         * build.
         */
        @Synchronized
        fun getDatabase(context: Context): HitsDatabase {

            if (isDeleting) {
                throw DeletingException()
            }

            if (instance == null) {
                instance = Room.databaseBuilder(context, HitsDatabase::class.java, "letras_hits.sqlite")
                    .run {
                        addMigrations(SongHitsMigration)
                    }
                    .build()
            }

            return instance!!
        }
    }

    abstract class DatabaseException(msg: String) : Exception(msg)

    class DeletingException : DatabaseException("Trying to access database while deleting it")
}
