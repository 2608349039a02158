/*
 * Stand-in for the face-liveness SDK's ActionSelector (com.alibaba.security.biometrics.build): picks
 * the first actions (blink, turn the head...) the user is asked to do.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.List;

public interface ActionSelector {
    List<DetectType> getFirstDetectTypes(int count);
}
