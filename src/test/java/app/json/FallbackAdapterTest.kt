package app.json

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The private-video restore reads its .config map through FallbackAdapter: a readable map comes
 * back as written, and a value of another type gives the fallback instead of failing the read.
 */
class FallbackAdapterTest {
    private val adapter = Moshi.Builder()
        .add(FallbackAdapter.createFactory(Map::class.java, HashMap<String, String>()))
        .build()
        .adapter(Map::class.java)

    @Test
    fun readsTheMap() {
        assertEquals(mapOf("/dst/a.mp4" to "/src/a.mp4"), adapter.fromJson("""{"/dst/a.mp4":"/src/a.mp4"}"""))
    }

    @Test
    fun wrongTypeGivesTheFallbackAndTheDocumentIsConsumed() {
        assertEquals(emptyMap<String, String>(), adapter.fromJson("[1, 2]"))
    }
}
