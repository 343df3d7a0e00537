/*
 * Exercises the SMB helpers, and the two view models that use them, against a live SMB server.
 * connect fails every test early if nothing answers on the host's port. It then builds a CIFS
 * context with credentials and a fresh folder on share1, and put writes small text files into that
 * folder. Each test drives a connect, listing, copy, move, upload or rename, then reads the server
 * back through SmbFile to check names and content. Results that arrive through the main looper are
 * awaited by polling while idling it, for at most 20 seconds.
 */
package com.quavitia.tools.locallan.utilities

import android.os.Looper
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.viewmodels.ServerDetailsViewModel
import jcifs.CIFSContext
import jcifs.context.SingletonContext
import jcifs.smb.SmbFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Browse, copy, move, upload and rename on an SMB server on this machine.
 * The server is the one .ci/run starts: samba on 127.0.0.1 (port 445, loopback only), guest shares share1 and
 * share2; the setting "locallan.test.smbHost" names another host:port.
 */
@RunWith(RobolectricTestRunner::class)
class SmbUtilsTest {
    /**
     * System properties let another server or account be used without changing the test; the
     * defaults suit a server on this machine.
     */
    private val host = System.getProperty("locallan.test.smbHost") ?: "127.0.0.1"
    private val user = System.getProperty("locallan.test.smbUser") ?: "root"
    private val password = System.getProperty("locallan.test.smbPassword") ?: "lanpw"
    private lateinit var ctx: CIFSContext
    private lateinit var dir: SmbFile

    @Before
    fun connect() {
        // host may carry ":port", and without one port 445 is used: "srv:1445" gives srv and 1445,
        // while plain "srv" gives srv and 445.
        val (name, port) = host.split(":").let { it[0] to (it.getOrNull(1)?.toInt() ?: 445) }
        // A plain TCP connect with a 2 second timeout tells a missing server apart from an SMB
        // failure, so the assertion below can name the cause.
        val up = try {
            Socket().use { it.connect(InetSocketAddress(name, port), 2000); true }
        } catch (e: Exception) {
            false
        }
        assertTrue("no SMB server on $host (.ci/run starts one)", up)
        ctx = SmbUtils.withCredentials(SingletonContext.getInstance(), user, password)
        // A fresh folder per test on share1.
        dir = SmbFile("smb://$host/share1/t${System.nanoTime()}/", ctx)
        dir.mkdirs()
    }

    /**
     * Writes text as the whole content of name in the test folder, creating the file, and returns
     * it so the test can check it later.
     */
    private fun put(name: String, text: String): SmbFile {
        val file = SmbFile(dir, name)
        file.outputStream.use { it.write(text.toByteArray()) }
        return file
    }

