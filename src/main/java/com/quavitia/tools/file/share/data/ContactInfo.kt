/*
 * ContactInfo carries one contact both as a Room entity row and as a transfer item with a JSON
 * header and a binary body. toJson and fromJson/fillFromJson move the header: scalar fields go in
 * as plain strings, and each collection is a Gson-encoded JSON string. The body is framed by
 * 4-byte marks. sendFile writes START, an optional RINGTONE block, an optional IMAGE block and
 * then END. receiveFile first inserts the contact through ContactUriHelper, then reads marks until
 * END and writes each block to a ringtone URI or to the contact's display photo. Both directions
 * update the inherited transferSize and progress fields through a wrapped progress callback.
 */
package com.quavitia.tools.file.share.data

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_NEG_113 as SIGN_CONTACT_START
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_NEG_114 as RINGTONE
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_NEG_115 as SIGN_CONTACT_END_RINGTONE
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_NEG_116 as IMAGE
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_NEG_117 as SIGN_CONTACT_END_IMAGE
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_NEG_118 as END
import com.quavitia.tools.file.share.helper.DocumentSaveHelper
import com.quavitia.tools.file.share.helper.bytesToUInt
import com.quavitia.tools.file.share.helper.readFully
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.util.log.logInfo
import contact.ContactUriHelper
import net.fenvaro.android.xmlparser.application.AbstractApplication
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type

