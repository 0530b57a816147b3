package lanvomex.common.activities;

import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.lanvomex.LanvomexFormatter;
import gujarati.panchang.calendar.R;
import httpclient.RequestResult;
import httpclient.toolbox.JsonArrayFeedRequest;
import httpclient.toolbox.RequestQueueFactory;
import util.MenuJsonReader;

/**
 * A section's content page shown directly: the posts of the section's feed url, or, without a url
 * or when the feed can't be read, the page bundled as assets/pages/[section].html.
 */
public class ListDetailsDirectActivity extends ScreenActivity {
    public TextView content;
    public String section;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.layout.activity_details);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        section = extras.getString("section", "");
        title.setText(titleOf(extras.getString("title_id"), extras.getString("user_choice", "")));
        content = findViewById(R.id.detail_content);
        String url = extras.getString("url");
        if (url == null) {
            showBundledPage();
            return;
        }
        RequestQueueFactory.create(this).add(new JsonArrayFeedRequest(url, new RequestResult.SuccessListener() {
            @Override
            public void onResponse(Object response) {
                try {
                    showPosts((JSONArray) response);
                } catch (JSONException e) {
                    showBundledPage();
                }
            }
        }, new RequestResult.ErrorListener() {
            @Override
            public void onError() {
                showBundledPage();
            }
        }));
    }

    public final void showPosts(JSONArray posts) throws JSONException {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            html.append("<h3>").append(post.getJSONObject("title").getString("rendered")).append("</h3>")
                    .append(post.getJSONObject("content").getString("rendered"));
        }
        content.setText(LanvomexFormatter.toSpanned(html.toString()));
    }

    public final void showBundledPage() {
        try {
            content.setText(LanvomexFormatter.toSpanned(MenuJsonReader.readAsset(this, "pages/" + section + ".html")));
        } catch (IOException e) {
            content.setText(R.string.no_items);
        }
    }
}
