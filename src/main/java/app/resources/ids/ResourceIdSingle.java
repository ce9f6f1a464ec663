/*
 * Holds one fixed int constant, assigned when the class initializes.
 */
package app.resources.ids;

public abstract class ResourceIdSingle {
   public static final int singleId;

   static {
      singleId = 2131886646;
   }
}
