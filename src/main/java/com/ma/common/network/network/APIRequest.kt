/*
 * Declares the Retrofit HTTP endpoints, each relative to the base URL of the Retrofit instance
 * that builds it. Almost all are suspend functions returning the raw ResponseBody, so each caller
 * reads and parses the reply itself. String and list bodies are turned into request bodies by
 * whatever converter that Retrofit instance has.
 */
package com.ma.common.network.network

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface APIRequest {
    @POST("auth")
    suspend fun auth(
        @Body registrationBody: String
    ): ResponseBody

    @POST("pushToken")
    suspend fun pushToken(
        @Body pushToken: String
    ): ResponseBody

    @GET("jobs")
    suspend fun getJobs(
    ): ResponseBody

    /**
     * With encoded = true the id is put into the path as given, not URL-encoded, so a slash or
     * space in it changes the URL; the same holds for patchJob and patchStory.
     */
    @GET("jobs/{id}")
    suspend fun getJobsInfo(
        @Path(encoded = true, value = "id") id: String
    ): ResponseBody

    @POST("jobs/{id}/acceptedList")
    suspend fun startJob(
        @Path(encoded = true, value = "id") id: String
    ): ResponseBody

    /**
     * Both ids go into the path unencoded, and timeBody is sent as the PATCH body.
     */
    @PATCH("jobs/{id}/parts/{sub_id}")
    suspend fun patchJob(
        @Path(encoded = true, value = "id") id: String,
        @Path(encoded = true, value = "sub_id") sub_id: String,
        @Body timeBody: String
    ): ResponseBody

    @GET("location")
    suspend fun getLocation(
    ): ResponseBody

    /**
     * The whole list is sent as one body, serialized by the configured converter.
     */
    @POST("installedApplications")
    suspend fun sendPackageList(
        @Body list: List<String>
    ): ResponseBody

    /**
     * Unlike the others, this is not suspend: it returns a Call that the caller must execute or
     * enqueue, and its id is URL-encoded by default.
     */
    @GET("jobs/{jobId}")
    fun getJob(
        @Path("jobId") id: Long
    ): Call<ResponseBody>

    @DELETE("takenTasks")
    suspend fun dropTakenTasks(): ResponseBody

    @POST("dialog/send")
    suspend fun sendMessage(
        @Body message: String
    ): ResponseBody

    @GET("dialog")
    suspend fun getDialog(
    ): ResponseBody

    @DELETE("account")
    suspend fun deleteAccount(
    ): ResponseBody

    @GET("help")
    suspend fun getFaq(

    ): ResponseBody

    /**
     * Sent as query parameters, e.g. version=1.2 with the default platform gives
     * ?version=1.2&platform=android.
     */
    @GET("versionOperability")
    suspend fun versionOperability(
        @Query("version") currentVersion: String,
        @Query("platform") platform: String = "android"
    ): ResponseBody

    @GET("referrals")
    suspend fun getRef(

    ): ResponseBody

    @GET("stories")
    suspend fun getStories(

    ): ResponseBody

    @PATCH("stories/{stories_id}")
    suspend fun patchStory(
        @Path(encoded = true, value = "stories_id") id: String
    ): ResponseBody

    @GET("payoutMethods")
    suspend fun getPayoutsMethods(

    ): ResponseBody

    /**
     * Both currencies go into the query string, as base and target.
     */
    @GET("exchangeRate")
    suspend fun getExchangeRate(
        @Query("base") base: String,
        @Query("target") target: String,

    ): ResponseBody

    @GET("moneyInfo")
    suspend fun getMoneyInfo(

    ): ResponseBody

    @POST("payouts")
    suspend fun createWithdraw(
        @Body registrationBody: String
    ): ResponseBody

    @GET("transactions")
    suspend fun getTransactionHistory(

    ): ResponseBody

    @GET("complaintReasons")
    suspend fun getComplaintReasons(

    ): ResponseBody

    @POST("complaint")
    suspend fun sendComplaint(
        @Body message: String
    ): ResponseBody
}
