/*
 * Moves the contact items of a share between ContactInfo objects and the phone's contacts
 * provider. insertContact writes one received contact in a single batch. queryContacts reads every
 * named contact first and then attaches its numbers in a second pass. bindRingtone and insetPhoto
 * build on the item's thumbnailUri, which queryContacts sets to the contact's content uri. Each
 * call takes the content resolver from AbstractApplication.
 */
package contact

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import com.quavitia.tools.file.share.data.ContactInfo
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Reads and writes the phone's contacts for the contact items of a share.
 */
object ContactUriHelper {

    /** Stores a received contact as a new raw contact; returns its uri, or null when it fails. */
    fun insertContact(info: ContactInfo): Uri? {
        val resolver = AbstractApplication.getApplication().contentResolver
        val ops = ArrayList<ContentProviderOperation>()
        // The first operation inserts the raw contact with no account type or name; every later
        // row of the batch points back at it.
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )
        // withValueBackReference(RAW_CONTACT_ID, 0) fills in the id that operation 0 produced, so
        // the name, numbers and emails all join the raw contact created in the same batch.
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, info.displayName)
                .build()
        )
        // One data row is added per number; a number without a type is stored as mobile.
        info.phoneNumbers.forEach {
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, it.number)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, it.type ?: ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build()
            )
        }
        // Emails follow the same pattern, and an address without a type is stored as home.
        info.emails.forEach {
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, it.address)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, it.type ?: ContactsContract.CommonDataKinds.Email.TYPE_HOME)
                    .build()
            )
        }
        return try {
            // applyBatch returns one result per operation, in order, so the first is the new raw
            // contact's uri. If any step throws, the whole call answers null.
            resolver.applyBatch(ContactsContract.AUTHORITY, ops).firstOrNull()?.uri
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Makes the received ringtone the custom ringtone of the contact. */
    fun bindRingtone(ringtone: Uri, info: ContactInfo) {
        // Without thumbnailUri nothing changes, not even ringtoneUri. With it, ringtoneUri is set
        // before the write and stays set even if the update fails.
        val rawUri = info.thumbnailUri ?: return
        info.ringtoneUri = ringtone.toString()
        try {
            val values = android.content.ContentValues()
            values.put(ContactsContract.RawContacts.CUSTOM_RINGTONE, ringtone.toString())
            AbstractApplication.getApplication().contentResolver.update(rawUri, values, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The photo was written to the raw contact's display photo; the item now points at it. */
    fun insetPhoto(info: ContactInfo) {
        val rawUri = info.thumbnailUri ?: return
        // Only the uri is derived: thumbnailUri plus the display-photo directory, so
        // …/raw_contacts/7 becomes …/raw_contacts/7/display_photo. No photo data is written here.
        info.photoUri = Uri.withAppendedPath(rawUri, ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY).toString()
    }

    /** Every contact of the phone that has a name, with its numbers. */
    fun queryContacts(): MutableList<ContactInfo> {
        val resolver = AbstractApplication.getApplication().contentResolver
        val result = mutableListOf<ContactInfo>()
        val byId = HashMap<Long, ContactInfo>()
        resolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI),
            null, null, ContactsContract.Contacts.DISPLAY_NAME
        )?.use { c ->
            while (c.moveToNext()) {
                // A null name skips the row, so byId never holds that contact and its numbers are
                // dropped in the second pass too.
                val name = c.getString(1) ?: continue
                val info = ContactInfo(name)
                info.mediaId = c.getLong(0)
                info.thumbnailUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, info.mediaId)
                // A contact without a photo gets an empty string, not null.
                info.photoUri = c.getString(2) ?: ""
                byId[info.mediaId] = info
                result.add(info)
            }
        }
        // One query reads every phone row at once rather than one query per contact; CONTACT_ID
        // ties each row to the ContactInfo found above.
        resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE),
            null, null, null
        )?.use { c ->
            while (c.moveToNext()) {
                // Numbers of contacts missing from byId are ignored. A contact with several
                // numbers gets one PhoneNumber each, in the cursor's order.
                val info = byId[c.getLong(0)] ?: continue
                info.phoneNumbers.add(ContactInfo.PhoneNumber().apply {
                    number = c.getString(1)
                    type = c.getInt(2)
                })
            }
        }
        // The list keeps the display-name order of the first query, and the numbers were attached
        // to its items in place.
        return result
    }
}
