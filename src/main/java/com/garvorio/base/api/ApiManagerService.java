package com.garvorio.base.api;

import com.garvorio.base.bean.AppVersion;
import com.garvorio.base.bean.FunctionSwitch;
import com.garvorio.base.bean.ServerTimeEntity;
import com.garvorio.base.bean.SystemConfig;

import h.q.e_2;
import h.q.q;

import java.util.List;

import rx.Observable;

/**
 * Retrofit service; paths are relative to the base URL set in ApiManager.
 */
public interface ApiManagerService {
    @e_2("v2/app-version/latest-version")
    Observable<AppVersion> getLatestVersion(@q("appId") String appId);

    /**
     * platform and version are query parameters, passed along as given.
     */
    @e_2("v1/functionswitch")
    Observable<List<FunctionSwitch>> getFunctionSwitch(@q("appId") String appId, @q("platform") String platform, @q("version") Long version);

    /**
     * 获取系统配置
     */
    @e_2("v1/system-config/find-name")
    Observable<SystemConfig> getSystemConfigByNmae(@q("name") String name);


    /**
     * Two getServerTime overloads hit different paths; this one takes four query parameters, the
     * other none.
     */
    @e_2("v1/core/utime")
    Observable<ServerTimeEntity> getServerTime(@q("no") String no, @q("c") String c, @q("aid") String aid, @q("v") int v);

    @e_2("v1/core/server-time")
    Observable<ServerTimeEntity> getServerTime();
}
