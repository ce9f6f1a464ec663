/*
 * Empty final subclass of StubBase that adds no members.
 */
package app.location7;

import stubs.StubBase;

public final class LocationClientStub extends StubBase { }
