/*
 * Turns the recommendation JSON into a TjBin, adding one TjAtom per entry in array order.
 */
package com.renrizo.base.utils;

import com.renrizo.base.model.TjAtom;
import com.renrizo.base.model.TjBin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConvertTools
{
	/**
	 * Parses {"ads":[{"name":..,"packageName":..,"url":..}, ...]}. JSON that doesn't parse gives
	 * an empty TjBin.
	 */
	public static TjBin getAdBin(String json)
	{
		TjBin adBin = new TjBin();
		try
		{
			JSONArray ads = new JSONObject(json).getJSONArray("ads");
			for (int i = 0; i < ads.length(); i++)
			{
				JSONObject ad = ads.getJSONObject(i);
				// getString throws for a missing key, which jumps to the catch. Atoms already
				// added stay, so a third entry without "url" still leaves the first two. A
				// non-string value is coerced to its string form.
				adBin.getAdList().add(new TjAtom(ad.getString("name"),
						ad.getString("packageName"), ad.getString("url")));
			}
		}
		catch (JSONException e)
		{
			// The error is only printed; the caller sees a shorter or empty list and no exception.
			e.printStackTrace();
		}
		return adBin;
	}
}
