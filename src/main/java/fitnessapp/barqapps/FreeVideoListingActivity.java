/*
 * Shows free videos in a list that first holds the videos already stored in preferences. Further
 * pages are fetched from the API as the list nears its end. Every page is appended to one list
 * that the adapter reads, so a successful response only has to add items and notify the adapter. A
 * tapped item opens the video detail screen with its Payload. A static method lets other code show
 * or hide a dark overlay on this screen.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import fitnessapp.barqapps.adapter.FreeVideosAdapter;
import fitnessapp.barqapps.models.freevideos.FreeVideosModel;
import fitnessapp.barqapps.models.freevideos.Payload;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.EndlessScrollListener;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged list of free videos: the first page comes from stored preferences and later pages come
 * from the network as the list scrolls. Free videos open without login.
 */
public class FreeVideoListingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Static so setBackGround can reach it without an instance. It points to the view of the most
     * recently created screen, and setBackGround throws a NullPointerException if it runs before
     * any onCreate.
     */
    public static RelativeLayout rlBlack;
    private FreeVideosAdapter freeVideosAdapter;
    private final ArrayList<Payload> freePayloadArrayList = new ArrayList<>();
    private LinearLayout progressBar;

    @Override
    protected int setLayoutId() {
        return R.layout.video_listing_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlBlack = findViewById(R.id.rl_black);
        progressBar = findViewById(R.id.progress_bar);
        setBackToolBar(getResources().getString(R.string.free_videos));
        findViewById(R.id.iv_search).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_search).setOnClickListener(v -> openSearchActivity(this));
        // Stored free videos and their payload must already exist in preferences. They are all
        // that is shown until a scroll loads more.
        freePayloadArrayList.addAll(SharedPreferenceManager.getSharedInstance().getFreeVideosFromPreferences().getPayload());
        // The full-screen loader is hidden at once because the first page is local. Later loads
        // show the smaller progressBar instead.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
        ListView fvList = findViewById(R.id.fv_list);
        freeVideosAdapter = new FreeVideosAdapter(this, freePayloadArrayList, true);
        fvList.setAdapter(freeVideosAdapter);
        fvList.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The offset sent is the page number minus one, e.g. page 2 sends offset 1,
                // together with the fixed limit from Singleton.
                getFreeVideos(page - 1);
            }
        });
        fvList.setOnItemClickListener(this);
    }

    private void getFreeVideos(int offset) {
        // When offline, that page is skipped and a snackbar is shown; no progress appears and
        // nothing is retried here.
        if (!isOnline()) {
            Fitness24Utils.getAppUtils(this).snakeBar(findViewById(R.id.rl_main), getResources().getString(R.string.please_check_internet));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        networkPostServices.postFreeVideosData(Integer.toString(Singleton.getInstance().limit), Integer.toString(offset),
                Fitness24Utils.getAppUtils(this).getCurrentLang(this)).enqueue(new Callback<FreeVideosModel>() {
            @Override
            public void onResponse(Call<FreeVideosModel> call, Response<FreeVideosModel> response) {
                progressBar.setVisibility(View.GONE);
                // An unsuccessful body or a failed call only hides the progress, and the list
                // keeps the items it already has.
                if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                    freePayloadArrayList.addAll(response.body().getPayload());
                    freeVideosAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<FreeVideosModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public static void setBackGround(boolean isShow) {
        // Shows or removes the dark overlay on the current screen's rl_black view.
        rlBlack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        // The item is read from the adapter rather than from the list. For putExtra to accept it,
        // Payload has to be Serializable or Parcelable.
        intent.putExtra("freePayloadList", (Payload) parent.getItemAtPosition(position));
        startActivity(intent);
    }
}
