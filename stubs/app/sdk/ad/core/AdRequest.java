// Stand-in for the ad SDK's app.sdk.ad.core.AdRequest and its Builder (SDK not served): keeps the
// settings it is built with so that the app's calls can be seen.
package app.sdk.ad.core;

public class AdRequest {
    private String appId;
    private String adTypeJson;
    private boolean autoDownload;
    private boolean testMode;
    private boolean reportEnabled;
    private AdFilter filter;

    public String getAppId() {
        return appId;
    }

    public String getAdTypeJson() {
        return adTypeJson;
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder setAppId(String appId) {
            request.appId = appId;
            return this;
        }

        public Builder withDefaults() {
            return this;
        }

        public Builder setAdTypeJson(String json) {
            request.adTypeJson = json;
            return this;
        }

        public Builder setAutoDownload(boolean autoDownload) {
            request.autoDownload = autoDownload;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            request.testMode = testMode;
            return this;
        }

        public Builder setReportEnabled(boolean reportEnabled) {
            request.reportEnabled = reportEnabled;
            return this;
        }

        public Builder setFilter(AdFilter filter) {
            request.filter = filter;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
