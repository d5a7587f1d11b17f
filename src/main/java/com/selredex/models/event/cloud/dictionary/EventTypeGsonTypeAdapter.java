/*
 * Lets Gson read and write EventType as its "type;code" string, so StatusDriving is written as
 * "1;3" and read back through EventType.parse. Unlike the origin and status adapters there is no
 * fallback: an unknown or malformed id makes deserialize throw.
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
public class EventTypeGsonTypeAdapter implements JsonDeserializer<EventType>, JsonSerializer<EventType> {

    @Override
    public EventType deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        String value = json.getAsString();
        return EventType.parse(value);
    }

    @Override
    public JsonElement serialize(EventType src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes the value from getId, the same format that EventType.parse(String) reads.
        return new JsonPrimitive(src.getId());
    }

}
