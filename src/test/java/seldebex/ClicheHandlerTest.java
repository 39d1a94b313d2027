/*
 * Tests ClicheHandler: loading a cliché list file, finding clichés in a text, and expanding
 * alternative groups into every plain variant.
 */
package seldebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import match.PositionMatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClicheHandlerTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private final ClicheHandler handler = new ClicheHandler();

  @Test
  public void loadsListSkippingCommentsAndBlankLines() throws Exception {
    File file = folder.newFile("cliches.txt");
    // The comment and blank lines are dropped and the rest trimmed, so '  few and far  ' comes
    // back as 'few and far'.
    Files.write(file.toPath(), "# clichés\n\n  few and far  \nat the end of the day\n"
            .getBytes(StandardCharsets.UTF_8));

    assertEquals(Arrays.asList("few and far", "at the end of the day"),
            handler.getSeldebex(file.getPath()));
  }

  @Test
  public void missingListIsEmpty() {
    assertTrue(handler.getSeldebex(new File(folder.getRoot(), "none.txt").getPath()).isEmpty());
  }

  @Test
  public void findsClichesSortedByLocationWithOriginalText() {
    List<PositionMatch> matches = handler.getMatches(
            Arrays.asList("(few|far) and between", "at the end of the day"),
            "At the end, of the day such days are far and between.");

    assertEquals(2, matches.size());
    assertEquals(0, matches.get(0).getLocation());
    // The comma between words is allowed and the text is reported as written; this cliché comes
    // first because results are sorted by location, though it is second in the list.
    assertEquals("At the end, of the day", matches.get(0).getText());
    assertEquals(37, matches.get(1).getLocation());
    assertEquals("far and between", matches.get(1).getText());
  }

  @Test
  public void findsNoClicheInsideLongerWords() {
    // 'at last' is not found inside 'That lasting'.
    assertTrue(handler.getMatches(Arrays.asList("at last"), "That lasting peace.").isEmpty());
  }

  @Test
  public void expandsEveryGroup() {
    // Two groups of two give four variants, with the first group's choice varying slowest.
    assertEquals(Arrays.asList("a x c", "a x d", "b x c", "b x d"), handler.expand("(a|b) x (c|d)"));
  }

}
