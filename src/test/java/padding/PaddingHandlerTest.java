/*
 * Checks that PaddingHandler reads phrase::suggestion pairs from a file and gives the suggestion
 * for found text, and that a missing file yields an empty list.
 */
package padding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.StringPair;

public class PaddingHandlerTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private final PaddingHandler handler = new PaddingHandler();

  @Test
  public void loadsPairsAndGivesAdvice() throws Exception {
    File file = folder.newFile("padding.txt");
    // Only 'in order to::to' becomes a pair; the comment line, the blank line and the line without
    // '::' are all left out, giving a size of 2.
    Files.write(file.toPath(), "# phrase::suggestion\nin order to::to\n\nbare phrase\n"
            .getBytes(StandardCharsets.UTF_8));
    List<StringPair> pairs = handler.getPadding(file.getPath());

    assertEquals(2, pairs.size());
    assertEquals("in order to", pairs.get(0).getFirst());
    assertEquals("to", pairs.get(0).getSecond());
    // Lookup trims the text and ignores case; text without a pair gives an empty string.
    assertEquals("to", handler.getAdviceForText("  In Order To "));
    assertEquals("", handler.getAdviceForText("so as to"));
    assertEquals("", handler.getAdviceForText("bare phrase"));
  }

  @Test
  public void missingListIsEmpty() {
    assertTrue(handler.getPadding(new File(folder.getRoot(), "none.txt").getPath()).isEmpty());
  }

}
