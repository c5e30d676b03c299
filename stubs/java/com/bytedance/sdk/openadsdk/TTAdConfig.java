// Stand-in for the CSJ ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    String appName;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        /**
         * The stub ignores these settings and keeps only appId and appName, whereas the real SDK
         * config applies them.
         */
        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
