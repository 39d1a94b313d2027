/*
 * Tests WordHandler's doubled-word search, its count of words used at least a given number of
 * times, and its pattern search, which reports only the first match on each line.
 */
package repeat;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import match.MatchData;
import match.PositionMatch;

import org.junit.Test;

public class WordHandlerTest {
  private final WordHandler handler = new WordHandler();

  @Test
  public void findsDoubledWordsIgnoringCase() {
    List<Phrase> doubled = handler.getRepeatedWords("It is the The end\nand and so, not these");

    assertEquals(2, doubled.size());
    // 'the The' starts at 6 and comes back in lower case; 'and and' starts at 18, after the 17
    // characters and \n of the first line.
    assertEquals(6, doubled.get(0).getLocation());
    assertEquals("the the", doubled.get(0).getText());
    assertEquals(18, doubled.get(1).getLocation());
  }

  @Test
  public void findsOverusedWords() {
    List<Phrase> words = handler.getWords("The cat, the dog\nand THE bird's cat");
    Collections.sort(words);
    List<MatchData> matches = handler.getMatches(words, 3);

    assertEquals(1, matches.size());
    assertEquals("the", matches.get(0).getText());
    // 'cat' occurs only twice, below the minimum of 3, so only 'the' is reported.
    assertEquals(Arrays.asList(0, 9, 21), matches.get(0).getLocations());
  }

  @Test
  public void findsFirstMatchOfEachLineWithOffsetsIntoWholeText() {
    List<PositionMatch> matches = handler.getMatches("a cat, a cat\r\nno dog\nthe Cat", "cat");

    assertEquals(2, matches.size());
    assertEquals(2, matches.get(0).getLocation());
    // Only the first 'cat' of line one is found; line three's 'Cat' lies at 25, after 14 and 7
    // characters of earlier lines.
    assertEquals(25, matches.get(1).getLocation());
    assertEquals("Cat", matches.get(1).getText());
  }

}
