/*
 * Pairs a spannable text builder with a list of spans. The getters return the stored objects
 * themselves, so edits made through them change this holder.
 */
package app.ui;

import android.text.SpannableStringBuilder;

import java.util.LinkedList;

public final class SpannedText {
   private SpannableStringBuilder text;
   private LinkedList spans;

   public SpannedText(SpannableStringBuilder text, LinkedList spans) {
      this.text = text;
      this.spans = spans;
   }

   public final SpannableStringBuilder getText() {
      return this.text;
   }

   public final LinkedList getSpans() {
      return this.spans;
   }
}
