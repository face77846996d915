package com.torvinix.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class GuideApplication extends Application {

    private static GuideApplication instance;
    private HttpProxyCacheServer proxyCacheServer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The application context, for code that has none at hand (the DAOs).
     */
    public static Context getContext() {
        return instance;
    }

    /**
     * The video proxy cache, made on first use.
     */
    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        GuideApplication app = (GuideApplication) context.getApplicationContext();
        if (app.proxyCacheServer == null) {
            app.proxyCacheServer = new HttpProxyCacheServer(app);
        }
        return app.proxyCacheServer;
    }
}
