/*
 * Declares the translation request for Retrofit. Nothing is sent until the returned Call is
 * executed or enqueued.
 */
package com.blessings.translate.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The translation service: text q from one language to another, signed with the app's key.
 */
public interface TranslationService {

    /**
     * Each argument becomes a query parameter of the same name on the relative path translate.
     */
    @GET("translate")
    Call<TranslationResult> translate(@Query("q") String q, @Query("from") String from, @Query("to") String to,
                                      @Query("appid") String appid, @Query("salt") String salt,
                                      @Query("sign") String sign);
}
