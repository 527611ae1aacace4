/*
 * The start command's runner, not a test: launches MainActivity under Robolectric, the Android
 * host here, against the stand-in BlogServer, and prints what the home feed shows.
 */
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.MainActivity;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model.PostBean;
import cricket.dream_team_11_fantasy_team_guide_for_dream11.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        new BlogServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.blog_url)).getPort());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (int i = 0; i < 250 && home.postList.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(activity.getSupportActionBar().getTitle() + " | categories: " + home.categoryList);
        for (PostBean post : home.postList) System.out.println("  " + post.getTitle() + " (" + post.getLevel() + ")");
    }
}
