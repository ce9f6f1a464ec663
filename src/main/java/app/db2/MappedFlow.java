/*
 * Flow that forwards collection to an upstream flow, wrapping the downstream collector in a
 * RetryCollector tied to a GuardedRetryFlowSource.
 */
package app.db2;

import ke.J_2;

public final class MappedFlow implements Le.h_2 {

    public final Le.h_2 upstream;

    public final GuardedRetryFlowSource flowSource;

    public MappedFlow(Le.h_2 upstream, GuardedRetryFlowSource flowSource) {
        this.upstream = upstream;
        this.flowSource = flowSource;
    }

    @Override
    public final Object collect(Le.i_2 flowCollector, ne.d_2 continuation) {
        Object objCollect = this.upstream.collect(new RetryCollector(flowCollector, this.flowSource), continuation);
        // The collect result is passed through only when it equals oe.b_2.e(); otherwise J_2.a is
        // returned.
        return objCollect == oe.b_2.e() ? objCollect : J_2.a;
    }
}
