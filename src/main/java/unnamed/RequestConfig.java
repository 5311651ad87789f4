/*
 * Holds the settings of one request, built through the nested Builder. The constructor copies the
 * builder's five fields through the builder's static accessors, and toBuilder copies four of them
 * back so that a changed copy can be built. No value is checked, so any field left unset is null.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class RequestConfig {
    public final Context context;
    public final RequestSignals signals;
    /**
     * This field is not final, and the Bundle is not copied, so the builder, this config and any
     * config rebuilt through toBuilder share the same object.
     */
    public Bundle extras;
    public final String name;
    public final ConfigCallback callback;
    // Set after build by those who forward the request's results; the builder leaves them null.
    public FailureInfo fallbackResult;
    public String tagName;
    public String sourceName;

    public RequestConfig(Builder builder) {
        this.context = Builder.contextOf(builder);
        this.signals = Builder.signalsOf(builder);
        this.extras = Builder.extrasOf(builder);
        this.name = Builder.nameOf(builder);
        this.callback = Builder.callbackOf(builder);
    }

    public static final class Builder {
        public Context context;
        public RequestSignals signals;
        public Bundle extras;
        public String name;
        public ConfigCallback callback;

        public Builder() {
        }

        public static Context contextOf(Builder builder) {
            return builder.context;
        }

        public static RequestSignals signalsOf(Builder builder) {
            return builder.signals;
        }

        public static Bundle extrasOf(Builder builder) {
            return builder.extras;
        }

        public static String nameOf(Builder builder) {
            return builder.name;
        }

        public static ConfigCallback callbackOf(Builder builder) {
            return builder.callback;
        }

        public final Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public final Builder setSignals(RequestSignals signals) {
            this.signals = signals;
            return this;
        }

        public final Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public final Builder setName(String name) {
            this.name = name;
            return this;
        }

        public final Builder setCallback(ConfigCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public final RequestConfig build() {
            return new RequestConfig(this);
        }
    }

    /**
     * The callback is not copied, so a config rebuilt from this builder has a null callback unless
     * setCallback is called.
     */
    public final Builder toBuilder() {
        Builder configBuilder = new Builder();
        configBuilder.setContext(this.context);
        configBuilder.setSignals(this.getSignals());
        configBuilder.setName(this.getName());
        configBuilder.setExtras(this.getExtras());
        return configBuilder;
    }

    public final RequestSignals getSignals() {
        return this.signals;
    }

    public final ConfigCallback getCallback() {
        return this.callback;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * With a name set, the given context is returned; otherwise the stored one is. For example,
     * name "x" returns the argument, while a null name returns this.context, which is null if the
     * builder never set it.
     */
    public final Context resolveContext(Context context) {
        return this.name != null ? context : this.context;
    }
}
