/*
 * Logging interface whose DEFAULT implementation writes to Android's log. A helper applies default
 * arguments before it calls log.
 */
package app.ui;

public interface Logger {
    Logger.LoggerCompanion companion = LoggerCompanion.INSTANCE;

    Logger DEFAULT = new Logger() {
      @Override
      public void log(int priority, String tag, String message, Throwable throwable) {
         // The stack trace goes out as a second log entry with the same priority and tag.
         android.util.Log.println(priority, tag, message);
         if(throwable != null) {
            android.util.Log.println(priority, tag, android.util.Log.getStackTraceString(throwable));
         }

      }
   };

    void log(int priority, String tag, String message, Throwable throwable);

    final class LoggerCompanion {
        /**
         * The single instance; the private constructor blocks any other.
         */
        static final Logger.LoggerCompanion INSTANCE = new Logger.LoggerCompanion();

        private LoggerCompanion() {
        }
    }

    abstract class LoggerDefaults {
        // Bit 8 of the mask means the throwable was left out and defaults to null.
        public static void logWithDefaults(Logger logger, int priority, String tag, String message, Throwable throwable, int mask, Object marker) {
            // A non-null marker always throws; otherwise mask 9 drops the throwable while mask 7
            // passes it through.
            if(marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: log");
            } else {
                if((mask & 8) != 0) {
                    throwable = null;
                }

                logger.log(priority, tag, message, throwable);
            }
        }
    }
}
