/*
 * Logs exceptions, constructor and method entry with arguments, and method exit with return value,
 * all at FINEST through java.util.logging. Each advice method builds its message from a
 * UtilityResources string, adds arguments or the return value, and sends it with logp to a logger
 * chosen by getLogger from the executing object's class. Anything thrown while logging is caught
 * and printed to standard error, so the advised code keeps running. The static initializer creates
 * one shared instance, which aspectOf returns.
 */
package com.ibm.mmconsole.aspect;

import com.ibm.mmconsole.util.UtilityResources;

import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;

public class WASExtensionLogging 
{
		
	//								advice ==============================================================
	// before(Exception e): logs the handled exception
	public void ajc$before$com_ibm_mmconsole_aspect_WASExtensionLogging$1$3d7c6c53(Exception e, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{
		try
		{
			StringBuffer logMessage = new StringBuffer();
			// The exception's localized message fills the "exceptionThrown" text; passing e to
			// logp attaches the throwable itself to the record.
			logMessage.append(UtilityResources.getString("exceptionThrown", new String[] { e.getLocalizedMessage()}));
	
			// In a static context getThis() is null, so the record goes to the root logger with a
			// null source class.
			getLogger(thisJoinPoint.getThis()).logp(java.util.logging.Level.FINEST, getClassName(thisJoinPoint.getThis()), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString(), e);
		} catch (Exception e2) {
			// Catching here stops a logging failure from reaching the code the advice runs around.
			System.err.println("Exception thrown in aspect : [before(Exception e)] : " + thisJoinPointStaticPart.getSignature() + " : " + e2);
		}
	}
	// before() : enterConstructorPrintArgs()
	public void ajc$before$com_ibm_mmconsole_aspect_WASExtensionLogging$2$3c94ce83(org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{ 
		try
		{		
			StringBuffer logMessage = new StringBuffer();
			logMessage.append(UtilityResources.getString("methodEntry"));			
	
			// Add the arguments on this join point
			Object[] args = thisJoinPoint.getArgs();
			// Each argument is appended by string concatenation, so args {5, null} give " :
			// Argument [0]=5 : Argument [1]=null".
			for(int i=0; i<args.length; i++)
			{	
				logMessage.append(" : Argument ["+i+"]=" + args[i]);	
			}
	
			// The record only reaches handlers if the logger's effective level allows FINEST.
			getLogger(thisJoinPoint.getThis()).logp(java.util.logging.Level.FINEST, getClassName(thisJoinPoint.getThis()), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString());					
		} catch (Exception e) {
			System.err.println("Exception thrown in aspect : [before() : enterConstructorPrintArgs()] : " + thisJoinPointStaticPart.getSignature() + " : " + e);
		}
			
	}
	// before() : enterMethodPrintArgs()
	public void ajc$before$com_ibm_mmconsole_aspect_WASExtensionLogging$3$308a349a(org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{
		try
		{		
			StringBuffer logMessage = new StringBuffer();
			logMessage.append(UtilityResources.getString("methodEntry"));
	
			// Add the arguments on this join point

			Object[] args = thisJoinPoint.getArgs();
			// Uses the same argument format as constructor entry, so both kinds of entry read
			// alike in the log.
			for(int i=0; i<args.length; i++)
			{	
				logMessage.append(" : Argument ["+i+"]=" + args[i]);	
			}

	
			getLogger(thisJoinPoint.getThis()).logp(java.util.logging.Level.FINEST, getClassName(thisJoinPoint.getThis()), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString());					
		} catch (Exception e) {
			System.err.println("Exception thrown in aspect : [before() : enterMethodPrintArgs()] : " + thisJoinPointStaticPart.getSignature() + " : " + e);
		}
	}
	// after() returning(Object obj) : enterMethodPrintArgs()
	public void ajc$afterReturning$com_ibm_mmconsole_aspect_WASExtensionLogging$4$308a349a(Object obj, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{ 
		try
		{		
			StringBuffer logMessage = new StringBuffer();
			logMessage.append(UtilityResources.getString("methodExit"));
			// When the advised method is void, obj is null and the text ends with "Return
			// object=null".
			logMessage.append(" : Return object=" + obj);				
		
			getLogger(thisJoinPoint.getThis()).logp(java.util.logging.Level.FINEST, getClassName(thisJoinPoint.getThis()), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString());
		} catch (Exception e) {
			System.err.println("Exception thrown in aspect : [after() returning(Object obj) : enterMethodPrintArgs()] : " + thisJoinPointStaticPart.getSignature() + " : " + e);
		}
	}	
	
	//							protected methods ===================================================	
	protected String getClassName(Object obj)
	{
		if(obj == null)
			return null;

		Class clazz = obj.getClass();
		return clazz.getName();
	}
	
	/**
	 * Loggers are named by the runtime class, so a subclass instance logs under the subclass name,
	 * not the declaring class.
	 */
	public Logger getLogger(Object obj)
	{
		// A static context has no executing object; its records go to the root logger.
		if(obj == null)
			return Logger.getLogger("");
		return Logger.getLogger(getClassName(obj));
	}

	/**
	 * Keeps whatever stopped the singleton from being created, so aspectOf can report the cause.
	 */
	private static Throwable initFailureCause;
	public static WASExtensionLogging ajc$perSingletonInstance;
	static {
			try {
					// Catching Throwable keeps class initialization from failing; the failure
					// surfaces later through aspectOf.
					ajc$postClinit();
				}
			catch (Throwable t) {
	 	 				initFailureCause = t;
	 	 			}}

	public WASExtensionLogging () {
		super();
		}

	/**
	 * Implementation of ajc$postClinit method for this aspect.
	 */
	private static void ajc$postClinit() {
		// create singleton instance
		ajc$perSingletonInstance = new com.ibm.mmconsole.aspect.WASExtensionLogging();
		}

	/**
	 * aspectOf method for aspect instance
	 */
	public static com.ibm.mmconsole.aspect.WASExtensionLogging aspectOf() {
		// A null instance means creation failed in the static initializer.
		if (ajc$perSingletonInstance == null) {
					throw new org.aspectj.lang.NoAspectBoundException("com_ibm_mmconsole_aspect_WASExtensionLogging", initFailureCause);
			}
		return ajc$perSingletonInstance;}

	/**
	 * hasAspect method for aspect instance
	 */
	public static boolean hasAspect() {
		// True only when the static initializer created the instance.
		if (ajc$perSingletonInstance != null) {
					return true;
			}
		return false;}
}
