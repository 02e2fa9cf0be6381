/*
 * Converts between JSON text, maps, beans, enum names and row vectors through one shared Jackson
 * ObjectMapper, which is configured once in the static block, and uses Hutool JSON for pretty
 * printing, compacting and shape extraction. Map and bean conversion of a non-string input
 * serializes it to JSON and then reads it back. Errors surface in two ways: most methods wrap them
 * in IllegalArgumentException, while json2List and json2Map log them and return null.
 */
package cn.belnedor.swing.core.util;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.json.JSON;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONConfig;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConvertUtil {
    private static final Logger log = LoggerFactory.getLogger(ConvertUtil.class);
    /**
     * Public and shared, so any configuration change made elsewhere alters every mapper-based
     * method here.
     */
    public static final ObjectMapper mapper = new ObjectMapper();

    static {
        // Null fields are still written. On read, unknown properties are ignored and unquoted
        // names, raw control characters and single quotes are accepted, so text like {a:'x'}
        // parses.
        mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
    }

    public static String writeValueAsString(Object obj) {
        try {
            return mapper.writeValueAsString(obj);
        } catch (IOException e) {
            throw new IllegalArgumentException("write json格式化异常", e);
        }
    }

    public static <T> T readValue(String jsonStr, Class<T> clazz) {
        try {
            return mapper.readValue(jsonStr, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException("read json格式化异常", e);
        }
    }

    public static Map<String, Object> convertAsMap(Object o) {
        return convertAsMap(o, Object.class);
    }

    /**
     * A String is parsed as JSON directly; any other object is serialized first and then read as
     * Map<String,T>, letting Jackson coerce each value to T. Any exception becomes an
     * IllegalArgumentException.
     */
    public static <T> Map<String, T> convertAsMap(Object o, Class<T> t) {
        try {
            if (o instanceof String) {
                return mapper.readValue(o.toString(), collectionType(Map.class, String.class, t));
            } else {
                return mapper.readValue(mapper.writeValueAsString(o), collectionType(Map.class, String.class, t));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("转换Map异常", e);
        }
    }

    /**
     * Class tokens lose their type arguments, so this builds a full JavaType; for example, (Map,
     * String, T) yields Map<String,T>.
     */
    private static JavaType collectionType(Class<?> collectionClz, Class<?>... elementClz) {
        return mapper.getTypeFactory().constructParametricType(collectionClz, elementClz);
    }

    /**
     * Follows the same string-or-round-trip rule as convertAsMap, but only IOException is wrapped.
     */
    public static <T> T convertAsBean(Object o, Class<T> t) {
        try {
            if (o instanceof String) {
                return mapper.readValue(o.toString(), t);
            } else {
                return mapper.readValue(mapper.writeValueAsString(o), t);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("转换bean异常", e);
        }
    }

    /**
     * Uses name() rather than toString(), so overridden toString methods do not change the output;
     * a null array throws NullPointerException.
     */
    public static List<String> convertEnum2List(Enum[] enums) {
        List<String> list = new ArrayList<>();
        for (Enum e : enums) {
            list.add(e.name());
        }
        return list;
    }

    public static String[] convertEnum2Array(Enum[] enums) {
        return ArrayUtil.toArray(convertEnum2List(enums), String.class);
    }

    /**
     * Wraps each element in its own one-element row, so [a,b] becomes [[a],[b]], which is a
     * one-column grid.
     */
    public static Vector<Vector<Object>> convertVectorVector(List<?> data) {
        Vector<Vector<Object>> mapVector = new Vector<>(data.size());
        for (Object o : data) {
            Vector<Object> v = new Vector<>();
            v.add(o);
            mapVector.add(v);
        }
        return mapVector;
    }

    /**
     * 美化json
     *
     * @param jsonStr json字符串
     * @return String
     */
    public static String prettyJson(String jsonStr) {
        JSONConfig config = new JSONConfig();
        // The ordered config keeps keys in input order, so the output mirrors the source layout.
        config.setOrder(true);
        JSON json = JSONUtil.parse(jsonStr, config);
        return JSONUtil.toJsonPrettyStr(json);
    }

    /**
     * 压缩json
     *
     * @param jsonStr json字符串
     * @return String
     */
    public static String compressJson(String jsonStr) {
        JSONConfig config = new JSONConfig();
        config.setOrder(true);
        JSON json = JSONUtil.parse(jsonStr, config);
        // An indent factor of 0 produces single-line output.
        return JSONUtil.toJsonStr(json, 0);
    }


    /**
     * 获取json的树信息
     *
     * @param data json
     * @param deep 递归深度
     */
    public static JSONObject getJsonStructure(JSONObject data, int deep) {
        JSONObject structure = new JSONObject(true);
        loop(structure, data, deep);
        return structure;
    }


    private static void loop(JSONObject structure, JSONObject data, int deep) {
        // deep counts the levels still to record. With deep 2, children are filled in but
        // grandchild objects come out as {}. A deep of 0 returns at once, and a negative deep
        // never reaches 0, so it descends through every level.
        if (deep == 0) {
            return;
        }
        deep--;
        Set<String> keys = data.keySet();
        for (String key : keys) {
            Object obj = data.getObj(key);
            if (obj instanceof JSONObject) {
                structure.putOpt(key, getJsonStructure((JSONObject) obj, deep));
            } else if (obj instanceof JSONArray) {
                JSONArray datas = (JSONArray) obj;
                // Only the first element is inspected. If it is an object, its shape is stored as
                // a plain object rather than an array; a nested array becomes [[]], and scalar or
                // empty arrays become [].
                if (datas.size() > 0) {
                    Object arrayObj = datas.getObj(0);
                    if (arrayObj instanceof JSONObject) {
                        structure.putOpt(key, getJsonStructure((JSONObject) arrayObj, deep));
                    } else if (arrayObj instanceof JSONArray) {
                        JSONArray result = new JSONArray();
                        result.put(new JSONArray());
                        structure.putOpt(key, result);
                    } else {
                        structure.putOpt(key, new JSONArray());
                    }
                } else {
                    structure.putOpt(key, new JSONArray());
                }
            } else {
                // Any other value becomes an empty string, so only key names and nesting survive.
                structure.putOpt(key, "");
            }
        }
    }

    /**
     * 转换List
     *
     * @param obj   Object  对象
     * @param clazz 转换class
     * @param <T>   Class
     * @return List
     */
    public static <T> List<T> obj2List(Object obj, Class<T> clazz) {
        // Each element goes through clazz.cast, so a mismatched element throws ClassCastException.
        // A non-List input, including null, returns null rather than an empty list.
        List<T> result = new ArrayList<>();
        if (obj instanceof List<?>) {
            for (Object o : (List<?>) obj) {
                result.add(clazz.cast(o));
            }
            return result;
        }
        return null;
    }

    /**
     * 转换List
     *
     * @param json  json 对象
     * @param clazz 转换class
     * @param <T>   Class
     * @return List
     */
    public static <T> List<T> json2List(String json, Class<T> clazz) {
        try {
            // Unlike readValue, a failure here is only logged and yields null, so callers must
            // check the result.
            return mapper.readValue(json, collectionType(List.class, clazz));
        } catch (IOException e) {
            log.error("转换异常:{}",e);
        }
        return null;
    }

    /**
     * 转换Map
     *
     * @param json  json 对象
     * @param clazz 转换class
     * @param <T>   Class
     * @return Map
     */
    public static <T> Map<String, T> json2Map(String json, Class<T> clazz){
        try {
            return mapper.readValue(json, collectionType(Map.class, String.class, clazz));
        } catch (IOException e) {
            log.error("转换异常:{}",e);
        }
        return null;
    }
}
