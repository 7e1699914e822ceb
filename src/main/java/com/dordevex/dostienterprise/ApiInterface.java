/*
 * Declares the Retrofit endpoint that posts form-encoded login fields to login.php and parses a
 * LoginTo reply.
 */
package com.dordevex.dostienterprise;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("login.php")
    Call<LoginTo> doLogin(@FieldMap Map<String, String> params);

}
