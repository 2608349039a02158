package com.fenvolix.app.interfaces;

public interface Pullable {
    /**
     * 判断是否可以下拉，如果需要控制是否允许下拉，这个方法需要重写，来约定能否下拉
     * 例如，假设显示的内容已经滑动到最顶端，这个方法应该返回true，此时用户的下拉动作就会
     * 执行到下拉刷新中。
     *
     * @return true如果可以下拉否则返回false
     */
    boolean canPullDown();

    /**
     * 判断是否可以上拉，如果需要控制是否运行上拉，这个方法需要重写来约定能否上拉
     * 这个iew的内容滑动到最底端时，应该返回true并且不消费此事件给内部的view处理。
     *
     * @return true如果可以上拉否则返回false
     */
    boolean canPullUp();
}
