package com.lorradex.config;

import com.garvorio.base.util.ConstantManager;

/**
 * The host app's package, read from the application context that the app sets on
 * {@link ConstantManager#context}.
 */
public final class PackageConfig {

    private PackageConfig() {
    }

    /**
     * @return the host's package name, or {@code null} before the application has set its context
     */
    public static String getPackageName() {
        // Read on each call with nothing cached, so a context set later is seen.
        return ConstantManager.context == null ? null : ConstantManager.context.getPackageName();
    }
}
