/*
 * Stand-in for the face-liveness SDK's EnvironmentChecker (com.alibaba.security.biometrics.build):
 * a check of whether this device can run the face check, with the error code of the first failure.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

public interface EnvironmentChecker {
    int getErrorCode();

    boolean checkSupport(Bundle bundle);
}
