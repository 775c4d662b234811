/*
 * Contract between list adapters and their screens for reporting taps on a row.
 */
package adapters;

import android.view.View;

/**
 * Reports a tap inside a list row: the view that was tapped (receivers dispatch on its id) and
 * the adapter position of the row.
 */
public interface AdapterItemClickListener {
    void onItemClickListener(View view, int position);
}
