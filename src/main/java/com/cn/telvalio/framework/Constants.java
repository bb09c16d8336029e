package com.cn.telvalio.framework;

public class Constants {
	/** Last located position, written by the location listeners; 0 until the first fix. */
	public static double latitude;
	/**
	 * Written together with latitude; 0 until the first fix.
	 */
	public static double lontitude;
}
