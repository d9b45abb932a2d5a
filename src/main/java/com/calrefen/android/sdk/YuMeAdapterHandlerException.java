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
	 * @param arg0 <code>Exception</code> message.
	 * @param arg1 throwable object.
	 */
	public YuMeAdapterHandlerException(String arg0, Throwable arg1)
	{
		// Keeps the underlying cause so it is not lost when rethrown.
		super(arg0, arg1);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param arg0 <code>Exception</code> message.
	 */
	public YuMeAdapterHandlerException(String arg0)
	{
		super(arg0);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param arg0 throwable object.
	 */
	public YuMeAdapterHandlerException(Throwable arg0)
	{
		super(arg0);
	}
}
