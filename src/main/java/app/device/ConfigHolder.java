/*
 * Holds one FlowSource; MappedFlow hands it to each MappingCollector it creates.
 */
package app.device;

import flow.FlowSource;

public final class ConfigHolder {
    public final FlowSource source;

    public ConfigHolder(FlowSource source) {
        this.source = source;
    }
}
