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

import e.a0;
import e.c0;
import e.u;
import e.x;

import h.l;
import h.o.a.e_2;
import h.p.b.k;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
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
     * Lazy singleton without locking; the first caller's context is kept for every later request.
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
        // This builder is thrown away, so the long-to-Date adapter is never used; dates parse with
        // the format below.
        new GsonBuilder().registerTypeAdapter(Date.class, deser);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        x.b_2 builder = new x.b_2();
        //添加设置超时时间
        builder.d(30L, TimeUnit.SECONDS);
        builder.m(30L, TimeUnit.SECONDS);
        builder.k(40L, TimeUnit.SECONDS);

        CommonInterceptor commonInterceptor = new CommonInterceptor();
        // Every request goes through this interceptor, which adds the common headers.
        builder.i().add(commonInterceptor);
        x client = builder.c();

        l.b_2 retrofitBuilder = new l.b_2();
        retrofitBuilder.c("https://backend.example/api/");
        retrofitBuilder.g(client);
        // Two converter factories are added; the first that accepts a type handles it.
        retrofitBuilder.b(k.d());
        retrofitBuilder.b(h.p.a.a.d(gson));
        retrofitBuilder.a(e_2.d());
        l retrofit = retrofitBuilder.e();

        apiManagerService = retrofit.d(ApiManagerService.class);
    }

    public Observable<AppVersion> getLatestVersion (Subscriber<AppVersion> subscriber){
        Observable<AppVersion> temp = getApiManagerService().getLatestVersion(ConstantManager.getInstance().getAppId());
        // Subscribing here starts the request at once; the returned Observable starts another
        // request each time it is subscribed.
        temp.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return temp;
    }

    public Observable<List<FunctionSwitch>> getFunctionSwitch(String platform, Long version, Subscriber<List<FunctionSwitch>> subscriber){
        Observable<List<FunctionSwitch>> temp = getApiManagerService().getFunctionSwitch(ConstantManager.getInstance().getAppId(), platform, version);
        temp.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        return temp;
    }

    public Observable<SystemConfig> getSystemConfigByNmae(String name, Subscriber<SystemConfig> subscriber){
        Observable<SystemConfig> temp = getApiManagerService().getSystemConfigByNmae(name);
        temp.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        return temp;
    }

    public void getServerTime(Context context, Subscriber<ServerTimeEntity> subscriber){
        getApiManagerService().getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public class CommonInterceptor implements u {

        private CommonInterceptor() {
        }

        @Override
        public c0 intercept(u.a chain) {
            a0 request = chain.T();
            a0.a requestBuild = request.g();

            requestBuild.d("version", "" + CommonUtil.getVersion(context));
            requestBuild.d("channel", CommonUtil.getUmengChanel(context));
            // The encrypted app version is sent along with the plain one.
            requestBuild.d("validate", IdEncryptUtil.encrypt((long) CommonUtil.getVersion(context)));
            requestBuild.d("brand", CommonUtil.getDeviceBrand());
            requestBuild.d("phone", CommonUtil.getSystemModel());
            requestBuild.d("sysversion", CommonUtil.getSystemVersion());
            requestBuild.d("packageName", context.getPackageName());
            // Keeps the original method and body after the headers are added.
            requestBuild.f(request.f(), request.a());
            a0 build = requestBuild.b();


            c0 response = null;
            // A failed call is printed and null is returned instead of an exception.
            try {
                response = chain.c(build);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }
}
