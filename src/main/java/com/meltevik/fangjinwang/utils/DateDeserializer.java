/*
 * Gson deserializer that turns a JSON string into a Date using the pattern given at construction.
 * It yields null instead of failing when the text does not match.
 */
package com.meltevik.fangjinwang.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateDeserializer implements JsonDeserializer
{

	final String pattern;

	DateDeserializer(String pattern)
	{
		this.pattern = pattern;
	}

	@Override public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		return parseDate(json, typeOfT, context);
	}

	

	public Date parseDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		// A new SimpleDateFormat is made on each call because that class keeps parse state and
		// cannot be shared between threads. It uses the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String text = json.getAsString();
		Date date = null;
		try {
			date = sdf.parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return date;
	}
}
