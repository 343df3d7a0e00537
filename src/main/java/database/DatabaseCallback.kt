/*
 * Hook that receives the database on creation; the default implementation does nothing.
 */
package database

import sqlite.SupportDatabase

interface DatabaseCallback {
    fun onCreate(db: SupportDatabase) {}
}