@Entity(tableName = "contact", inheritSuperIndices = true, indices = [], foreignKeys = [])
class ContactInfo(name: String) : TransferData(
    "contact/*", name, 0, ContactsContract.AUTHORITY_URI.toString()
) {

    /**
     * Left at 0 so that Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "contact_id")
    var contactId: Long = 0

    /**
     * Address, PhoneNumber, Email and Event don't override equals or hashCode, so these sets
     * compare entries by identity: two entries with equal contents both stay. Iteration follows
     * insertion order, because mutableSetOf returns a LinkedHashSet.
     */
    var addresses = mutableSetOf<Address>()

    var phoneNumbers = mutableSetOf<PhoneNumber>()

    var emails = mutableSetOf<Email>()

    var events = mutableSetOf<Event>()

    /**
     * Unlike the other collections, websites are plain strings, so duplicates are dropped by
     * value.
     */
    var websites: MutableSet<String> = mutableSetOf()

    /**
     * An empty string means "no photo": sendFile and buildThumbnailBytes test for emptiness, and
     * receiveFile sets this to the contact's display_photo URI.
     */
    var photoUri: String = ""

    var givenName: String? = null

    var familyName: String? = null

    var companyName: String? = null

    var companyTitle: String? = null

    var note: String? = null

    /**
     * When null, sendFile writes no RINGTONE block.
     */
    var ringtoneUri: String? = null

    @ColumnInfo(name = "contact_audio_name")
    var ringtoneName: String = "unknown"

    /**
     * toJson never writes this field, so an instance built by fromJson keeps the "audio/mp3"
     * default when receiveFile creates the ringtone file.
     */
    @ColumnInfo(name = "contact_audio_type")
    var ringtoneType: String = "audio/mp3"

    constructor() : this("")

    @Keep
    class Address {
        @Keep
        var type: Int? = null

        @Keep
        var label: String? = null

        @Keep
        var street: String? = null

        @Keep
        var city: String? = null

        @Keep
        var region: String? = null

        @Keep
        var postcode: String? = null

        @Keep
        var country: String? = null

        @Keep
        var formattedAddress: String? = null
    }

    @Keep
    class PhoneNumber {
        @Keep
        var type: Int? = null

        @Keep
        var label: String? = null

        @Keep
        var number: String? = null

        @Keep
        var normalizedNumber: String? = null
    }

    @Keep
    class Email {
        @Keep
        var address: String? = null

        @Keep
        var type: Int? = null

        @Keep
        var label: String? = null
    }

    @Keep
    class Event {
        @Keep
        var startDate: String? = null

        @Keep
        var type: Int? = null

        @Keep
        var label: String? = null
    }

    /**
     * Each collection is written as a JSON string, not as a nested array, which is why
     * fillFromJson reads it back with getString. Events use the key "event". When a nullable field
     * is null, org.json's put removes the key, so fromJson's getStringOrNull returns null for it.
     */
    override fun toJson(): JSONObject {
        val json = super.toJson()
        val gson = Gson()

        val addressesJson = gson.toJson(addresses)
        logInfo("ContactInfo toJson addresses $addressesJson")
        json.put("addresses", addressesJson)


        val phoneNumbersJson = gson.toJson(phoneNumbers)
        logInfo("ContactInfo toJson phoneNumbers $phoneNumbersJson")
        json.put("phoneNumbers", phoneNumbersJson)
        val emailsJson = gson.toJson(emails)
        json.put("emails", emailsJson)
        val eventsJson = gson.toJson(events)
        json.put("event", eventsJson)

        val websitesJson = gson.toJson(websites)
        json.put("websites", websitesJson)

        json.put("photoUri", photoUri)
        json.put("givenName", givenName)
        json.put("familyName", familyName)
        json.put("companyName", companyName)
        json.put("companyTitle", companyTitle)
        json.put("note", note)
        json.put("ringtoneUri", ringtoneUri)
        json.put("ringtoneName", ringtoneName)
        return json
    }

    override fun receiveFile(
        ctx: Application,
        input: InputStream,
        error: (Long) -> Unit,
        notifyProgress: (Long, Long) -> Unit,
        call: (Int, Long, TransferData) -> Unit
    ): Int {
        // transferSize and progress change only when both transferSize and size are non-zero,
        // while notifyProgress is always forwarded. For example, with size 100 and transferSize
        // 50, s is 300, transferSize becomes 150 and progress is 50.
        val progressCallback: (Long, Long) -> Unit = { a, b ->
            if (transferSize != 0L && size != 0L) {
                val s = if (size < transferSize + size) (transferSize + size) * 2 else size
                transferSize += size
                progress = (transferSize.toDouble().div((s).toDouble()) * 100f).toInt()
                logInfo("contact receiveFile a = $a,b = $b, transferSize = $transferSize, progress = $progress")
            }
            notifyProgress(a, b)
        }
        // The contact row is inserted before any body data is read, so that an IMAGE block has a
        // contact URI to attach the photo to.
        thumbnailUri = ContactUriHelper.insertContact(this)
        val mediaUri = thumbnailUri
        val clientId = hash
        // If the insert fails, the whole body up to END is still consumed so the stream stays
        // aligned for whatever follows. The item is then marked with status -4 and reported with
        // -85.
        if (mediaUri == null) {
            logInfo("contact receiveFile insertContact error")
            skipContact(input)
            status = -4
            call(-85, hash, this)
            return -85
        }
        // Each pass reads one 4-byte mark. RINGTONE and IMAGE are followed by stream data, the
        // START and END-of-block marks are only logged, and unknown marks are logged and the next
        // 4 bytes are read.
        while (true) {
            val mark = input.readFully(TransferInterface.buffer4).bytesToUInt()
            when (mark) {
                SIGN_CONTACT_START -> {
                    logInfo("contact receiveFile start")
                }
                SIGN_CONTACT_END_RINGTONE -> {
                    logInfo("contact receiveFile SIGN_CONTACT_END_RINGTONE")
                }
                SIGN_CONTACT_END_IMAGE -> {
                    logInfo("contact receiveFile SIGN_CONTACT_END_IMAGE")

                }
                RINGTONE -> {
                    logInfo("contact receiveFile RINGTONE")

                    // Creating the URI and opening its stream can each fail independently; either
                    // failure leaves null behind and triggers the skip below.
                    val rUri = try {
                        DocumentSaveHelper.createRingtoneUri(ringtoneName, ringtoneType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    val stream = try {
                        if (rUri != null) ctx.contentResolver.openOutputStream(rUri) else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    // skipTransferData consumes the ringtone bytes that were not saved, so the
                    // next read lands on a mark again.
                    if (rUri == null || stream == null) {
                        logInfo("contact receiveFile RINGTONE 保存流失败")
                        skipTransferData(input)
                    } else {
                        logInfo("contact receiveFile RINGTONE start stream")
                        receiveStream(stream, input, clientId, progressCallback)
                        // The ringtone is bound to the contact only after its bytes have been
                        // written to rUri.
                        ContactUriHelper.bindRingtone(rUri, this)
                    }

                }
                IMAGE -> {
                    logInfo("contact receiveFile IMAGE")
                    // This re-reads thumbnailUri, the inserted contact's URI, rather than using
                    // the value checked before the loop.
                    val mediaUri = thumbnailUri
                    if (mediaUri == null) {
                        logInfo("contact receiveFile mediaUri = null")
                        skipTransferData(input)
                        continue
                    }
                    // The photo is written to the display_photo sub-path of the inserted contact.
                    val rawContactPhotoUri = Uri.withAppendedPath(mediaUri, "display_photo")
                    if (rawContactPhotoUri == null) {
                        logInfo("contact receiveFile rawContactPhotoUri = null")
                        skipTransferData(input)
                        continue
                    }

                    // photoUri is recorded before the write, so it is set even when the write
                    // later fails.
                    photoUri = rawContactPhotoUri.toString()

                    // The output stream is opened in "rw" mode through the resolver of the
                    // AbstractApplication instance, not through ctx.
                    try {
                        val stream = AbstractApplication.getApplication().contentResolver.openOutputStream(
                            rawContactPhotoUri, "rw"
                        )

                        if (stream == null) {
                            logInfo("contact receiveFile stream = null")
                            skipTransferData(input)
                        } else {
                            logInfo("contact receiveFile start stream")
                            receiveStream(stream, input, clientId, progressCallback)
                        }
                    } catch (e: Exception) {
                        logInfo("contact receiveFile ${e.message}")
                        skipTransferData(input)
                    }

                    // fileUri is set and insetPhoto runs on every path past the null checks,
                    // whether or not the stream was written.
                    fileUri = rawContactPhotoUri
                    ContactUriHelper.insetPhoto(this)
                }

                // -84 is the same code that sendFile returns when it completes.
                END -> {
                    logInfo("contact receiveFile END")
                    progress = 100
                    call(-84, hash, this)
                    return -84
                }

                else -> {
                    logInfo("contact receiveFile error $mark")
                }
            }
        }
    }

    /**
     * The framing written here matches the marks receiveFile and skipContact expect. A ringtone or
     * photo whose URI is unset or whose stream can't be opened is left out silently, and END is
     * still written.
     */
    override fun sendFile(
        ctx: Context,
        out: OutputStream,
        notifyProgress: (Long, Long) -> Unit,
        call: (Int, Long, TransferData) -> Unit
    ): Int {
        logInfo("Contact sendFile start")
        val progressCallback: (Long, Long) -> Unit = { a, b ->
            if (transferSize != 0L && size != 0L) {
                val s = if (size < transferSize + size) (transferSize + size) * 2 else size
                transferSize += size
                progress = (transferSize.toDouble().div(s.toDouble()) * 100f).toInt()
                logInfo("contact sendFile a = $a,b = $b, transferSize = $transferSize, progress = $progress, size = $size")
            }
            notifyProgress(a, b)
        }

        // hash is passed to sendStream as the client id, as receiveFile does with receiveStream.
        val clientId = hash

        /**
         * 开始发送联系人数据
         */

        out.write(intToBytes(SIGN_CONTACT_START))
        logInfo("Contact sendFile start SIGN_CONTACT_START")

        // The ringtone block is only framed once its input stream has opened, so the receiver
        // never sees a RINGTONE mark without data.
        if (ringtoneUri != null) {
            val ringtoneIn = try {
                ctx.contentResolver.openInputStream(Uri.parse(ringtoneUri))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (ringtoneIn != null) {
                logInfo("Contact sendFile start send ringtone")
                out.write(intToBytes(RINGTONE))
                sendStream(ringtoneIn, out, clientId, progressCallback)
                out.write(intToBytes(SIGN_CONTACT_END_RINGTONE))
            } else {
                logInfo("Contact sendFile start send ringtone input error")
            }
        } else {
            logInfo("Contact sendFile start ringtoneUri = null")
        }

        // The photo follows the same rule as the ringtone. It is sent after the ringtone, although
        // receiveFile accepts the blocks in either order.
        if (photoUri.isNotEmpty()) {
            val photoIn = try {
                ctx.contentResolver.openInputStream(Uri.parse(photoUri))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (photoIn != null) {
                logInfo("Contact sendFile start send photoUri")
                out.write(intToBytes(IMAGE))
                sendStream(photoIn, out, clientId, progressCallback)
                out.write(intToBytes(SIGN_CONTACT_END_IMAGE))
            } else {
                logInfo("Contact sendFile start send photoUri input error")
            }
        } else {
            logInfo("Contact sendFile start photoUri = null")
        }

        logInfo("Contact sendFile end1 ")

        // END is always written, even when neither block was sent, so the receiver's loop can
        // stop.
        out.write(intToBytes(END))
        logInfo("Contact sendFile end2 ")
        progress = 100
        call.invoke(-84, hash, this)

        return -84
    }

    /**
     * Only the display name is put into the values.
     */
    override fun toContentValues(): ContentValues {
        val v = ContentValues()
        v.put(ContactsContract.Contacts.DISPLAY_NAME, displayName)
        v.remove("mime_type")
        return v
    }

    // Reads and discards a contact payload up to its END sign.
    fun skipContact(stream: InputStream) {
        logInfo("skipContact ")
        // The marks match those in receiveFile, but here both blocks go through skipTransferData.
        // Unknown marks are ignored without logging, and only END stops the loop.
        while (true) {
            when (stream.readFully(TransferInterface.buffer4).bytesToUInt()) {
                SIGN_CONTACT_START -> {
                    logInfo("SIGN_CONTACT_START")
                }
                SIGN_CONTACT_END_RINGTONE -> {
                    logInfo("SIGN_CONTACT_END_RINGTONE")
                }
                SIGN_CONTACT_END_IMAGE -> {
                    logInfo("SIGN_CONTACT_END_IMAGE")
                }
                RINGTONE -> {
                    logInfo("skipContact RINGTONE")
                    skipTransferData(stream)
                }
                IMAGE -> {
                    logInfo("skipContact IMAGE")
                    skipTransferData(stream)
                }
                END -> {
                    logInfo("skipContact END")
                    break
                }
                else -> {
                }
            }
        }
    }

    /**
     * The PHOTO blob is read from the "photo" sub-path of the contact URI. The result is the first
     * row's blob; a missing row, a null blob or any exception gives null.
     */
    @SuppressLint("Recycle")
    override fun buildThumbnailBytes(ctx: Application): ByteArray? {
        // A contact without photoUri gets no thumbnail, and no query is made.
        if (photoUri.isEmpty()) return null

        try {
            val uri = Uri.withAppendedPath(thumbnailUri, "photo")
            val bytes = ctx.contentResolver.query(
                uri ?: return null,
                arrayOf(ContactsContract.CommonDataKinds.Photo.PHOTO),
                null,
                null,
                null
            ).use {
                if (it != null && it.moveToFirst()) {
                    val blob = it.getBlob(it.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO))
                    if (blob != null) {
                        logInfo("ContactInfo getThumbnail ${blob},${blob.size}")
                    } else {
                        logInfo("ContactInfo getThumbnail is null")
                    }
                    blob
                } else {
                    null
                }
            }
            return bytes
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The result is the numbers joined by ";" in set order: "123" and "456" give "123;456". A null
     * number appends the text "null". If the first number is empty, the builder is still empty, so
     * the next number gets no separator: "" and "456" give "456".
     */
    fun joinPhoneNumbers(): String {
        val builder = StringBuilder()
        phoneNumbers.forEach {
            if (builder.isEmpty()) {
                builder.append(it.number)
            } else {
                builder.append(";").append(it.number)
            }
        }
        return builder.toString()
    }

    companion object {
        const val UNKNOWN_NAME = "unknown"

        /**
         * getString throws when the key is missing, which happens whenever toJson was given a null
         * value. The exception is logged and null is returned.
         */
        fun getStringOrNull(json: JSONObject, key: String): String? = try {
            json.getString(key)
        } catch (e: Exception) {
            logInfo(e.message.toString())
            null
        }

        /**
         * displayName is required: getString throws when it is missing, and the exception
         * propagates to the caller. Other fields keep their defaults when their keys are missing,
         * and a missing photoUri becomes "" so the empty-means-no-photo rule holds.
         */
        fun fromJson(json: JSONObject): ContactInfo {
            val displayName = json.getString("displayName")
            return ContactInfo(displayName).apply {
                fillFromJson(this, json)
                if (json.has("size")) {
                    size = json.getLong("size")
                }

                photoUri = getStringOrNull(json, "photoUri") ?: ""

                givenName = getStringOrNull(json, "givenName")
                familyName = getStringOrNull(json, "familyName")
                companyName = getStringOrNull(json, "companyName")
                companyTitle = getStringOrNull(json, "companyTitle")
                note = getStringOrNull(json, "note")
                ringtoneUri = getStringOrNull(json, "ringtoneUri")
                if (json.has("ringtoneName")) {
                    ringtoneName = json.getString("ringtoneName")
                }
            }
        }

        /**
         * The keys match those written by toJson, including the singular "event". Parsed lists are
         * added to the existing sets rather than replacing them, so calling this twice on the same
         * instance adds the entries again.
         */
        fun fillFromJson(contactInfo: ContactInfo, json: JSONObject) {
            val gson = Gson()
            if (json.has("addresses")) {
                logInfo("initContact4Gson addresses = ${json.getString("addresses")}")
                contactInfo.addresses.addAll(gson.fromJson(json.getString("addresses"), addressType))
            }
            if (json.has("phoneNumbers")) {
                logInfo("initContact4Gson phoneNumbers = ${json.getString("phoneNumbers")}")
                contactInfo.phoneNumbers.addAll(gson.fromJson(json.getString("phoneNumbers"), phoneNumberType))
            }
            if (json.has("emails")) {
                contactInfo.emails.addAll(gson.fromJson(json.getString("emails"), emailType))
            }
            if (json.has("event")) {
                contactInfo.events.addAll(gson.fromJson(json.getString("event"), eventType))
            }
            if (json.has("websites")) {
                contactInfo.websites.addAll(gson.fromJson(json.getString("websites"), websiteType))
            }
        }

        /**
         * These TypeTokens keep the generic List element types, which erasure would otherwise hide
         * from Gson at runtime. The parsed lists are then copied into the sets.
         */
        val addressType: Type = object : TypeToken<List<Address>>() {}.type

        val phoneNumberType: Type = object : TypeToken<List<PhoneNumber>>() {}.type

        val emailType: Type = object : TypeToken<List<Email>>() {}.type

        val eventType: Type = object : TypeToken<List<Event>>() {}.type

        val websiteType: Type = object : TypeToken<List<String>>() {}.type


    }
}
