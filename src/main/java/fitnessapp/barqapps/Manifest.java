/*
 * Holds the app's custom permission name as a constant for code references.
 */
package fitnessapp.barqapps;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "fitnessapp.barqapps.permission.C2D_MESSAGE";
  }
}
