/*
 * Stand-in for part of the face-liveness SDK's LivenessDetector
 * (com.alibaba.security.biometrics.liveness.face): the kinds of action a liveness check asks for.
 * The detector engine itself (native, closed) is not here.
 */
package com.alibaba.security.biometrics.liveness.face;

public class LivenessDetector {
    public enum DetectType {
        AIMLESS
    }
}
