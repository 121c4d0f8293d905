/*
 * Opens the video detail screen from the home screen's free carousel or from an intent, and checks
 * what it shows and does. The cases are the video's fields, tags, related items and player; a
 * guest sent to login from a related item; a member loading the related video in place; a retry
 * after a failed load; and a paid video for a user who is not premium. Player URLs are built from
 * the test backend's port.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.junit.Test;

import fitnessapp.barqapps.models.categoryvideos.Payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailActivityTest extends AppTestBase {

    /**
     * Returns the text of a TextView on the detail screen; a view of another type throws
     * ClassCastException.
     */
    private static String text(VideoDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void freeCarouselItemOpensItsDetailAndPlayer() {
        HomeActivity home = start(HomeActivity.class);
        Gallery free = home.findViewById(R.id.free_cover_flow);
        // Clicks the carousel's first item at position 0 with id 0, which opens that video's
        // details.
        free.performItemClick(free.getChildAt(0), 0, 0);
        VideoDetailActivity detail = next(home, VideoDetailActivity.class);

        assertEquals("Jumping jacks", text(detail, R.id.tv_title));
        // The views count is the one the detail request returns, and the backend raises its stored
        // count by one each time it serves a detail.
        assertEquals("48", text(detail, R.id.tv_counter_views));
        assertEquals("2026-01-01", text(detail, R.id.tv_published));
        assertTrue(text(detail, R.id.tv_detail).startsWith("Jumping jacks: a cardio exercise"));
        ViewGroup tags = detail.findViewById(R.id.hash_tag);
        assertEquals("#cardio", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_horizontal_view)).getChildCount());
        SimpleExoPlayerView player = detail.findViewById(R.id.video_controller);
        // The media source's URI is the video URL that the backend builds from the request's Host
        // header, so it carries the backend's port.
        assertEquals("http://127.0.0.1:" + backend.port() + "/media/video/1.mp4",
                ((ExtractorMediaSource) player.getPlayer().getMediaSource()).getUri().toString());
        // Back from the background, the video can play again.
        controller(detail).pause().resume();
        assertEquals("http://127.0.0.1:" + backend.port() + "/media/video/1.mp4",
                ((ExtractorMediaSource) player.getPlayer().getMediaSource()).getUri().toString());

        // A guest's related item asks for a login and leaves the details shown.
        ((ViewGroup) detail.findViewById(R.id.ll_horizontal_view)).getChildAt(1).findViewById(R.id.iv_related).performClick();
        // The login screen is started on top; the detail stays visible with its progress view
        // hidden.
        next(detail, LoginActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.main_detail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void relatedItemLoadsTheNextDetailForAMember() throws Exception {
        signIn("ann@mail.example", true);
        HomeActivity home = start(HomeActivity.class);
        Gallery free = home.findViewById(R.id.free_cover_flow);
        free.performItemClick(free.getChildAt(0), 0, 0);
        VideoDetailActivity detail = next(home, VideoDetailActivity.class);
        // The first player is kept so it can be checked after the switch.
        SimpleExoPlayer first = ((SimpleExoPlayerView) detail.findViewById(R.id.video_controller)).getPlayer();
        ((ViewGroup) detail.findViewById(R.id.ll_horizontal_view)).getChildAt(1).findViewById(R.id.iv_related).performClick();
        settle();
        // The same activity now shows the related video's title; no new activity is started.
        assertEquals("Burpees", text(detail, R.id.tv_title));
        // The first video's player is released for the next one's.
        assertNull(first.getMediaSource());
    }

    @Test
    public void aFailedLoadShowsTheEmptyViewAndATapLoadsTheDetail() throws Exception {
        // A Payload with only id 1 set is enough for the screen to ask for that video's details.
        Payload paid = new com.google.gson.Gson().fromJson("{\"id\":1}", Payload.class);
        answerWithServerErrors();
        VideoDetailActivity detail = start(VideoDetailActivity.class,
                new Intent().putExtra("categoryPayload", paid).putExtra("is_free", true));
        // With the server answering errors the load fails and the empty view shows; once answers
        // come from the backend again, a tap on it loads the details.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty_view).getVisibility());
        answerFromBackend();
        detail.findViewById(R.id.empty_view).performClick();
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.empty_view).getVisibility());
        assertEquals("Jumping jacks", text(detail, R.id.tv_title));
    }

    @Test
    public void paidVideoForAUserWhoIsNotPremiumAsksForPremium() throws Exception {
        signIn("bob@mail.example", false);
        start(HomeActivity.class);
        // Video 2 is sent without is_free; the backend refuses paid videos to users who are not
        // premium.
        Payload paid = new com.google.gson.Gson().fromJson("{\"id\":2}", Payload.class);
        VideoDetailActivity detail = start(VideoDetailActivity.class,
                new Intent().putExtra("categoryPayload", paid));
        // The premium code screen is started for a result, and the details are left invisible.
        Intent premium = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PremiumCodeActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.main_detail).getVisibility());
    }
}
