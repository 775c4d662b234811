/*
 * Connects the views of the video player screen to fields of its activity and later disconnects
 * them. The constructor looks up thirteen views by resource id in the given source and assigns
 * each to a field of the target. unbind sets those same fields and the target reference back to
 * null. The binding needs the layout to be in place already, and unbind can run only once per
 * instance.
 */
package com.prirenix;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class VideoPlayerWithCommentsActivity_ViewBinding<T extends VideoPlayerWithCommentsActivity> implements Unbinder {
    /**
     * Held only so unbind can reach the same activity; it becomes null after unbind, which is how
     * a second unbind is detected.
     */
    protected T target;

    /**
     * Every lookup is required. When an id is missing from source, or the view is not of the named
     * class, the Finder throws and binding stops at that field, so later fields stay unset. The
     * quoted text only names the field in that error message.
     */
    public VideoPlayerWithCommentsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.descreption = finder.findRequiredViewAsType(source, R.id.description, "field 'descreption'", TextView.class);
        target.btnFav = finder.findRequiredViewAsType(source, R.id.btn_fav, "field 'btnFav'", TextView.class);
        target.webViewPlayer = finder.findRequiredViewAsType(source, R.id.webViewPlayer, "field 'webViewPlayer'", WebView.class);
        target.et_comment_body = finder.findRequiredViewAsType(source, R.id.et_comment_body, "field 'et_comment_body'", EditText.class);
        target.btn_send = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
        target.labelname = finder.findRequiredViewAsType(source, R.id.label_name, "field 'labelname'", TextView.class);
        target.emptyImg = finder.findRequiredViewAsType(source, R.id.imag_empty_list, "field 'emptyImg'", ImageView.class);
        target.commentInput = finder.findRequiredViewAsType(source, R.id.input, "field 'commentInput'", LinearLayout.class);
        target.emptyTxt = finder.findRequiredViewAsType(source, R.id.tv_empty_txt, "field 'emptyTxt'", TextView.class);
        target.rvComments = finder.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
        target.layoutComment = finder.findRequiredViewAsType(source, R.id.layout_comments, "field 'layoutComment'", RelativeLayout.class);
        target.imageCross = finder.findRequiredViewAsType(source, R.id.image_cross, "field 'imageCross'", ImageView.class);
        target.rv_Vidoes = finder.findRequiredViewAsType(source, R.id.rv_videos, "field 'rv_Vidoes'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T videoPlayerWithCommentsActivity = this.target;
        // A null target means unbind already ran, so a second call fails here instead of doing
        // nothing.
        if (videoPlayerWithCommentsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Each field set in the constructor is cleared, so the activity no longer holds its views
        // through these fields.
        videoPlayerWithCommentsActivity.descreption = null;
        videoPlayerWithCommentsActivity.btnFav = null;
        videoPlayerWithCommentsActivity.webViewPlayer = null;
        videoPlayerWithCommentsActivity.et_comment_body = null;
        videoPlayerWithCommentsActivity.btn_send = null;
        videoPlayerWithCommentsActivity.labelname = null;
        videoPlayerWithCommentsActivity.emptyImg = null;
        videoPlayerWithCommentsActivity.commentInput = null;
        videoPlayerWithCommentsActivity.emptyTxt = null;
        videoPlayerWithCommentsActivity.rvComments = null;
        videoPlayerWithCommentsActivity.layoutComment = null;
        videoPlayerWithCommentsActivity.imageCross = null;
        videoPlayerWithCommentsActivity.rv_Vidoes = null;
        this.target = null;
    }
}
