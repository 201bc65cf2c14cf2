/*
 * Builds a SQLite table from the words.txt asset when the database is first created, and answers
 * prefix lookups against it. A caller runs openDataBase before find. find then refills the shared
 * TranslationState.translations list with up to ten matches, in file order, and returns how many
 * it found.
 */
package app.data.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.teltator.filipinokeyboard.Utils.TranslationState

/**
 * The word suggestions: a table of common Filipino words, loaded from the word list in the assets
 * when the database is created.
 */
class DataBaseHelper(private val context: Context) : SQLiteOpenHelper(context, "words.db", null, 1) {
    /**
     * Only openDataBase sets this. find dereferences it with !!, so calling find first throws.
     */
    private var dataBase: SQLiteDatabase? = null

    // Creates the database, and its table from the word list, the first time.
    fun createDataBase() {
        writableDatabase
    }

    fun openDataBase() {
        dataBase = readableDatabase
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE words (word TEXT NOT NULL)")
        val insert = db.compileStatement("INSERT INTO words (word) VALUES (?)")
        // The file holds one word per line. Lines are trimmed, blank ones are skipped, and rows go
        // in in file order, so rowid keeps that order for find.
        context.assets.open("words.txt").bufferedReader().useLines { lines ->
            for (word in lines.map { it.trim() }.filter { it.isNotEmpty() }) {
                insert.bindString(1, word)
                insert.executeInsert()
            }
        }
    }

    /**
     * SQLiteOpenHelper calls this only when the version given to the constructor rises above 1.
     * Nothing is migrated here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    // Fills the suggestion list with the words that start with the prefix, at most ten, in the
    // order of the word list, and returns how many there are.
    fun find(prefix: String): Int {
        TranslationState.translations.clear()
        // With prefix "ma", substr(word, 1, 2) is compared with "ma", which matches maaga and
        // maaari. An empty prefix compares empty strings, so the first ten words come back. NOCASE
        // folds only ASCII letters.
        dataBase!!.rawQuery("SELECT word FROM words WHERE substr(word, 1, length(?1)) = ?1 COLLATE NOCASE ORDER BY rowid LIMIT 10",
                arrayOf(prefix)).use { cursor ->
            while (cursor.moveToNext()) {
                TranslationState.translations.add(cursor.getString(0))
            }
        }
        // Between 0 and 10, because of LIMIT 10.
        return TranslationState.translations.size
    }
}
