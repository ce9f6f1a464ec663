/*
 * Implements a FlowSource whose poll flow is a TimedFlows flow at pollInterval, run by a
 * DelayedFlowBlock bound to this source. The poll flow is empty when pollInterval fails
 * ScanUtils.isPositive. The event interval and policy are kept as given.
 */
package app.db2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.cell2.CellInfoCollector;

import scan.ScanUtils;

import source.FlowSource;
import source.TimedFlows;

public final class RetryFlowSource implements FlowSource {

    public final long eventInterval;

    public final long pollInterval;

    public final CellInfoCollector policy;

    public RetryFlowSource(long eventInterval, long pollInterval, CellInfoCollector cellInfoCollector) {
        this.eventInterval = eventInterval;
        this.pollInterval = pollInterval;
        this.policy = cellInfoCollector;
    }

    @Override
    public final long eventInterval() {
        return this.eventInterval;
    }

    @Override
    public final long pollInterval() {
        return this.pollInterval;
    }

    @Override
    public final Flow pollFlow() {
        return ScanUtils.isPositive(this.pollInterval) ? delayedFlow() : FlowKt.emptyFlow();
    }

    @Override
    public final Flow eventFlow() {
        return ScanUtils.isPositive(this.eventInterval) ? FlowKt.emptyFlow() : FlowKt.emptyFlow();
    }

    public final Flow delayedFlow() {
        // The same pollInterval sets the timing and is reachable by the block through this source.
        return TimedFlows.timedFlow(this.pollInterval, new DelayedFlowBlock(this, null));
    }
}
