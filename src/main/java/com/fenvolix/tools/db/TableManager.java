/*
 * Contract for table classes: each creates its own table in the database it is given.
 */
package com.fenvolix.tools.db;

import android.database.sqlite.SQLiteDatabase;

public interface TableManager {
    void createTable(SQLiteDatabase db);
}
