package file;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Reads files.
 */
public class FileUtils {

  /**
   * Returns the file's lines, read as UTF-8.
   */
  public static List<String> getLines(String fileName) throws IOException {
    // Lines come back without terminators. A file that is missing, unreadable or not valid UTF-8
    // throws IOException.
    return Files.readAllLines(Paths.get(fileName), StandardCharsets.UTF_8);
  }

}
