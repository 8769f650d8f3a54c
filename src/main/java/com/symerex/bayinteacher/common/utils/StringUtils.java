/*
 * Helpers for strings: an emptiness test that also treats blank text and the literal "null" as
 * empty, price formatting, splitting text on slashes into at most three parts, turning a list of
 * hours into range labels, and building a fixed HTML head fragment for web content.
 */
package com.symerex.bayinteacher.common.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * String处理工具类
 */

public class StringUtils {

	/**
	 * 判断字符串是否为空
	 */
	public static boolean isEmpty(String string){
		// Blank text counts as empty only after trimming, while "null" must match exactly and in
		// lower case.
		if(string == null || "".equals(string.trim()) || "null".equals(string)){
			return true;
		}
		return false;
	}
	
	/**
	 * 判断字符串是否为不为空
	 */
	public static boolean isNotEmpty(String string){
		return !isEmpty(string);
	}
	
	public static String formatTwoDecimals(float price){
		// DecimalFormat "0.00" always gives two decimals, so 3.5f becomes "3.50".
		return "0".equals(String.valueOf(price)) ? "0.00" :  new DecimalFormat("0.00").format(price);
	}
	
	/**
	 * 用 / 分割字符串
	 */
	public static List<String> splitSlashSegments(String time){
		// Splits on at most the first two slashes: "a/b/c" gives [a, b, c], "a/b/c/d" gives [a, b,
		// "c/d"], "a/b/" gives [a, b], and empty input gives an empty list.
		List<String> timeSegments = new ArrayList<String>();
		if(StringUtils.isNotEmpty(time)){
			if(time.contains("/")){
				timeSegments.add(time.substring(0, time.indexOf("/")));
				time = time.substring(time.indexOf("/") + 1, time.length());
				if(time.contains("/")){
					timeSegments.add(time.substring(0, time.indexOf("/")));
					time = time.substring(time.indexOf("/") + 1, time.length());
					if(isNotEmpty(time)){
						timeSegments.add(time);
					}
				} else {
					timeSegments.add(time);
				}
			} else {
				timeSegments.add(time);
			}
		}
		return timeSegments;
	}
	
	
	/**
	 * 格式化小时数的区间段(框框数)
	 */
	public static List<String> formatHourRanges(List<Integer> timeSegments){
		// Turns hours into labels for each run of consecutive values. [14, 9, 11, 10] sorts to [9,
		// 10, 11, 14]; the head writes "9:00-", 10 is inside a run and writes nothing, 11 ends the
		// run with "11:00,", and the tail adds "14:00". Splitting on commas then gives
		// ["9:00-11:00", "14:00"].
		List<String> formatedTimeSegments = new ArrayList<>();
		if(timeSegments.size() == 1){
			formatedTimeSegments.add(timeSegments.get(0) + ":00");
			return formatedTimeSegments;
		}
		int[] timeRangesArr = new int[timeSegments.size()];
		for(int i = 0; i < timeSegments.size(); i++){
			timeRangesArr[i] = timeSegments.get(i);
		}
		
		//整个时间数组排序(从小到大)
		Arrays.sort(timeRangesArr);
		
		//首部那个连接符
		StringBuffer stringBuffer = new StringBuffer();
		// From here on the list must hold at least two values, because the head compares the first
		// and second entries.
		if((timeRangesArr[0] + 1) != timeRangesArr[1]){
			stringBuffer.append(timeRangesArr[0] + ":00,");
		} else {
			stringBuffer.append(timeRangesArr[0] + ":00-");
		}
		
		//连接符中间部分
		for(int i = 1, l = timeRangesArr.length; i < (l - 1); i++){
			// Each middle value is classed by whether its neighbours differ from it by exactly
			// one, which decides whether it writes "h:00," (alone or the end of a run), "h:00-"
			// (the start of a run), or nothing (the inside of a run).
			if((timeRangesArr[i] - 1 != timeRangesArr[i-1]) & ((timeRangesArr[i]) + 1 != timeRangesArr[i+1])){
				//既不是自己的前一个 也不是自己的后一个 分离
				stringBuffer.append(timeRangesArr[i] + ":00,");
			} else if((timeRangesArr[i] - 1 == timeRangesArr[i-1]) & ((timeRangesArr[i]) + 1 != timeRangesArr[i+1])){
				//是自己的前一个 但是不是自己的后一个 范围尽头
				stringBuffer.append(timeRangesArr[i] + ":00,");
			} else if((timeRangesArr[i] - 1 == timeRangesArr[i-1]) & ((timeRangesArr[i]) + 1 == timeRangesArr[i+1])){
				//既是自己的前一个 也是自己的后一个  范围中间 无需添加连接符
				stringBuffer.append("");
			} else {
				//不是自己的前一个 但是自己的后一个 就是范围开始
				stringBuffer.append(timeRangesArr[i] + ":00-");
			}
		}
		
		//尾巴那个连接符
		stringBuffer.append(timeRangesArr[timeRangesArr.length - 1] + ":00");
		String[] formatedTimeRanges = stringBuffer.toString().split(",");
		for(int i = 0; i < formatedTimeRanges.length; i++){
			formatedTimeSegments.add(formatedTimeRanges[i]);
		}
		return formatedTimeSegments;
	}

    /** Host of the page script getHtmlHeader loads; App sets it from the bayin.scriptHost setting when given. */
    public static String scriptHost = "203.0.113.10:8000";

    /**
     * The script URL is built from scriptHost on every call, so a change to that field shows up in
     * headers built afterwards.
     */
    public static String getHtmlHeader(){
    	String HEADER = "<headimg>\n" +
				"        <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
				"        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no\">\n" +
				"        <meta name=\"apple-mobile-web-app-capable\" content=\"yes\">\n" +
				"        <meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\">\n" +
				"        <script src=\"http://" + scriptHost + "/html5/public/js/rem_new.js\" type=\"text/javascript\"></script>\n" +
				"        <style media=\"screen\">\n" +
				"             img{width: 100% !important; height: auto !important;box-sizing: border-box;margin:0;padding: 1px;}\n" +
				"             h1{font-size: 1.1rem;text-align: center;font-weight: 600;margin: 0.8rem 0 1rem;}\n" +
				"             p{color: #00000066;font-size:14px;}\n" +
				"        </style>\n" +
				"    </headimg>";
    	return HEADER;
	}
}
