/*
 * Converts one object into another, with input and output types chosen by the implementation.
 */
package com.welnevo;

public interface ReportSource {
    Object convert(Object obj);
}
