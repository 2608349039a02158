package com.alipay.apmobilesecuritysdk.f;

import android.os.Process;

final class c
  implements Runnable
{
  final b a;

  c(b paramB)
  {
    this.a = paramB;
  }

  // Runs the queued tasks one after another until the queue is empty
  @Override
  public final void run()
  {
    try
    {
      // Priority zero is the default foreground level for the worker thread.
      Process.setThreadPriority(0);
      // The queue is read under the lock that guards add, and the worker reference is cleared under
      // it when the queue is found empty, so a task added meanwhile starts a fresh worker.
      while (true)
      {
        Runnable localRunnable;
        synchronized (this.a)
        {
          if (this.a.c.isEmpty())
          {
            this.a.b = null;
            break;
          }
          localRunnable = (Runnable)this.a.c.get(0);
          this.a.c.remove(0);
        }
        if (localRunnable != null)
        {
          try
          {
            localRunnable.run();
          }
          catch (Exception localTaskException)
          {
            // A failing task must not stop the tasks queued after it.
          }
        }
      }
    }
    catch (Exception localException)
    {
    }
    finally
    {
      // Clearing the reference lets the next enqueue start a fresh worker, even after an exception
      // stops the loop; a fresh worker already started is kept.
      synchronized (this.a)
      {
        if (this.a.b == Thread.currentThread())
        {
          this.a.b = null;
        }
      }
    }
  }
}
