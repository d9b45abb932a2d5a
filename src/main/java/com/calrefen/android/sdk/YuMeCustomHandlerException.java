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
	 * @param message <code>Exception</code> message.
	 * @param cause throwable object.
	 */
	public YuMeCustomHandlerException(String message, Throwable cause)
	{
		// Keeps the underlying cause so it is not lost when rethrown.
		super(message, cause);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param message <code>Exception</code> message.
	 */
	public YuMeCustomHandlerException(String message)
	{
		super(message);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param cause throwable object.
	 */
	public YuMeCustomHandlerException(Throwable cause)
	{
		super(cause);
	}
}
