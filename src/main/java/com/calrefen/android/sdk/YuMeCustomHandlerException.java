package com.calrefen.android.sdk;

/**
 * A particular type of <code>Exception</code> can occur during YuMe SDK
 * execution. This class gives the exception.
 */

public class YuMeCustomHandlerException extends Exception
{

	/**
	 * Default constructor for this class.
	 */
	public YuMeCustomHandlerException()
	{
		// Thrown by custom handler methods when an operation fails.
		super();
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param arg0 <code>Exception</code> message.
	 * @param arg1 throwable object.
	 */
	public YuMeCustomHandlerException(String arg0, Throwable arg1)
	{
		// Keeps the underlying cause so it is not lost when rethrown.
		super(arg0, arg1);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param arg0 <code>Exception</code> message.
	 */
	public YuMeCustomHandlerException(String arg0)
	{
		super(arg0);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param arg0 throwable object.
	 */
	public YuMeCustomHandlerException(Throwable arg0)
	{
		super(arg0);
	}
}
