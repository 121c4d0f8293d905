/*
 * Shows FAQ questions in a list, fetched once from the API in onCreate, and opens a detail screen
 * for the one that is tapped. The questions list and the adapter are filled together in the same
 * order, so a tapped position indexes questions directly. The loading view hides whether the call
 * succeeds or fails. The empty view shows on a failure or when the body or its payload is missing,
 * but not when the payload is an empty list.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import fitnessapp.barqapps.faq.faq_detail_view;
import fitnessapp.barqapps.models.faq.Catagories;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The FAQ's questions; one opens its answer, where it can be rated.
 */
public class FAQ_Activity_Main extends AppCompatActivity {

    /**
     * Keeps the full question objects behind the adapter's plain strings, so a click can send the
     * answer, id and date to the detail screen.
     */
    private final List<Catagories.Question> questions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private View progress;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_layout);
        progress = findViewById(R.id.progress_layout);
        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.fv_list);
        // No TextView id is passed, so faq_item's root view must itself be a TextView for
        // ArrayAdapter to show the text.
        adapter = new ArrayAdapter<>(this, R.layout.faq_item);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Catagories.Question question = questions.get(position);
            Intent intent = new Intent(this, faq_detail_view.class);
            intent.putExtra("qs", question.getQuestion());
            intent.putExtra("ans", question.getAnswer());
            // The id is sent as a String, so the detail screen has to read it with getStringExtra.
            intent.putExtra("q_id", String.valueOf(question.getId()));
            intent.putExtra("date", question.getCreatedAt());
            startActivity(intent);
        });
        ApiUtils.getAPIService().getCatagory().enqueue(new Callback<Catagories>() {
            @Override
            public void onResponse(Call<Catagories> call, Response<Catagories> response) {
                progress.setVisibility(View.GONE);
                if (response.body() != null && response.body().getPayload() != null) {
                    // Items are appended, not replaced. Only one call is made per onCreate, so
                    // this runs at most once per activity instance.
                    questions.addAll(response.body().getPayload());
                    for (Catagories.Question question : questions) {
                        adapter.add(question.getQuestion());
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Catagories> call, Throwable t) {
                progress.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
