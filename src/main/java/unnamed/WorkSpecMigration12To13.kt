/*
 * Room migration from schema 12 to 13 that fills NULL values in two workspec columns.
 */
package unnamed

/** Migration that fills in defaults for null required_network_type and content_uri_triggers. */
object WorkSpecMigration12To13 : Migration(12, 13) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val deleteNetworkType =
            "UPDATE workspec SET required_network_type = " +
                    "0 WHERE required_network_type IS NULL "
        // Each update touches only NULL rows, so rows that already hold values keep them.
        db.execSQL(deleteNetworkType)
        val deleteContentUriTrigger =
            "UPDATE workspec SET content_uri_triggers = x'' " +
                    "WHERE content_uri_triggers is NULL"
        db.execSQL(deleteContentUriTrigger)
    }
}
