/*
 * Passes the owner up to ForwardingPageStore's constructor and also keeps it in a public final
 * field.
 */
package app.action;

import app.forward.ForwardingPageStore;

import location.ScopeOwner;

final public class ScopedAction extends ForwardingPageStore {
    public final ScopeOwner owner;

    public ScopedAction(ScopeOwner owner) {
        super(owner);
        this.owner = owner;
    }

}
