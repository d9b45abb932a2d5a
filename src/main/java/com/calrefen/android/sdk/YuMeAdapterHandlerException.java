package com.calrefen.android.sdk;

/**
 * A particular type of <code>Exception</code> can occur during YuMe SDK
 * execution. This class gives the exception.
 */

public class YuMeAdapterHandlerException extends Exception
{

	/**
	 * Default constructor for this class.
	 */
	public YuMeAdapterHandlerException()
	{
		// Thrown by adapter handler methods, for example when the adapter is used before
		// initialisation.
		super();
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param message <code>Exception</code> message.
	 * @param cause throwable object.
	 */
	public YuMeAdapterHandlerException(String message, Throwable cause)
	{
		// Keeps the underlying cause so it is not lost when rethrown.
		super(message, cause);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param message <code>Exception</code> message.
	 */
	public YuMeAdapterHandlerException(String message)
	{
		super(message);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param cause throwable object.
	 */
	public YuMeAdapterHandlerException(Throwable cause)
	{
		super(cause);
	}
}
