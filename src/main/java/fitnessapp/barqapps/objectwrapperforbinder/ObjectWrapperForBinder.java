package fitnessapp.barqapps.objectwrapperforbinder;

import android.os.Binder;

/**
 * Simple wrapper to pass arbitrary objects through an IBinder. Useful when
 * you're the owner of both sides of the binder contract.
 */
public class ObjectWrapperForBinder extends Binder {
  /**
   * The reference is handed over as is, so both sides must run in the same process to get it back
   * through getData.
   */
  private final Object mData;

  public ObjectWrapperForBinder(Object data) {
	mData = data;
  }

  public Object getData() {
	return mData;
  }
}
