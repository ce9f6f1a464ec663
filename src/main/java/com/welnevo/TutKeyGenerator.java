/*
 * PrefixedKeyGenerator preset with the "TUT-" prefix, passing both stores through to it.
 */
package com.welnevo;

public final class TutKeyGenerator extends PrefixedKeyGenerator {

    public TutKeyGenerator(CoreTaskStore coreTaskStore, ConfigStore2 tutRepository) {
        super("TUT-", coreTaskStore, tutRepository);
    }
}
