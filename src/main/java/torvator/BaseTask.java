package torvator;

import com.aldavik.dds.services.logging.BDLSLogger;

/**
 * A step of work on its own thread: proceed calls onStart and starts a TaskThread, which runs
 * doInBackground and posts the result on the application's queue (ServiceLocator.getQueue), where
 * execute hands it to onEvent, or calls onStop if the step failed. A released task does nothing
 * more.
 */
public abstract class BaseTask implements Listener
{
   /**
    * Volatile because the task thread writes failed and the queue thread and release callers read
    * these flags.
    */
   private volatile boolean released;
   private volatile boolean failed;

   public abstract Object doInBackground() throws Exception;

   public void proceed()
   {
      if (released)
         return;
      onStart();
      new TaskThread(this).start();
   }

   static void runTask(BaseTask task)
   {
      Object result = null;
      try
      {
         result = task.doInBackground();
      }
      catch (Exception e)
      {
         BDLSLogger.getInstance().log(e);
         // Set before the message is posted, so execute on the queue thread sees it.
         task.failed = true;
      }
      // Posted even on failure, so execute still runs and calls onStop.
      ServiceLocator.getInstance().getQueue().postMessage(new BackgroundTaskMessage(task, result));
   }

   public void execute(Object result)
   {
      if (released)
         return;
      if (failed)
      {
         onStop();
         release();
      }
      else
      {
         onEvent(result);
      }
   }

   public void release()
   {
      released = true;
      onDispose();
   }

   public void onDispose()
   {
   }
}
