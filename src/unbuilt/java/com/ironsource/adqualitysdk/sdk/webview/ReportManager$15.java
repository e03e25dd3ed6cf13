/*
 * Handles one key's report batch. When ConfigManager reports the key enabled under the manager's
 * settings, it calls sendBatch with a ReportManager$15$2 callback, which processes items after the
 * configured delay only if connected. Otherwise it stores a freshly filled JSONObject in the
 * manager's cache under the key and schedules ReportManager$15$5, which processes items after the
 * same delay.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class ReportManager$15 extends Task2
{
    final ReportManager reportManager;
    private String key;
    final Context context;
    private String appId;
    private List keys;
    /**
     * items and onDone are read by the delayed tasks, which pass them to ReportManager.process.
     */
    final List items;
    final Runnable onDone;
    
        public ReportManager$15(final ReportManager reportManager, final String key, final Context context, final String appId, final List keys, final List items, final Runnable onDone) {
            this.reportManager = reportManager;
            this.key = key;
            this.context = context;
            this.appId = appId;
            this.keys = keys;
            this.items = items;
            this.onDone = onDone;
        }
        
        @Override
        public final void run() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            if (ConfigManager.getInstance().isEnabled(this.key, ReportManager.getSettings(this.reportManager))) {
                ReportManager.sendBatch(this.reportManager, this.context, this.appId, this.key, this.keys, new ReportManager$15$2(this));
            }
            else {
                // The disabled path replaces any cached object for this key with a newly filled
                // one before processing is scheduled.
                final JSONObject jsonObject = new JSONObject();
                ReportManager.fillObject(this.reportManager, this.key, jsonObject);
                ((Map) ReportManager.getCache(new Object[] { this.reportManager }, 1743292857, -1743292853, (int)System.currentTimeMillis())).put(this.key, jsonObject);
                TaskExecutor.scheduleDelayed(new Object[] { new ReportManager$15$5(this), Long.valueOf(ConfigManager.getInstance().getDelay()) }, 362364318, -362364318, (int)System.currentTimeMillis());
            }
        }
    }
