package app.guide.base;

/** What every screen that a presenter drives implements. */
public interface BaseView {
}
