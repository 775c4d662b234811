/*
 * Callback the drawer uses to report which row was tapped.
 */
package drawer;

import android.view.View;

/**
 * Told about a tap on a drawer row: the row view and its position in the drawer list.
 */
public interface DrawerItemClickListner {
    void onDrawerItemClick(View view, int position);
}
