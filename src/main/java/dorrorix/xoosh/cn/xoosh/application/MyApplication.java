package dorrorix.xoosh.cn.xoosh.application;

import android.app.Application;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: keeps itself for {@link #getAppContext()} and hands OkHttpUtils its client.
 * The system property {@value #BACKEND_PROPERTY} (for instance "http://127.0.0.1:8080") points every
 * API host at that server; unset, the URLs go out as written.
 */
public class MyApplication extends Application {
    public static final String BACKEND_PROPERTY = "xoosh.backend";
    public static MyApplication app;

    public static MyApplication getAppContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String backend = System.getProperty(BACKEND_PROPERTY);
                    if (backend == null || backend.isEmpty()) {
                        return chain.proceed(request);
                    }
                    HttpUrl target = HttpUrl.get(backend);
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .build());
    }
}
