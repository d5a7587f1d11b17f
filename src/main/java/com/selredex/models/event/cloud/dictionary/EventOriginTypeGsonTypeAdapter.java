/*
 * Lets Gson read and write EventOriginType as a bare number. deserialize reads the element as an
 * int and goes through EventOriginType.parse, so an unknown number becomes WrongData instead of an
 * error. serialize writes getCode, so Auto becomes 1. The adapter has to be registered with Gson
 * before it takes effect.
 */
package com.selredex.models.event.cloud.dictionary;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

@SuppressWarnings("unused")
public final class EventOriginTypeGsonTypeAdapter
        implements JsonDeserializer<EventOriginType>, JsonSerializer<EventOriginType> {

    @Override
    public EventOriginType deserialize(JsonElement json, Type type,
                                       JsonDeserializationContext context)
            throws JsonParseException {
        // A non-numeric element makes getAsInt throw, so only numeric input reaches the lenient
        // parse.
        int value = json.getAsInt();
        return EventOriginType.parse(value);
    }

    @Override
    public JsonElement serialize(EventOriginType src, Type type,
                                 JsonSerializationContext context) {
        return new JsonPrimitive(src.getCode());
    }
}
