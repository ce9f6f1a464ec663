/*
 * Lists nine named consent actions; the constants carry no fields or behaviour.
 */
package consent.log;

public enum ConsentAction {
    NORMAL,
    CHECKANDOPEN,
    DRY,
    IMPORT,
    ENABLE_PURPOSES,
    DISABLE_PURPOSES,
    ENABLE_VENDORS,
    DISABLE_VENDORS,
    ACCEPT_REJECT
}
