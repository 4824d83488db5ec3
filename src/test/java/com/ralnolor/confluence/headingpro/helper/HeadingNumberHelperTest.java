/*
 * Checks addHeadingNumbers against a small outline: multi-level prefixes in arabic and both roman
 * cases, a no-numbers style that strips earlier prefixes, and selectors that leave some heading
 * levels out. Each case also reruns the helper on its own output and expects getHasChanged false,
 * so existing prefixes must be recognised and replaced rather than stacked.
 */
package com.ralnolor.confluence.headingpro.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.jsoup.Jsoup;
import org.junit.jupiter.api.Test;

public class HeadingNumberHelperTest {
	/**
	 * The heading levels run 1-2-3-2-1-2, and the last h2 holds only a space. Every expectation
	 * lists that heading as empty text, so a blank heading gets no number.
	 */
	private static final String PAGE = "<h1>Intro</h1><h2>Scope</h2><h3>Detail</h3><h2>Terms</h2><h1>Usage</h1><h2> </h2>";

	private static List<String> headings(String html) {
		// Jsoup's text() trims and collapses whitespace, so the blank heading reads as an empty
		// string.
		return Jsoup.parse(html).select("h1,h2,h3").stream().map(h -> h.text()).collect(Collectors.toList());
	}

	@Test
	public void numbersHeadingsByLevelAndLeavesItsOwnOutputUnchanged() {
		HeadingNumberUpdate update = HeadingNumberHelper.addHeadingNumbers(PAGE, "h1,h2,h3", "arabic-numbers");
		assertTrue(update.getHasChanged());
		// Each level counts within its parent and resets when a higher level appears: Scope is 1.1
		// and Detail is 1.1.1, Terms returns to level two as 1.2, and Usage opens 2.
		assertEquals(List.of("1. Intro", "1.1. Scope", "1.1.1. Detail", "1.2. Terms", "2. Usage", ""), headings(update.getUpdatedContent()));

		HeadingNumberUpdate again = HeadingNumberHelper.addHeadingNumbers(update.getUpdatedContent(), "h1,h2,h3", "arabic-numbers");
		assertFalse(again.getHasChanged());
		assertEquals(update.getUpdatedContent(), again.getUpdatedContent());
	}

	@Test
	public void writesRomanNumbersInEitherCase() {
		String upper = HeadingNumberHelper.addHeadingNumbers(PAGE, "h1,h2,h3", "upper-case-roman-numbers").getUpdatedContent();
		assertEquals(List.of("I. Intro", "I.I. Scope", "I.I.I. Detail", "I.II. Terms", "II. Usage", ""), headings(upper));
		assertFalse(HeadingNumberHelper.addHeadingNumbers(upper, "h1,h2,h3", "upper-case-roman-numbers").getHasChanged());

		String lower = HeadingNumberHelper.addHeadingNumbers(PAGE, "h1,h2,h3", "lower-case-roman-numbers").getUpdatedContent();
		assertEquals(List.of("i. Intro", "i.i. Scope", "i.i.i. Detail", "i.ii. Terms", "ii. Usage", ""), headings(lower));
		// The flag selects lower case. Here 14 becomes x plus iv, and 49 in upper case becomes XL
		// plus IX.
		assertEquals("xiv", RomanNumber.toRoman(14, true));
		assertEquals("XLIX", RomanNumber.toRoman(49, false));
	}

	@Test
	public void noNumbersStripsEarlierNumbersAndHeadingsOutsideTheSelectorLoseTheirs() {
		String numbered = HeadingNumberHelper.addHeadingNumbers(PAGE, "h1,h2,h3", "arabic-numbers").getUpdatedContent();
		HeadingNumberUpdate stripped = HeadingNumberHelper.addHeadingNumbers(numbered, "h1,h2,h3", "no-numbers");
		assertTrue(stripped.getHasChanged());
		assertEquals(List.of("Intro", "Scope", "Detail", "Terms", "Usage", ""), headings(stripped.getUpdatedContent()));

		// With h1 outside the selector, h2 becomes the top level, so Scope turns 1 and Terms 2.
		// The h1 headings lose their earlier prefixes.
		String shifted = HeadingNumberHelper.addHeadingNumbers(numbered, "h2,h3", "arabic-numbers").getUpdatedContent();
		assertEquals(List.of("Intro", "1. Scope", "1.1. Detail", "2. Terms", "Usage", ""), headings(shifted));
	}

	@Test
	public void keepsLinksAnchorsAndFormattingInsideHeadings() {
		// The h2 carries a hand-typed "3. " that the expectation replaces with 1.1., while the
		// anchor, link and bold markup must survive.
		String page = "<h1><a name=\"intro\"></a>Intro to <a href=\"/x\">links</a></h1><h2>3. <b>Bold</b> scope</h2>";
		HeadingNumberUpdate update = HeadingNumberHelper.addHeadingNumbers(page, "h1,h2", "arabic-numbers");
		assertEquals(List.of("1. Intro to links", "1.1. Bold scope"), headings(update.getUpdatedContent()));
		assertEquals(1, Jsoup.parse(update.getUpdatedContent()).select("h1 a[name=intro]").size());
		assertEquals("/x", Jsoup.parse(update.getUpdatedContent()).select("h1 a[href]").attr("href"));
		assertEquals("Bold", Jsoup.parse(update.getUpdatedContent()).select("h2 b").text());
		assertFalse(HeadingNumberHelper.addHeadingNumbers(update.getUpdatedContent(), "h1,h2", "arabic-numbers").getHasChanged());
	}
}
