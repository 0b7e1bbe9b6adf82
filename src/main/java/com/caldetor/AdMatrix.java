/*
 * Holds the process-wide ad settings: initialize builds one AdMatrix from an Application context
 * and options, and getInstance returns it, or null before that call. When options.isInitCp is set,
 * the constructor starts the CP channel by loading its configuration class by name and calling its
 * static initSdk, so that channel is not a compile-time dependency.
 */
package com.caldetor;

import android.app.Application;
import android.content.Context;

import com.caldetor.options.AdMatrixOptions;

import java.lang.reflect.Method;

public final class AdMatrix {

    private static volatile AdMatrix instance;
    private AdMatrixOptions options;

    public AdMatrix(Context context, AdMatrixOptions options) {
        if (!(context instanceof Application)) {
            throw new RuntimeException("AdMatrix context must be init in Application class");
        }
        this.options = options;
        if (options.isInitCp) {
            initCpSdk(context, options.imageLoader);
        }
    }

    public static AdMatrix getInstance() {
        return instance;
    }

    public static void initialize(Context context, AdMatrixOptions options) {
        // Only the first call builds the instance; later calls are ignored even if they pass other
        // options.
        if (instance == null) instance = new AdMatrix(context, options);
    }

    public AdMatrixOptions getOptions() {
        return options;
    }

    private void initCpSdk(Context context, Object imageLoader) {
        try {
            // Both names must match real classes; a missing class or initSdk method lands in the
            // catch below.
            Class<?> cpConfigurationClazz = context.getClassLoader().loadClass(Constant.COM_ADMATRIX_CHANNEL_CP_CPCONFIGURATION);
            Class<?> imageLoaderClazz = context.getClassLoader().loadClass(Constant.COM_ADMATRIX_CHANNEL_CP_IMAGELOADER);
            Method initSdk = cpConfigurationClazz.getDeclaredMethod("initSdk", imageLoaderClazz);
            initSdk.invoke(null, imageLoader);
        } catch (Exception e) {
            e.printStackTrace();
            // During the first build the instance is not yet assigned, so the logger's own print
            // step is skipped here.
            AdMatrixLogger.getInstance(context).log(e);
        }
    }

}
