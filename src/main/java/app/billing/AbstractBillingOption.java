/*
 * An empty abstract class; it declares no state and no behaviour.
 */
package app.billing;

public abstract class AbstractBillingOption {
}
