/*
 * An app to recommend, with a display name, a package name for the installed check and a url to
 * open; there are no setters, and it is Serializable so it can travel as an Intent extra.
 */
package com.renrizo.base.model;

import java.io.Serializable;

/**
 * One recommended app.
 */
public class TjAtom implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String name;
	private String packageName;
	private String url;

	public TjAtom(String name, String packageName, String url)
	{
		this.name = name;
		this.packageName = packageName;
		this.url = url;
	}

	public String getName()
	{
		return name;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public String getUrl()
	{
		return url;
	}
}
