/*
 * Prints warnings and exceptions to standard output, with stack traces when asked; throwables
 * without a code are reported at level 200, which onWarning ignores.
 */
package torvator;

public class ConsoleLogger implements ErrorListener
{
	public void onWarning (String s, int warningLevel)
	{
		System.out.println(s);
	}

	public void onException (Exception exception, boolean logTrace)
	{
		if(logTrace)
	 		exception.printStackTrace();
	  	else
	  		System.out.println(exception.getClass()+" "+exception.getMessage());
	}

	public void onThrowable (Throwable error)
  	{
  		onThrowableWithCode(error, 200);
  	}

	public void onThrowableWithCode (Throwable t, int warninglevel)
 	{
	  	onWarning(t.getClass()+t.getMessage(),warninglevel);
  		t.printStackTrace();
  	}	
}
