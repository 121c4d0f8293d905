/*
 * Runs a keyword search against the backend and lists the matching videos. Tapping a video opens
 * its detail screen or, for a paid one, the login or premium-code screen. search starts from the
 * go icon or the keyboard's search action; it hides the keyboard and stops with a toast when
 * offline. Its callback refills searchPayloadList in place, and notifyDataSetChanged lets the
 * adapter built in onCreate show the new rows. A static overlay view lets other code dim the
 * screen through setBackGround.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fitnessapp.barqapps.adapter.SearchAdapter;
import fitnessapp.barqapps.models.search.Payload;
import fitnessapp.barqapps.models.search.SearchModel;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the videos by a keyword; a free video opens at once, a paid one needs login and
 * premium like the other listings.
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Static so that setBackGround can reach it without an instance; it points at the overlay of
     * the most recently created SearchActivity.
     */
    public static RelativeLayout rlBlack;
    /**
     * The adapter holds this same list object, so results are cleared and refilled here rather
     * than assigned anew.
     */
    private final ArrayList<Payload> searchPayloadList = new ArrayList<>();
    private SearchAdapter searchAdapter;
    private EditText etSearch;
    private TextView emptyView;
    private View progressLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlBlack = findViewById(R.id.rl_black);
        setBackToolBar(getResources().getString(R.string.search));
        etSearch = findViewById(R.id.et_search);
        emptyView = findViewById(R.id.empty_view);
        progressLayout = findViewById(R.id.progress_layout);
        ListView lvSearch = findViewById(R.id.fv_list);
        searchAdapter = new SearchAdapter(this, searchPayloadList);
        lvSearch.setAdapter(searchAdapter);
        lvSearch.setOnItemClickListener(this);
        findViewById(R.id.iv_search_go).setOnClickListener(v -> search());
        // Returning true consumes the keyboard's search action; every other action is left to the
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        Fitness24Utils.getAppUtils(this).hideKeyBoard(etSearch, this);
        if (!isOnline()) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        // The query is the trimmed text plus the current app language; an empty query is not
        // blocked and is sent as it is.
        networkPostServices.postSearchData(Constant.API_KEY, etSearch.getText().toString().trim(),
                Fitness24Utils.getAppUtils(this).getCurrentLang(this)).enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                progressLayout.setVisibility(View.GONE);
                // The list is cleared on every response, so a reply that is not a success removes
                // the previous results. onFailure does not clear it, so the old rows stay after a
                // network error.
                searchPayloadList.clear();
                // success is compared to "true" without case; only then are the payload items
                // added.
                if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                    searchPayloadList.addAll(response.body().getPayload());
                } else if (response.body() != null) {
                    emptyView.setText(response.body().getMessage());
                    emptyView.setVisibility(View.VISIBLE);
                }
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                // The generic error text is shown over whatever results are still listed.
                emptyView.setText(R.string.somethingwentwrong);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void setBackGround(boolean isShow) {
        rlBlack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Payload payload = (Payload) parent.getItemAtPosition(position);
        // && binds tighter than ||, so this reads "free, or logged in and premium". A paid video
        // for a logged-in user who is not premium therefore falls to the else branch.
        if (payload.isFree() || checkLogin() && isPremiumUser()) {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            intent.putExtra("searchPayload", payload);
            // The free flag is sent alongside the payload so the detail screen has it as its own
            // extra.
            intent.putExtra("is_free", payload.isFree());
            startActivity(intent);
        } else {
            // A logged-in user without premium is sent to the premium-code screen; a guest is sent
            // to login.
            startActivity(new Intent(this, checkLogin() ? PremiumCodeActivity.class : LoginActivity.class));
        }
    }
}
