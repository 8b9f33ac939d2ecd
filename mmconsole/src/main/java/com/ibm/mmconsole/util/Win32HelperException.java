/*
 * Maps a text status from a Windows helper to one of four integer types, which callers read back
 * through getType.
 */
package com.ibm.mmconsole.util;

public class Win32HelperException extends Exception {
    
    public final static int PDH_CSTATUS_NO_OBJECT = 1;
    public final static int PDH_NOT_FOUND = 2;
    public final static int INVALID_PARMS = 3;
    public final static int UNKNOWN = 4;
    
    private int type;
    

    public Win32HelperException(String message) {
        super();
        
        // Matching is exact and case-sensitive, and message must be non-null since equals is
        // called on it; "-1" gives PDH_NOT_FOUND, while other text such as "-2" falls to UNKNOWN.
        if (message.equals("PDH_CSTATUS_NO_OBJECT"))
            type = PDH_CSTATUS_NO_OBJECT;
        else if (message.equals("-1"))
            type = PDH_NOT_FOUND;
        else if (message.equals("INVALID_PARMS"))
            type = INVALID_PARMS;
        else {
            type = UNKNOWN; 
        }     
    }
    
    
    public int getType() {
        return type;    
    }
}
