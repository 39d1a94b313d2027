package message;

/**
 * Reports messages; the library has no window, so they go to standard error.
 */
public class Messages {

  public static void showError(String message) {
    // println adds the line separator, so messages need no trailing newline.
    System.err.println(message);
  }

}
