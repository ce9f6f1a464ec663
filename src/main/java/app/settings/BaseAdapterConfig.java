/*
 * Final, empty subclass that takes all its behaviour from AdapterConfig.
 */
package app.settings;

import base.AdapterConfig;

public final class BaseAdapterConfig extends AdapterConfig {
}
