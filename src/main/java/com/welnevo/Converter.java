/*
 * Extends ReportSource with one method, convertBack, mapping an object to another object.
 */
package com.welnevo;

public interface Converter extends ReportSource {
    Object convertBack(Object obj);
}
