/*
 * Holds one grouped search hit for the photo gallery: optional year, month, count, place fields, a
 * label, the typed search text and the media items that belong to the hit. Callers fill it through
 * the paired set/get methods. highlightSearchText turns the best available display text into a
 * colored span around the matched query. Results sort by count, largest first, and the scalar
 * fields travel through a Parcel in one fixed order.
 */
package com.fenvaro.photos.gallery.data.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

/**
 * Equality and hashCode from the data class cover every constructor property, including the media
 * list, so two results with the same fields but different items are not equal.
 */
data class SearchResult(
    private var mYear: String? = null,
    private var mMonth: String? = null,
    private var mCount: Int = 0,
    private val mList: MutableList<MediaItem> = mutableListOf(),
    private var mAddress: String? = null,
    private var mAdmin: String? = null,
    private var mLocality: String? = null,
    private var mThoroughfare: String? = null,
    private var mCountryName: String? = null,
    private var mTitle: String? = null,
    private var mSearchText: String? = null,
    private var mLabel: String?= null,
) : Comparable<SearchResult>, Parcelable {


    fun setYear(year: String?) {
        mYear = year
    }

    fun getYearValue(): String? {
        return mYear
    }

    fun setMonth(month: String?) {
        mMonth = month
    }

    fun getMonthValue(): String? {
        return mMonth
    }

    /**
     * Returns the backing list itself, not a copy, so items added by the caller become part of
     * this result.
     */
    fun getListValue(): MutableList<MediaItem> {
        return mList
    }


    fun setAddress(address: String?) {
        mAddress = address
    }

    fun getAddressValue(): String? {
        return mAddress
    }

    fun setAdmin(admin: String?) {
        mAdmin = admin
    }

    fun getAdminValue(): String? {
        return mAdmin
    }

    fun setLocality(locality: String?) {
        mLocality = locality
    }

    fun getLocalityValue(): String? {
        return mLocality
    }

    fun setThoroughfare(thoroughfare: String?) {
        mThoroughfare = thoroughfare
    }

    fun getThoroughfareValue(): String? {
        return mThoroughfare
    }

    fun setCountryName(countryName: String?) {
        mCountryName = countryName
    }

    fun getCountryNameValue(): String? {
        return mCountryName
    }

    fun setTitle(title: String?) {
        mTitle = title
    }

    fun getTitleValue(): String? {
        return mTitle
    }

    fun setSearchText(searchText: String?) {
        mSearchText = searchText
    }

    fun getSearchTextValue(): String? {
        return mSearchText
    }

    fun setLabel(label: String?) {
        mLabel = label
    }

    fun getLabelValue(): String? {
        return mLabel
    }

    fun setCount(count: Int) {
        mCount = count
    }

    fun getCountValue(): Int {
        return mCount
    }

    /**
     * Returns null when there is no display text, no search text, or the text does not contain the
     * query; otherwise the display text with only the first match colored.
     */
    fun highlightSearchText(heightLightColor: Int): SpannableString? {
        // Display text falls back in order: address, then month, then year, then label, taking the
        // first non-null one.
        var address = mAddress
        if (address == null) {
            address = mMonth
        }
        if (address == null) {
            address = mYear
        }
        if (address == null) {
            address = mLabel
        }
        // Both the display text and the search text must be non-null, or the whole expression
        // yields null.
        val results = address?.let { addressText ->
            mSearchText?.let { txt ->
                if (addressText.contains(
                        txt,
                        true
                    )
                ) {
                    // Matching ignores case: for "Main Street" and query "street", indexOf returns
                    // 5 and the span covers indices 5 to 11, coloring "Street".
                    SpannableString(addressText).also { span ->
                        span.setSpan(
                            ForegroundColorSpan(heightLightColor), addressText.indexOf(
                                mSearchText!!, 0, true
                            ),
                            addressText.indexOf(mSearchText!!, 0, true) + mSearchText!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    null
                }
            }
        }
        return results
    }
    /**
     * Operands are swapped to give descending order: a result with count 8 sorts before one with
     * count 3.
     */
    override fun compareTo(other: SearchResult): Int {
        return other.getCountValue().compareTo(getCountValue())
    }

    /**
     * Starts from the empty defaults, then reads fields in exactly the order writeToParcel writes
     * them; any change to one order must be made in the other.
     */
    constructor(parcel: Parcel) : this() {
        mYear = parcel.readString()
        mMonth = parcel.readString()
        mCount = parcel.readInt()
        mAddress = parcel.readString()
        mAdmin = parcel.readString()
        mLocality = parcel.readString()
        mThoroughfare = parcel.readString()
        mCountryName = parcel.readString()
        mTitle = parcel.readString()
        mSearchText = parcel.readString()
        mLabel = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mYear)
        parcel.writeString(mMonth)
        parcel.writeInt(mCount)
        parcel.writeString(mAddress)
        parcel.writeString(mAdmin)
        parcel.writeString(mLocality)
        parcel.writeString(mThoroughfare)
        parcel.writeString(mCountryName)
        parcel.writeString(mTitle)
        parcel.writeString(mSearchText)
        parcel.writeString(mLabel)
    }


    /**
     * Named CREATOR so the Android Parcelable machinery can find it and rebuild instances through
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SearchResult> {
        override fun createFromParcel(parcel: Parcel): SearchResult {
            return SearchResult(parcel)
        }

        override fun newArray(size: Int): Array<SearchResult?> {
            return arrayOfNulls(size)
        }
    }


}
