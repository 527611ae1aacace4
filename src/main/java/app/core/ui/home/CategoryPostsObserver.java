/*
 * Adds nothing to PostsObserver, so a category feed gets the same loading, empty and error
 * handling.
 */
package app.core.ui.home;

/**
 * Hands the feed of one category to the presenter's view, as PostsObserver does for the whole
 * feed.
 */
public class CategoryPostsObserver extends PostsObserver {

    public CategoryPostsObserver(HomePresenter presenter) {
        super(presenter);
    }
}
