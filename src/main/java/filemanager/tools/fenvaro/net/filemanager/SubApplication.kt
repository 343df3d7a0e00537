/*
 * Sets up the app's dependency injection and its shared JSON parser. A single Moshi instance lives
 * in the companion object and is built on first use with an adapter for OffsetDateTime. The DI
 * container is also built lazily. It imports the Android and AndroidX modules and returns that
 * same Moshi instance as its singleton binding.
 */
package filemanager.tools.fenvaro.net.filemanager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.androidCoreModule
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bind
import org.kodein.di.singleton

/**
 * Custom Application class that sets up Kodein dependency injection.
 */
class SubApplication : FileManagerApp(), DIAware {

  // Lazy Moshi instance
  companion object {
    val moshi: Moshi by lazy {
      Moshi.Builder()
        .add(OffsetDateTime::class.java, OffsetDateTimeAdapter())
        .build()
    }

    class OffsetDateTimeAdapter : JsonAdapter<OffsetDateTime>() {

      /**
       * A JSON null is consumed and yields null. Any other value must be an ISO date-time string
       * such as "2020-01-02T03:04:05+01:00", or parsing throws.
       */
      override fun fromJson(reader: JsonReader): OffsetDateTime? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull()
        else reader.nextString()?.let { OffsetDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }

      override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        // A null value is written as JSON null, and any other value as an ISO date-time string.
        writer.value(value?.let { DateTimeFormatter.ISO_DATE_TIME.format(it) })
      }
    }

  } // end of companion object

  /**
   * allowOverride lets these imported modules replace bindings that are already declared.
   */
  override val di by DI.lazy {
    import(androidCoreModule(this@SubApplication), allowOverride = true)
    import(androidXModule(this@SubApplication), allowOverride = true)

    // Moshi JSON parser
    bind<Moshi>() with singleton { moshi }
  }
}
