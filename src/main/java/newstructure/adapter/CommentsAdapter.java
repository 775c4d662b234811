/*
 * Binds Comment rows for a RecyclerView: author name, body, age, all replies as one text block,
 * and a reply box that opens on btn_reply. Sending hands the comment at that position, plus a new
 * CommentReply with only its body set, to the CommentReplyListener; the adapter does not add the
 * reply to the comment itself.
 */
package newstructure.adapter;

import adapters.AdapterItemClickListener;
import adapters.CommentReplyListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bo.Comment;
import bo.CommentReply;

import java.util.ArrayList;

import newstructure.models.UserProfile;

import pk.drasanix.pknews.R;

/**
 * Comment rows (author, text, age, replies) in the order of the caller's list, newest first.
 * Each row has a reply box; a non-empty reply goes to the CommentReplyListener. Row taps are not
 * reported to the AdapterItemClickListener, whose positions the player reads as related videos.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
    private Activity mContext;
    private ArrayList<Comment> mItems;
    private AdapterItemClickListener clickListener;
    private CommentReplyListener replyListener;

    public CommentsAdapter(Activity context, ArrayList<Comment> items, AdapterItemClickListener clickListener, CommentReplyListener replyListener) {
        mContext = context;
        mItems = items;
        this.clickListener = clickListener;
        this.replyListener = replyListener;
    }

    /**
     * Puts a comment just posted at the top, where the newest comments are.
     */
    public void addComment(Comment comment) {
        // This also changes the caller's list and moves every existing comment one position later;
        // notifyItemInserted binds only the new row, so the other rows keep their current views.
        mItems.add(0, comment);
        notifyItemInserted(0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Comment comment = mItems.get(position);
        holder.userName.setText(userName(comment.getUserProfile()));
        holder.body.setText(comment.getCommentBody());
        holder.time.setText(timeAgo(comment.created_at));

        ArrayList<CommentReply> replies = comment.getReplies();
        if (replies == null || replies.isEmpty()) {
            // The row is GONE for a null or empty list; the else branch sets VISIBLE again because
            // a recycled row may have been hidden.
            holder.replies.setVisibility(View.GONE);
        } else {
            StringBuilder text = new StringBuilder();
            // Each reply becomes one line of "name: body"; two replies with no profile and bodies
            // "yes" and "no" give "Guest: yes" and "Guest: no" on separate lines.
            for (CommentReply reply : replies) {
                if (text.length() > 0) text.append('\n');
                text.append(userName(reply.getUserProfile())).append(": ").append(reply.commentBody);
            }
            holder.replies.setText(text);
            holder.replies.setVisibility(View.VISIBLE);
        }
        // Closed and emptied on every bind, so a recycled row never shows another comment's open
        // box or half-typed reply.
        holder.layReply.setVisibility(View.GONE);
        holder.etReply.setText("");
    }

    private static String userName(UserProfile profile) {
        // A missing profile and a missing first name both show as "Guest".
        if (profile == null || profile.getFirst_name() == null) return "Guest";
        return profile.getFirst_name();
    }

    /**
     * created_at holds epoch seconds as text; "0" (a comment just added here) or text that is not
     * a number shows as "just now".
     */
    private String timeAgo(String createdAt) {
        long seconds;
        try {
            // parseLong also throws NumberFormatException for null, so a missing time shows as
            // "just now" too.
            seconds = Long.parseLong(createdAt);
        } catch (NumberFormatException e) {
            return "just now";
        }
        // getTimeAgo gives null for 0 (and for a time ahead of this clock).
        String ago = PlayerVideosAdapter.getTimeAgo(seconds, mContext);
        // A null from getTimeAgo is replaced, so the row always shows some time text.
        return ago == null ? "just now" : ago;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView userName, body, time, replies;
        LinearLayout layReply;
        EditText etReply;

        ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_user_name);
            body = itemView.findViewById(R.id.tv_comment);
            time = itemView.findViewById(R.id.tv_time);
            replies = itemView.findViewById(R.id.tv_replies);
            layReply = itemView.findViewById(R.id.lay_reply);
            etReply = itemView.findViewById(R.id.et_reply);
            itemView.findViewById(R.id.btn_reply).setOnClickListener(this);
            itemView.findViewById(R.id.btn_send_reply).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only btn_reply and btn_send_reply have this listener, so any other id reaching this
            // point is the send button.
            if (v.getId() == R.id.btn_reply) {
                layReply.setVisibility(View.VISIBLE);
                return;
            }
            // The text is trimmed first, so a reply of only spaces is dropped like an empty one.
            String text = etReply.getText().toString().trim();
            int position = getAdapterPosition();
            // NO_POSITION means the row is leaving the list, so there is no comment to reply to.
            if (text.isEmpty() || position == RecyclerView.NO_POSITION) return;
            CommentReply reply = new CommentReply();
            reply.commentBody = text;
            // replyListener is not null-checked here, so it must be set whenever a send can
            // happen.
            replyListener.onCommentReplyClicked(mItems.get(position), reply);
            etReply.setText("");
            layReply.setVisibility(View.GONE);
        }
    }
}
