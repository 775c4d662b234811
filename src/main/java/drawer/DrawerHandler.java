/*
 * Sets up a drawer's ListView from a string array and passes each tap on to a listener after
 * closing the drawer.
 */
package drawer;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import pk.drasanix.pknews.R;

/**
 * Fills the side drawer with its items (R.array.drawer_items, in the order the listener reads the
 * positions) and reports taps. All the work happens in the constructor, so building it again
 * simply sets the list up again.
 */
public class DrawerHandler {

    public DrawerHandler(Activity activity, final DrawerLayout drawer, ListView listView,
                         final DrawerItemClickListner listener) {
        String[] items = activity.getResources().getStringArray(R.array.drawer_items);
        // With only a layout id, ArrayAdapter needs row_drawer's root to be a TextView; each
        // string becomes one row.
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.row_drawer, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing comes before the callback, so the drawer is already shutting whatever
                // the listener does next.
                drawer.closeDrawer(GravityCompat.START);
                // position indexes drawer_items directly, so reordering the array changes which
                // action each row triggers.
                listener.onDrawerItemClick(view, position);
            }
        });
    }
}
