/*
 * Settings bag for a dialog: an Android Context, a title and visible and cancelable flags; both
 * flags start false, so a config built without calling their setters reads as hidden and not
 * cancelable.
 */
package garnovio.model;

import android.content.Context;

public class DialogConfig {
  private Context context;
  private String title;
  private boolean visible;
  private boolean cancelable;

  public Context getContext() {
    return context;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean getVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean getCancelable() {
    return cancelable;
  }

  public void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
  }
}
