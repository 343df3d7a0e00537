/*
 * Room relation result that pairs one transfer record with every item row of each kind whose
 * record_id equals the record's record_id. Room fills each list with its own query, and a record
 * with no items of a kind gets an empty list.
 */
package com.quavitia.tools.file.share.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The query that returns this type must select the record table's columns so Room can build the
 * embedded record.
 */
data class RecordWithAll(
    @Embedded
    val record: TransferRecord,

    @Relation(
        entity = DocumentInfo::class,
        entityColumn = "record_id",
        parentColumn = "record_id")
    val files: List<DocumentInfo>,

    @Relation(
        entity = ImageInfo::class,
        entityColumn = "record_id",
        parentColumn = "record_id")
    val image: List<ImageInfo>,

    @Relation(
        entity = AudioInfo::class,
        entityColumn = "record_id",
        parentColumn = "record_id")
    val audio: List<AudioInfo>,

    @Relation(
        entity = VideoInfo::class,
        entityColumn = "record_id",
        parentColumn = "record_id")
    val video: List<VideoInfo>,

    @Relation(
        entity = ContactInfo::class,
        entityColumn = "record_id",
        parentColumn = "record_id")
    val contacts: List<ContactInfo>,

    @Relation(
        entity = ApkInfo::class,
        entityColumn = "record_id",
        parentColumn = "record_id")
    val apk: List<ApkInfo>,

    @Relation(
        entity = FolderInfo::class,
        entityColumn = "record_id",
        parentColumn = "record_id")
    val folder: List<FolderInfo>,
)
