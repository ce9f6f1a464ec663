/*
 * Builds the two flows a FlowSource exposes: a timed poll flow at pollInterval and an event flow
 * derived from the CellInfoCollector policy. Each is swapped for an empty flow when its interval
 * fails ScanUtils.isPositive. The event flow's upstream is wrapped in a MappedFlow that holds this
 * source.
 */
package app.db2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.cell2.CellInfoCollector;
import app.cell2.ListenCoroutine;
import app.cell2.RegisterCoroutine;

import scan.ScanUtils;

import source.FlowSource;
import source.TimedFlows;

import java.util.concurrent.atomic.AtomicLong;

public final class GuardedRetryFlowSource implements FlowSource {

    public final long eventInterval;

    public final long pollInterval;

    public final CellInfoCollector policy;

    public final AtomicLong counter;

    public GuardedRetryFlowSource(long eventInterval, long pollInterval, CellInfoCollector cellInfoCollector) {
        this.eventInterval = eventInterval;
        this.pollInterval = pollInterval;
        this.policy = cellInfoCollector;
        this.counter = new AtomicLong(0L);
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
        return ScanUtils.isPositive(this.eventInterval) ? guardedFlow() : FlowKt.emptyFlow();
    }

    public final Flow guardedFlow() {
        CellInfoCollector policy = this.policy;
        // The policy is asked in order. If it is unavailable, the result is an empty flow. If it
        // prefers registration, the result is a RegisterCoroutine flow, or an empty flow when
        // registration is not allowed. Otherwise it is a ListenCoroutine flow.
        Flow upstream = !((Boolean) policy.isAvailable.invoke()).booleanValue() ? FlowKt.emptyFlow()
                : ((Boolean) policy.preferRegistration.invoke()).booleanValue()
                ? !((Boolean) policy.canRegister.invoke()).booleanValue() ? FlowKt.emptyFlow() : Le.j_2.f(new RegisterCoroutine(policy, null))
                : Le.j_2.f(new ListenCoroutine(policy, null));
        return new MappedFlow(upstream, this);
    }

    public final Flow delayedFlow() {
        // The poll interval is passed both as the timing and, through this source, to the
        // FlowBlock.
        return TimedFlows.timedFlow(this.pollInterval, new FlowBlock(this, null));
    }
}
