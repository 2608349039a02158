/*
 * Wraps binding to IMService. connect binds with auto-create. The connection callback stores the
 * service taken from the binder and then notifies the subclass. disconnect unbinds and drops the
 * reference. getIMService returns null before connecting, after disconnecting, after the service
 * process dies, or when the binder had an unexpected type.
 */
package com.brivazo.tt.imservice.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brivazo.tt.imservice.service.IMService;
import com.core.utils.LogHelper;

/**
 * 绑定 IMService，连上后回调 onIMServiceConnected
 */
public abstract class IMServiceConnector {
    private IMService imService;

    private ServiceConnection imServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof IMService.IMServiceBinder) {
                imService = ((IMService.IMServiceBinder) service).getService();
            } else {
                LogHelper.e("im#service binder missing");
                imService = null;
            }
            // This runs even when the binder was not the expected type, so implementations must
            // check getIMService for null.
            onIMServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            imService = null;
            IMServiceConnector.this.onServiceDisconnected();
        }
    };

    public abstract void onIMServiceConnected();

    public abstract void onServiceDisconnected();

    public IMService getIMService() {
        return imService;
    }

    public boolean connect(Context ctx) {
        Intent intent = new Intent(ctx, IMService.class);
        return ctx.bindService(intent, imServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect(Context ctx) {
        try {
            ctx.unbindService(imServiceConnection);
        } catch (IllegalArgumentException e) {
            LogHelper.w("im#unbind " + e);
        }
        imService = null;
    }
}
