/*
 * Declares a final, memberless subtype of BaseElement that adds no behaviour.
 */
package app.error;

import base.BaseElement;

public final class ErrorBase extends BaseElement {
}
