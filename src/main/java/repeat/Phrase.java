/*
 * A word or phrase with its character offset in the text. Equality, hashing and ordering use only
 * the text, so equal texts at different offsets are equal.
 */
package repeat;

public class Phrase implements Comparable {
  private int location;
  private String phraseText;

  public Phrase(int location, String phraseText) {
    setLocation(location);
    setPhraseText(phraseText);
  }

  public int getLocation() {
    return location;
  }

  public final void setLocation(int location) {
    this.location = location;
  }

  public String getText() {
    return phraseText;
  }

  public final void setPhraseText(String phraseText) {
    this.phraseText = phraseText;
  }

  @Override
  public boolean equals(Object phrase) {
    assert (phrase instanceof Phrase);

    return getText().equals(((Phrase) phrase).getText());
  }

  @Override
  public int hashCode() {
    // The hash uses only the text, matching equals, so the location never affects it.
    int hash = 5;

    hash = 47 * hash + (this.phraseText != null ? this.phraseText.hashCode() : 0);

    return hash;
  }
  
  /**
   * Sorting alphabetically by text puts equal phrases next to each other.
   */
  @Override
  public int compareTo(Object phrase) {

    return getText().compareTo(((Phrase) phrase).getText());
  }
  
  @Override
  public String toString() {
    return "[" + getLocation() + "] " + getText();
  }

}
