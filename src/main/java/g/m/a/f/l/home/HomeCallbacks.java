/*
 * Hooks a home tab implements: page selection and content refresh.
 */
package g.m.a.f.l.home;

public interface HomeCallbacks {
    void onPageSelected(int position);
    void refreshContent();
}
