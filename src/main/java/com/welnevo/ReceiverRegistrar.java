/*
 * Registers and unregisters Android broadcast receivers for triggers, keeping at most one receiver
 * per receiver key. registerFor maps a trigger's event to a key, reuses the receiver already
 * stored under that key or creates one, and registers only when none was stored. unregisterFor
 * removes the stored receiver and unregisters it. Both hold the receiver map's monitor, so
 * concurrent calls cannot register the same key twice, and events that map to no key are ignored.
 */
package com.welnevo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.welnevo.sdk.data.receiver.DataCollectorReceiver;

import java.util.List;
import java.util.Objects;

public final class ReceiverRegistrar {

    public final Application application;
    public final ReceiverFactory factory;
    public final ReceiverMap lock;
    public final ReceiverKeyMapper mapper;
    public final List receivers;
    public final FeatureFlags2 sdkInfo;

    public ReceiverRegistrar(Application application,
                             ReceiverFactory receiverFactory,
                             ReceiverMap receiverMap,
                             ReceiverKeyMapper receiverKeyMapper,
                             List receiverRegistrations,
                             FeatureFlags2 sdkInfo) {
        this.application = application;
        this.factory = receiverFactory;
        this.lock = receiverMap;
        this.mapper = receiverKeyMapper;
        this.receivers = receiverRegistrations;
        this.sdkInfo = sdkInfo;
    }

    /**
     * Every receiver passed in must also be an ActionFilterReceiver, because its intent filter
     * comes from this cast; any other receiver throws ClassCastException.
     */
    public final void register(BroadcastReceiver receiver) {
        "Register ".concat(receiver.getClass().getName());
        ActionFilterReceiver filterProvider = (ActionFilterReceiver) receiver;
        // From API level 33, registration takes an export flag: DataCollectorReceiver instances
        // are registered as exported and every other receiver as not exported.
        if (this.sdkInfo.sdkVersion >= 33) {
            // An IllegalArgumentException is absorbed here, so callers such as registerFor carry
            // on as if registration succeeded.
            try {
                this.application.getApplicationContext().registerReceiver(receiver, filterProvider.getIntentFilter(),
                        receiver instanceof DataCollectorReceiver ?
                                Context.RECEIVER_EXPORTED :
                                Context.RECEIVER_NOT_EXPORTED);
            } catch (IllegalArgumentException e) {
                "Error registering ".concat(receiver.getClass().getName());
                e.toString();
            }
        } else {
            try {
                this.application.getApplicationContext().registerReceiver(receiver,
                        filterProvider.getIntentFilter());
            } catch (IllegalArgumentException e) {
                "Error registering ".concat(receiver.getClass().getName());
                e.toString();
            }
        }
    }

    public final void registerFor(Trigger trigger) {
        synchronized (this.lock) {
            BatteryTrigger triggerType = trigger.getEvent();
            // The mapper and the factory are only checked for null, because keyFor and create are
            // called statically.
            this.mapper.getClass();
            ReceiverKey key = ReceiverKeyMapper.keyFor(triggerType);
            Objects.toString(key);
            triggerType.toString();
            if (key != null) {
                BroadcastReceiver receiver = this.lock.get(key);
                // Records whether the key already had a receiver, before a new one may be created
                // below.
                boolean registered = receiver != null;
                if (receiver == null) {
                    this.factory.getClass();
                    receiver = ReceiverFactory.create(key);
                }
                if (!registered) {
                    "Register receiver - ".concat(receiver.getClass().getSimpleName());
                    // Stored before registering, so a later registerFor from another trigger that
                    // maps to the same key finds this receiver and does not register it again.
                    this.lock.put(key, receiver);
                    this.register(receiver);
                }
            }
        }
    }

    public final void unregister(BroadcastReceiver receiver) {
        "Unregister ".concat(receiver.getClass().getName());
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, and
            // that exception is absorbed below.
            this.application.getApplicationContext().unregisterReceiver(receiver);
            "******** Unregister ".concat(receiver.getClass().getName());
        } catch (IllegalArgumentException e) {
            "Error unregistering ".concat(receiver.getClass().getName());
            e.toString();
        }
    }

    public final void unregisterFor(Trigger trigger) {
        synchronized (this.lock) {
            ReceiverKeyMapper keyMapper = this.mapper;
            BatteryTrigger triggerType = trigger.getEvent();
            keyMapper.getClass();
            ReceiverKey key = ReceiverKeyMapper.keyFor(triggerType);
            if (key != null) {
                BroadcastReceiver receiver = this.lock.get(key);
                if (receiver != null) {
                    // Triggers that share a key share one receiver, so unregisterFor on any of
                    // them removes it for all of them.
                    this.lock.remove(key);
                    this.unregister(receiver);
                } else {
                    // A key with no stored receiver makes this call a no-op.
                    Objects.toString(trigger.getEvent());
                }
            }
        }
    }

    /**
     * Pairs a receiver base with an int flags value fixed at construction.
     */
    public static final class ReceiverRegistration {
        public final BroadcastReceiverBase receiverType;
        public final int flags;

        public ReceiverRegistration(BroadcastReceiverBase broadcastReceiverBase, int i) {
            this.receiverType = broadcastReceiverBase;
            this.flags = i;
        }
    }
}
