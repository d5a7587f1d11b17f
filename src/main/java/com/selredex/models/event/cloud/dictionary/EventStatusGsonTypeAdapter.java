/*
 * Lets Gson read and write EventStatus as its bare number. deserialize reads the element as an int
 * and goes through EventStatus.parse, so unknown numbers become WrongData. serialize writes
 * getCode, so Active becomes 1. The adapter takes effect only once it is registered with Gson.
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
public final class EventStatusGsonTypeAdapter
        implements JsonDeserializer<EventStatus>, JsonSerializer<EventStatus> {

    @Override
    public EventStatus deserialize(JsonElement json, Type type,
                                       JsonDeserializationContext context)
            throws JsonParseException {
        // Input that is not numeric makes getAsInt throw before the lenient parse is reached.
        int value = json.getAsInt();
        return EventStatus.parse(value);
    }

    @Override
    public JsonElement serialize(EventStatus src, Type type,
                                 JsonSerializationContext context) {
        return new JsonPrimitive(src.getCode());
    }
}
