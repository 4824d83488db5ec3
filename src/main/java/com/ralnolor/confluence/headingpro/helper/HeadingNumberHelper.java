/*
 * Numbers HTML headings hierarchically: addHeadingNumbers walks the elements matched by
 * Constants.ALL_SELECTOR in document order and keeps one counter per level, where the level is the
 * tag's position in the caller's comma-separated selector. The counters become a prefix such as
 * "2.1. " in arabic or roman form. Any old prefix is stripped first by removePreviousNumber, so
 * repeated runs replace numbers rather than stack them.
 */
package com.ralnolor.confluence.headingpro.helper;

import com.ralnolor.confluence.headingpro.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class HeadingNumberHelper {
	public static HeadingNumberUpdate addHeadingNumbers(String html, String selector, String numberType) {
		boolean hasChanged = false;
		// Entries are not trimmed, so "h1, h2" would never match h2; the selector must list bare
		// lowercase tag names.
		String[] arrSelector = selector.split(",");
		List<Integer> parts = new ArrayList<Integer>();
		Document document = Jsoup.parse(html);
		Elements headers = document.select(Constants.ALL_SELECTOR);		
		for (Element header : headers) {
			// Blank headings are skipped without touching the counters.
			if (header.text().trim().equals(""))
				continue;
			String tag = header.tagName().toLowerCase();
			int level = Arrays.asList(arrSelector).indexOf(tag) + 1;
			String numberText = "";
			String oldText = header.text();
			// Tags outside the selector give level 0: the counters stay as they are and only an
			// old number is stripped.
			if (level > 0) {
				if (parts.size() == level) {
					parts.set(level - 1, parts.get(level - 1) + 1);
				} else if (parts.size() > level) {
					Integer[] arrOld = new Integer[level + 1];
					Integer[] arrNew = Arrays.copyOfRange(parts.toArray(arrOld), 0, level);
					parts = new ArrayList<Integer>(Arrays.asList(arrNew));
					parts.set(level - 1, parts.get(level - 1) + 1);
				} else if (parts.size() < level) {
					int missing = level - parts.size();
					for (int i = 0; i < missing; i++) {
						parts.add(1);
					}
				}
				List<String> strParts = parts.stream().map(s -> {
					if (numberType.equals(Constants.OPTION_NUMBER_ROMAN_UPPER_CASE))
						return RomanNumber.toRoman(s, false);
					else if (numberType.equals(Constants.OPTION_NUMBER_ROMAN_LOWER_CASE))
						return RomanNumber.toRoman(s, true);
					else
						return String.valueOf(s);
					}).collect(Collectors.toList());
				// In no-number mode the counters still advance, but the prefix stays empty, so
				// existing numbers are only removed.
				if (!numberType.equals(Constants.OPTION_NO_NUMBER))
					numberText = String.join(".", strParts) + ". ";				
			}
			String newText = numberText + removePreviousNumber(header.text());			
			if (!oldText.equals(newText)) {
				// Only the text changes: the old number is cut from the first text and the new one put
				// before it, so links, anchors and formatting in the heading stay.
				header.nodeStream(TextNode.class).filter(t -> !t.isBlank()).findFirst()
						.ifPresent(t -> t.text(removePreviousNumber(t.getWholeText().stripLeading())));
				header.prependText(numberText);
				if (!hasChanged)
					hasChanged = true;
			}
		}
		return new HeadingNumberUpdate(hasChanged, document.body().html()) ;
	}
	private static String removePreviousNumber(String text){
		// Each pattern strips one leading run of parts followed by whitespace, so "2.10. Intro"
		// gives "Intro".
		String withoutArabicNumber = text.replaceAll("^(\\d{1,2}\\.)+\\s", "");
		String withoutUpperRomanNumber = withoutArabicNumber.replaceAll("^([LXVI]{1,8}\\.)+\\s", "");
		return withoutUpperRomanNumber.replaceAll("^([lxvi]{1,8}\\.)+\\s", "");
	}
	
}
