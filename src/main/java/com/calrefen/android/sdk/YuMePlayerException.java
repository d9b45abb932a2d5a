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
	 * @param message <code>Exception</code> message.
	 * @param cause throwable object.
	 */
	public YuMePlayerException(String message, Throwable cause)
	{
		// Keeps the underlying cause so it is not lost when rethrown.
		super(message, cause);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param message <code>Exception</code> message.
	 */
	public YuMePlayerException(String message)
	{
		super(message);
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param cause throwable object.
	 */
	public YuMePlayerException(Throwable cause)
	{
		super(cause);
	}
}
