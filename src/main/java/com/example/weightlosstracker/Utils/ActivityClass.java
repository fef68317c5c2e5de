/*
 * Application subclass that stores itself in a static field as soon as its base context is
 * attached, so getAppContext can hand out the application context to code that has no Context of
 * its own; onCreate then starts the SDK and the shared content holder.
 */
package com.example.weightlosstracker.Utils;

import android.app.Application;
import android.content.Context;

import unnamed.ContentHolder;
import unnamed.InitializationListener;
import unnamed.InitializationStatus;
import unnamed.SdkInitializer;

public class ActivityClass extends Application {

    public static ActivityClass instance;

    /**
     * Precondition: instance is null until attachBaseContext has run, so calling this earlier
     * throws a NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigned here, before onCreate, so that code running during startup can already use
        // getAppContext.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();
    }

    public final void initLibraries() {
        // The completion listener ignores the status, so startup never waits on or reacts to the
        // result.
        SdkInitializer.initialize(this,
                new InitializationListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        // AdActivity later reads ContentHolder.getInstance().getContent(), which relies on this
        // init having run first.
        ContentHolder.getInstance().init(this);
    }

}
