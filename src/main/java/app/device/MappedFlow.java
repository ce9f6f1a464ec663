/*
 * Wraps an upstream Le.h_2 so that collecting goes through a MappingCollector built from the
 * downstream collector and the ConfigHolder.
 */
package app.device;

import ke.J_2;

public final class MappedFlow implements Le.h_2 {
    public final Le.h_2 upstream;
    public final ConfigHolder transform;

    public MappedFlow(Le.h_2 upstream, ConfigHolder transform) {
        this.upstream = upstream;
        this.transform = transform;
    }

    public final Object collect(Le.i_2 collector, ne.d_2 cont) {
        MappingCollector wrapper = new MappingCollector(collector, this.transform);
        Object collectResult = this.upstream.collect(wrapper, cont);
        // A result identical to oe.b_2.e() is passed back unchanged; any other result is replaced
        // by J_2.a.
        if (collectResult == oe.b_2.e()) {
            return collectResult;
        }
        return J_2.a;
    }
}
