/*
 * Declares the backend's Retrofit endpoints as suspend functions, which HttpClient.createService
 * turns into live calls. The GET endpoints send a "params" query and a "code" query (queryHot
 * sends only "code") and return a parsed response bean. The three POST endpoints send a
 * form-encoded map and return KFBaseModel.
 */
package com.li.feiyang.net

import com.li.feiyang.bean.HistoryLoveResponse
import com.li.feiyang.bean.HotSearchResponse
import com.li.feiyang.bean.JVideoResponse
import com.li.feiyang.net.repository.KFBaseModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * The seven endpoints from fetchData through queryHot carry this request header, asking for
     * responses up to 7200 seconds old; fetchHistoryLove sends no such header.
     */
    @Headers("Cache-Control:max-age=7200")
    @GET("fetchData3")
    suspend fun fetchData(@Query("params") param:String,@Query("code") code:String): JVideoResponse;
    @Headers("Cache-Control:max-age=7200")
    @GET("search3")
    suspend fun search(@Query("params") param:String,@Query("code") code:String): JVideoResponse;

    @Headers("Cache-Control:max-age=7200")
    @GET("fetchDataList3")
    suspend fun fetchDataList(@Query("params") param:String,@Query("code") code:String): JVideoResponse;
    @Headers("Cache-Control:max-age=7200")
    @GET("fetchRank")
    suspend fun fetchRank(@Query("params") param:String,@Query("code") code:String): JVideoResponse
    @Headers("Cache-Control:max-age=7200")
    @GET("fetchDetailById3")
    suspend fun fetchDetailById(@Query("params") param:String,@Query("code") code:String): JVideoResponse;
    @Headers("Cache-Control:max-age=7200")
    @GET("recommend3")
    suspend fun recommend(@Query("params") param:String,@Query("code") code:String): JVideoResponse
    @Headers("Cache-Control:max-age=7200")
    @GET("queryHot")
    suspend fun queryHot(@Query("code") code:String): HotSearchResponse


    /**
     * The return type is nullable, so a call may give null instead of a bean, and doHttp reports
     * null as a failure.
     */
    @GET("fetchHistoryLove")
    suspend fun fetchHistoryLove(@Query("params") param:String,@Query("code") code:String): HistoryLoveResponse?

    @FormUrlEncoded
    @POST("updateLoveHistory")
    suspend fun updateLoveHistory(@FieldMap params:Map<String,String>): KFBaseModel

    @FormUrlEncoded
    @POST("feedback3")
    suspend fun feedback(@FieldMap params:Map<String,String>): KFBaseModel

    @FormUrlEncoded
    @POST("sendEmail3")
    suspend fun sendEmail(@FieldMap params:Map<String,String>): KFBaseModel

}
