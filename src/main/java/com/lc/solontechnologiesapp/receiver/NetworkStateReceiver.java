package com.lc.solontechnologiesapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lc.solontechnologiesapp.eventbus.NetWorkEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Network changes: posts a NetWorkEvent on EventBus for each broadcast.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetWorkEvent());
    }
}
