/*
 * Writes digit strings as Chinese numerals for showing dates and weekdays. Years go through
 * year2Chinese, which maps each digit on its own. Months and days go through mD2Chinese, which
 * reads two digits as a number using the ten character. date2chinese joins these parts with the
 * year, month and day unit characters.
 */
package com.fennelin.theme.graphic.util;

/**
 * 将阿拉伯数字转换成中文
 */

public class Date2Chinese {

	static String[] CHINESE_WEEKS = new String[]{"日", "一","二","三","四","五","六",};

	private String[] chineseDigits = new String[] { "零", "一", "二", "三", "四",

	"五", "六", "七", "八", "九" };

	private String tenChar = "十";

	private String []dateUnits = new String[]{"年", "月", "日"};



	/**
	 * Takes an eight-digit yyyyMMdd or a four-digit MMdd string; e.g. "20240512" gives 二零二四年五月十二日.
	 * Lengths other than 8 or 4 append nothing.
	 */
	public String date2chinese(String dateStr){

	     StringBuffer dateBuffer = new StringBuffer();

	     System.out.println(dateStr.substring(0, 2)+" "+dateStr.substring(2, 4));

	     if(dateStr.length() == 8){
	    	 dateBuffer.append(year2Chinese(dateStr.substring(0,4))).append(dateUnits[0])
	    	 			.append(mD2Chinese(dateStr.substring(4,6))).append(dateUnits[1])
	    	 			.append(mD2Chinese(dateStr.substring(6,8))).append(dateUnits[2]);
	     }else if(dateStr.length() == 4){
	        dateBuffer.append(mD2Chinese(dateStr.substring(0,2))).append(dateUnits[1])
	        		.append(mD2Chinese(dateStr.substring(2,4))).append(dateUnits[2]);
	     }
	     return dateBuffer.toString();
	}

    /**
     * Each character must be a digit, otherwise parseInt throws NumberFormatException; "2024"
     * gives 二零二四.
     */
    public String year2Chinese(String dateStr){

    	StringBuffer result = new StringBuffer();

    	for(int i=0;i<dateStr.length();i++){
    		int index = Integer.parseInt(String.valueOf(dateStr.charAt(i)));
    		result.append(chineseDigits[index]);
    	}
    	return result.toString();
    }

	/**
	 * Trace: "05" skips the leading zero and gives 五; "20" gives 二十; "12" builds 一十二, whose
	 * leading 一 is then dropped to give 十二; "00" gives an empty string.
	 */
	public String mD2Chinese(String dateStr){



		StringBuffer result = new StringBuffer();

		for (int i = 0; i < dateStr.length(); i++) {

		int index = Integer.parseInt(String.valueOf(dateStr.charAt(i)));

		/* 如果是第一个字符且值为0则、不反映到result里面 */

		if (index !=0 || i != 0) {

		/* 第二位且首位不为0时加“十”字 */ 
               if (i == 1 && !dateStr.startsWith("0")) result.append(tenChar);

		/* 如果索引为0时则不生成零（〇）字 */

		if (index != 0) result.append(chineseDigits[index]);



		}

		}
        System.out.println("result:"+result);
        String newStr = result.toString();
        // Drops a leading 一 only when more follows, so the teens read 十X while "01" stays 一.
        if(newStr.length() > 1)
           if(newStr.startsWith(chineseDigits[1])){
               newStr = newStr.substring(1,newStr.length());
           }
		return newStr;

	    }


	/**
	 * An input of 0 or 7 gives 星期日, and 1 to 6 give 星期一 to 星期六.
	 */
	public String week2Chinese (int index){
		StringBuffer buffer = new StringBuffer();
		buffer.append("星期");
		if(index == 7 || index ==0) {
			buffer.append("日");
		} else {
			buffer.append(chineseDigits[index]);
		}
		return buffer.toString();
	}

	/**
	 * One-based: 1 maps to 日 and 7 to 六, and anything outside 1 to 7 yields an empty string.
	 */
	public static String getChineseWeekDay (int index){
		index = index-1;
		if(index >=0 && index <= CHINESE_WEEKS.length-1)
		return CHINESE_WEEKS[index];
		return "";
	}
}
