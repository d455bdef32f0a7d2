/*
 * Moves the schema from 8 to 9, adding run_in_foreground to workspec and setting existing rows to
 * 0.
 */
package unnamed

object ForegroundWorkMigration8To9 : Migration(8, 9) {

	override fun migrate(db: SupportSQLiteDatabase) {
		db.execSQL("""
			ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0
		""".trimIndent())
	}

}
