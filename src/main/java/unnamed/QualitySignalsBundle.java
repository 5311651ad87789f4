/*
 * Loader whose future writes a "quality_signals" bundle, plus seq_num and session_id, into a
 * target bundle. Two flags choose the mode. In eager mode the signals are logged and collected
 * when load is called. In synchronized mode they are collected when the writer runs, under a lock
 * shared by all instances. Otherwise they are collected when the writer runs, with no lock.
 */
package unnamed;

import android.os.Bundle;

public final class QualitySignalsBundle implements BundleLoader<Object> {
    public final QualitySignalSource bundleSupplier;
    public final RequestSignals signalsProvider;
    public final SignalsLogger eventLogger;
    public final String sequenceNum;
    public final String sessionId;

    public QualitySignalsBundle(String sequenceNum, String sessionId, SignalsLogger eventLogger,
            QualitySignalSource bundleSupplier, RequestSignals signalsProvider) {
        this.sequenceNum = sequenceNum;
        this.sessionId = sessionId;
        this.eventLogger = eventLogger;
        this.bundleSupplier = bundleSupplier;
        this.signalsProvider = signalsProvider;
    }

    @Override
    public final FutureResult<Object> load() {
        final Bundle bundle = new Bundle();
        // In eager mode the request key is logged and the signals are copied now, and the writer
        // later stores this snapshot.
        if (((Boolean) SettingsProvider.flags().getValue(AdConfigKeys.QUALITY_SIGNALS_EAGER)).booleanValue()) {
            this.eventLogger.record(this.signalsProvider.requestKey);
            bundle.putAll(this.bundleSupplier.getBundle());
        }
        // The flags are read again here, when the writer runs against the target bundle.
        return Futures.fromWriter((Bundle bundle2) -> {
            if (((Boolean) SettingsProvider.flags().getValue(AdConfigKeys.QUALITY_SIGNALS_EAGER)).booleanValue()) {
                bundle2.putBundle("quality_signals", bundle);
            } else if (((Boolean) SettingsProvider.flags().getValue(AdConfigKeys.QUALITY_SIGNALS_SYNCHRONIZED)).booleanValue()) {
                // LOCK is static, so across every instance only one writer at a time runs this
                // block.
                synchronized (LOCK) {
                    this.eventLogger.record(this.signalsProvider.requestKey);
                    bundle2.putBundle("quality_signals", this.bundleSupplier.getBundle());
                }
            } else {
                this.eventLogger.record(this.signalsProvider.requestKey);
                bundle2.putBundle("quality_signals", this.bundleSupplier.getBundle());
            }
            // These two keys are written in every mode.
            bundle2.putString("seq_num", this.sequenceNum);
            bundle2.putString("session_id", this.sessionId);
        });
    }

    public static final Object LOCK = new Object();
}
