/*
 * Checked exception used by the heading services to report failures with a message, a cause, or
 * both.
 */
package com.ralnolor.confluence.headingpro.exception;

public class EasyHeadingException extends Exception{
	public EasyHeadingException(String message) { super(message);}
    public EasyHeadingException(String message, Throwable cause){ super(message, cause);}
    public EasyHeadingException(Throwable throwable){ super(throwable);}
}
