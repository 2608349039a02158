/*
 * Holds one static flag, gifRunning, shared process-wide and initially true.
 */
package com.brivazo.tt.app;

public class IMApplication {

	public static boolean gifRunning = true;
	
}
