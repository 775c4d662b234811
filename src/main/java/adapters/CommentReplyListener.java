/*
 * Callback through which a reply list reports a new reply together with its parent comment.
 */
package adapters;

import bo.Comment;
import bo.CommentReply;

/**
 * Reports a reply written under a comment; the reply's commentBody holds the text.
 */
public interface CommentReplyListener {
    void onCommentReplyClicked(Comment comment, CommentReply reply);
}
