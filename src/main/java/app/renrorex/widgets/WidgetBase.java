/*
 * Empty abstract class with no members, usable only as a common supertype.
 */
package app.renrorex.widgets;

public abstract class WidgetBase {
}
