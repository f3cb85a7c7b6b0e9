/*
 * Application entry point that applies the saved app language to the base context, then in
 * onCreate stores itself for static access and initialises ads, the shared HTTP client, image
 * loading and Firebase.
 */
package com.app.poemify.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.androidnetworking.AndroidNetworking;
import com.app.poemify.adnetworks.AdMobController;
import com.app.poemify.cloud.ServerSetting;
import com.app.poemify.utils.FastD;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PoemifyApplication extends Application {

    private static Application context;

    @Override
    protected void attachBaseContext(Context base) {
        // The locale must be set and the context rebuilt before super.attachBaseContext, so that
        // resource lookups through this application use the chosen language.
        String languageToLoad = FastD.getAppLanguage(base);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = base.getResources().getConfiguration();
        config.setLocale(locale);
        super.attachBaseContext(base.createConfigurationContext(config));
        MultiDex.install(this);
    }

    /**
     * Works only after onCreate has assigned context; an earlier call would dereference null.
     */
    public static Context getAppContext() {
        return PoemifyApplication.context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // SafeDK instrumentation hooks run before the application setup
        Logger.d("SafeDK|SafeDK: App> Lcom/app/poemify/main/PoemifyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        context = this;
        AdMobController.init(this);
        // ServerSetting.apply adjusts the builder first; the five-minute connect, read and write
        // limits then hold for the client handed to AndroidNetworking.
        OkHttpClient okHttpClient = ServerSetting.apply(new OkHttpClient().newBuilder())
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();
        AndroidNetworking.initialize(this, okHttpClient);
        Fresco.initialize(this);
        FirebaseApp.initializeApp(this);
    }

}
