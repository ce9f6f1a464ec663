/*
 * Stores the two strings joined together; a null part becomes the text null, so ("a", null) gives
 * "anull".
 */
package app.text2;

public final class JoinedString {
    public final String value;

    public JoinedString(String first, String second) {
        this.value = first + second;
    }
}
