package dorrorix.xoosh.cn.xoosh.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhy.http.okhttp.OkHttpUtils;

import dorrorix.xoosh.cn.xoosh.mygreendao.DaoMaster;
import dorrorix.xoosh.cn.xoosh.mygreendao.DaoSession;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: keeps itself for {@link #getAppContext()}, hands OkHttpUtils its client and
 * sets up the image loader the lists use.
 * The system property {@value #BACKEND_PROPERTY} (for instance "http://127.0.0.1:8080") points every
 * API host at that server; unset, the URLs go out as written. {@link #getDaoSession()} opens the
 * app database ({@value #DATABASE_NAME}) on first use.
 */
public class MyApplication extends Application {
    public static final String BACKEND_PROPERTY = "xoosh.backend";
    public static final String DATABASE_NAME = "xoosh.db";
    public static MyApplication app;
    private DaoSession daoSession;

    public static MyApplication getAppContext() {
        return app;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, DATABASE_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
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
