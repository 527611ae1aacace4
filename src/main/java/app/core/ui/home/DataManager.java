/*
 * Builds the blog's feed URLs from the blog_url resource and turns each into a lazy Observable
 * that downloads and parses the JSON into BloggerData. Nothing is fetched until a subscriber
 * arrives, and the caller picks the threads.
 */
package app.core.ui.home;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.blogdata.BloggerData;

import io.reactivex.Observable;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Reads the blog's JSON feeds from the blog that the blog_url string names. */
public class DataManager {

    private final String blogUrl;

    public DataManager(Context context) {
        blogUrl = context.getString(R.string.blog_url);
    }

    public Observable<BloggerData> getBlogData() {
        // The path is appended directly, so blog_url must end with a slash.
        return get(blogUrl + "feeds/posts/default?alt=json", BloggerData.class);
    }

    public Observable<BloggerData> getBlogDataByCategory(String category) {
        // Uri.encode escapes the label for use in the path, so "Team News" becomes "Team%20News".
        return get(blogUrl + "feeds/posts/default/-/" + Uri.encode(category) + "?alt=json", BloggerData.class);
    }

    /** Fetches url when subscribed and reads its JSON as type. */
    public static <T> Observable<T> get(String url, Class<T> type) {
        return Observable.fromCallable(() -> {
            // A failed connection or bad JSON reaches the subscriber's onError, and the reader is
            // closed either way.
            try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            }
        });
    }
}
