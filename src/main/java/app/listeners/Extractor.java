/*
 * Declares a single conversion step that turns an extraction request into an extraction result.
 */
package app.listeners;

import extraction.ExtractRequest;
import extraction.ExtractResult;

public interface Extractor {
    ExtractResult convert(ExtractRequest request);
}
