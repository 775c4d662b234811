/*
 * Fragment that shows the comments_bottom_sheet layout in a modal bottom sheet; it keeps no state
 * and sets up no listeners itself.
 */
package newstructure.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import pk.drasanix.pknews.databinding.CommentsBottomSheetBinding;

/**
 * Bottom sheet holding the comment input row (layout comments_bottom_sheet).
 */
public class CommentsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public CommentsBottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        return CommentsBottomSheetBinding.inflate(inflater, container, false).getRoot();
    }
}
