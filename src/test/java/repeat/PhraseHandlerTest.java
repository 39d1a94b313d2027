/*
 * Tests PhraseHandler: fixed-length word phrases built across lines, grouping of repeats, dropping
 * duplicates, refusing length zero, and searching a text with a pattern.
 */
package repeat;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import match.MatchData;
import match.PositionMatch;

import org.junit.Test;

public class PhraseHandlerTest {
  private final PhraseHandler handler = new PhraseHandler();

  @Test
  public void findsRepeatedPhrasesAcrossLinesWithOffsetsIntoWholeText() {
    // Lines end in \r\n, \r and \n, so offsets must add each terminator's length: the second 'a b
    // c' is at 23, after the 18-character first line and 'then '.
    String text = "x y z said a b c\r\nthen a b c\rand x y z\nx y z";
    List<Phrase> phrases = handler.getPhrases(text, 3);
    Collections.sort(phrases);
    List<MatchData> matches = handler.getMatches(phrases, 2);

    assertEquals(2, matches.size());
    assertEquals("a b c", matches.get(0).getText());
    assertEquals(Arrays.asList(11, 23), matches.get(0).getLocations());
    // The run at the end of the sorted list is closed by the last pair.
    assertEquals("x y z", matches.get(1).getText());
    assertEquals(Arrays.asList(0, 33, 39), matches.get(1).getLocations());
    assertEquals(3, matches.get(1).getCount());
  }

  @Test
  public void uniquePhrasesDropRepeats() {
    // 'a b a b' gives 'a b', 'b a', 'a b'; dropping the repeat leaves 2.
    assertEquals(2, handler.getUniquePhrases("a b a b", 2).size());
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesPhraseLengthZero() {
    handler.getPhrases("a b c", 0);
  }

  @Test
  public void findsTargetWithGroupIgnoringCaseAndWordParts() {
    List<PositionMatch> matches
            = handler.getMatches("In order to go, in turn to stay; within order to", "in (order|turn) to");

    assertEquals(2, matches.size());
    assertEquals("In order to", matches.get(0).getText());
    assertEquals(0, matches.get(0).getLocation());
    assertEquals("in turn to", matches.get(1).getText());
    // 16 is the offset after 'In order to go, '; 'within order to' is skipped because 'in' there
    // is only part of a word.
    assertEquals(16, matches.get(1).getLocation());
  }

}
