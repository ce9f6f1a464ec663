/*
 * Holds three fixed int constants, assigned in a static block, so they are not compile-time
 * constants.
 */
package app.resources.ids;

public abstract class ResourceIdTriple {
   public static final int firstId;
   public static final int secondId;
   public static final int thirdId;

   static {
      firstId = 2131951966;
      secondId = 2131953053;
      thirdId = 2131953054;
   }
}
