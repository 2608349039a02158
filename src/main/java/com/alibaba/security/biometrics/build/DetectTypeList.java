/*
 * Holds its own ordered copy of detection types and hands out leading portions of it as fresh
 * lists.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.LinkedList;
import java.util.List;

public class DetectTypeList implements ActionSelector{


    List<DetectType> detectTypes = new LinkedList<DetectType>();

    public DetectTypeList(List<DetectType> detectTypeList){
        detectTypes.addAll(detectTypeList);
    }

    public List<DetectType> getDetectTypes() {
        return detectTypes;
    }

    /**
     * Returns the first count types in order. A count at or past the size copies the whole list,
     * and a count of zero or less gives an empty list.
     */
    @Override
    public List<DetectType> getFirstDetectTypes(int count) {
        List<DetectType> result;
        if (count >= detectTypes.size()){
            result = new LinkedList<DetectType>(detectTypes);
        }
        else{
            result = new LinkedList<DetectType>();
            for(int i = 0; i < count; i++){
                result.add(getDetectTypes().get(i));
            }
        }
        return result;
    }
}
