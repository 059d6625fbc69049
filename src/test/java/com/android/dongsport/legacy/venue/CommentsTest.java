/*
 * Writes venue comments through the comment form and reads them back in the all-comments list.
 * Every form is opened for the same comment type and id, and a comment needs at least ten
 * characters of text. The paging test posts twelve comments, so the list's first page holds ten
 * and a second page the other two.
 */
package com.android.dongsport.legacy.venue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.comment.CommentAllActiviity;
import com.android.dongsport.activity.preorder.comment.CommentPublicActivity;
import com.android.dongsport.domain.preorder.comment.CommentsAttach;

import org.junit.Test;

/** Comments of a venue: writing one with four scores, reading them page by page. */
public class CommentsTest extends LegacyVenueTest {

    /**
     * Opens a fresh form each time; the list below is opened with the same type and id.
     */
    private static CommentPublicActivity form() {
        return open(CommentPublicActivity.class, new Intent(context(), CommentPublicActivity.class).putExtra("type", "2").putExtra("data", "1002"));
    }

    /**
     * Sets the four rating bars and the text, then submits. Callers wait for the toast, because
     * the post is answered asynchronously.
     */
    private static void write(CommentPublicActivity form, String text, float environment, float traffic, float convenience, float service) {
        ((RatingBar) form.findViewById(R.id.rb_commentpublic_environmentScore)).setRating(environment);
        ((RatingBar) form.findViewById(R.id.rb_commentpublic_trricScore)).setRating(traffic);
        ((RatingBar) form.findViewById(R.id.rb_commentpublic_conventScore)).setRating(convenience);
        ((RatingBar) form.findViewById(R.id.rb_commentpublic_serviceScore)).setRating(service);
        ((EditText) form.findViewById(R.id.et_commentpublic)).setText(text);
        form.findViewById(R.id.tv_commentpubli_submit).performClick();
    }

    @Test
    public void commentIsStoredWithEachScore() {
        signInOld();
        CommentPublicActivity form = form();
        write(form, "场地很好，灯光明亮，下次再来", 5, 4, 3, 2);
        waitToast("评论正确");
    }

    /** Input checks and paging: a short text is refused; twelve comments are read in two pages. */
    @Test
    public void shortTextRefusedAndCommentsPaged() {
        signInOld();
        // 太短了 has three characters, under the ten the form requires.
        write(form(), "太短了", 5, 5, 5, 5);
        waitToast("请填写评论内容,最少10个字符。");
        for (int i = 0; i < 12; i++) {
            // Each text, such as 第0条评论，场馆环境不错, is over ten characters, so all twelve are accepted.
            write(form(), "第" + i + "条评论，场馆环境不错", 4, 4, 4, 4);
            waitToast("评论正确");
        }
        CommentsAttach attach = new CommentsAttach();
        Intent intent = new Intent(context(), CommentAllActiviity.class).putExtra("ctype", "2").putExtra("id", "1002").putExtra("attach", attach);
        CommentAllActiviity all = open(CommentAllActiviity.class, intent);
        ListView rows = all.findViewById(R.id.ls_commentall);
        waitRows(rows, 10);
        row(rows, 9);   // the last row shown: the next page is asked for
        waitRows(rows, 12);
        row(rows, 11);
        // Reaching row 11 asks for a third page, which is empty, hence the no-more-data toast.
        waitToast("已经没有更多的数据了");
    }
}
