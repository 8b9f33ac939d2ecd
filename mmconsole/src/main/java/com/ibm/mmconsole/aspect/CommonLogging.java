package com.ibm.mmconsole.aspect;

import com.ibm.mmconsole.util.GenericLogger;
import com.ibm.mmconsole.util.LogFactory;
import com.ibm.mmconsole.util.UtilityResources;

import org.aspectj.lang.JoinPoint;

/**
 * Singleton logging aspect. Each advice method builds a message and hands it to the shared logger.
 * Every advice method catches its own failures, so logging cannot change how the advised code
 * runs.
 */
public class CommonLogging
{
	//	 advice ==============================================================
	// before(Exception e): logs the handled exception
	public void ajc$before$com_ibm_mmconsole_aspect_CommonLogging$1$3012feb1(Exception e, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{
		// Catching Throwable, including Errors, keeps a logging failure from replacing the
		// exception that is being handled.
		try
		{
			StringBuffer logMessage = new StringBuffer();
			logMessage.append(UtilityResources.getString("exceptionThrown", new String[] { e.getLocalizedMessage()}));
	
			// Set the object that the method executing on in, this should always be available.
			Object obj = null;
			// A null join point leaves obj null, and getClassName then passes null as the class
			// name. getThis() is also null in a static context.
			if (thisJoinPoint != null)
				obj = thisJoinPoint.getThis();	
				
			LogFactory.getLogger().exception(getClassName(obj), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString(), e);
		} catch (Throwable e2) {
			System.err.println("Exception thrown in aspect : [before(Exception e)] : " + thisJoinPointStaticPart.getSignature() + " : " + e2);
		}
	}
	// before() : enterConstructorNoArgs()
	public void ajc$before$com_ibm_mmconsole_aspect_CommonLogging$2$2ad57be1(org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{
		try
		{
			// The message is built only when fine logging is enabled. When it is disabled, the
			// cost is one check, with no string building or argument toString calls.
			if (LogFactory.getLogger().isFineEnabled())
			{
				StringBuffer logMessage = new StringBuffer();
				logMessage.append(UtilityResources.getString("methodEntry"));
		
				// Set the object that the method executing on in, this should always be available.
				Object obj = null;
				if (thisJoinPoint != null)
					obj = thisJoinPoint.getThis();
					
				LogFactory.getLogger().log(GenericLogger.FINE, 0, getClassName(obj), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString());
			}
		} catch (Throwable e) {
			System.err.println("Exception thrown in aspect : [before() : enterConstructorNoArgs()] : " + thisJoinPointStaticPart.getSignature() + " : " + e);
		}
	}
	// before() : enterConstructorPrintArgs()
	public void ajc$before$com_ibm_mmconsole_aspect_CommonLogging$3$91bcac49(org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{
		try
		{
			if (LogFactory.getLogger().isFineEnabled())
			{
				StringBuffer logMessage = new StringBuffer();
				logMessage.append(UtilityResources.getString("methodEntry"));
		
				// Add the arguments on this join point
				if (thisJoinPoint != null)
				{
					Object[] args = thisJoinPoint.getArgs();
					if(args != null)
					{
						// Arguments are rendered by string concatenation, so a null argument
						// prints as "null". Two arguments a and b append " : Argument [0]=a :
						// Argument [1]=b". An argument whose toString throws ends in the catch
						// below, and the whole entry line is lost.
						for(int i=0; i<args.length; i++)
						{	
							logMessage.append(" : Argument ["+i+"]=" + args[i]);	
						}
					}
				}		
		
				// Set the object that the method executing on in, this should always be available.
				Object obj = null;
				if (thisJoinPoint != null)
					obj = thisJoinPoint.getThis();		
				
				LogFactory.getLogger().log(GenericLogger.FINE, 0, getClassName(obj), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString());
			}
		} catch (Throwable e) {
			System.err.println("Exception thrown in aspect : [before() : enterConstructorPrintArgs()] : " + thisJoinPointStaticPart.getSignature() + " : " + e);
		}
	}
	// before() : enterMethodNoArgs()
	public void ajc$before$com_ibm_mmconsole_aspect_CommonLogging$4$f55b4b8(org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{ 
		try
		{
			if (LogFactory.getLogger().isFineEnabled())
			{
				StringBuffer logMessage = new StringBuffer();
				logMessage.append(UtilityResources.getString("methodEntry"));
		
				// Set the object that the method executing on in, this should always be available.
				Object obj = null;
				if (thisJoinPoint != null)
					obj = thisJoinPoint.getThis();		
				
				LogFactory.getLogger().log(GenericLogger.FINE, 0, getClassName(obj), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString());
			}
		} catch (Throwable e) {
			System.err.println("Exception thrown in aspect : [before() : enterMethodNoArgs()] : " + thisJoinPointStaticPart.getSignature() + " : " + e);
		}
	}
	// before() : enterMethodPrintArgs()
	public void ajc$before$com_ibm_mmconsole_aspect_CommonLogging$5$77133012(org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{
		try
		{
			if (LogFactory.getLogger().isFineEnabled())
			{
				StringBuffer logMessage = new StringBuffer();
				logMessage.append(UtilityResources.getString("methodEntry"));
		
				// Add the arguments on this join point
				if (thisJoinPoint != null)
				{
					Object[] args = thisJoinPoint.getArgs();
					if(args != null)
					{
						for(int i=0; i<args.length; i++)
						{	
							logMessage.append(" : Argument ["+i+"]=" + args[i]);	
						}
					}
				}		
		
				// Set the object that the method executing on in, this should always be available.
				Object obj = null;
				if (thisJoinPoint != null)
					obj = thisJoinPoint.getThis();		
				
				LogFactory.getLogger().log(GenericLogger.FINE, 0, getClassName(obj), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString());
			}
		} catch (Throwable e) {
			System.err.println("Exception thrown in aspect : [before() : enterMethodPrintArgs()] : " + thisJoinPointStaticPart.getSignature() + " : " + e);
		}
	}
	// after() returning(Object obj) : enterMethodNoArgs()
	public void ajc$afterReturning$com_ibm_mmconsole_aspect_CommonLogging$6$f55b4b8(Object obj, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{
		try
		{
			// The return value is not logged here. Only the PrintArgs variant below appends it.
			if (LogFactory.getLogger().isFineEnabled())
			{
				StringBuffer logMessage = new StringBuffer();
				logMessage.append(UtilityResources.getString("methodExit"));
		
				// Set the object that the method executing on in, this should always be available.
				Object methodObj = null;
				if (thisJoinPoint != null)
					methodObj = thisJoinPoint.getThis();		
				
				LogFactory.getLogger().log(GenericLogger.FINE, 0, getClassName(methodObj), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString());
			}
		} catch (Throwable e) {
			System.err.println("Exception thrown in aspect : [after() returning(Object obj) : enterMethodNoArgs()] : " + thisJoinPointStaticPart.getSignature() + " : " + e);
		}
	}
	// after() returning(Object obj) : enterMethodPrintArgs()
	public void ajc$afterReturning$com_ibm_mmconsole_aspect_CommonLogging$7$77133012(Object obj, org.aspectj.lang.JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint)
	{ 
		try
		{
			if (LogFactory.getLogger().isFineEnabled())
			{
				StringBuffer logMessage = new StringBuffer();
				logMessage.append(UtilityResources.getString("methodExit"));
				// For a method that returns nothing, obj is bound to null and this appends "Return
				// object=null".
				logMessage.append(" : Return object=" + obj);	
		
				// Set the object that the method executing on in, this should always be available.
				Object methodObj = null;
				if (thisJoinPoint != null)
					methodObj = thisJoinPoint.getThis();
					
				LogFactory.getLogger().log(GenericLogger.FINE, 0, getClassName(methodObj), thisJoinPointStaticPart.getSignature().toString(), logMessage.toString());
			}
		} catch (Throwable e) {
			System.err.println("Exception thrown in aspect : [after() returning(Object obj) : enterMethodPrintArgs()] : " + thisJoinPointStaticPart.getSignature() + " : " + e);
		}
	}	
	
	//protected methods ===================================================
		protected String getClassName(Object obj)
		{
			// A null object, from a static context or a missing join point, yields a null class
			// name rather than an exception.
			if(obj == null)
				return null;
		
			Class clazz = obj.getClass();
		
			if(clazz == null)
				return null;
		
			return clazz.getName();
		}

	/**
	 * Set only when the static initialiser fails to create the singleton. aspectOf reports it as
	 * the cause.
	 */
	private static Throwable initFailureCause;
	public static CommonLogging ajc$perSingletonInstance;
	static {
			// A failure while creating the singleton is stored rather than thrown, so loading this
			// class still succeeds. The error surfaces at the first aspectOf call.
			try {
					ajc$postClinit();
				}
			catch (Throwable t) {
	 	 				initFailureCause = t;
	 	 			}}

	public CommonLogging () {
		super();
		}

	/**
	 * Implementation of ajc$postClinit method for this aspect.
	 */
	private static void ajc$postClinit() {
		// create singleton instance
		ajc$perSingletonInstance = new com.ibm.mmconsole.aspect.CommonLogging();
		}

	/**
	 * aspectOf method for aspect instance
	 */
	public static com.ibm.mmconsole.aspect.CommonLogging aspectOf() {
		// The instance is null only after a failed initialisation, and the exception carries the
		// stored cause.
		if (ajc$perSingletonInstance == null) {
					throw new org.aspectj.lang.NoAspectBoundException("com_ibm_mmconsole_aspect_CommonLogging", initFailureCause);
			}
		return ajc$perSingletonInstance;}

	/**
	 * hasAspect method for aspect instance
	 */
	public static boolean hasAspect() {
		// Unlike aspectOf, this reports a missing instance without throwing.
		if (ajc$perSingletonInstance != null) {
					return true;
			}
		return false;}
}
