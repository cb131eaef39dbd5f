package com.meltevik.fangjinwang.utils;

public class StringUtils {

	/**
	 * Eleven digits: a 1, then 3, 5 or 8, then nine more. matches() requires the whole string to
	 * fit.
	 */
	public static String PHONE_PATTERN = "[1][358]\\d{9}";

	/**
	 * Determines if the given string only contains digits.
	 * 
	 * @param chars
	 *            the string
	 * @return true if only digits are in the string
	 */
	public static boolean isDigitsOnly(String chars) {
		// The empty string counts as digits only. Character.isDigit also accepts non-ASCII digits.
		for (int i = chars.length(); --i >= 0;) {
			if (!Character.isDigit(chars.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether the string is a trade password: exactly six digits.
	 */
	public static boolean isTradePassword(String chars) {
		return chars.length() == 6 && isDigitsOnly(chars);
	}

	/**
	 * The amount the text holds, or 0 where it holds no number (e.g. a lone ".").
	 */
	public static double parseAmount(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Checks if the first String is empty (""), null or "null".
	 * 
	 * @param strings
	 *            the Strings to check, may be null
	 * @return <code>true</code> if the first string is empty, null or "null",
	 *         or if no string is given
	 */
	public static boolean isAnyEmpty(CharSequence... strings) {
		// Only strings[0] is checked, and further arguments are ignored.
		if (0 < strings.length) {
			return strings[0] == null || strings[0].length() == 0
					|| strings[0].equals("null");
		}
		return true;
	}

	/**
	 * Checks if a String is not empty ("") and not null.
	 * 
	 * @param str
	 *            the String to check, may be null
	 * @return <code>true</code> if the String is not empty and not null
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && !"".equals(str);
	}

	/**
	 * 用0补齐小数点到指定位数
	 */
	public static String formatDecimal(String str, int scale, String def) {
		// Truncates, never rounds. ("3.14159", 2) gives "3.14" and ("3.1", 3) gives "3.100". Text
		// without exactly one dot, such as "3", is returned unchanged.
		if (isAnyEmpty(str)) {
			str = def;
		} else {
			String[] values = str.split("\\.");
			if (values.length == 2) {
				if (scale == 0) {
					str = values[0];
				} else {
					if (values[1].length() > scale) {
						str = values[0]
								+ "."
								+ values[1].substring(0, scale);
					} else {
						int count = scale - values[1].length();
						for (int i = 0; i < count; i++) {
							str = str + "0";
						}
					}
				}
			}
		}

		return str;
	}

	/**
	 * 去掉小数点尾（去掉小数部分多余的0）
	 */
	public static String stripTrailingZeros(String str) {
		// Only strings with a dot after the first character are touched. "1.500" becomes "1.5" and
		// "2.00" becomes "2".
		if (str.indexOf(".") > 0) {
			str = str.replaceAll("0+?$", "");// 去掉多余的0
			str = str.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return str;
	}

	/**
	 * 验证是否是电话
	 */
	public static boolean isPhoneNumber(String str) {
		if (isAnyEmpty(str)) {
			return false;
		} else {
			return str.matches(PHONE_PATTERN);
		}
	}

	/*
	* 对字符串为空处理，若为空则设置''
	* */
	public static String blankIfEmpty(String str) {
		return "".equals(str) ? "" : str;
	}

	/*
	* 隐藏手机号
	* */
	public static String maskPhoneNumber(String str) {
		// Keeps the first six and last three characters, so "13812345678" gives
		// "138123**********678". Input shorter than six characters throws.
		return isAnyEmpty(str) ? "" : str.substring(0, 6) + "**********" + str.substring(str.length() - 3, str.length());
	}

	public static boolean isEmpty(String str) {
		return isAnyEmpty(str);
	}

	public static boolean isAllEmpty(String str) {
		return isAnyEmpty(str);
	}

	public static String formatNumber(String str, int scale, String def) {
		return formatDecimal(str, scale, def);
	}

	/**
	 * Shows only the last four digits of a card number, e.g. "**** **** **** 1234".
	 */
	public static String formatBankCardNo(String cardNo) {
		if (cardNo == null || cardNo.length() < 4) {
			return cardNo;
		}
		return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
	}
}
