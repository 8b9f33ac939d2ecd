package com.ibm.mmconsole.util;

import java.io.File;

/**
 * Singleton wrapper over the native library. Every instance method is synchronized on the one
 * instance, so native calls never run at the same time from two threads.
 */
public class Win32APIHelper
{

    /**
     * Returned by setRegStringValue and getNumberChildNodes when hKey or szSubKey fails
     * validation, before any native call is made.
     */
    public static final int REGISTRY_FAILURE = -13;

    /** Result codes.
     */
    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;
    
    /** Registry root keys accepted by the registry methods.
     */
    public static final int HKEY_LOCAL_MACHINE = 1;
    public static final int HKEY_CLASSES_ROOT = 2;
    public static final int HKEY_USERS  = 3;
    public static final int HKEY_CURRENT_USER = 4;
    
    public static final String PDH_CSTATUS_NO_OBJECT = "PDH_CSTATUS_NO_OBJECT";

    public static final String PDH_NOT_FOUND = "-1";    

    public static final String INVALID_PARMS = "INVALID_PARMS";    

    public static final String CLAS = "com.ibm.mmconsole.util.Win32APIHelper";

    //------------------------------------------------------------------------------
    // JNI area...

    static
    {
        // The library folder comes from this system property. When it is unset, the canonical
        // current working directory is used instead.
        String iRUMGWin32apiDLL = System.getProperty("com.ibm.mmconsole.consoleAgent.rootDirectory");
        
        try
        {
			if(iRUMGWin32apiDLL == null) {
			    iRUMGWin32apiDLL = new File(".").getCanonicalPath();
			}
			
	        iRUMGWin32apiDLL = MrStaticUtilities.trimUtil(iRUMGWin32apiDLL);		
	        // Add a separator only when it is missing, so "C:\agent" and "C:\agent\" both end up
	        // as "C:\agent\iruwin32api.dll".
	        if (!iRUMGWin32apiDLL.endsWith(File.separator)) iRUMGWin32apiDLL += File.separator;
	        
	        iRUMGWin32apiDLL = iRUMGWin32apiDLL + "iruwin32api.dll";
	        
        	// System.load needs an absolute path, which is why the folder is resolved before this
        	// call.
        	System.load(iRUMGWin32apiDLL);
 		}
        catch(Throwable t)
		{
			// A load failure is only logged, so the class still initializes. Any native method
			// called afterwards throws UnsatisfiedLinkError.
			LogFactory.getLogger().entry(CLAS, UtilityResources.getString("caWin32apiLoadLibraryFail"));			
		}
        
    }

    /**
     *  Retrieves the total CPU usage.
     *
     *  @return int         Total CPU usage number, negative on failure
     */
    private native int getCpuUsage();

    /**
     * Retrieves a registry string value.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *  @param szMember    A null terminated string that contains the name of the member to query.
     */
    private native String getRegistryStringValue(int hKey, String szSubKey, String szMember);    
    
    /**
     * Retrieves a registry multi string value.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *  @param szMember    A null terminated string that contains the name of the member to query.
     */    
    private native String getRegistryMulStringValue(int hKey, String szSubKey, String szMember);        
    
    /**
     * Sets a registry string value.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *  @param szMember    A null terminated string that contains the name of the member to set.
     *  @param szValue     A null terminated string that contains the value to set.
     */    
    private native int setRegistryStringValue(int hKey, String szSubKey, String szMember, String szValue);        
    
    /**
     * Checks to see if a registry key exists.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *
     *  @return 1 = key exists.
     */    
    private native int doesRegistryKeyExist(int hKey, String szSubKey);            
    
    /**
     * Gets the number of children for given node in registry.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     */    
    private native int getNumChildNodes(int hKey, String szSubKey);            
    
    /**
     * Gets the name of a child node off of the given parent node.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *  @param iChildNode  The int number of the child node we wish to get the name of.
     */    
    private native String getChildNodeName(int hKey, String szSubKey, int iChildNode);        
    
    /**
     * Identifies if the process is running
     *
     *  @param iPid        PID of the process to find
     *
     *  @return true = running
     *  @return false = not running
     */    
    private native boolean isProcessRunning(int iPid);
    
    /**
     * Identifies if the username and password are authentic.
     *
     *  @param szUsername  User Name
     *  @param szPassword  User Password
     *
     *  @return true = username/password combo is valid.
     *  @return false = username/password combo is NOT valid.
     */    
     private native boolean verifyUser(String szUsername, String szPassword);    

       
    // ====================================================================

    public static Win32APIHelper helper;

    /**
     * Retrieves the singleton instance of this class.
     * 
     *  @return Win32APIHelper Singleton instance of this class
     */
    public static synchronized Win32APIHelper getInstance()
    {
        // Lazy creation is guarded by the static synchronized method, so only one instance is
        // built.
        if (helper == null)
        {
            helper = new Win32APIHelper();
        }
        return helper;
    }

