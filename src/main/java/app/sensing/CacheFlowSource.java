/*
 * Supplies two flows built from two durations and a ConfigHolder. flowFirst and flowSecond each
 * test their own duration with LongChecks.isNonNegative and return Le.j_2.r() when the test fails.
 * When it passes, flowFirst registers a listener job on the holder's ServiceConfig and maps that
 * flow through MappedFlow. flowSecond builds a delayed flow around a CollectSignalsJob, then
 * buffers it and collects it.
 */
package app.sensing;

import app.device.ConfigHolder;
import app.device.MappedFlow;
import app.util2.CollectFlowCoroutine;
import app.util2.FlowBuffer;
import flow.RegisterListenerJob;
import flow.ServiceConfig;
import flow2.DelayedFlowBuilder;
import flow2.TimedSource;
import scan.LongChecks;

public final class CacheFlowSource implements TimedSource{
    public final long firstDuration;
    public final long secondDuration;
    public final ConfigHolder source;

    public CacheFlowSource(long durationOne,long durationTwo,ConfigHolder providerCompute){
        this.firstDuration = durationOne;
        this.secondDuration = durationTwo;
        this.source = providerCompute;
    }

    @Override
    public final long getFirstDuration()
    {
        return this.firstDuration;
    }

    @Override
    public final long getSecondDuration() {
        return this.secondDuration;
    }

    @Override
    public final Le.h_2 flowSecond() {
        boolean operateOne = LongChecks.isNonNegative(secondDuration);
        return operateOne? flowDelayed(): Le.j_2.r();
    }

    @Override
    public final Le.h_2 flowFirst() {
        boolean operateOne = LongChecks.isNonNegative(firstDuration);
        return operateOne? wrapSource(): Le.j_2.r();
    }

    public final Le.h_2 wrapSource() {
        ConfigHolder providerCompute = this.source;
        ServiceConfig oldFlow = providerCompute.source;
        Le.h_2 wistedFirstFlow =
        Le.j_2.f(new RegisterListenerJob(oldFlow, null));
        return new MappedFlow(wistedFirstFlow,providerCompute);
    }

    public final Le.h_2 flowDelayed() {
        Le.h_2 delayedFlow =
        DelayedFlowBuilder.create(
        secondDuration, new CollectSignalsJob(this,null)
        );
        return Le.j_2.x(
        new CollectFlowCoroutine(
        new FlowBuffer(delayedFlow),null
        )
        );
    }
}
