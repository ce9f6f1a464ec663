/*
 * Holds the single shared instance; the private constructor blocks creating others.
 */
package animation;

public final class SharedInstance {
  public static final SharedInstance INSTANCE = new SharedInstance();

  private SharedInstance() { }

}
