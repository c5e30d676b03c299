/*
 * Builds one Retrofit client for the app's API and wraps each endpoint so the request runs on the
 * IO scheduler and results arrive on the Android main thread. getInstance creates the singleton on
 * its first call; later calls return that instance and ignore the context they pass. Every request
 * goes through CommonInterceptor, which adds app and device headers read from the stored context.
 * Each wrapper subscribes the caller's subscriber at once and also returns the Observable, so
 * subscribing to the returned value sends the request a second time.
 */
package com.garvorio.base.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.garvorio.base.bean.AppVersion;
import com.garvorio.base.bean.FunctionSwitch;
import com.garvorio.base.bean.ServerTimeEntity;
import com.garvorio.base.bean.SystemConfig;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.ConstantManager;
import com.garvorio.base.util.IdEncryptUtil;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiManager {
    public static ApiManager instance;
    public ApiManagerService apiManagerService;

    public Context context;

    /**
     * The first caller's context is kept and used for headers on every later request.
     */
    public static ApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiManager(context);
        }
        return instance;
    }

    public ApiManagerService getApiManagerService() {
        return apiManagerService;
    }

    public ApiManager(Context context) {
        this.context = context;
        JsonDeserializer<Date> deser = new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        };
        new GsonBuilder().registerTypeAdapter(Date.class, deser);
        // Dates in JSON bodies are read and written as year-month-day hour:minute:second text.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //添加设置超时时间
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        // Writes get 40 seconds, against 30 seconds for connecting and reading, leaving more room
        // for request bodies.
        builder.writeTimeout(40L, TimeUnit.SECONDS);

        CommonInterceptor commonInterceptor = new CommonInterceptor();
        builder.interceptors().add(commonInterceptor);
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Endpoint paths are relative to this base plus /api/, so v1/core/server-time resolves
        // under base/api/. The base URL is read once, when the singleton is built.
        retrofitBuilder.baseUrl(ConstantManager.getInstance().getBaseWebUrl() + "/api/");
        retrofitBuilder.client(client);
        // The scalars converter comes first so String responses, such as report's, are returned as
        // raw text. Other types fall through to Gson.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // Lets service methods return RxJava Observables.
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();

        apiManagerService = retrofit.create(ApiManagerService.class);
    }

    public Observable<AppVersion> getLatestVersion (Subscriber<AppVersion> subscriber){
        // The app id comes from ConstantManager, not from the caller.
        Observable<AppVersion> observable = getApiManagerService().getLatestVersion(ConstantManager.getInstance().getAppId());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return observable;
    }

    public Observable<List<FunctionSwitch>> getFunctionSwitch(String platform, Long version, Subscriber<List<FunctionSwitch>> subscriber){
        Observable<List<FunctionSwitch>> observable = getApiManagerService().getFunctionSwitch(ConstantManager.getInstance().getAppId(), platform, version);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        return observable;
    }

    public Observable<SystemConfig> getSystemConfigByNmae(String name, Subscriber<SystemConfig> subscriber){
        Observable<SystemConfig> observable = getApiManagerService().getSystemConfigByNmae(name);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        return observable;
    }

    /**
     * The context parameter is unused, and unlike the other wrappers this one returns nothing.
     */
    public void getServerTime(Context context, Subscriber<ServerTimeEntity> subscriber){
        getApiManagerService().getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Observable<String> report(Map<String, String> report, Subscriber<String> subscriber){
        Observable<String> observable = getApiManagerService().report(report);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return observable;
    }

    /**
     * An inner class, so it can read the outer instance's context for header values.
     */
    public class CommonInterceptor implements Interceptor {

        private CommonInterceptor() {
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder requestBuild = request.newBuilder();

            requestBuild.header("version", "" + CommonUtil.getVersion(context));
            requestBuild.header("channel", CommonUtil.getUmengChanel(context));
            // The validate header carries the encrypted app version next to the plain version
            // header.
            requestBuild.header("validate", IdEncryptUtil.encrypt(CommonUtil.getVersion(context)));
            requestBuild.header("brand", CommonUtil.getDeviceBrand());
            requestBuild.header("phone", CommonUtil.getSystemModel());
            requestBuild.header("sysversion", CommonUtil.getSystemVersion());
            requestBuild.header("packageName", context.getPackageName());
            // The rebuilt request keeps the original method and body, so POST bodies such as
            // report's pass through.
            requestBuild.method(request.method(), request.body());
            Request newRequest = requestBuild.build();


            Response response = null;
            // A failed call is printed and its exception passed on to the caller.
            try {
                response = chain.proceed(newRequest);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            return response;
        }
    }
}
