/*
 * DataHandler that reads the whole input stream into a string and parses it as a JSON array.
 */
package com.dalretia.kanjia.net;

import com.orhanobut.logger.Logger;
import com.dalretia.kanjia.util.StringUtils;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 接收目标数据的类型已知的json的Handler，返回值类型为JSONArray
 * 
 */
public abstract class JSONArrayHandler extends DataHandler<JSONArray>
{
    public JSONArrayHandler()
    {
        this.LogTag = "API";
    }

    @Override
    protected JSONArray convertToData(InputStream input)
    {
        String s = StringUtils.stream2String(input);
        try
        {
            JSONArray array = new JSONArray(s);
            return array;
        }
        catch (JSONException e)
        {
            // Malformed JSON is logged at error level together with the raw text, and null is
            // returned instead of throwing.
            Logger.e(LogTag, "json error => " + s + " " + e.getMessage());
            return null;
        }
    }
}
