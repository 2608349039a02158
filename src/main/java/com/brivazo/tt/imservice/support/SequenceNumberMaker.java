/*
 * Both counters live in one shared instance obtained through getInstance. Every method is
 * synchronized on that instance, so each increment and its wrap check happen as one step.
 */
package com.brivazo.tt.imservice.support;

/**
 * 包序号与本地消息id
 */
public class SequenceNumberMaker {
    private static SequenceNumberMaker maker = new SequenceNumberMaker();
    private volatile short mSquence = 0;
    /** 本地消息id从这里开始递增，服务器分配的id远小于它 */
    private static final int LOCAL_MSG_ID_BEGIN = 90000000;
    private volatile int preMsgId = LOCAL_MSG_ID_BEGIN;

    public static SequenceNumberMaker getInstance() {
        return maker;
    }

    private SequenceNumberMaker() {
    }

    public synchronized short make() {
        mSquence++;
        // The counter wraps before it can reach Short.MAX_VALUE, so results stay in 1..32766:
        // after 32766 the increment gives 32767, which resets to 1.
        if (mSquence >= Short.MAX_VALUE) {
            mSquence = 1;
        }
        return mSquence;
    }

    /** 本地唯一的消息id，发送成功后被服务器的id替换 */
    public synchronized int makelocalUniqueMsgId() {
        preMsgId++;
        // Near Integer.MAX_VALUE the counter restarts at the start value itself: once the
        // increment reaches 2147483646, the call returns 90000000.
        if (preMsgId >= Integer.MAX_VALUE - 1) {
            preMsgId = LOCAL_MSG_ID_BEGIN;
        }
        return preMsgId;
    }

    /** 登录后接着库里用过的最大id往上发，重启的进程不再发出旧消息的id */
    public synchronized void startAbove(int usedMsgId) {
        // The counter only ever moves up. With preMsgId at 90000000 and usedMsgId at 90000042, the
        // next local id is 90000043.
        preMsgId = Math.max(preMsgId, usedMsgId);
    }
}
