package app.compat;

import app.errors2.SuppressibleErrorHandler;

// Uses the platform's addSuppressed when the SDK level is 19 or higher (or unknown), otherwise falls back to the parent implementation.
public abstract class ThrowableSuppressionStrategy extends SuppressibleErrorHandler {
    private static final class SdkVersion {

        public static final SdkVersion INSTANCE = new SdkVersion();

        /**
         * Read once, when this holder class is first used. Every later check reuses the same
         * value.
         */
        public static final Integer SDK_INT = getVersion();

        private static Integer getVersion() {
            Integer n = null;
            try {
                // Reflection keeps this working where the Android Build class is absent. Any
                // failure leaves n as null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                n = (Integer) (obj instanceof Integer ? obj : null);
            } catch (Throwable ignored) {
            }
            // Zero or negative values count as unknown and are reported as null, which
            // isSdkAtLeast treats as supported.
            boolean positive = false;
            if (n != null) {
                if (n.intValue() > 0) {
                    positive = true;
                }
            }
            if (positive) {
                return n;
            }
            return null;
        }
    }

    // Returns true if either SDK version is unavailable or it's equal or above the given value.
    private final boolean isSdkAtLeast(int minVersion) {
        Integer sdkVersion = SdkVersion.SDK_INT;
        return sdkVersion == null || sdkVersion.intValue() >= minVersion;
    }

    @Override
    public void addSuppressed(Throwable throwable, Throwable exception) {
        // Throwable.addSuppressed is only present on Android from API 19 onward.
        if (isSdkAtLeast(19)) {
            throwable.addSuppressed(exception);
        } else {
            super.addSuppressed(throwable, exception);
        }
    }
}
