package com.welnevo;

/**
 * The SDK's logger as its parsers and holders take it; it takes their caught errors
 * (ServiceLocator.Logger is the one in use).
 */
public interface Logger extends ErrorHandler {
}
