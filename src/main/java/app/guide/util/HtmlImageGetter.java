/*
 * Each image source gets its own one-shot download, and the result is written into the placeholder
 * drawable that Html already holds in the text's spans.
 */
package app.guide.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;

/**
 * Gives Html an empty drawable at once, loads the image off the main thread, then fills the
 * drawable and redraws the TextView.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Starts with no levels and zero bounds, so the image takes no space until it arrives.
        LevelListDrawable drawable = new LevelListDrawable();
        Observable.fromCallable(() -> {
            try (InputStream in = new URL(source).openStream()) {
                // An undecodable stream gives a null bitmap, which RxJava 2 treats as an error;
                // like a failed download it only prints a stack trace and the placeholder stays
                // empty.
                return BitmapFactory.decodeStream(in);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Bitmap bitmap) -> {
            drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
            // Bounds are set to the bitmap's pixel size, so the image is shown at that size.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.setLevel(1);
            // Setting the same text again makes the TextView lay out the spans with the new
            // bounds.
            textView.setText(textView.getText());
        }, Throwable::printStackTrace);
        return drawable;
    }
}
