/*
 * Turns broadcasts into callbacks on registered StateListener objects. register attaches one
 * receiver per Context, onReceive reads the intent's action and extras, and notifyListeners fans
 * the result out by a string key to every listener in a static list. That list is shared by all
 * receivers, so one broadcast reaching two registered Contexts calls each listener twice.
 */
package com.selvaro.temperature.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemperatureReceiver extends BroadcastReceiver{

    public final static String ACTION_PLUGGED = "com.selvaro.temperature.ACTION_PLUGGED";
    public final static String ACTION_STATE_CHANGE = "android.intent.action.MY_STATE_CHANGE";

    public final static String EXTRA_WARNING_TYPE = "extra_warring_type";
    public final static String EXTRA_ENABLE_SENDFLAG = "extra_enable_sendflag";

    /**
     * Keyed by Context, so register does nothing for a Context it already holds and unregister can
     * find the receiver to detach.
     */
    private static HashMap<Context, TemperatureReceiver> receivers = new HashMap<Context, TemperatureReceiver>();
    private static List<StateListener> listeners = new ArrayList<StateListener>();

    public interface StateListener {

        void onTemperatureChanged(int status);

        void onPluggedChanged(int plugged);

        void onSendEnabledChanged(boolean enable);
    }

    /**
     * Duplicates are skipped by equals, so a listener gets each event once however often it is
     * added.
     */
    public static void addListener(StateListener listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(StateListener listener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    /**
     * Maps a key to a callback: "temperature_state" and "plugged_state" pass the value through,
     * "enable_senddata" passes true only for 1, and any other key calls nothing. Null entries in
     * the list are skipped.
     */
    public void notifyListeners(String type, int value) {
        for(StateListener listener : listeners) {
            if(listener != null) {
                if(type.equals("temperature_state")) {
                    listener.onTemperatureChanged(value);
                } else if(type.equals("plugged_state")) {
                    listener.onPluggedChanged(value);
                } else if(type.equals("enable_senddata")) {
                    listener.onSendEnabledChanged(value == 1);

                }
            }
        }
    }

    /**
     * A second call with the same Context does nothing; each new Context gets its own receiver.
     */
    public static void register(Context context) {

        if(!receivers.containsKey(context)) {

            TemperatureReceiver receiver = new TemperatureReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(TemperatureReceiver.ACTION_STATE_CHANGE);
            filter.addAction(TemperatureReceiver.ACTION_PLUGGED);
            // On API 33 and later the filter is registered as not exported, so other apps cannot
            // send to it; earlier versions use the plain overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver , filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver , filter);
            }

            IntentFilter headsetFilter = new IntentFilter();
            headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            context.registerReceiver(receiver,headsetFilter);

            receivers.put(context,receiver);

        }
    }

    /**
     * Removes the map entry first; a Context never registered, or already unregistered, is a
     * no-op.
     */
    public static void unregister(Context context) {
        TemperatureReceiver receiver = receivers.remove(context);
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if(action == null) {
            return;
        }

        if(action.equals(TemperatureReceiver.ACTION_STATE_CHANGE)) {

            int status = intent.getIntExtra("temperature_state",0);
            notifyListeners("temperature_state",status);
            
        }else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {

                int state = intent.getIntExtra("state", 0);
                int microphone = intent.getIntExtra("microphone", 0);

                // Reports 1 only when both flags are 1; state 1 with microphone 0 reports 0, the
                // same as unplugged, and missing extras read as 0.
                boolean plugged = (state == 1);
                boolean hasMic = (microphone == 1);

                // check if plugged or not
                if (plugged && hasMic) {
                    // microphone present
                    notifyListeners("plugged_state",1);
                } else {
                    //microphone not present
                    notifyListeners("plugged_state",0);
                }
        } else if(action.equals(TemperatureReceiver.ACTION_PLUGGED)) {

            // -1 marks the send flag as absent, and the warning type extra is tried instead. A
            // present flag is forwarded, where 1 means enabled and any other value disabled.
            int enableSend = intent.getIntExtra(TemperatureReceiver.EXTRA_ENABLE_SENDFLAG, -1);
            if(enableSend == -1) {
                int warningType = intent.getIntExtra(TemperatureReceiver.EXTRA_WARNING_TYPE, -1);
                if(warningType != -1)
                    notifyListeners("errorId", warningType);

            } else {
                notifyListeners("enable_senddata", intent.getIntExtra(TemperatureReceiver.EXTRA_ENABLE_SENDFLAG, 0));
            }
        }

    }
}
