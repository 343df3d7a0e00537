/*
 * Room type converters that store contact detail sets (addresses, emails, events, phone numbers,
 * websites) as JSON text through one shared Gson, integer lists as comma-joined text, and Uris as
 * their string form. Each set has a to-JSON method and a from-JSON method that decodes with a Type
 * taken from ContactInfo and copies the result into a new mutable set.
 */
package com.quavitia.tools.file.share.data.room

import android.net.Uri
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.quavitia.tools.file.share.data.ContactInfo

class Converters {
    @TypeConverter
    fun addressSetToJson(emails: Set<ContactInfo.Address>): String {
        return gson.toJson(emails)
    }

    @TypeConverter
    fun emailSetToJson(emails: Set<ContactInfo.Email>): String {
        return gson.toJson(emails)
    }

    @TypeConverter
    fun eventSetToJson(emails: Set<ContactInfo.Event>): String {
        return gson.toJson(emails)
    }
    @TypeConverter
    fun addressSetFromJson(json: String): Set<ContactInfo.Address> {
        // Gson needs the generic Type from ContactInfo because the set's element type is erased at
        // runtime; the decoded set is then copied into a fresh mutable set.
        return mutableSetOf<ContactInfo.Address>().apply {
            addAll(
                gson.fromJson<Set<ContactInfo.Address>>(json, ContactInfo.addressType)
            )
        }
    }

    @TypeConverter
    fun emailSetFromJson(json: String): Set<ContactInfo.Email> {
        return mutableSetOf<ContactInfo.Email>().apply {
            addAll(
                gson.fromJson<Set<ContactInfo.Email>>(json, ContactInfo.emailType)
            )
        }
    }

    @TypeConverter
    fun eventSetFromJson(json: String): Set<ContactInfo.Event> {
        return mutableSetOf<ContactInfo.Event>().apply {
            addAll(
                gson.fromJson<Set<ContactInfo.Event>>(json, ContactInfo.eventType)
            )
        }
    }

    @TypeConverter
    fun phoneNumberSetFromJson(json: String): Set<ContactInfo.PhoneNumber> {
        return mutableSetOf<ContactInfo.PhoneNumber>().apply {
            addAll(
                gson.fromJson<Set<ContactInfo.PhoneNumber>>(json, ContactInfo.phoneNumberType)
            )
        }
    }

    /**
     * A null list and an empty list both become "", so a stored null reads back as an empty list,
     * not null; for example [1, 2, 3] is stored as "1,2,3".
     */
    @TypeConverter
    fun integerListToString(list: List<Int>?): String {
        return list?.joinToString(",") ?: ""
    }

    @TypeConverter
    fun phoneNumberSetToJson(emails: Set<ContactInfo.PhoneNumber>): String {
        return gson.toJson(emails)
    }

    /**
     * Empty pieces are dropped, so "4,,7" reads as [4, 7]; a piece that is not an integer makes
     * toInt throw NumberFormatException.
     */
    @TypeConverter
    fun stringToIntegerList(s: String?): List<Int>? {
        // An empty list is stored as "", which must not be parsed as a number
        return s?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }
    }

    @TypeConverter
    fun stringToUri(s: String?): Uri? {
        return s?.let { Uri.parse(it) }
    }

    @TypeConverter
    fun uriToString(uri: Uri?): String? {
        return uri?.toString()
    }

    @TypeConverter
    fun websiteSetFromJson(json: String): Set<String> {
        return mutableSetOf<String>().apply {
            addAll(
                gson.fromJson<Set<String>>(json, ContactInfo.websiteType)
            )
        }
    }

    @TypeConverter
    fun websiteSetToJson(emails: Set<String>): String {
        return gson.toJson(emails)
    }

    companion object {
        /**
         * One Gson instance lives in the companion and is shared by every Converters instance.
         */
        val gson = Gson()
    }
}
