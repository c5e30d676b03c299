package com.garvorio.peace.piano.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.ConstantManager;
import com.garvorio.base.util.IdEncryptUtil;
import com.garvorio.peace.piano.entity.Feedback;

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
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * apimanager管理类
 * 
 */
public class ApiManager {
    /**
     * Shared instance, created lazily by getInstance and reused for every later call.
     */
    public static ApiManager instance;
    public Context context;
    
    public ApiManagerService apiManagerService;

    /**
     * Builds one Retrofit client whose service calls all go through CommonInterceptor and resolve
     * relative paths under the base web URL plus "/api/".
     */
    public ApiManager(Context context) {
        this.context = context;
        new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
        	@Override
        	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        		return new Date(json.getAsJsonPrimitive().getAsLong());
        	}
        });
        
        // Date fields in request and response bodies are written and read as "yyyy-MM-dd HH:mm:ss"
        // text.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        // network timeouts
        okHttpBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(30L, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(40L, TimeUnit.SECONDS);
        // Every request built by this client passes through CommonInterceptor, so the headers it
        // adds are never left out.
        okHttpBuilder.interceptors().add(new CommonInterceptor());
        
        // The scalars converter is registered before Gson, so String bodies are taken as raw text
        // rather than parsed as JSON.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ConstantManager.getInstance().getBaseWebUrl() + "/api/")
        	    .client(okHttpBuilder.build())
        	    // 增加返回值为String的支持
        	    .addConverterFactory(ScalarsConverterFactory.create())
        	    // 增加返回值为Gson的支持(以实体类返回)
        	    .addConverterFactory(GsonConverterFactory.create(gson))
        	    // 增加返回值为Oservable<T>的支持
        	    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) 
        	    .build();

        apiManagerService = retrofit.create(ApiManagerService.class);
    }
    
    /**
     * Rebuilds each outgoing request with app and device headers, keeping the original method and
     * body.
     */
    public class CommonInterceptor implements Interceptor {
        private CommonInterceptor() {}

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Request.Builder requestBuilder = request.newBuilder();

            // app and device info headers on every request
            requestBuilder.header("version", CommonUtil.getVersion(context) + "");
            requestBuilder.header("channel", CommonUtil.getUmengChanel(context));
            // The validate header is derived from the same version number that is sent in the
            // version header.
            requestBuilder.header("validate", IdEncryptUtil.encrypt((long) CommonUtil.getVersion(context)));
            requestBuilder.header("brand", CommonUtil.getDeviceBrand());
            requestBuilder.header("phone", CommonUtil.getSystemModel());
            requestBuilder.header("sysversion", CommonUtil.getSystemVersion());
            requestBuilder.header("packagename", context.getPackageName());
            requestBuilder.method(request.method(), request.body());

            Request newRequest = requestBuilder.build();
            
            Response response = null;
            // If proceed throws, the stack trace is printed and the exception passed on to the
            // caller.
            try {
                response = chain.proceed(newRequest);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

            return response;
        }
    }

    /**
     * Only the context from the first call is kept; contexts passed in later calls are ignored.
     */
    public static ApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiManager(context);
        }

        return instance;
    }

    /**
     * Subscribes the given subscriber right away, doing network work on the io scheduler and
     * delivering results on the main thread. The returned observable has not had those schedulers
     * applied to it.
     */
    public Observable<String> feedback(Feedback feedback, Subscriber<String> subscriber) {
        Observable<String> observable = getApiManagerService().feedback(feedback);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(subscriber);

        return observable;
    }
    
    public ApiManagerService getApiManagerService() {
    	return apiManagerService;
    }
}