    @Test
    fun connectWithUserAndPasswordOpensTheServerRootAndKeepsItsContext() {
        var root: SmbFile? = null
        var failed = false
        com.quavitia.tools.locallan.viewmodels.LocalLanViewModel().connect(host, user, password,
            object : com.quavitia.tools.locallan.SMBConnectionCallback {
                override fun onSuccess(filesList: MutableList<SmbFile?>?) {
                    root = filesList?.firstOrNull()
                }

                override fun onError(code: Int) {
                    failed = true
                }
            })
        // Callbacks reach this thread only through the main looper, which Robolectric runs only
        // when idled. The loop therefore sleeps and idles in turn until either callback fires or
        // 20 seconds pass.
        val deadline = System.currentTimeMillis() + 20_000
        while (root == null && !failed && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // If the deadline passed with no success, root is still null and the !! fails here. The
        // first entry of the success list is expected to be the server root.
        assertEquals("smb://$host/", root!!.path)
        assertTrue(root!!.list().toList().containsAll(listOf("share1/", "share2/")))
        assertTrue(FileUtils.smbContext != null)
    }

    @Test
    fun folderListingShowsEntriesWithTheirKinds() {
        put("a.txt", "hello")
        SmbFile(dir, "sub/").mkdirs()
        val viewModel = ServerDetailsViewModel()
        viewModel.getServerDetailList(dir)
        var list: List<ServerDetail>? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (list == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            list = viewModel.serverDetailList.value
        }
        val byName = list!!.associateBy { it.name }
        // Folder names in the listing keep their trailing slash, so the keys are "a.txt" and
        // "sub/".
        assertEquals(setOf("a.txt", "sub/"), byName.keys)
        assertEquals(3, byName.getValue("a.txt").type)
        assertFalse(byName.getValue("a.txt").isDirectory)
        assertTrue(byName.getValue("sub/").isDirectory)
    }

    /** Copies "one" as name into "to/", where name already holds "old"; the copy reports success. */
    private suspend fun copyOntoATakenName(name: String): Pair<SmbFile, SmbFile> {
        val source = put(name, "one")
        val target = SmbFile(dir, "to/").apply { mkdirs() }
        SmbFile(target, name).outputStream.use { it.write("old".toByteArray()) }
        var code = -1

        // The mode "copy" keeps the source. The last lambda receives the result code, and 0 is
        // expected even though the target name was already taken.
        SmbUtils.copyOrMoveFiles(RuntimeEnvironment.getApplication(), listOf(source), target, "copy") { code = it }

        assertEquals(0, code)
        return source to target
    }

    @Test
    fun copyOnTheSameServerKeepsTheSourceAndNeverOverwrites() = runBlocking {
        val (source, target) = copyOntoATakenName("a.txt")

        assertTrue(source.exists())
        assertEquals("old", SmbFile(target, "a.txt").inputStream.use { String(it.readBytes()) })
        // A taken name gets "(1)" before its extension instead of being overwritten: a.txt copied
        // beside an existing a.txt lands as a(1).txt.
        assertEquals("one", SmbFile(target, "a(1).txt").inputStream.use { String(it.readBytes()) })
    }

    /** #44: a taken name with several dots keeps its middle part: "a.tar.gz" becomes "a.tar(1).gz". */
    @Test
    fun aTakenNameWithSeveralDotsKeepsItsMiddlePart() = runBlocking {
        val (_, target) = copyOntoATakenName("a.tar.gz")

        assertEquals("one", SmbFile(target, "a.tar(1).gz").inputStream.use { String(it.readBytes()) })
    }

    @Test
    fun moveOnTheSameServerRemovesTheSource() = runBlocking {
        val source = put("b.txt", "two")
        val target = SmbFile(dir, "to/").apply { mkdirs() }

        // The mode "paste" moves the file, so the source is expected to be gone afterwards and the
        // file present in to/.
        SmbUtils.copyOrMoveFiles(RuntimeEnvironment.getApplication(), listOf(source), target, "paste") {}

        assertFalse(source.exists())
        assertTrue(SmbFile(target, "b.txt").exists())
    }

    @Test
    fun uploadCopiesLocalFilesAndFolders() {
        val local = File(RuntimeEnvironment.getApplication().cacheDir, "up").apply { mkdirs() }
        File(local, "c.txt").writeText("three")
        File(local, "inner").mkdirs()
        File(local, "inner/d.txt").writeText("four")
        var finish = -1

        // The middle lambda goes unchecked here, and the last one receives the finish code, with 0
        // expected. The folder inner is sent with its contents, so inner/d.txt appears on the
        // server.
        SmbUtils.uploadFilesToServer(listOf(File(local, "c.txt"), File(local, "inner")), dir, {}) { finish = it }

        assertEquals(0, finish)
        assertEquals("three", SmbFile(dir, "c.txt").inputStream.use { String(it.readBytes()) })
        assertEquals("four", SmbFile(dir, "inner/d.txt").inputStream.use { String(it.readBytes()) })
    }

    @Test
    fun renameMovesToAFreeNameInTheSameFolder() {
        val file = put("e.txt", "five")
        put("f.txt", "taken")
        var code = -1

        // Renaming onto a taken name picks the next free one: e.txt renamed to f.txt lands as
        // f(1).txt, and f.txt is left in place.
        SmbUtils.renameSmbFile(file, "f.txt", ctx) { code = it }

        assertEquals(0, code)
        assertFalse(file.exists())
        assertEquals("five", SmbFile(dir, "f(1).txt").inputStream.use { String(it.readBytes()) })
    }
}
