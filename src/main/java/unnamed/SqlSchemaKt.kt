/*
 * Extensions on ts4<Database> that return DatabaseImpl's Schema or build a DatabaseImpl from a
 * driver.
 */
package unnamed

public fun ts4<Database>.getSchema(): pn9.b_2 = DatabaseImpl.Schema

public fun ts4<Database>.createDatabase(driver: pn9): Database = DatabaseImpl(driver)
