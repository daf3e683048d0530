package torvator;

/**
 * What a task tells about itself: onStart before its background step, onEvent with the step's
 * result and onStop when the step failed, the last two on the application's queue.
 */
public interface Listener
{
   void onEvent(Object result);

   void onStart();

   /**
    * Called instead of onEvent when the background step fails.
    */
   void onStop();
}
