/*
 * Keeps one Room database reference, set once in the constructor and never reassigned.
 */
package app.waterways.db;

import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

public final class DatabaseHolder {

    @NotNull
    public final RoomDatabase database;

    public DatabaseHolder(@NotNull RoomDatabase database) {
        this.database = database;
    }


}
