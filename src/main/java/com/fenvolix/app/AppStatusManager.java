/*
 * Process-wide singleton holding the app status. Each new process starts at STATUS_RECYCLE, and
 * the status stays there until setAppStatus changes it.
 */
package com.fenvolix.app;

/**
 * 应用状态：进程被系统回收后重建时为 STATUS_RECYCLE，启动页走过后为 STATUS_NORMAL
 */
public class AppStatusManager {
    public enum AppStatus {
        STATUS_RECYCLE,
        STATUS_NORMAL
    }

    private static final AppStatusManager INSTANCE = new AppStatusManager();
    /**
     * A process rebuilt after being killed runs this initializer again, so it reads
     * STATUS_RECYCLE.
     */
    private AppStatus appStatus = AppStatus.STATUS_RECYCLE;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(AppStatus appStatus) {
        this.appStatus = appStatus;
    }
}
