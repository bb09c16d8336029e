package com.cn.telvalio.utils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtil {
	public static String StringFilterDigits(String str) throws PatternSyntaxException {
		String regEx = "[1234567890]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		// Example: " a1 b2 " becomes " a b " once the digits are removed, then "a b" after trim.
		return m.replaceAll("").trim();

	}

	public static String StringFilterIO(String str) throws PatternSyntaxException {
		String regEx = "[ioOI]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	/**
	 * Checks the same four letters that StringFilterIO removes, so any output of StringFilterIO
	 * tests false here.
	 */
	public static boolean StringTest(String str) {
		return str.contains("o") || str.contains("O") || str.contains("I")||str.contains("i");
	}

	public static String CaluParkCost(String str){
		String cost;
		String type;
		
		// Only the text before the first '|' counts; with no '|', the whole string is the
		// category. Example: "商业2类|3" gives "12".
		int i = str.indexOf('|');
		if ( i==-1)
		{
			type = str;
		}
		else
		{
			type = str.substring(0,i);
		}
			
		// Prices are returned exactly as written here, some as integers ("16") and some with a
		// decimal ("18.0").
		if(type.equals("商业1类"))
			cost = "16";
		else if(type.equals("商业2类"))
			cost = "12";
		else if(type.equals("商业3类"))
			cost = "4";
		else if(type.equals("咪表1类"))
			cost = "18.0";
		else if(type.equals("咪表2类"))
			cost = "14.0";
		else if(type.equals("咪表3类"))
			cost = "6.0";
		else if(type.equals("换乘"))
			cost = "4";
		else if(type.equals("换乘1类"))
			cost = "4";
		else if(type.equals("换乘2类"))
			cost = "4";
		else if(type.equals("换乘3类"))
			cost = "4";
		else if(type.equals("其他1类"))
			cost = "8";
		else if(type.equals("其他2类"))
			cost = "6.0";
		else if(type.equals("其他3类"))
			cost = "4";
		else if(type.equals("方圆月岛"))
			cost = "8";
		else if(type.equals("住宅室内1类"))
			cost = "6.0";
		else if(type.equals("住宅室外1类"))
			cost = "4";
		else if(type.equals("住宅室内2类"))
			cost = "4";
		else if(type.equals("住宅室外2类"))
			cost = "2.0";
		else if(type.equals("住宅室内3类"))
			cost = "2.0";
		else if(type.equals("住宅室外3类"))
			cost = "2.0";
		else
			cost = "--";
		return cost;
			
	}
	
	public static String CaluParkLotCost(String str){
		double coef = 0;
		System.out.println(str);
		System.out.println(str);
		System.out.println(str);
		System.out.println(str);
		// split takes a regex, so '|' must be escaped. Example: "商业1类|2.5" splits into "商业1类" and
		// "2.5".
		String[] parts = str.split("\\|");
		System.out.println(parts[0]);
		System.out.println(parts[0]);
		System.out.println(parts[0]);
		System.out.println(parts[0]);
		if(parts[0].equals("商业1类"))
			coef = 4.0;
		else if(parts[0].equals("商业2类"))
			coef = 3.0;
		else if(parts[0].equals("商业3类"))
			coef = 1.0;
		else if(parts[0].equals("咪表1类"))
			coef = 4.5;
		else if(parts[0].equals("咪表2类"))
			coef = 3.5;
		else if(parts[0].equals("咪表3类"))
			coef = 1.5;
		else if(parts[0].equals("换乘"))
			coef = 1.0;
		else if(parts[0].equals("换乘1类"))
			coef = 1.0;
		else if(parts[0].equals("换乘2类"))
			coef = 1.0;
		else if(parts[0].equals("换乘3类"))
			coef = 1.0;
		else if(parts[0].equals("其他1类"))
			coef = 2.0;
		else if(parts[0].equals("其他2类"))
			coef = 1.5;
		else if(parts[0].equals("其他3类"))
			coef = 1.0;
		else if(parts[0].equals("方圆月岛"))
			coef = 2.0;
		else if(parts[0].equals("住宅室内1类"))
			coef = 1.5;
		else if(parts[0].equals("住宅室外1类"))
			coef = 1.0;
		else if(parts[0].equals("住宅室内2类"))
			coef = 1.0;
		else if(parts[0].equals("住宅室外2类"))
			coef = 0.5;
		else if(parts[0].equals("住宅室内3类"))
			coef = 0.5;
		else if(parts[0].equals("住宅室外3类"))
			coef = 0.5;
		else
			coef = 0;
		
		// parts[1] must parse as a double, or parseDouble throws NumberFormatException. An unknown
		// category keeps coef 0. Example: 咪表2类|2 gives 3.5 × 2 = 7.0, which formats as "7".
		coef = coef * Double.parseDouble(parts[1]);
		// The pattern needs no integer digit, so 0.5 formats as ".5". It keeps at most two
		// decimals, rounded half-even by default.
		DecimalFormat df = new DecimalFormat(".##");
		
		return df.format(coef);
		
	}
}
