/*
 * Checks the Room DAO for saved LAN servers against an in-memory database that open builds fresh
 * for each test and close shuts, so no rows carry over between tests. Each test inserts
 * ConnectInfo rows and reads the current list as the first value of getAll's flow. The tests
 * expect an insert with an address already saved to replace that row, and a delete to match by
 * address alone.
 */
package com.quavitia.tools.locallan.data

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The saved servers of the LAN home (Room table lan_connect_info). */
@RunWith(RobolectricTestRunner::class)
class ConnectInfoDaoTest {
    private lateinit var db: LocalLanDatabase
    private lateinit var dao: ConnectInfoDao

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalLanDatabase::class.java)
            .allowMainThreadQueries().build()
        dao = db.getLocalLanDao()
    }

    @After
    fun close() = db.close()

    @Test
    fun savedServerIsListed() = runBlocking {
        dao.insert(ConnectInfo("nas", "127.0.0.1", "user", "pw"))

        val saved = dao.getAll().first()
        assertEquals(listOf("nas"), saved.map { it.deviceName })
        assertEquals("user", saved[0].userName)
    }

    @Test
    fun savingTheSameAddressAgainReplacesTheRowAndDeleteMatchesByAddress() = runBlocking {
        dao.insert(ConnectInfo("old name", "127.0.0.1", "", ""))
        dao.insert(ConnectInfo("new name", "127.0.0.1", "u", "p"))
        dao.insert(ConnectInfo("other", "127.0.0.2", "", ""))
        // The names are sorted because this test does not check the order. Seeing "new name" and
        // not "old name" shows that the second insert replaced the row instead of adding a third
        // one.
        assertEquals(listOf("new name", "other"), dao.getAll().first().map { it.deviceName }.sorted())

        // Only device_ip is matched, so a row with other fields still goes.
        dao.delete(ConnectInfo("whatever", "127.0.0.1", "x", "y"))
        assertEquals(listOf("other"), dao.getAll().first().map { it.deviceName })
    }
}
