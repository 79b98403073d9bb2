/*
 * DataHandler that reads the whole input stream into a string and parses it as a single JSON
 * object.
 */
package com.dalretia.kanjia.net;

import com.orhanobut.logger.Logger;
import com.dalretia.kanjia.util.StringUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收目标json类型已知的Handler，返回值类型JSONObject
 * 
 */
public abstract class JSONObjectHandler extends DataHandler<JSONObject>
{
    public JSONObjectHandler()
    {
        this.LogTag = "API";
    }

    @Override
    protected JSONObject convertToData(InputStream input)
    {
        String s = StringUtils.stream2String(input);
        JSONObject jObject;
        try
        {
            jObject = new JSONObject(s);
            return jObject;
        }
        catch (JSONException e)
        {
            // Unlike the array handler, this one logs a parse failure only at debug level along
            // with the raw text, and callers then receive null.
            Logger.d(LogTag, "json error => " + s + " " + e.getMessage());
            return null;
        }
    }
}
