/*
 * Holds two fixed int constants, both assigned in the static initializer.
 */
package app.resources.ids;

public abstract class ResourceIdPairs {
   public static final int firstId;
   public static final int secondId;

   static {
      firstId = 2131100444;
      secondId = 2131100445;
   }
}
