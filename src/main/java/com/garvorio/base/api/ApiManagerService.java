/*
 * Declares the app's REST endpoints as Retrofit methods that return RxJava Observables. Paths are
 * relative to the base URL set in ApiManager, and each @Query argument becomes an entry in the URL
 * query string.
 */
package com.garvorio.base.api;

import com.garvorio.base.bean.AppVersion;
import com.garvorio.base.bean.FunctionSwitch;
import com.garvorio.base.bean.ServerTimeEntity;
import com.garvorio.base.bean.SystemConfig;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ApiManagerService {
    @GET("v2/app-version/latest-version")
    Observable<AppVersion> getLatestVersion(@Query("appId") String appId);

    @GET("v1/functionswitch")
    Observable<List<FunctionSwitch>> getFunctionSwitch(@Query("appId") String appId, @Query("platform") String platform, @Query("version") Long version);

    /**
     * 获取系统配置
     */
    @GET("v1/system-config/find-name")
    Observable<SystemConfig> getSystemConfigByNmae(@Query("name") String name);


    @GET("v1/core/utime")
    Observable<ServerTimeEntity> getServerTime(@Query("no") String no, @Query("c") String c, @Query("aid") String aid, @Query("v") int v);

    @GET("v1/core/server-time")
    Observable<ServerTimeEntity> getServerTime();

    /**
     * A report from TipOffActivity (reason and text), sent as the JSON request body.
     */
    @POST("v1/front/report")
    Observable<String> report(@Body Map<String, String> report);
}
