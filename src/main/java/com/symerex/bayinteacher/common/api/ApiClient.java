/*
 * Lazily builds one Retrofit ApiService for the current base address and hands it out under
 * several method names. It also hands out a transformer that runs a call's work on the io
 * scheduler and delivers results on the Android main thread. getService checks AppConfig.baseUrl
 * against the address the cached service was built for, so a change to AppConfig.baseUrl at run
 * time makes the next call build a new client. The single enum constant holds the cached service
 * for the whole process.
 */
package com.symerex.bayinteacher.common.api;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.symerex.bayinteacher.common.navigation.AppConfig;
import com.symerex.bayinteacher.common.navigation.UserSession;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit client for ApiService on AppConfig.baseUrl and hands out the scheduler
 * transformer the calls compose with. The client is rebuilt when the base address changes.
 */
public enum ApiClient {
    INSTANCE;

    /**
     * The cached service and the base address it was built with; both change together inside the
     * synchronized getService.
     */
    private ApiService apiService;
    private String builtFor;

    public synchronized ApiService getService() {
        // Rebuild when nothing is cached yet or the configured address differs from builtFor;
        // synchronized keeps two threads from building at once.
        if (apiService == null || !AppConfig.baseUrl.equals(builtFor)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The value is read from UserSession.getSavedRegion each time a
                            // request is sent, so a value saved after the client was built still
                            // reaches later requests; a null or empty value sends no token header.
                            String token = UserSession.getInstance().getSavedRegion();
                            if (token != null && !token.isEmpty()) {
                                request = request.newBuilder().header("token", token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.baseUrl)
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            // Recorded only after create succeeds, so a failed build leaves the addresses
            // mismatched and the next call tries again.
            builtFor = AppConfig.baseUrl;
        }
        return apiService;
    }

    /**
     * Same service as getService, under another name.
     */
    public ApiService getApiService() {
        return getService();
    }

    public ApiService getApi() {
        return getService();
    }

    public ApiService service() {
        return getService();
    }

    /**
     * Subscribes on the io scheduler and delivers on the Android main thread.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same transformer as applySchedulers.
     */
    public <T> ObservableTransformer<T, T> getTransformer() {
        return applySchedulers();
    }

    public <T> ObservableTransformer<T, T> getScheduler() {
        return applySchedulers();
    }

    public <T> ObservableTransformer<T, T> getSchedulers() {
        return applySchedulers();
    }

    public <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        return applySchedulers();
    }

    public <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }

    public <T> ObservableTransformer<T, T> schedulerTransformer() {
        return applySchedulers();
    }
}