    /**
     * Default constructor.
     */
    private Win32APIHelper()
    {
    }

    /**
     * Retrieves a registry string value.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *  @param szMember    A null terminated string that contains the name of the member to query.
     *
     *  @return String if retrieved value.
     */
    public synchronized String getRegStringValue(int hKey, String szSubKey, String szMember)
    {
        String retval="";
        
        if (hKey >= HKEY_LOCAL_MACHINE && hKey <= HKEY_CURRENT_USER)
        {
            // A null or empty sub key is rejected before the native call. szMember is not checked
            // and is passed on as given.
            if (szSubKey != null && !szSubKey.equals(""))
            {
                retval = getRegistryStringValue(hKey, szSubKey, szMember);    
            }else{
                // Error text comes back in the same String as a real value, so a caller must
                // compare the result against these messages.
                retval="Invalid szSubKey.";
            }
        }else{
            retval="Invalid hKey.";
        }          
        
        return retval;
    }
    
    /**
     * Retrieves a registry multi string value.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *  @param szMember    A null terminated string that contains the name of the member to query.
     *
     *  @return String if retrieved value.
     */
    public synchronized String getRegMultiStringValue(int hKey, String szSubKey, String szMember)
    {
        String retval="";
        
        // Same checks and error strings as getRegStringValue.
        if (hKey >= HKEY_LOCAL_MACHINE && hKey <= HKEY_CURRENT_USER)
        {
            if (szSubKey != null && !szSubKey.equals(""))
            {
                retval = getRegistryMulStringValue(hKey, szSubKey, szMember);    
            }else{
                retval="Invalid szSubKey.";
            }
        }else{
            retval="Invalid hKey.";
        }          
        
        return retval;
    }    
    
    /**
     * Sets a registry string value.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *  @param szMember    A null terminated string that contains the name of the member to set.
     *  @param szValue     A null terminated string that contains the value to set.
     *
     *  @return native result, or REGISTRY_FAILURE for invalid arguments.
     */
    public synchronized int setRegStringValue(int hKey, String szSubKey, String szMember, String szValue)
    {
        int retval=REGISTRY_FAILURE;
        
        // If hKey is out of range or szSubKey is null or empty, nothing is written and
        // REGISTRY_FAILURE is returned.
        if (hKey >= HKEY_LOCAL_MACHINE && hKey <= HKEY_CURRENT_USER)
        {
            if (szSubKey != null && !szSubKey.equals(""))
            {
                retval = setRegistryStringValue(hKey, szSubKey, szMember, szValue);   
            }

        } 
        
        return retval;        
    }    
    
    /**
     * Identifies if the username and password are authentic.
     *
     *  @param sUser  User Name
     *  @param sPass  User Password
     *
     *  @return true = username/password combo is valid.
     *  @return false = username/password combo is NOT valid.
     */    
     public synchronized boolean verifyWindowsUser(String sUser, String sPass)
    {
		return verifyUser(sUser, sPass);
	}
    
    /**
     * Checks to see if a registry key exists.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *
     *  @return true = key exists.
     *  @return false = key does not exist.
     *  @return false = Error.
     */    
     public synchronized boolean doesRegKeyExist(int hKey, String szSubKey)
    {
        boolean retval=false;
        
        if (hKey >= HKEY_LOCAL_MACHINE && hKey <= HKEY_CURRENT_USER)
        {            
            // Only a native result of exactly 1 counts as existing. Any other result, including
            // errors, gives false. szSubKey is passed without a null or empty check.
            if (doesRegistryKeyExist(hKey, szSubKey) == SUCCESS)
            {
                retval=true;
            }
        } 
        
        return retval;        
    }    
    
    /**
     * Gets the number of children for given node in registry.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *
     *  @return int count, or REGISTRY_FAILURE for an invalid hKey.
     */    
    public synchronized int getNumberChildNodes(int hKey, String szSubKey)
    {
        int retval=REGISTRY_FAILURE;
        
        // Only hKey is checked here. szSubKey goes to the native call even when it is null or
        // empty.
        if (hKey >= HKEY_LOCAL_MACHINE && hKey <= HKEY_CURRENT_USER)
        {
            retval = getNumChildNodes(hKey, szSubKey);                        
        }             
        
        return retval;
    }
    
    /**
     * Gets the name of a child node off of the given parent node.
     *
     *  @param hKey        One of HKEY_LOCAL_MACHINE, HKEY_CLASSES_ROOT, HKEY_USERS, HKEY_CURRENT_USER.
     *  @param szSubKey    A null terminated string that contains the registry sub key.
     *  @param iIndex      The int number of the child node we wish to get the name of.
     */        
    public synchronized String getChildNodeNameValue(int hKey, String szSubKey, int iIndex)
    {
        String retval="";
        
        if (hKey >= HKEY_LOCAL_MACHINE && hKey <= HKEY_CURRENT_USER)
        {
            if (szSubKey != null && !szSubKey.equals(""))
            {
                // Only negative indexes are rejected here. Indexes above the child count are left
                // to the native call.
                if (iIndex < 0)
                {
                    retval="Invalid index.";
                }else{
                    retval = getChildNodeName(hKey, szSubKey, iIndex);    
                } 
            }else{
                retval="Invalid szSubKey.";
            }
        }else{
            retval="Invalid hKey.";
        }          
        
        return retval;
    }    
    
