/*
 * A mutable list of TjAtom that callers fill through getAdList(), which hands out the live list
 * and not a copy.
 */
package com.renrizo.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of recommended apps.
 */
public class TjBin
{
	private List<TjAtom> adList = new ArrayList<TjAtom>();

	public List<TjAtom> getAdList()
	{
		return adList;
	}
}
