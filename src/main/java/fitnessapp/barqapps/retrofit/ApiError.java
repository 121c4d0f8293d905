/*
 * Declares an empty class with no fields or methods.
 */
package fitnessapp.barqapps.retrofit;

public class ApiError {
}
