/*
 * Supplies the DatabaseOps implementation, which is always the ConfigLoader singleton.
 */
package app.work;

import app.startup.ConfigLoader;

public abstract class DatabaseOpsProvider {
    public static final DatabaseOps provideDatabaseOps() {
        return ConfigLoader.INSTANCE;
    }
}
