/*
 * Keeps one shared queue of tasks and starts a worker thread, run by c, whenever a task arrives
 * and none is running.
 */
package com.alipay.apmobilesecuritysdk.f;

import java.util.LinkedList;

public final class b
{
  private static b a = new b();
  Thread b = null;

  LinkedList<Runnable> c = new LinkedList();

  public static b a()
  {
    return a;
  }

  public final synchronized void a(Runnable paramRunnable)
  {
    this.c.add(paramRunnable);
    if (this.b == null)
    {
      this.b = new Thread(new c(this));
      this.b.start();
    }
  }
}
