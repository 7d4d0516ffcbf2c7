/*
 * Keeps, in their order, the TjAtom entries of a TjBin whose package the device does not have,
 * looked up through the PackageManager of the context given at construction.
 */
package com.renrizo.base.logic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.renrizo.base.model.TjAtom;
import com.renrizo.base.model.TjBin;

import java.util.ArrayList;
import java.util.List;

public class TjChoiceLogic
{
	private Context context;

	public TjChoiceLogic(Context context)
	{
		this.context = context;
	}

	/**
	 * The apps whose package is not installed on this device, in their order.
	 */
	public List<TjAtom> choiceAdList(TjBin adBin)
	{
		List<TjAtom> adList = new ArrayList<TjAtom>();
		PackageManager packageManager = context.getPackageManager();
		for (TjAtom atom : adBin.getAdList())
		{
			try
			{
				// The package lookup is only an existence check: NameNotFoundException is what
				// adds the atom, and an installed package is skipped. With Chess installed,
				// [Chess, Cards] gives [Cards].
				packageManager.getPackageInfo(atom.getPackageName(), 0);
			}
			catch (NameNotFoundException e)
			{
				adList.add(atom);
			}
		}
		return adList;
	}
}
