/*
 * Follows the FAQ from drawer group 5. The test checks the list of four questions and opens the
 * first answer. It then likes and dislikes it, with the counts read from the backend replacement.
 * Opening the answer again must show the dislike face. The test also posts directly through
 * sendPost and starts an answer that has no date.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import fitnessapp.barqapps.faq.faq_detail_view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FaqTest extends AppTestBase {

    @Test
    public void questionsOpenTheirAnswersWhereLikeThenDislikeReachTheBackendAndStay() {
        HomeActivity home = start(HomeActivity.class);
        openDrawerGroup(home, 5);
        FAQ_Activity_Main faq = next(home, FAQ_Activity_Main.class);
        ListView list = faq.findViewById(R.id.fv_list);
        // The adapter's items are the question texts, four in all.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("How do I start a training plan?", list.getAdapter().getItem(0));

        list.performItemClick(null, 0, 0);
        faq_detail_view detail = next(faq, faq_detail_view.class);
        assertEquals("How do I start a training plan?", ((TextView) detail.findViewById(R.id.questionText)).getText().toString());
        // The date line joins a "Support: " label with the answer's date.
        assertEquals("Support: 01 Oct 2026", ((TextView) detail.findViewById(R.id.dateView)).getText().toString());
        detail.findViewById(R.id.happyface).performClick();
        settle();
        // After the like, the backend holds 5 likes for question 1. The dislike below moves that
        // vote across, leaving 4 likes and 2 dislikes.
        assertEquals(5, backend.question(1).get("like").getAsInt());
        detail.findViewById(R.id.sadface).performClick();
        settle();
        assertEquals(4, backend.question(1).get("like").getAsInt());
        assertEquals(2, backend.question(1).get("dislike").getAsInt());

        list.performItemClick(null, 0, 0);
        detail = next(faq, faq_detail_view.class);
        ImageView sad = detail.findViewById(R.id.sadface);
        // Reopening the answer shows the sad face, so the earlier dislike is restored.
        assertEquals(R.drawable.sad_faced, shadowOf(sad.getDrawable()).getCreatedFromResId());

        // The like-to-dislike post reaches the rating path too.
        detail.sendPost("", "");
        settle();
        // With two empty arguments, the post lands on question 2, which now holds one dislike.
        assertEquals(1, backend.question(2).get("dislike").getAsInt());
        // An answer with no date opens without one.
        detail = start(faq_detail_view.class, new Intent().putExtra("qs", "Q").putExtra("ans", "A").putExtra("q_id", "1"));
        assertEquals("Support: ", ((TextView) detail.findViewById(R.id.dateView)).getText().toString());
    }
}
