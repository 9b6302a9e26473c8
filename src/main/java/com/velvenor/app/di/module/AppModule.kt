/*
 * Hilt module installed in the singleton component, so each binding below is created once per
 * application: the application cast to MyApp, one Room database, the DAO taken from that database,
 * and the IO dispatcher.
 */
package com.velvenor.app.di.module

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velvenor.app.MyApp
import com.velvenor.app.data.storage.local.db.AppDB
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Singleton
    @Provides
    fun provideApplication(@ApplicationContext app: Context): MyApp {
        // Throws ClassCastException during injection unless the application class is MyApp.
        return app as MyApp
    }

    /**
     * Room runs the listed migrations in sequence, so a version 1 file goes through 1 to 2 then 2
     * to 3; with no path to the current version, opening fails.
     */
    @Provides
    @Singleton
    fun provideYourDatabase(
        @ApplicationContext app: Context
    ): AppDB {
        // Renaming "velveNor" opens a different, empty database file. allowMainThreadQueries stops
        // Room throwing when DAO calls run on the main thread.
        return Room.databaseBuilder(
            app,
            AppDB::class.java,
            "velveNor"
        )
            .allowMainThreadQueries()
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
            .build()
    }

    @Provides
    @Singleton
    fun provideYourDao(db: AppDB) = db.channelDao()

    @Singleton
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO


    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite requires a default for an added NOT NULL column; existing rows get 0.
            database.execSQL("ALTER TABLE movies add COLUMN fullTime Integer NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE episode add COLUMN fullTime Integer NOT NULL DEFAULT 0")
        }
    }
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Room checks the migrated tables against the entities, so these columns must match
            // the declared fields.
            database.execSQL("ALTER TABLE LastUpdate add COLUMN playerTime Integer NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE LastUpdate add COLUMN fullTime Integer NOT NULL DEFAULT 0")
        }
    }
}
