/*
 * Converts an int to Roman numerals by greedy subtraction over two parallel tables, largest value
 * first; 1994 takes M, CM, XC, IV to give MCMXCIV.
 */
package com.ralnolor.confluence.headingpro.helper;

/**
 * Writes whole numbers as Roman numerals for heading numbers.
 */
public class RomanNumber {
	private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	private static final String[] SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

	public static String toRoman(int number, boolean lowerCase) {
		StringBuilder roman = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			// Zero or a negative number never enters this loop, so the result is then an empty
			// string.
			while (number >= VALUES[i]) {
				roman.append(SYMBOLS[i]);
				number -= VALUES[i];
			}
		}
		return lowerCase ? roman.toString().toLowerCase() : roman.toString();
	}
}
