/*
 * Wraps a ForwardEventAction, stored in a public final l_2 field.
 */
package provider;

import flow.ForwardEventAction;

import ve.l_2;

public final class ProviderHolder {
    public final l_2 provider;

    public ProviderHolder(ForwardEventAction provider) {
        this.provider = provider;
    }
}
