/*
 * Converts a JSON value holding whole seconds since the epoch into a java.sql.Timestamp for Gson.
 */
package com.example.player;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.sql.Timestamp;

public class TimestampDeserializer implements JsonDeserializer<Timestamp> {
    @Override
    public Timestamp deserialize(final JsonElement json, final Type typeOfT,
                                 final JsonDeserializationContext context) throws JsonParseException {

        // getAsString accepts a JSON number or string. Text such as 1.5 or an empty value makes
        // parseLong throw NumberFormatException, not JsonParseException.
        final long timestamp = Long.parseLong(json.getAsString());
        // The number is seconds since the epoch; for example 3 becomes 3000 ms after it.
        return new Timestamp(timestamp * 1000L);
    }
}
