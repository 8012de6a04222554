package ai.advance.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String toJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Fills a new instance of the class from the JSON object's keys of the same names as its public
     * fields of type boolean or String; a nested value is kept as its JSON text.
     */
    public static <T> T parseResponse(String json, Class<T> clazz) throws JSONException, ReflectiveOperationException {
        JSONObject object = new JSONObject(json);
        T entity = clazz.getDeclaredConstructor().newInstance();
        for (Field field : clazz.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName()) || object.isNull(field.getName())) {
                continue;
            }
            Class<?> type = field.getType();
            String name = field.getName();
            if (type == boolean.class) {
                field.setBoolean(entity, object.getBoolean(name));
            } else if (type == String.class) {
                field.set(entity, object.get(name).toString());
            }
        }
        return entity;
    }
}
