package com.prireLor.startapplib;

public final class R {
	public static final class drawable 
	{
		public static final int ic_launcher=0x7f02005c;
	}
	public static final class string
	{
		public static final int app_name=0x7f05001b;
	}
	
	public static final class style
	{
		public static final int AppBaseTheme=0x7f06000c;
		public static final int AppTheme=0x7f06008d;
	}
}
