/*
 * Helpers for weather data: lenient JSON parsing, an MD5 hex digest, and mapping a Chinese weather
 * description to a drawable id. getWeatherIcon first folds known compound phrases into one of the
 * base names that iconForWeather matches. If that fails, it tries the text after the last 转, then
 * single keywords for rain, snow, wind, fog and dust. It returns -1 if every step fails.
 */
package com.IxreVia.Common;

import com.IxreVia.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherUtil {
	
	public static JSONObject parseJson(String jsonString){
		JSONObject data=null;
		// Null, empty or blank input returns null without parsing; text that fails to parse also
		// returns null after its stack trace is printed.
		if(jsonString==null || jsonString.trim().length()==0) return data;
		try {
			data = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace(System.err);
		}
		return data;
	}

    /**
     * 获取天气对应的图标
     * 
     * @param weather
     *            天气
     * @return 图标
     */
    public static Integer getWeatherIcon(String weather) {
        // Stays null when no phrase group matches, and iconForWeather(null) returns -1, so such
        // input goes on to the fallbacks.
        String tempWeather = null;
        // 雷阵雨
        if (weather.equals("雷阵雨并伴有冰雹")
                || weather.equals("雷阵雨转阴")
                || weather.equals("多云转雷阵雨") 
                || weather.equals("雷阵雨转多云")
                || weather.equals("雷阵雨转阵雨") 
                || weather.equals("雷阵雨转晴")
                || weather.equals("晴转雷阵雨")
                || weather.equals("雷阵雨转大雨")) {
            tempWeather = "雷阵雨";
        }
        // 大雨
        else if (weather.equals("中雨") 
                || weather.equals("大雨到暴雨") 
                || weather.equals("中雨转多云")
                || weather.equals("多云转中雨") 
                || weather.equals("大雨转阵雨") 
                || weather.equals("中到大雨转多云")
                || weather.equals("中到大雨转大雨") 
                || weather.equals("小到中雨") 
                || weather.equals("中到大雨转中雨")
                || weather.equals("中到大雨转阵雨") 
                || weather.equals("大到暴雨转中到大雨")) {
            tempWeather = "大雨";
        }
        // 暴雨
        else if (weather.equals("大暴雨") 
                || weather.equals("特大暴雨") 
                || weather.equals("暴雨到大暴雨")
                || weather.equals("大暴雨到特大暴雨") 
                || weather.equals("暴雨转中雨")) {
            tempWeather = "暴雨";
        }
        // 雪
        else if (weather.equals("中雪") || weather.equals("暴雪") || weather.equals("中雪-大雪")) {
            tempWeather = "大雪";
        }
        // 多云
        else if (weather.equals("阴转晴") 
                || weather.equals("多云转阴") 
                || weather.equals("晴转多云")
                || weather.equals("多云转晴") 
                || weather.equals("浮尘转多云")) {
            tempWeather = "多云";
        }
        else if (weather.equals("小雨转多云") 
                || weather.equals("小到中雨转阴") 
                || weather.equals("中雨转小到中雨")
                || weather.equals("小到中雨转阵雨")) {
            tempWeather = "小雨";
        }
        // 雨
        else if (weather.equals("阴转阵雨") 
                || weather.equals("阵雨转阴") 
                || weather.equals("阵雨转多云")
                || weather.equals("阵雨转中到大雨") 
                || weather.equals("中雨转阵雨") 
                || weather.equals("阵雨转小到中雨") 
                || weather.equals("多云转阵雨")
                || weather.equals("阵雨转小雨") 
                || weather.equals("阵雨转晴")) {
            tempWeather = "阵雨";
        }
        // A -1 result means no base name matched this candidate.
        Integer iconId = iconForWeather(tempWeather);
        if (iconId == -1) {
            // Example: 小雨转阴 is in no group, so its tail after 转, 阴, gives the overcast icon. With
            // no 转, lastIndexOf gives -1 and the whole string is tried, so 晴 yields the sunny
            // icon.
            tempWeather = weather.substring(weather.lastIndexOf("转") + 1, weather.length());
            iconId = iconForWeather(tempWeather);
            if (iconId == -1) {
                // Rain is checked before snow, so 小雨转中雪, whose tail 中雪 is not a base name, gets
                // the heavy-rain icon. A text with none of the five keywords keeps its unmatched
                // tail and returns -1.
                if (weather.indexOf("雨") != -1) {
                    tempWeather = "大雨";
                } else if (weather.indexOf("雪") != -1) {
                    tempWeather = "大雪";
                } else if (weather.indexOf("风") != -1) {
                    tempWeather = "风";
                } else if (weather.indexOf("雾") != -1) {
                    tempWeather = "雾";
                } else if (weather.indexOf("尘") != -1) {
                    tempWeather = "尘";
                }
                iconId = iconForWeather(tempWeather);
                if (iconId == -1) {
                    iconId = -1;
                }
            }
        }
        return iconId;
    }

	/**
	 * Hashes the UTF-8 bytes of the input and renders the 16-byte digest as 32 lowercase hex
	 * characters.
	 */
	public static String md5Hex(String encode) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(encode.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			// If MD5 is unavailable, the whole process exits.
			System.exit(-1);
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte messageDigest[] = digest.digest();
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < messageDigest.length; i++)
			if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1) {
				hexString.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
			} else {
				hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
			}
		return hexString.toString();
	}
	
    /**
     * 根据天气名称获取对应的天气图标
     * 
     * @param weather
     *            天气信息
     * @return 天气图标
     */
    private static Integer iconForWeather(String weather) {
        // images and names are parallel arrays: names[i] selects images[i], so both must keep the
        // same order and length.
        Integer[] images = new Integer[] { 
                R.drawable.unknow,
                R.drawable.sunny,
                R.drawable.cloudy, 
                R.drawable.overcast,
                R.drawable.showers,
                R.drawable.storm, 
                R.drawable.thunderstorm,
                R.drawable.cn_heavyrain, 
                R.drawable.cn_lightrain,
                R.drawable.small_snow,
                R.drawable.snow, 
                R.drawable.rain_snow, 
                R.drawable.wind,
                R.drawable.dust, 
                R.drawable.fog };
        String[] names = new String[] { 
                "暂无数据", 
                "晴", 
                "多云", 
                "阴",
                "阵雨", 
                "暴雨", 
                "雷阵雨", 
                "大雨", 
                "小雨", 
                "小雪", 
                "大雪", 
                "雨夹雪", 
                "风",
                "尘", 
                "雾" };
        // Matching is exact; null or any unlisted name returns -1.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(weather)) {
                return images[i];
            }
        }
        return -1;
    }
}
