/*
 * Builds an in-memory SQLite database holding a hand-made points table and runs some of the app's
 * migrations on it in order. It checks that colorName comes out NO for a row that never got a
 * colour and RED for a row stored with one.
 */
package app.db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.keystore.AndroidKeyStoreProvider

/** The points database's schema steps, run on a database of the version they start from. */
@RunWith(RobolectricTestRunner::class)
class AppMigrationTest {
    /**
     * The key-store stub is installed once for the class, before any test opens the database.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() = AndroidKeyStoreProvider.install()
    }

    @After
    fun stopTheApp() = stopKoin()

    @Test
    fun aPointOfTheColourColumnsDefaultGetsTheColourNameNo() {
        // A null name keeps the database in memory, and the callbacks do nothing, so the test
        // creates the table itself.
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(2) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        // A point stored before the colour column, one stored red after it.
        db.execSQL("CREATE TABLE points (id INTEGER PRIMARY KEY, name TEXT NOT NULL)")
        db.execSQL("INSERT INTO points (id, name) VALUES (1, 'Pike pit')")
        // After this step the table accepts a color value, which the second insert relies on.
        Migrations.MIGRATION_2_3.migrate(db)
        db.execSQL("INSERT INTO points (id, name, color) VALUES (2, 'Dam', -65536)")
        Migrations.MIGRATION_3_4.migrate(db)
        Migrations.MIGRATION_5_6.migrate(db)
        // Each row is read until moveToNext fails, which gives the names in id order, and use
        // closes the cursor.
        val names = db.query("SELECT colorName FROM points ORDER BY id").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(listOf("NO", "RED"), names)
    }
}
