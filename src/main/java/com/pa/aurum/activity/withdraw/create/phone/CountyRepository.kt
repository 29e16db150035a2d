package com.pa.aurum.activity.withdraw.create.phone

import android.content.res.Resources
import com.ma.common.withdraw.CountryFileReader
import com.ma.common.withdraw.MappedCountry
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CountyRepository @Inject constructor() {

    val rawCountries = mutableListOf<MappedCountry>()

    /**
     * Cold flow: each collection rereads the file and puts it in rawCountries in place of the last
     * read, so the list holds each country once.
     */
    fun readCountiesList(resources: Resources): Flow<List<MappedCountry>> = flow {
        // The cache and the emitted list share the same calling-code order.
        CountryFileReader.readCountryList(resources).sortedBy { it.calling_code }.also {
            rawCountries.clear()
            rawCountries.addAll(it)
            emit(it)
        }
    }
}
