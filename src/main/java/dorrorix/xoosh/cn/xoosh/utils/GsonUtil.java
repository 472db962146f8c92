package dorrorix.xoosh.cn.xoosh.utils;

import com.google.gson.Gson;

/**
 * JSON conversion with Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * The object's fields as a JSON object text.
     */
    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }
}