    /**
     *  Retrieves the total CPU usage.
     *
     *  @return int         Total CPU usage number
     *  @throws Win32HelperException if the native call reports a failure
     */
    public synchronized int getCPUUsage() throws Win32HelperException
    {
    	int usage = getCpuUsage();

    	// Any negative native result becomes a Win32HelperException with PDH_CSTATUS_NO_OBJECT.
    	// Zero and positive values are returned as usage.
    	if (usage<0)
    	{
    		if (usage == -1)
    		{
    			throw new Win32HelperException(PDH_CSTATUS_NO_OBJECT);
    		}
    		if (usage == -2)
    		{
    			throw new Win32HelperException(PDH_CSTATUS_NO_OBJECT);
    		}
    		if (usage == -3)
    		{
    			throw new Win32HelperException(PDH_CSTATUS_NO_OBJECT);
    		}
    		if (usage == -4)
    		{
    			throw new Win32HelperException(PDH_CSTATUS_NO_OBJECT);
    		}
    		if (usage == -5)
    		{
    			throw new Win32HelperException(PDH_CSTATUS_NO_OBJECT);
    		}
    		if (usage == -6)
    		{
    			throw new Win32HelperException(PDH_CSTATUS_NO_OBJECT);
    		}
    		if (usage == -7)
    		{
    			throw new Win32HelperException(PDH_CSTATUS_NO_OBJECT);
    		}
    		if (usage == -8)
    		{
    			throw new Win32HelperException(PDH_CSTATUS_NO_OBJECT);
    		}
    		else
    		{
    			throw new Win32HelperException(PDH_CSTATUS_NO_OBJECT);
    		}
    	}
    	else
    	{
    		return usage;
    	}
    }

    /**
     *  Counter lookup by process id; always fails with PDH_NOT_FOUND.
     *
     *  @param pid Process id that will be checked
     */
    private synchronized String getCounterByPid(int pid) throws Win32HelperException
    {
    	throw new Win32HelperException(PDH_NOT_FOUND);
    }

    /**
     *  Retrieves the counters for the process and the children
     *  associated with the parent process
     *
     *  @param pid    - Process id that will be checked
     *  @return list  - Process counter list starting with the parent, may also include children
     */
    public synchronized String[] getAllCounters(int pid) throws Win32HelperException
    {
    	// get parent first
    	String parentValue = getCounterByPid(pid);

    	try
    	{
    		// get children
    		String[] values = getAssociatedCounters(pid);


    		// One extra slot is made for the parent at index 0. For example, 3 child counters give
    		// an array of length 4.
    		String[] newvalues = new String[values.length+1];
    		newvalues[0]=parentValue;
    		for (int i=0;i<values.length;i++)
    		{
    			newvalues[i+1] = values[i];
    		}
    		return newvalues;
    	}
    	catch (Win32HelperException e)
    	{
    		// PDH_NOT_FOUND: the process has no children
    		if (e.getType()==Win32HelperException.PDH_NOT_FOUND)
    		{
    			return new String[] {parentValue};
    		}
    		else
    		{
    			//rethrow
    			throw e;
    		}
    	}
    }

    /**
     *  Total CPU usage for the counters in the list; always fails.
     *
     *  @param sCounters    - Process list that will be checked
     */
    public synchronized int getTotalCPUUsageByCounters(String[] sCounters) throws Win32HelperException
    {
    	throw new Win32HelperException(PDH_NOT_FOUND);
    }

    /**
     *  Counters of the children associated with the parent process; always fails.
     *
     *  @param pid - Process id that will be checked
     */
    private synchronized String[] getAssociatedCounters(int pid) throws Win32HelperException
    {
    	throw new Win32HelperException(PDH_NOT_FOUND);
    }

    /**
     * Identifies if the process is running
     *
     *  @param iPid        PID of the process to find
     *
     *  @return true = running
     *  @return false = not running
     */
    public synchronized boolean isPidRunning(int iPid)
    {
    	// Zero and negative pids return false without calling the native code.
    	if (iPid<=0)
    		return false; //non valid

        return isProcessRunning(iPid);
    }

	public static void main(String[] args)
	{
		System.err.println(getInstance().isPidRunning(1104));
		System.err.println(getInstance().isPidRunning(1976));
		try
		{
			// getCounterByPid always throws, so the two lines after it in this block never run.
			System.err.println(getInstance().getCounterByPid(1976));
			System.err.println(getInstance().getCPUUsage() + "");
			System.err.println(getInstance().getAllCounters(1976).length);
		}
		catch (Win32HelperException e)
		{
			e.printStackTrace();
		}
	}


}
