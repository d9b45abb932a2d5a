package com.calrefen.android.sdk;

/**
 * A particular type of <code>Exception</code> can occur during YuMe SDK
 * execution. This class gives the exception.
 */

public class YuMePlayerException extends Exception
{

	/**
	 * Default constructor for this class.
	 */
	public YuMePlayerException()
	{
		// Thrown by video player interface methods when the player cannot perform the request.
		super();
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param arg0 <code>Exception</code> message.
	 * @param arg1 throwable object.
	 */
	public YuMePlayerException(String arg0, Throwable arg1)
	{
		// Keeps the underlying cause so it is not lost when rethrown.
		super(arg0, arg1);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param arg0 <code>Exception</code> message.
	 */
	public YuMePlayerException(String arg0)
	{
		super(arg0);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param arg0 throwable object.
	 */
	public YuMePlayerException(Throwable arg0)
	{
		super(arg0);
	}
}
