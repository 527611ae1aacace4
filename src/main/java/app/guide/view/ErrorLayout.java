/*
 * A vertical, centered panel whose four children are built in code; each setter changes one of
 * them, and the button stays hidden until setVisibleTryAgainButton(true) is called.
 */
package app.guide.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cricket.dream_team_11_fantasy_team_guide_for_dream11.R;

/**
 * The panel that a screen shows instead of its content: an image, a message, the error and a
 * try-again button that runs onTryAgainListener.
 */
public class ErrorLayout extends LinearLayout {

    public ImageView infoView;
    public TextView infoText;
    public TextView errorText;
    public Button tryAgainButton;
    public View.OnClickListener onTryAgainListener;

    /**
     * The two-argument constructor is the one LayoutInflater calls for an XML tag, which is how
     * the bindings obtain this view.
     */
    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(infoView = new ImageView(context));
        addView(infoText = new TextView(context));
        addView(errorText = new TextView(context));
        addView(tryAgainButton = new Button(context));
        tryAgainButton.setText(R.string.action_try_again);
        // Hidden by default, so a screen must call setVisibleTryAgainButton(true) to offer a
        // retry.
        tryAgainButton.setVisibility(GONE);
        tryAgainButton.setOnClickListener(v -> {
            // The listener is looked up on each click, so it may be set or replaced after
            // construction, and a click with none set does nothing.
            if (onTryAgainListener != null) onTryAgainListener.onClick(v);
        });
    }

    public void setInfoImage(Drawable drawable) {
        infoView.setImageDrawable(drawable);
    }

    public void setInfoMessage(String message) {
        infoText.setText(message);
    }

    public void setErrorMessage(String message) {
        errorText.setText(message);
    }

    public void setTryAgainButton(String text) {
        tryAgainButton.setText(text);
    }

    public void setVisibleTryAgainButton(boolean visible) {
        tryAgainButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
