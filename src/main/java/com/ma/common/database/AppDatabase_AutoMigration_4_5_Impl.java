/*
 * Moves the flow table from schema version 4 to 5 by rebuilding it. A table with the version-5
 * columns is created, every row of the old Flow table is copied across, Flow is dropped, and the
 * new table is renamed FlowDB. The AppDatabase hook then runs on the finished table.
 */
package com.ma.common.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  /**
   * The AppDatabase spec instance whose onPostMigrate receives the database once all table changes
   * are done.
   */
  private final AutoMigrationSpec callback = new AppDatabase.MyAutoMigration();

  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_FlowDB` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `imageOriginalUrl` TEXT NOT NULL, `backgroundImageUrl` TEXT NOT NULL, `coinCount` TEXT NOT NULL, `coinExtraCount` TEXT NOT NULL, `bonusCost` TEXT NOT NULL, `bonusExtraCount` TEXT NOT NULL, `isHidden` TEXT NOT NULL, `isPrivate` TEXT NOT NULL, `isImportant` INTEGER NOT NULL, `unlockTime` TEXT NOT NULL, `closeTime` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, `location` TEXT, `subtasks` TEXT NOT NULL, `statusTask` TEXT NOT NULL, `countryCode` TEXT, `useHelper` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // Copies all 21 columns by their own names. Only location and countryCode accept NULL, so a
    // source row with NULL in any other column makes this insert fail.
    db.execSQL("INSERT INTO `_new_FlowDB` (`id`,`title`,`description`,`imageUrl`,`imageOriginalUrl`,`backgroundImageUrl`,`coinCount`,`coinExtraCount`,`bonusCost`,`bonusExtraCount`,`isHidden`,`isPrivate`,`isImportant`,`unlockTime`,`closeTime`,`lastUpdate`,`location`,`subtasks`,`statusTask`,`countryCode`,`useHelper`) SELECT `id`,`title`,`description`,`imageUrl`,`imageOriginalUrl`,`backgroundImageUrl`,`coinCount`,`coinExtraCount`,`bonusCost`,`bonusExtraCount`,`isHidden`,`isPrivate`,`isImportant`,`unlockTime`,`closeTime`,`lastUpdate`,`location`,`subtasks`,`statusTask`,`countryCode`,`useHelper` FROM `Flow`");
    // Runs only after the copy has read every row of Flow, so no data is lost.
    db.execSQL("DROP TABLE `Flow`");
    db.execSQL("ALTER TABLE `_new_FlowDB` RENAME TO `FlowDB`");
    // Called last, so the callback sees the final FlowDB table rather than the temporary one.
    callback.onPostMigrate(db);
  }
}
